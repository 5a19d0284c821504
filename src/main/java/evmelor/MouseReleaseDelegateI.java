package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onSyncDownClicked.
 */
final class MouseReleaseDelegateI extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateI(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onSyncDownClicked(this.owner, event);
   }
}
