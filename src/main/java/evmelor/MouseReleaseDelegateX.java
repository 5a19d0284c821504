package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onExportAllImagesClicked.
 */
final class MouseReleaseDelegateX extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateX(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onExportAllImagesClicked(this.owner, event);
   }
}
