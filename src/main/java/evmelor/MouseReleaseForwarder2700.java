/*
 * Hands each mouse release to the static MainWindow.onCopyNodes with the window given at
 * construction; presses and clicks are ignored.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseForwarder2700 extends MouseAdapter
{
   private MainWindow owner;
   MouseReleaseForwarder2700(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onCopyNodes(owner, e); }
}
