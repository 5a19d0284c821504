/*
 * Hands each mouse release to the static MainWindow.onClearTags with the window given at
 * construction; presses and clicks are ignored.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder6100 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder6100(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onClearTags(owner, e); }
}
