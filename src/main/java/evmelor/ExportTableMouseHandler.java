package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ExportTableMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   ExportTableMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onExportTable(owner, e); }
}
