/*
 * Hands each mouse click to the static MainWindow.onSetPassword with the window given at
 * construction; releases alone do nothing here.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SetPasswordButtonMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   SetPasswordButtonMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseClicked(MouseEvent e) { MainWindow.onSetPassword(owner, e); }
}
