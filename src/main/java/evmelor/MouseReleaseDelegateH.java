package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onSyncUpClicked.
 */
final class MouseReleaseDelegateH extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateH(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onSyncUpClicked(this.owner, event);
   }
}
