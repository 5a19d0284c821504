package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onUploadClicked.
 */
final class MouseReleaseDelegateJ extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateJ(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onUploadClicked(this.owner, event);
   }
}
