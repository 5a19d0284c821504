/*
 * Hands each mouse release to the static MainWindow.onSyncMailNodes with the window given at
 * construction; presses and clicks are ignored.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder2800 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder2800(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onSyncMailNodes(owner, e); }
}
