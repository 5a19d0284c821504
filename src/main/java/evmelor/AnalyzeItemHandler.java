package evmelor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AnalyzeItemHandler implements ItemListener
{
   private MainWindow owner;
   AnalyzeItemHandler(MainWindow owner) { this.owner = owner; }
   public final void itemStateChanged(ItemEvent e) { MainWindow.onAnalyzeToggled(owner, e); }
}
