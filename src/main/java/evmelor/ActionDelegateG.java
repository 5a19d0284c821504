package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event and its owner window to MainWindow.onPluginAction.
 */
final class ActionDelegateG implements ActionListener {
   private MainWindow owner;

   ActionDelegateG(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      MainWindow.onPluginAction(this.owner, event);
   }
}
