package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class IndentButtonMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   IndentButtonMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { app.cloud.CloudAccount.startOfferedDownload(owner); }
}
