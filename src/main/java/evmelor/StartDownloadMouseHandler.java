package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class StartDownloadMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   StartDownloadMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { app.cloud.CloudAccount.startOfferedDownload(owner); }
}
