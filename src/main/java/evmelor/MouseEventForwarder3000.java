/*
 * Routes mouse clicks to MainWindow.onCopyPath and pointer entry and exit to onLinkEntered and
 * onLinkExited, each receiving the window given at construction and the event.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseEventForwarder3000 extends MouseAdapter
{
   private MainWindow owner;
   MouseEventForwarder3000(MainWindow owner) { this.owner = owner; }
   public final void mouseClicked(MouseEvent e) { MainWindow.onCopyPath(owner, e); }
   public final void mouseEntered(MouseEvent e) { MainWindow.onLinkEntered(owner, e); }
   public final void mouseExited(MouseEvent e) { MainWindow.onLinkExited(owner, e); }
}
