/*
 * Hands each mouse release to the static MainWindow.onClearContent with the window given at
 * construction; presses and clicks are ignored.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder2100 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder2100(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onClearContent(owner, e); }
}
