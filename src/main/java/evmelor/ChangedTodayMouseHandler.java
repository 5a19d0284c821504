package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ChangedTodayMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   ChangedTodayMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onChangedTodayClicked(owner, e); }
}
