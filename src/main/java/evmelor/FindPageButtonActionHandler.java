package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event and its owner window to MainWindow.onFindPage.
 */
final class FindPageButtonActionHandler implements ActionListener {
   private MainWindow owner;

   FindPageButtonActionHandler(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      MainWindow.onFindPage(this.owner, event);
   }
}
