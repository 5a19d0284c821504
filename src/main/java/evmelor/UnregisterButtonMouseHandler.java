/*
 * Hands each mouse click to the static MainWindow.onCloseAccount with the window given at
 * construction; releases alone do nothing here.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class UnregisterButtonMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   UnregisterButtonMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseClicked(MouseEvent e) { MainWindow.onCloseAccount(owner, e); }
}
