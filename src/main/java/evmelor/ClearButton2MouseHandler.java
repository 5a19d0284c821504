package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClearButton2MouseHandler extends MouseAdapter
{
   private MainWindow owner;
   ClearButton2MouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseReleased(MouseEvent e) { owner.setAddressField(""); }
}
