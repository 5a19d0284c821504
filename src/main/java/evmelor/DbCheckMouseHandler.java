package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DbCheckMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   DbCheckMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onCheckDbClicked(owner, e); }
}
