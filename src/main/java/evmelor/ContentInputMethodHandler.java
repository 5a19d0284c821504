package evmelor;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

/**
 * Input method events do nothing here; the pane still handles them itself.
 */
final class ContentInputMethodHandler implements InputMethodListener
{
   private MainWindow owner;
   ContentInputMethodHandler(MainWindow owner) { this.owner = owner; }
   public final void inputMethodTextChanged(InputMethodEvent e) { }
   public final void caretPositionChanged(InputMethodEvent e) { }
}
