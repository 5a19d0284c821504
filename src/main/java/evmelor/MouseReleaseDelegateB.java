package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onImportFileClicked.
 */
final class MouseReleaseDelegateB extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateB(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onImportFileClicked(this.owner, event);
   }
}
