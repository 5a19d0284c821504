package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onFontLargerClicked.
 */
final class MouseReleaseDelegateC extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateC(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onFontLargerClicked(this.owner, event);
   }
}
