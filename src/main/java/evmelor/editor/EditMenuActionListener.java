/*
 * Handles edit-menu actions by comparing the event's action command with fixed labels. The checks
 * are separate ifs with no else, so a command runs every branch whose label it equals, in order.
 * Selections are taken from AppState.getMouseX and AppState.getPendingCount as start and end, and
 * are swapped when reversed. The bigger work goes to the TextStyler, ClipboardEditor, TextTools
 * and RtfFileActions helpers built once in the constructor, which keep their status fields between
 * events. Most branches then show AppSettings.changedText in the info area when AppState reports
 * saving or keyboard activity, and the cursor mode is 1 during dispatch and 0 on exit.
 */
package evmelor.editor;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Pattern;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JOptionPane;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.border.MatteBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.Segment;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import evmelor.AppSettings;
import app.cloud.StatusReporter;
import evmelor.net.Alerter;
import evmelor.util.DateUtil;
import evmelor.util.TextUtils;

public final class EditMenuActionListener implements ActionListener {

    private final TextStyler styleActions;
    private final RtfFileActions rtfExporter = new RtfFileActions();
    private final ClipboardEditor editActions;
    private final Marker toolHelper;
    private final TextTools searchActions;

    public EditMenuActionListener() {
        styleActions = new TextStyler();
 
        editActions = new ClipboardEditor();
        toolHelper = new Marker();
        searchActions = new TextTools();
    }

