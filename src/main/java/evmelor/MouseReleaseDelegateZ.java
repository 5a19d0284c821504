package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onSetRootClicked.
 */
final class MouseReleaseDelegateZ extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateZ(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onSetRootClicked(this.owner, event);
   }
}
