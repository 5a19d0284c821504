/*
 * Mouse listener with an empty release handler; other mouse events use MouseAdapter's empty
 * defaults.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NoOpMouseAdapter2 extends MouseAdapter
{
   private MainWindow owner;
   NoOpMouseAdapter2(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e)
   {

   }
}
