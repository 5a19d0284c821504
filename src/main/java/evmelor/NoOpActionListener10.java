/*
 * Action listener whose handler has an empty body, so registering it adds no behaviour to its
 * component.
 */
package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener10 implements ActionListener
{
   private MainWindow owner;
   NoOpActionListener10(MainWindow owner) { this.owner = owner; }
   public final void actionPerformed(ActionEvent e)
   {

   }
}
