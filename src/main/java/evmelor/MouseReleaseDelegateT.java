package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onUploadAllClicked.
 */
final class MouseReleaseDelegateT extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateT(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onUploadAllClicked(this.owner, event);
   }
}
