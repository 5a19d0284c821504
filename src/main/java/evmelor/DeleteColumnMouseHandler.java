package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DeleteColumnMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   DeleteColumnMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onDeleteColumn(owner, e); }
}
