package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards each mouse release on the owner window to MainWindow.onFontSmallerClicked.
 */
final class MouseReleaseDelegateD extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseDelegateD(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
      MainWindow.onFontSmallerClicked(this.owner, event);
   }
}
