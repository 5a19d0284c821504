package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder100 implements ActionListener
{
   private MainWindow owner;
   ActionForwarder100(MainWindow owner) { this.owner = owner; }
   /**
    * Every action event is sent to the window's search handler.
    */
   public final void actionPerformed(ActionEvent e) { owner.searchActionPerformed(e); }
}
