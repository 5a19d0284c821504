/*
 * Hands each mouse release to the static MainWindow.onAccountDetails with the window given at
 * construction; presses and clicks are ignored here.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder4600 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder4600(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onAccountDetails(owner, e); }
}
