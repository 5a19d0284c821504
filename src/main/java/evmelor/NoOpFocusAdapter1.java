/*
 * Focus listener whose focusGained body is empty; focus loss falls through to FocusAdapter's empty
 * default.
 */
package evmelor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class NoOpFocusAdapter1 extends FocusAdapter
{
   private MainWindow owner;
   NoOpFocusAdapter1(MainWindow owner) { this.owner = owner; }
   public final void focusGained(FocusEvent e)
   {

   }

}
