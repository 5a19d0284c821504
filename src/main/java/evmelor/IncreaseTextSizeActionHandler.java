/*
 * Hands each action event to the static MainWindow.onIncreaseSize, passing along the window given
 * at construction and the event itself.
 */
package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IncreaseTextSizeActionHandler implements ActionListener
{
   private MainWindow owner;
   IncreaseTextSizeActionHandler(MainWindow owner) { this.owner = owner; }
   public final void actionPerformed(ActionEvent e) { MainWindow.onIncreaseSize(owner, e); }
}
