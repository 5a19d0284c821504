package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CopyPathMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   CopyPathMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onCopyPathClicked(owner, e); }
}
