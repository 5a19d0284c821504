/*
 * Hands each mouse release to the static MainWindow.onRemoveNode with the window given at
 * construction; presses and clicks are ignored here.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RemoveNodeButtonMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   RemoveNodeButtonMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onRemoveNode(owner, e); }
}
