package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onAlignCenterButtonMouse.
 */
final class MouseReleaseDelegateBF extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateBF(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onAlignCenterButtonMouse(this.owner, event);
   }
}
