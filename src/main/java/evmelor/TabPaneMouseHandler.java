package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TabPaneMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   TabPaneMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseClicked(MouseEvent e) { owner.listButton15MouseClicked(e); }
}
