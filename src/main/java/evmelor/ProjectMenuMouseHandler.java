package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ProjectMenuMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   ProjectMenuMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onProjectPageClicked(owner, e); }
}
