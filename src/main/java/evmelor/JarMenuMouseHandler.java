package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class JarMenuMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   JarMenuMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onManualPageClicked(owner, e); }
}
