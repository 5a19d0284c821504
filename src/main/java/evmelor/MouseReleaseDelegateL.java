package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onDownloadClicked.
 */
final class MouseReleaseDelegateL extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateL(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onDownloadClicked(this.owner, event);
   }
}
