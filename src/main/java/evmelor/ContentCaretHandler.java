package evmelor;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Caret moves do nothing here; the caret listener added in MainWindow's constructor records them.
 */
final class ContentCaretHandler implements CaretListener
{
   private MainWindow owner;
   ContentCaretHandler(MainWindow owner) { this.owner = owner; }
   public final void caretUpdate(CaretEvent e) { }
}
