/*
 * Ignores every action event it receives; the constructor only stores the given MainWindow as its
 * owner.
 */
package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionNoOpBB implements ActionListener {
   private MainWindow owner;

   ActionNoOpBB(MainWindow window) {
      this.owner = window;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
   }
}
