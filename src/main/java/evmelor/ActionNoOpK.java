/*
 * Ignores every action event it receives; the constructor only stores the given MainWindow as
 * owner.
 */
package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionNoOpK implements ActionListener {
   private MainWindow owner;

   ActionNoOpK(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
   }
}
