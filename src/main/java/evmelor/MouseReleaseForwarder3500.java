/*
 * Hands each mouse release to the static MainWindow.onColorButtonMouse with the window given at
 * construction; presses and clicks are ignored here.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder3500 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder3500(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onColorButtonMouse(owner, e); }
}
