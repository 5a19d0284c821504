package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PeriodicMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   PeriodicMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onStartSearch(owner, e); }
}
