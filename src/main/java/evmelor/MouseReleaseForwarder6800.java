/*
 * Hands each mouse release to the static MainWindow.onDeleteRow with the window given at
 * construction; presses and clicks are ignored.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder6800 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder6800(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onDeleteRow(owner, e); }
}
