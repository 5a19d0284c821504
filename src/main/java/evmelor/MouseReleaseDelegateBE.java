package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onDbButton.
 */
final class MouseReleaseDelegateBE extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateBE(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onDbButton5Mouse(this.owner, event);
   }
}
