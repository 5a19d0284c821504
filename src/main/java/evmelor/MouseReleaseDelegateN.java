package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onSynchronizeClicked.
 */
final class MouseReleaseDelegateN extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateN(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onSynchronizeClicked(this.owner, event);
   }
}
