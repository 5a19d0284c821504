/*
 * Hands each mouse release to the static MainWindow.onAddChild with the window given at
 * construction; presses and clicks are ignored.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AddChildButtonMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   AddChildButtonMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onAddChild(owner, e); }
}
