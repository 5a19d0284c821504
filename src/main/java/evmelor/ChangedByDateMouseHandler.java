package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ChangedByDateMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   ChangedByDateMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onChangedByDateClicked(owner, e); }
}
