/*
 * Hands each mouse release to the static MainWindow.onWrapM with the window given at construction;
 * presses and clicks are ignored.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder6200 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder6200(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onWrapM(owner, e); }
}
