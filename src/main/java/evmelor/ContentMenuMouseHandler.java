package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ContentMenuMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   ContentMenuMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mousePressed(MouseEvent e) { MainWindow.onContentMenuPressed(owner, e); }
}
