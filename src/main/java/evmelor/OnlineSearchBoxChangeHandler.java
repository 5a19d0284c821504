package evmelor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes every state change and its owner window to MainWindow.onMatchCaseChanged.
 */
final class OnlineSearchBoxChangeHandler implements ChangeListener {
   private MainWindow owner;

   OnlineSearchBoxChangeHandler(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void stateChanged(ChangeEvent event) {
      MainWindow.onMatchCaseChanged(this.owner, event);
   }
}
