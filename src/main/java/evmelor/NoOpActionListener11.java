/*
 * Action listener whose handler has an empty body, so registering it adds no behaviour to its
 * component.
 */
package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener11 implements ActionListener
{
   private MainWindow owner;
   NoOpActionListener11(MainWindow owner) { this.owner = owner; }
   public final void actionPerformed(ActionEvent e)
   {

   }
}
