/*
 * Listens on the find dialog's text field. When Enter is released it hides the dialog frame, runs
 * TextTools.findText on the field's text and then clears the field. Typed and pressed events are
 * ignored.
 */
package evmelor.dialog;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import evmelor.editor.TextTools;

final class EnterKeyListener implements KeyListener {

    private FindTextDialog owner;
    private JFrame frame;

    EnterKeyListener(FindTextDialog owner, JFrame frame) {

        this.owner = owner;
        this.frame = frame;
    }

    @Override
    public final void keyTyped(KeyEvent e) {
    }

    @Override
    public final void keyPressed(KeyEvent e) {
    }

    @Override
    public final void keyReleased(KeyEvent e) {

        int key = e.getKeyCode();
        if (key == KeyEvent.VK_ENTER) {

            frame.setVisible(false);
            frame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

            new TextTools().findText(owner.textField.getText());
            // The field is cleared only after findText has read its text, so the shared field
            // starts empty the next time the dialog opens.
            owner.textField.setText("");
        }
    }

}
