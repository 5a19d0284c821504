/*
 * Forwards mouse releases to the static MainWindow.onSelectedToDefault; the click handler has an
 * empty body, so a click adds nothing beyond its release.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ResetSelectedStyleMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   ResetSelectedStyleMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e)
   {
      MainWindow.onSelectedToDefault(owner, e);
   }

   public final void mouseClicked(MouseEvent e)
   {


   }

}
