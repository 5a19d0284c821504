package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onShareNodeClicked.
 */
final class MouseReleaseDelegateR extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateR(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onShareNodeClicked(this.owner, event);
   }
}
