/*
 * Hands each mouse release to the static MainWindow.onBoldButtonMouse with the window given at
 * construction; presses and clicks are ignored here.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder3300 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder3300(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onBoldButtonMouse(owner, e); }
}
