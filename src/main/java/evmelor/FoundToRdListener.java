package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FoundToRdListener implements ActionListener
{
   private MainWindow owner;
   FoundToRdListener(MainWindow owner) { this.owner = owner; }
   public final void actionPerformed(ActionEvent e) { MainWindow.onRepeatSearch(owner, e); }
}
