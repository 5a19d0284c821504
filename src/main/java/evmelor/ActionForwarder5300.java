/*
 * Hands each action event to the static MainWindow.onShutdown, passing the window given at
 * construction and the event.
 */
package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder5300 implements ActionListener
{
   private MainWindow owner;
   ActionForwarder5300(MainWindow owner) { this.owner = owner; }
   public final void actionPerformed(ActionEvent e) { MainWindow.onShutdown(owner, e); }
}
