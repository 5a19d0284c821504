/*
 * Hands each mouse release to the static MainWindow.onSelectCurrentNode with the window given at
 * construction; presses and clicks are ignored here.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder2900 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder2900(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onSelectCurrentNode(owner, e); }
}
