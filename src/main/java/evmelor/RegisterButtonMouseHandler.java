/*
 * Hands each mouse click to the static MainWindow.onRegister with the window given at
 * construction; releases alone do nothing.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RegisterButtonMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   RegisterButtonMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseClicked(MouseEvent e) { MainWindow.onRegister(owner, e); }
}
