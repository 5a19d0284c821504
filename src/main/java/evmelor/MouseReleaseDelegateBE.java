package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to access$4100.
 */
final class MouseReleaseDelegateBE extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateBE(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.access$4100(this.owner, event);
   }
}
