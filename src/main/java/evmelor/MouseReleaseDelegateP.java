package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onCleanRemoteClicked.
 */
final class MouseReleaseDelegateP extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateP(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onCleanRemoteClicked(this.owner, event);
   }
}
