package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onDbButton.
 */
final class MouseReleaseDelegateBA extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateBA(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onDbButton2Mouse(this.owner, event);
   }
}
