package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CloudCheckMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   CloudCheckMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onCheckCloudClicked(owner, e); }
}
