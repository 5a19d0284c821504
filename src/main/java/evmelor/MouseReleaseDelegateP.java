package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to access$10800.
 */
final class MouseReleaseDelegateP extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateP(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.access$10800(this.owner, event);
   }
}
