package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseClickForwarder2600 extends MouseAdapter
{
   private MainWindow owner;
   MouseClickForwarder2600(MainWindow owner) { this.owner = owner; }
   /**
    * Forwards clicks only; a press with movement before release produces none.
    */
   public final void mouseClicked(MouseEvent e) { MainWindow.onOpenLink(owner, e); }
}
