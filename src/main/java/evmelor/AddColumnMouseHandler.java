package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AddColumnMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   AddColumnMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onAddColumn(owner, e); }
}
