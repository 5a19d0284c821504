/*
 * Gets the text to search for in the main view's body pane and passes it to TextTools.findText. If
 * the body pane has a selection, that text is searched at once and the frame is never shown.
 * Otherwise a small frame holding the shared text field and a Submit button collects the text.
 * Either Submit, or Enter through EnterKeyListener, hides the frame and runs the search.
 */
package evmelor.dialog;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import evmelor.AppSettings;
import evmelor.editor.AppState;
import evmelor.editor.TextTools;

public final class FindTextDialog {
   
    /**
     * This field is kept across calls: each showFindDialog builds a new frame but reuses the
     * field, so its text and key listeners outlive any one frame. EnterKeyListener reads and
     * clears it directly.
     */
    JTextField textField;

    public FindTextDialog() {

        textField = new JTextField(20);
    }

    public final void showFindDialog() {

        JFrame l_jsf = new JFrame("Enter text to find");

        textField.setFont(new Font("Tahoma", Font.PLAIN, AppSettings.getFontSize()));

        JButton submitButton = new JButton("Submit");
        submitButton.setFont(new Font("Tahoma", Font.PLAIN, AppSettings.getFontSize()));

        // Unlike the Enter path, Submit leaves the typed text in the field.
        submitButton.addActionListener((ActionEvent e) -> {
            String textToFind = textField.getText();
            l_jsf.setVisible(false);
            l_jsf.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
            new TextTools().findText(textToFind);
        });

        // The field keeps one Enter listener, the one of the newest frame.
        for (KeyListener old : textField.getKeyListeners()) {
            if (old instanceof EnterKeyListener) {
                textField.removeKeyListener(old);
            }
        }
        textField.addKeyListener(new EnterKeyListener(this, l_jsf));

        JPanel panel = new JPanel();
        panel.add(textField);
        panel.add(submitButton);
        l_jsf.add(panel);
        l_jsf.setSize(400, 100);
        l_jsf.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        l_jsf.setLocationRelativeTo(null);
        l_jsf.setFont(new Font("Tahoma", Font.PLAIN, AppSettings.getFontSize()));

        // check if there is selected text to search for, otherwise ask for it
        String selectedText = AppState.getMainView().getBodyPane().getSelectedText();

        if ((selectedText == null) || (selectedText.isEmpty())) {

            l_jsf.setVisible(true);
        } else {
            
            new TextTools().findText(selectedText);
        }
    }
}
