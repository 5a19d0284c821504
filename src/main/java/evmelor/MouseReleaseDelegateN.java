package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to access$10600.
 */
final class MouseReleaseDelegateN extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateN(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.access$10600(this.owner, event);
   }
}
