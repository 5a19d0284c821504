/*
 * Watches key events in the editor text. Text-changing key presses post AppSettings.changedText
 * through the registered StatusReporter and set AppState's keyboardActive flag. Space and Enter,
 * and text pasted with Ctrl+V, are reset to the default style, and Ctrl+F opens a find dialog.
 */
package evmelor.editor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import evmelor.AppSettings;
import app.cloud.StatusReporter;
import evmelor.dialog.FindTextDialog;

public final class EditorKeyListener
implements KeyListener {
    @Override
    public final void keyTyped(KeyEvent keyEvent) {
    }

    @Override
    public final void keyPressed(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        // Shift, Ctrl, Alt and Caps Lock do not change the text
        if (KeyEvent.VK_SHIFT <= keyCode && keyCode <= KeyEvent.VK_ALT) return;
        if (keyCode == KeyEvent.VK_CAPS_LOCK) {
            return;
        }
        // arrow keys
        if (KeyEvent.VK_LEFT <= keyCode && keyCode <= KeyEvent.VK_DOWN) {
            return;
        }
        // On Space or Enter, one character at the caret is reset to the default style, and the key
        // then still reaches the change notice below.
        if (keyCode == KeyEvent.VK_SPACE || keyCode == KeyEvent.VK_ENTER) {
            int caretPosition = AppState.getMainView().getBodyPane().getCaretPosition();
            new TextStyler();
            TextStyler.applyDefaultStyle(caretPosition, 1);
        }
        // Ctrl+C only copies, so it returns before the change notice; other Ctrl combinations,
        // such as Ctrl+V, still mark the text as changed.
        if (keyEvent.isControlDown() && keyCode == KeyEvent.VK_C) {
            return;
        }
        keyEvent.isControlDown();
        // A StatusReporter must be registered in AppState, because the returned value is used
        // without a null check.
        StatusReporter statusReporter = AppState.getNotifier();
        String message = AppSettings.changedText;
        statusReporter.showMessage(message, true);
        // Records unsaved typing; resetState clears the flag after another database is opened.
        AppState.setKeyboardActive(true);
    }

    @Override
    public final void keyReleased(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        // Ctrl+V (86): the pasted range, given as start then length Integers, goes back to the
        // default style.
        if (keyEvent.isControlDown() && keyCode == KeyEvent.VK_V) {
            ClipboardEditor clipboardEditor = new ClipboardEditor();
            ArrayList range = clipboardEditor.selectionRange();
            // The casts need a list with Integers at index 0 and 1; a shorter list throws
            // IndexOutOfBoundsException.
            int start = (Integer) range.get(0);
            int length = (Integer) range.get(1);
            TextStyler.applyDefaultStyle(start, length);
        }
        // Only Ctrl+F goes past this point, and each press builds a new FindTextDialog.
        if (!keyEvent.isControlDown() || keyCode != KeyEvent.VK_F) return;
        FindTextDialog findTextDialog = new FindTextDialog();
        findTextDialog.showFindDialog();
    }
}
