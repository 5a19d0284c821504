package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FindMenuMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   FindMenuMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onInfoClicked(owner, e); }
}
