/*
 * Hands each mouse release to the static MainWindow.onAlignRightButtonMouse with the window given
 * at construction; presses and clicks are ignored here.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder3700 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder3700(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onAlignRightButtonMouse(owner, e); }
}
