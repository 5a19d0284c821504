package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TodoTomorrowMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   TodoTomorrowMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onTodoTomorrowClicked(owner, e); }
}
