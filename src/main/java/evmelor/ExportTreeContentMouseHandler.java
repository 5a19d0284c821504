package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ExportTreeContentMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   ExportTreeContentMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onExportFileClicked(owner, e); }
}
