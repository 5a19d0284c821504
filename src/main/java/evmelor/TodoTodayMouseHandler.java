package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TodoTodayMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   TodoTodayMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { MainWindow.onTodoTodayClicked(owner, e); }
}
