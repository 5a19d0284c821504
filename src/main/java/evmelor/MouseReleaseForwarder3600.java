/*
 * Hands each mouse release to the static MainWindow.onBackButtonMouse with the window given at
 * construction; presses and clicks are ignored here.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder3600 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder3600(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onBackButtonMouse(owner, e); }
}
