package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to access$10100.
 */
final class MouseReleaseDelegateH extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateH(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.access$10100(this.owner, event);
   }
}
