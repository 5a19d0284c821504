package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ImageLabelMouseHandler extends MouseAdapter
{
   private MainWindow owner;
   ImageLabelMouseHandler(MainWindow owner) { this.owner = owner; }
   public final void mouseClicked(MouseEvent e) { MainWindow.onResultClicked(owner, e); }
}
