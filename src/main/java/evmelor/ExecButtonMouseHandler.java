/*
 * Hands each mouse click to the static MainWindow.onExecCommand with the window given at
 * construction; releases alone do nothing.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ExecButtonMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   ExecButtonMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseClicked(MouseEvent e) { MainWindow.onExecCommand(owner, e); }
}
