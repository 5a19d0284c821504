package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to access$9700.
 */
final class MouseReleaseDelegateB extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateB(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.access$9700(this.owner, event);
   }
}
