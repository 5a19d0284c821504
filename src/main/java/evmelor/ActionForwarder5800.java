/*
 * Hands each action event to the static MainWindow.onAllToDefault, passing the window given at
 * construction and the event.
 */
package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder5800 implements ActionListener
{
   private MainWindow owner;
   ActionForwarder5800(MainWindow owner) { this.owner = owner; }
   public final void actionPerformed(ActionEvent e) { MainWindow.onAllToDefault(owner, e); }
}
