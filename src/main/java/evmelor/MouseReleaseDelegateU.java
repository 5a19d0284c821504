package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to access$11100.
 */
final class MouseReleaseDelegateU extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateU(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.access$11100(this.owner, event);
   }
}
