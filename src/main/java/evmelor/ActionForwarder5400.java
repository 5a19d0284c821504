package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder5400 implements ActionListener
{
   private MainWindow owner;
   ActionForwarder5400(MainWindow owner) { this.owner = owner; }
   /**
    * Each action event is forwarded, with the stored window, to MainWindow.
    */
   public final void actionPerformed(ActionEvent e) { MainWindow.onCopy(owner, e); }
}
