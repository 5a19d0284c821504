package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseClickForwarder4900 extends MouseAdapter
{
   private MainWindow owner;
   MouseClickForwarder4900(MainWindow owner) { this.owner = owner; }
   /**
    * Click events go to the MainWindow handler; every other mouse event is ignored.
    */
   public final void mouseClicked(MouseEvent e) { MainWindow.onCloseAccount(owner, e); }
}
