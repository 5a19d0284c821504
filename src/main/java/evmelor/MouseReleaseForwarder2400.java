package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder2400 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder2400(MainWindow owner) { this.owner = owner; }
   /**
    * Each button release is passed to MainWindow along with the stored window.
    */
   public final void mouseReleased(MouseEvent e) { MainWindow.onRemoveNode(owner, e); }
}
