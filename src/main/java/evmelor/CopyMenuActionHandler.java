/*
 * Hands each action event to the static MainWindow.onCopy, passing the window given at
 * construction and the event.
 */
package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyMenuActionHandler implements ActionListener
{
   private MainWindow owner;
   CopyMenuActionHandler(MainWindow owner) { this.owner = owner; }
   public final void actionPerformed(ActionEvent e) { MainWindow.onCopy(owner, e); }
}
