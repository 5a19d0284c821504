package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ExportTreeMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   ExportTreeMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onExportFolderClicked(owner, e); }
}
