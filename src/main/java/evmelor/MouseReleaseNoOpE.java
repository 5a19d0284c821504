/*
 * Ignores every mouse release it receives; the constructor only stores the given MainWindow as its
 * owner.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseNoOpE extends MouseAdapter {
   private MainWindow owner;

   MouseReleaseNoOpE(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void mouseReleased(MouseEvent event) {
   }
}
