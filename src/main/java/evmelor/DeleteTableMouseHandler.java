package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DeleteTableMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   DeleteTableMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onDeleteTable(owner, e); }
}
