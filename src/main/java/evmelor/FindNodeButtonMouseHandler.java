/*
 * Hands each mouse release to the static MainWindow.onFindNode with the window given at
 * construction; presses and clicks are ignored.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FindNodeButtonMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   FindNodeButtonMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onFindNode(owner, e); }
}
