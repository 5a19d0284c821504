package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onExportImageClicked.
 */
final class MouseReleaseDelegateV extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateV(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onExportImageClicked(this.owner, event);
   }
}
