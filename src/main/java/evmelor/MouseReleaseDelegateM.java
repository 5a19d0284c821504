package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onListRemoteClicked.
 */
final class MouseReleaseDelegateM extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateM(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onListRemoteClicked(this.owner, event);
   }
}
