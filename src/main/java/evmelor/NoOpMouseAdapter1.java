/*
 * Mouse listener with empty click and release handlers; every other mouse event uses
 * MouseAdapter's empty defaults.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NoOpMouseAdapter1 extends MouseAdapter
{
   private MainWindow owner;
   NoOpMouseAdapter1(MainWindow owner) { this.owner = owner; }
   public final void mouseClicked(MouseEvent e) { }
   public final void mouseReleased(MouseEvent e) { }
}
