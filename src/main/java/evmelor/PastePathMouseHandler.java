package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PastePathMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   PastePathMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onPastePathClicked(owner, e); }
}