    @Override
    public final void actionPerformed(ActionEvent event) {      
        // Set to 1 for the whole dispatch and back to 0 at the end; an exception escaping a branch
        // skips that reset.
        AppState.getMainView().setCursorMode(1);
        // Select all, Unselect, Clear all, Undo and Redo show the change notice only when
        // AppState.isSaving() is true.
        if (event.getActionCommand().equals("Select all")) {
            ClipboardEditor.selectAll();
            if (AppState.isSaving()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }
        if (event.getActionCommand().equals("Unselect")) {
            ClipboardEditor.resetCaret();
            if (AppState.isSaving()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }

        // Empties the body, marks it as edited through setKeyboardActive and reports changedText;
        // the ClipboardEditor's lastMessage keeps that text afterwards.
        if (event.getActionCommand().equals("Clear all")) {
            ClipboardEditor editor = this.editActions;
            AppState.getMainView().setBodyPaneText("");
            AppState.setKeyboardActive(true);
            editor.lastMessage = AppSettings.changedText;
            AppState.getNotifier();
            StatusReporter.showMessage(editor.lastMessage, true);
            if (AppState.isSaving()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }

        if (event.getActionCommand().equals("Undo")) {
            ClipboardEditor.undo();
            if (AppState.isSaving()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }
        if (event.getActionCommand().equals("Redo")) {
            ClipboardEditor.redo();
            if (AppState.isSaving()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }

        // Toggles bold on every occurrence of the selected text anywhere in the body, not only on
        // the selection. With no selection, start equal to end, nothing is read and only the "To
        // bold is empty" message is shown.
        if (event.getActionCommand().equals("Bold selected / all")) {
            TextStyler styler = this.styleActions;
            int endSel = AppState.getPendingCount();
            int startSel = AppState.getMouseX();
            StyledDocument doc = AppState.getMainView().getBodyPane().getStyledDocument();
            if (endSel < startSel) {
                int temp = startSel;
                startSel = endSel;
                endSel = temp;
            }
            int remaining = doc.getLength();
            Segment segment = new Segment();
            segment.setPartialReturn(true);
            // Rereads the same range on each pass, subtracting the characters returned from the
            // document length until that reaches 0 or a read returns nothing; the segment keeps
            // the last read. Partial return lets a read give fewer characters than asked for, so
            // the segment may hold only the leading part of the selection. Example: a
            // 100-character document with selection 10..20 makes ten passes. A failed first read
            // leaves count at 0, so the loop stops at once.
            while (remaining > 0) {
                try {
                    doc.getText(startSel, endSel - startSel, segment);
                } catch (BadLocationException ex) {}
                remaining -= segment.count;
                int count = segment.count;
                if (count == 0) {
                    break;
                }
            }
            styler.lastStatus = "To bold " + segment.toString();
            if (segment.count == 0) {
                styler.lastStatus = "To bold is empty" + segment;
                AppState.getNotifier();
                StatusReporter.showMessage(styler.lastStatus, true);
            } else {
                AppState.getMainView().setCursorMode(1);
                SimpleAttributeSet boldSet = new SimpleAttributeSet();
                SimpleAttributeSet plainSet = new SimpleAttributeSet();
                StyleConstants.setBold(boldSet, true);
                StyleConstants.setBold(plainSet, false);
                Element characterElement = doc.getCharacterElement(startSel);
                AttributeSet attributes = characterElement.getAttributes();
                AppState.getTextHelper();
                // The result is read as a map from 0, 1, 2 and so on to Integer offsets. The loop
                // needs keys from 0 to size minus one with no gaps, and each offset gets the same
                // bold or plain set over the segment's length.
                HashMap positions = TextUtils.findOccurrences(AppState.getMainView().getBodyPaneText(), segment.toString());
                // toggle: the style of the first selected character decides the direction
                boolean bold = StyleConstants.isBold(attributes);
                for (int i = 0; i < positions.size(); i++) {
                    int offset = (Integer) positions.get(i);
                    if (bold) {
                        doc.setCharacterAttributes(offset, segment.length(), plainSet, false);
                    } else {
                        doc.setCharacterAttributes(offset, segment.length(), boldSet, false);
                    }
                    AppState.setKeyboardActive(true);
                    doc.getDefaultRootElement();
                }
                AppState.getMainView().setCursorMode(0);
            }
            // From here on the change notice depends on isKeyboardActive, which the loop above
            // sets, not on isSaving.
            if (AppState.isKeyboardActive()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }
        if (event.getActionCommand().equals("Italic selected / all")) {
            styleActions.toggleItalicAll();
            if (AppState.isKeyboardActive()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }
        if (event.getActionCommand().equals("Add row")) {
            styleActions.insertLineBreak();
            if (AppState.isKeyboardActive()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }
        // Shrinks the font by one point over the selection, or over the whole document when
        // nothing is selected. The new size comes from the pane's input attributes, which are
        // changed in place, so text typed afterwards is smaller too. Example: input size 12 gives
        // 11. No lower limit is checked.
        if (event.getActionCommand().equals("Decrease -")) {

            int endSel = AppState.getPendingCount();
            int startSel = AppState.getMouseX();
            StyledDocument doc = AppState.getMainView().getBodyPane().getStyledDocument();

            if (endSel < startSel) {
                int temp = startSel;
                startSel = endSel;
                endSel = temp;
            }
            if (endSel == startSel) {
                startSel = 0;
                // length + 1 reaches past the last character to cover the document's closing
                // newline, which Swing's root element also spans.
                endSel = (doc.getLength() + 1);
            }

            MutableAttributeSet input = AppState.getMainView().getBodyPane().getInputAttributes();
            int fontSize = StyleConstants.getFontSize(input);
            fontSize = fontSize - 1;
            StyleConstants.setFontSize(input, fontSize);
            doc.setCharacterAttributes(startSel, endSel - startSel, input, false);
            AppState.applyStyle(input);
            
           
            if (AppState.isKeyboardActive()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }

        // Deletes the selected characters only when start is before end after swapping. In that
        // case the status message is shown either way, and it holds the exception text when
        // removal fails.
        if (event.getActionCommand().equals("Remove selected")) {
            TextStyler styler = this.styleActions;
            int endSel = AppState.getPendingCount();
            int startSel = AppState.getMouseX();
            if (endSel < startSel) {
                int temp = startSel;
                startSel = endSel;
                endSel = temp;
            }
            if (endSel > startSel) {
                StyledDocument doc = AppState.getMainView().getBodyPane().getStyledDocument();
                try {
                    doc.remove(startSel, endSel - startSel);
                    AppState.setKeyboardActive(true);
                } catch (BadLocationException ex) {
                    styler.lastStatus = ex.getMessage();
                }
                AppState.getNotifier();
                StatusReporter.showMessage(styler.lastStatus, true);
            }
            if (AppState.isKeyboardActive()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }

        if (event.getActionCommand().equals("Selected to Bold")) {
            styleActions.toggleBold();
            if (AppState.isKeyboardActive()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }
        if (event.getActionCommand().equals("Selected to Italic")) {
            styleActions.toggleItalic();
            if (AppState.isKeyboardActive()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }
        if (event.getActionCommand().equals("Bold searched")) {//bold search text
            styleActions.boldMarkedText();
            if (AppState.isKeyboardActive()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }

        if (event.getActionCommand().equals("Italic searched")) {
            styleActions.italicMarkedText();
            if (AppState.isKeyboardActive()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }
        // Odd labels 1, 3 and 5 insert a date followed by a space into the body at
        // getPendingCount. Even labels 2, 4 and 6 put the format of the odd label before them into
        // the search field, after a space when the field already has text, and show no change
        // notice.
        if (event.getActionCommand().equals("1")) { //date
            AppState.getMainView().insertStyledText(DateUtil.getFormattedDate(1) + " ", AppState.getPendingCount());
            if (AppState.isKeyboardActive()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }
        if (event.getActionCommand().equals("2")) { //date to search
            if (AppState.getMainView().getInputField().equals("")) {
                AppState.getMainView().setInputField(DateUtil.getFormattedDate(1));

            } else {
                AppState.getMainView().setInputField(AppState.getMainView().getInputField() + " " + DateUtil.getFormattedDate(1));
            }
        }
        if (event.getActionCommand().equals("3")) { //date
            AppState.getMainView().insertStyledText(DateUtil.getFormattedDate(5) + " ", AppState.getPendingCount());
            if (AppState.isKeyboardActive()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }
        if (event.getActionCommand().equals("4")) { //date to search
            if (AppState.getMainView().getInputField().equals("")) {
                AppState.getMainView().setInputField(DateUtil.getFormattedDate(5));

            } else {
                AppState.getMainView().setInputField(AppState.getMainView().getInputField() + " " + DateUtil.getFormattedDate(5));
            }
        }
        if (event.getActionCommand().equals("5")) { //date
            AppState.getMainView().insertStyledText(DateUtil.getFormattedDate(2) + " ", AppState.getPendingCount());
            if (AppState.isKeyboardActive()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }
        if (event.getActionCommand().equals("6")) { //date to search
            if (AppState.getMainView().getInputField().equals("")) {
                AppState.getMainView().setInputField(DateUtil.getFormattedDate(2));

            } else {
                AppState.getMainView().setInputField(AppState.getMainView().getInputField() + " " + DateUtil.getFormattedDate(2));
            }
        }
        if (event.getActionCommand().equals("Open link")) {
            searchActions.openLink(); //Open link selected
            if (AppState.isKeyboardActive()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }
        // Sets the AppState enabled flag that Stop clears and passes text to Alerter.playPricam.
        // With no selection it reads from the caret offset selection[0] to the end of the pane
        // text. With a selection the text goes through the system clipboard, whose earlier
        // contents are replaced.
        if (event.getActionCommand().equals("Start")) {
            TextTools tools = this.searchActions;
            Alerter reader = new Alerter();
            AppState.getMainView();
            int[] selection = TextTools.getSelectionBounds();
            String[] parts = tools.getPaneText(AppState.getMainView().getBodyPane());
            AppState.setEnabled(true);
            if (selection[0] == selection[1]) {
                if (parts[1].length() == 0) {
                    tools.statusMessage = "Nothing to read. Is coursor at the start of text?";
                    AppState.getMainView().setInfoText(tools.statusMessage);
                } else {
                    reader.playPricam(parts[1].substring(selection[0], parts[1].length()));
                }
            } else {
                // read the selection by copying it through the system clipboard
                Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                TransferHandler handler = AppState.getMainView().getBodyTransferHandler();
                handler.exportToClipboard(AppState.getMainView().getBodyPane(), clipboard, TransferHandler.COPY);
                // text stays null when the clipboard has no string form or reading it fails, and
                // that null is what gets passed on.
                String text = null;
                Transferable contents = clipboard.getContents(null);
                if (contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                    try {
                        text = (String) contents.getTransferData(DataFlavor.stringFlavor);
                    } catch (UnsupportedFlavorException | IOException ex) {}
                }
                reader.playPricam(text);
            }
            if (AppState.isKeyboardActive()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }
        if (event.getActionCommand().equals("Stop")) {
            AppState.setEnabled(false);
            if (AppState.isKeyboardActive()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }
        // Counts how often the selected text appears in the body and inserts a statistics report;
        // with no selection it only shows a message.
        if (event.getActionCommand().equals("Selected word")) {
            TextTools tools = this.searchActions;
            String text = tools.getPaneText(AppState.getMainView().getBodyPane())[1];
            String selectedText = AppState.getMainView().getBodyPane().getSelectedText();
            if (selectedText != null && !selectedText.equals("")) {
                String header = AppSettings.lineBreak + AppSettings.lineBreak + "Statistics:";
                int markerIndex = text.indexOf(AppSettings.searchedWordsLabel);
                int endIndex = text.indexOf(";.", markerIndex);
                // indexOf treats the -1 start of a missing label as 0, so a ";." anywhere also
                // leads to counting. The warning appears only when the label is found past offset
                // 0 with no ";." after it; a label at offset 0 gets no warning.
                if (endIndex <= markerIndex) {
                    if (markerIndex > 0 && endIndex == -1) {
                        AppState.getMainView().setInfoText("Searched Keyword(s) not found. Separate words with ; and finish with ;.");
                    }
                } else {
                    String[] pieces = text.split(Pattern.quote(selectedText));
                    // split drops trailing empty strings, so n occurrences not at the very end
                    // give n + 1 pieces and a count of n - 1. Example: three occurrences give four
                    // pieces and report 2; if the last one ends the text, three pieces report 1.
                    int count = pieces.length - 2;
                    String report = header + AppSettings.lineBreak + "Appearance count for " + selectedText + " :  is  " + count;
                    int position = 0;
                    // Inserts at the trimmed length, which is the end of the body text only when
                    // it has no leading whitespace; any trailing whitespace falls after the
                    // report.
                    if (text.trim().length() > 0) {
                        position = text.trim().length();
                    }
                    AppState.getMainView().insertStyledText(report, position);
                    AppState.setKeyboardActive(true);
                }
            } else {
                tools.statusMessage = "Nothing seleceted.";
                AppState.getMainView().setInfoText(tools.statusMessage);
            }
            if (AppState.isKeyboardActive()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }

        // No change notice follows the word count.
        if (event.getActionCommand().equals("Word & row count")) {

            searchActions.countWords(); //body summary statistics           
        }
        if (event.getActionCommand().equals("Searched words")) {
            searchActions.showStatistics();
            if (AppState.isKeyboardActive()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }
        if (event.getActionCommand().equals(AppState.compareLabel)) {
            searchActions.compareContents();
            if (AppState.isKeyboardActive()) {
                AppState.getMainView().setInfoText(AppSettings.changedText);
            }
        }

        if (event.getActionCommand().equals("as Rtf")) {
            rtfExporter.exportRtf();
        }        

        // Prints the result table when it is shown, otherwise the body pane. Both print calls show
        // the print dialog and return false when the user cancels, so a cancel also brings the
        // failure message; a PrinterException is shown with its message.
        if (event.getActionCommand().equals("Print")) {

            
            HashPrintRequestAttributeSet attributeSet = new HashPrintRequestAttributeSet();  
            attributeSet.add(MediaSizeName.ISO_A4); 

            try {
                boolean complete = false;
                if (AppState.getMainView().isTableShown()) {
                    Color darkgray = UIManager.getColor("Table.gridColor");
                    // Top and left lines in the table's grid color frame the printed table, and
                    // the border stays on the table afterwards.
                    MatteBorder lineBorder = new MatteBorder(1, 1, 0, 0, darkgray);
                    AppState.getResultTable().setBorder(lineBorder);
                    complete = AppState.getResultTable().print(); //call print of table componnent                           
                } else {
                    complete = AppState.getMainView().getBodyPane().print();
                }
                
                if (complete) {
                    JOptionPane.showMessageDialog(AppState.getMainView(), "3033 - Print success");
                } else {
                    JOptionPane.showMessageDialog(AppState.getMainView(), "4045 - Print failed");
                }
            } catch (PrinterException ex) {
                JOptionPane.showMessageDialog(AppState.getMainView(), "4047 - Error "
                        + ex.getLocalizedMessage());
            }
        }      
         AppState.getMainView().setCursorMode(0);
    }

 


}
