package evmelor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FindMenuKeyHandler extends KeyAdapter
{
   private MainWindow owner;
   FindMenuKeyHandler(MainWindow owner) { this.owner = owner; }
   public final void keyPressed(KeyEvent e) { MainWindow.onInfoKeyPressed(owner, e); }
}
