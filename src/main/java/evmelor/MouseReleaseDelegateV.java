package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to access$11200.
 */
final class MouseReleaseDelegateV extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateV(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.access$11200(this.owner, event);
   }
}
