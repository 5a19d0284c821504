/*
 * Hands each mouse release to the static MainWindow.onWrapT with the window given at construction;
 * presses and clicks are ignored.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder6400 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder6400(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onWrapT(owner, e); }
}
