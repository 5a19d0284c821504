package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Enter and exit go to MainWindow's hover handlers; a release copies the source node into the
 * command field.
 */
final class SourceLabelMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   SourceLabelMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseEntered(MouseEvent e) { MainWindow.onLabelEntered(owner, e); }
   public final void mouseExited(MouseEvent e) { MainWindow.onLabelExited(owner, e); }
   public final void mouseReleased(MouseEvent e) { owner.loadFromPathField(); }
}
