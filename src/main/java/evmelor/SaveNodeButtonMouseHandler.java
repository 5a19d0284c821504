/*
 * Hands each mouse release to the static MainWindow.onRefreshTree with the window given at
 * construction; presses and clicks are ignored.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SaveNodeButtonMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   SaveNodeButtonMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onRefreshTree(owner, e); }
}
