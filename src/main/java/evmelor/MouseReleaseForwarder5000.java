/*
 * Hands each mouse release to the static MainWindow.onListDatabases with the window given at
 * construction; presses and clicks are ignored.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder5000 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder5000(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onListDatabases(owner, e); }
}
