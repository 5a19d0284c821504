/*
 * Hands each action event to the static MainWindow.onOpenFile, passing the window given at
 * construction and the event.
 */
package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenFileActionHandler implements ActionListener
{
   private MainWindow owner;
   OpenFileActionHandler(MainWindow owner) { this.owner = owner; }
   public final void actionPerformed(ActionEvent e) { MainWindow.onOpenFile(owner, e); }
}
