/*
 * Hands each mouse release to the static MainWindow.onAddRow with the window given at
 * construction; presses and clicks are ignored.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder6700 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder6700(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onAddRow(owner, e); }
}
