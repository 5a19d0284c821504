package evmelor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes every state change and its owner window to access$4300.
 */
final class ChangeDelegateBH implements ChangeListener {
   private MainWindow owner;

   ChangeDelegateBH(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void stateChanged(ChangeEvent event) {
      MainWindow.access$4300(this.owner, event);
   }
}
