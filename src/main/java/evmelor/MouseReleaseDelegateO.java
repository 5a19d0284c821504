package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onListFilesClicked.
 */
final class MouseReleaseDelegateO extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateO(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onListFilesClicked(this.owner, event);
   }
}
