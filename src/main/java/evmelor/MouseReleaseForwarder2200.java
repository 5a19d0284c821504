/*
 * Hands each mouse release to the static MainWindow.onAddPeer with the window given at
 * construction; presses and clicks are ignored.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder2200 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder2200(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onAddPeer(owner, e); }
}
