package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder5200 implements ActionListener
{
   private MainWindow owner;
   ActionForwarder5200(MainWindow owner) { this.owner = owner; }
   /**
    * Each action event is forwarded unchanged to MainWindow's static handler.
    */
   public final void actionPerformed(ActionEvent e) { MainWindow.onOpenFile(owner, e); }
}
