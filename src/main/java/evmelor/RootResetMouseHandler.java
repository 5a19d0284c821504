package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RootResetMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   RootResetMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onReloadClicked(owner, e); }
}
