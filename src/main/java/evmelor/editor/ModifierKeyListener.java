/*
 * Sets AppState's modifierDown flag to true while a key is pressed with Ctrl or Shift held, and to
 * false on any key release or on a press without either modifier.
 */
package evmelor.editor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public final class ModifierKeyListener
implements KeyListener {
    @Override
    public final void keyTyped(KeyEvent keyEvent) {
    }

    @Override
    public final void keyPressed(KeyEvent keyEvent) {
        if (!keyEvent.isControlDown() && !keyEvent.isShiftDown()) {
            AppState.setModifierDown(false);
            return;
        }
        AppState.setModifierDown(true);
    }

    @Override
    public final void keyReleased(KeyEvent keyEvent) {
        AppState.setModifierDown(false);
    }
}
