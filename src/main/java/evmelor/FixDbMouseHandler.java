package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FixDbMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   FixDbMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onRepairClicked(owner, e); }
}
