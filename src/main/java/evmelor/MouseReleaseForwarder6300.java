/*
 * Hands each mouse release to the static MainWindow.onWrapH with the window given at construction;
 * presses and clicks are ignored.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder6300 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder6300(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onWrapH(owner, e); }
}
