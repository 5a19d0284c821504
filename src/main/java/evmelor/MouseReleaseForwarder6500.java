/*
 * Hands each mouse release to the static MainWindow.onWrapN with the window given at construction;
 * presses and clicks are ignored.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder6500 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder6500(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onWrapN(owner, e); }
}
