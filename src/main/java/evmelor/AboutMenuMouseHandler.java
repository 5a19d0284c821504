package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AboutMenuMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   AboutMenuMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onHomePageClicked(owner, e); }
}
