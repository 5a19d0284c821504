package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onImportFolderClicked.
 */
final class MouseReleaseDelegateA extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateA(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onImportFolderClicked(this.owner, event);
   }
}
