package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OpenTempMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   OpenTempMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onOpenTempClicked(owner, e); }
}
