package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to access$11000.
 */
final class MouseReleaseDelegateT extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateT(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.access$11000(this.owner, event);
   }
}
