/*
 * Mouse listener with an empty release handler; other mouse events use MouseAdapter's empty
 * defaults.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NoOpMouseAdapter3 extends MouseAdapter
{
   private MainWindow owner;
   NoOpMouseAdapter3(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e)
   {

   }
}
