/*
 * Hands each action event to the static MainWindow.onReloadDatabase, passing the window given at
 * construction and the event.
 */
package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder4400 implements ActionListener
{
   private MainWindow owner;
   ActionForwarder4400(MainWindow owner) { this.owner = owner; }
   public final void actionPerformed(ActionEvent e) { MainWindow.onReloadDatabase(owner, e); }
}
