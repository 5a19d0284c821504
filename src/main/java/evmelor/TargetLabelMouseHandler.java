package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Enter and exit go to MainWindow's hover handlers; a release copies the target node into the
 * command field.
 */
final class TargetLabelMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   TargetLabelMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseEntered(MouseEvent e) { MainWindow.onButtonEntered(owner, e); }
   public final void mouseExited(MouseEvent e) { MainWindow.onButtonExited(owner, e); }
   public final void mouseReleased(MouseEvent e) { owner.loadFromSearchField(); }
}
