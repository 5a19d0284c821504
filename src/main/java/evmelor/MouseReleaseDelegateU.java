package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onConnectClicked.
 */
final class MouseReleaseDelegateU extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateU(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onConnectClicked(this.owner, event);
   }
}
