package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Press, release and click each go to a separate MainWindow handler.
 */
final class NavTreeMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   NavTreeMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mousePressed(MouseEvent e) { MainWindow.onListMousePressed(owner, e); }
   public final void mouseReleased(MouseEvent e) { MainWindow.onListMouseReleased(owner, e); }
   public final void mouseClicked(MouseEvent e) { MainWindow.onTreeClicked(owner, e); }
}
