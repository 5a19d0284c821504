package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to access$11400.
 */
final class MouseReleaseDelegateZ extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateZ(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.access$11400(this.owner, event);
   }
}
