package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder2500 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder2500(MainWindow owner) { this.owner = owner; }
   /**
    * Only releases are handled; presses and clicks use the adapter's empty defaults.
    */
   public final void mouseReleased(MouseEvent e) { MainWindow.onFindNode(owner, e); }
}
