package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ImportTableMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   ImportTableMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onImportTable(owner, e); }
}
