/*
 * Hands each mouse release to the static MainWindow.onImportDocument with the window given at
 * construction; presses and clicks are ignored here.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder5100 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder5100(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onImportDocument(owner, e); }
}
