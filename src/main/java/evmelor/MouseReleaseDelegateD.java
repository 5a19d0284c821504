package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to access$9900.
 */
final class MouseReleaseDelegateD extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateD(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.access$9900(this.owner, event);
   }
}
