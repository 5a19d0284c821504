/*
 * Hands each mouse release to the static MainWindow.onClearMedia with the window given at
 * construction; presses and clicks are ignored.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder1900 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder1900(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onClearMedia(owner, e); }
}
