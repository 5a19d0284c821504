/*
 * Hands each mouse release to the static MainWindow.onCloseAllButtonMouse with the window given at
 * construction; presses and clicks are ignored here.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder3400 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder3400(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onCloseAllButtonMouse(owner, e); }
}
