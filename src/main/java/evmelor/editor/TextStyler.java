/*
 * Restyles text in the main view's body pane through its StyledDocument. The selection-based
 * methods take the selection from AppState.getMouseX and getPendingCount, put the lower value
 * first, read the selected text into a Segment, and then change either just that range or every
 * occurrence of the text found by TextUtils.indexMapOf; the toggles pick their direction from the
 * character at the selection's start. The marked-text methods instead take their words from a
 * label-delimited list in the body text. Messages are kept in lastStatus and shown through
 * StatusReporter or the view's info text, and the toggle and reset methods set cursor mode 1 while
 * they change the document and 0 after.
 */
package evmelor.editor;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.Segment;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import evmelor.AppSettings;
import evmelor.actions.view.TextHighlighter;
import app.cloud.StatusReporter;
import evmelor.util.TextUtils;

public final class TextStyler {
	/**
	 * Last status text built by any method here; kept between calls and also set from caught
	 * BadLocationException messages.
	 */
	String lastStatus = "";
	
	/**
	 * Toggles italic on the selected text and on all of its occurrences in
	 * the editors main text area.
	 */
	protected final void toggleItalicAll() {
		// Bounds are swapped so first is not above last; unlike the other toggles, an empty
		// selection is not rejected here but reaches the empty-status branch below.
		int last = AppState.getPendingCount();
		int first = AppState.getMouseX();
		StyledDocument doc = AppState.getMainView().getBodyPane()
				.getStyledDocument();
		
		int temp;
		if (last < first) {
			temp = first;
			first = last;
			last = temp;
		}
		
		// Segment is used to hold the selected text.
		Segment selected = new Segment();
		int length = doc.getLength();
		// Partial return lets getText hand back the document's own buffer instead of a copy, so
		// selected may hold fewer than last - first characters.
		selected.setPartialReturn(true);
		// Since first never moves, each pass reads the same range again; the loop ends when a read
		// returns nothing or the counts summed over passes reach the document length. A
		// BadLocationException on the first pass leaves count at 0.
		while (length > 0) {
			try {
				doc.getText(first, last - first, selected);
			} catch (BadLocationException ex) {
				/* empty statement */}
			if (selected.count == 0) {
				break;
			}
			length -= selected.count;
		}
		
		lastStatus = "To italic ".concat(selected.toString());
		// Count 0 covers an empty document, a zero-length selection or a failed read; a Segment
		// with no array prints as an empty string.
		if (selected.count == 0) {
			lastStatus = "To italic is empty".concat(selected.toString());
			AppState.getNotifier();
			StatusReporter.showMessage(lastStatus, true);
			return;
		}
		
		AppState.getMainView().setCursorMode(1);
		
		SimpleAttributeSet asi = new SimpleAttributeSet(), asb = new SimpleAttributeSet();
		StyleConstants.setItalic(asi, true);
		StyleConstants.setItalic(asb, false);
		
		// The direction comes from the first selected character alone: if it is italic, every
		// occurrence is set non-italic, even ones that were not italic, and otherwise every
		// occurrence is set italic.
		Element element = doc.getCharacterElement(first);
		AttributeSet as = element.getAttributes();
		AppState.getTextHelper();
		// The map is read with keys 0 to size - 1, each value an Integer start offset; every
		// offset gets the selection's length.
		HashMap<?, ?> hm1 = TextUtils.indexMapOf(AppState.getMainView()
				.getBodyPaneText(), selected.toString());
		
		boolean ISItalic = StyleConstants.isItalic(as);
		
		for (int i = 0; i < hm1.size(); i++) {
			int position = (Integer) hm1.get(i);
			if (ISItalic) {
				// Replace false merges only the italic flag, so other attributes of the range stay
				// as they were.
				doc.setCharacterAttributes(position, selected.length(), asb, false);
			} else {
				doc.setCharacterAttributes(position, selected.length(), asi, false);
			}
			AppState.setKeyboardActive(true);
			doc.getDefaultRootElement();
		}
		
		AppState.getMainView().setCursorMode(0);
	}
	
	/**
	 * Bold works only by selecting text from editor and then bold it. This
	 * method finds selected text from editors main text area and then toggles
	 * bold on the selection. Even if there is multiple words, all is done.
	 */
	protected final void toggleBold() {
		// Bounds are ordered as in toggleItalicAll, but equal bounds end the method with a No
		// selection status.
		int last = AppState.getPendingCount();
		int first = AppState.getMouseX();
		StyledDocument doc = AppState.getMainView().getBodyPane()
				.getStyledDocument();
		
		int temp;
		if (last < first) {
			temp = first;
			first = last;
			last = temp;
		} else if (last == first) {
			lastStatus = "No selection.";
			AppState.getNotifier();
			StatusReporter.showMessage(lastStatus, true);
			return;
		}
		
		// Segment is used to hold the selected text.
		Segment selected = new Segment();
		int length = doc.getLength();
		selected.setPartialReturn(true);
		while (length > 0) {
			try {
				doc.getText(first, last - first, selected);
			} catch (BadLocationException ex) {
				/* empty statement */}
			if (selected.count == 0) {
				break;
			}
			length -= selected.count;
		}
		
		lastStatus = "To bold ".concat(selected.toString());
		// The empty case here goes to the main view's info text rather than StatusReporter.
		if (selected.count == 0) {
			lastStatus = "To bold is empty".concat(selected.toString());
			AppState.getMainView().setInfoText(lastStatus);
			return;
		}
		
		AppState.getMainView().setCursorMode(1);
		
		SimpleAttributeSet asi = new SimpleAttributeSet(), asb = new SimpleAttributeSet();
		StyleConstants.setBold(asi, true);
		StyleConstants.setBold(asb, false);
		
		Element element = doc.getCharacterElement(first);
		AttributeSet as = element.getAttributes();
		boolean ISBold = StyleConstants.isBold(as);
		
		// Only the selection itself changes, not other occurrences; the bold state at first
		// decides the direction for the whole range, so a range starting on a bold letter becomes
		// all non-bold.
		if (ISBold) {
			doc.setCharacterAttributes(first, selected.length(), asb, false);
		} else {
			doc.setCharacterAttributes(first, selected.length(), asi, false);
		}
		
		AppState.setKeyboardActive(true);
		doc.getDefaultRootElement();
		AppState.getMainView().setCursorMode(0);
	}
	
	/**
	 * Resets the selected text and all of its occurrences in the editors main
	 * area to the default style.
	 */
	public final void clearFormatting() {
		new TextHighlighter();
		MutableAttributeSet base = TextHighlighter.createBaseAttributes(0);
		
		int last = AppState.getPendingCount();
		int first = AppState.getMouseX();
		StyledDocument doc = AppState.getMainView().getBodyPane()
				.getStyledDocument();
		
		int temp;
		if (last < first) {
			temp = first;
			first = last;
			last = temp;
		} else if (last == first) {
			lastStatus = "No selection.";
			AppState.getNotifier();
			StatusReporter.showMessage(lastStatus, true);
			return;
		}
		
		Segment selected = new Segment();
		int length = doc.getLength();
		selected.setPartialReturn(true);
		while (length > 0) {
			try {
				doc.getText(first, last - first, selected);
			} catch (BadLocationException ex) {
				/* empty statement */}
			if (selected.count == 0) {
				break;
			}
			length -= selected.count;
		}
		
		lastStatus = "To default ".concat(selected.toString());
		if (selected.count == 0) {
			lastStatus = "To default is empty".concat(selected.toString());
			AppState.getNotifier();
			StatusReporter.showMessage(lastStatus, true);
			return;
		}
		
		AppState.getMainView().setCursorMode(1);
		
		Element element = doc.getCharacterElement(first);
		AttributeSet as = element.getAttributes();
		AppState.getTextHelper();
		HashMap<?, ?> hm1 = TextUtils
				.indexMapOf(AppState.getMainView()
						.getBodyPaneText(), selected.toString());
		
		StyleConstants.isItalic(as);
		
		// Every occurrence found in the body text is reset, not only the selected one.
		for (int i = 0; i < hm1.size(); i++) {
			// Replace false merges base into each range, so base's attributes override matching
			// ones while attributes absent from base stay.
			doc.setCharacterAttributes(((Integer) hm1.get(i)).intValue(),
					selected.length(), base, false);
			AppState.setKeyboardActive(true);
			doc.getDefaultRootElement();
		}
		
		AppState.getMainView().setCursorMode(0);
	}
	
	/**
	 * Italic works only by selecting the text and then italicize it. This
	 * method finds selected text from editors main area and then toggles
	 * italic on the selection. Even if there is multiple words, all is done.
	 */
	protected final void toggleItalic() {
		int last = AppState.getPendingCount();
		int first = AppState.getMouseX();
		StyledDocument doc = AppState.getMainView().getBodyPane()
				.getStyledDocument();
		
		int temp;
		if (last < first) {
			temp = first;
			first = last;
			last = temp;
		} else if (last == first) {
			lastStatus = "No selection.";
			AppState.getNotifier();
			StatusReporter.showMessage(lastStatus, true);
			return;
		}
		
		Segment selected = new Segment();
		int length = doc.getLength();
		selected.setPartialReturn(true);
		while (length > 0) {
			try {
				doc.getText(first, last - first, selected);
			} catch (BadLocationException ex) {
				/* empty statement */}
			if (selected.count == 0) {
				break;
			}
			length -= selected.count;
		}
		
		lastStatus = "To bold ".concat(selected.toString());
		if (selected.count == 0) {
			lastStatus = "To bold is empty".concat(selected.toString());
			AppState.getNotifier();
			StatusReporter.showMessage(lastStatus, true);
			return;
		}
		
		AppState.getMainView().setCursorMode(1);
		
		SimpleAttributeSet asi = new SimpleAttributeSet(), asb = new SimpleAttributeSet();
		StyleConstants.setItalic(asi, true);
		StyleConstants.setItalic(asb, false);
		
		Element element = doc.getCharacterElement(first);
		AttributeSet as = element.getAttributes();
		boolean ISItalic = StyleConstants.isItalic(as);
		
		// Same flow as toggleBold but for the italic flag: only the selected range changes, to the
		// opposite of the italic state at first.
		if (ISItalic) {
			doc.setCharacterAttributes(first, selected.length(), asb, false);
		} else {
			doc.setCharacterAttributes(first, selected.length(), asi, false);
		}
		
		AppState.setKeyboardActive(true);
		doc.getDefaultRootElement();
		AppState.getMainView().setCursorMode(0);
	}
	
	/**
	 * Finds marked text blocks from editor area and toggles bold on those
	 * text blocks.
	 */
	protected final void boldMarkedText() {
		// The words sit between the first AppSettings.searchedWordsLabel and the next ;. after it,
		// split on semicolons; were the label L, the text Lcat;dog;. would give the bits cat and
		// dog.
		String find = "", ta = AppState.getMainView().getBodyPane().getText();
		int first = ta.indexOf(AppSettings.searchedWordsLabel);
		int last = ta.indexOf(";.", first);
		
		boolean changes = false;
		
		// first >= 0 is what rejects text without the label, since indexOf from -1 searches from
		// the start.
		if (first >= 0 && last > first) {
			find = ta.substring(first + AppSettings.searchedWordsLabel.length(), last);
			String[] fewbits = find.split(";");
			for (String bit : fewbits) {
				// split drops trailing empty strings, but ;; or a leading ; still yield empty
				// bits, which are skipped.
				if (bit.isEmpty()) continue;
				AppState.getTextHelper();
				HashMap<?, ?> occurrences = TextUtils
						.indexMapOf(AppState.getMainView().getBodyPane()
								.getText(), bit);
				
				// The pane's selection is moved to the bit's first occurrence (key 0 of the map)
				// and read back, so the selected text and start offset come from the pane.
				AppState.getMainView().getBodyPane()
						.setSelectionStart((Integer) occurrences.get(0));
				AppState.getMainView().getBodyPane()
						.setSelectionEnd((Integer) occurrences.get(0) + bit.length());
				
				String selTxt = "";
				int start = AppState.getMainView().getBodyPane()
						.getSelectionStart();
				int finish = AppState.getMainView().getBodyPane()
						.getSelectionEnd();
				try {
					selTxt = AppState.getMainView().getBodyPane()
							.getText(start, finish - start);
				} catch (BadLocationException ble) {
					lastStatus = ble.getMessage();
				}
				
				if (!selTxt.equals("")) {
					AppState.getMainView().setCursorMode(1);
					
					StyledDocument doc = AppState.getMainView().getBodyPane()
							.getStyledDocument();
					
					SimpleAttributeSet asi = new SimpleAttributeSet(), asb = new SimpleAttributeSet();
					StyleConstants.setBold(asi, true);
					StyleConstants.setBold(asb, false);
					
					Element element = doc.getCharacterElement(start);
					AttributeSet as = element.getAttributes();
					
					AppState.getTextHelper();
					HashMap<?, ?> hm1 = TextUtils
							.indexMapOf(AppState.getMainView().getBodyPane()
									.getText(), selTxt);
					
					// The bold state at that first occurrence decides the direction, and every
					// occurrence of the text is then set to the opposite state.
					boolean ISBold = StyleConstants.isBold(as);
					for (int i = 0; i < hm1.size(); i++) {
						if (ISBold) {
							doc.setCharacterAttributes(
									((Integer) hm1.get(i)).intValue(),
									selTxt.length(), asb, false);
						} else {
							doc.setCharacterAttributes(
									((Integer) hm1.get(i)).intValue(),
									selTxt.length(), asi, false);
						}
						doc.getDefaultRootElement();
					}
					
					AppState.getMainView().setCursorMode(0);
				}
				// Set for each non-empty bit even when nothing was read, so keyboard activation
				// below runs once after any bit was processed.
				changes = true;
			}
			if (changes) {
				AppState.setKeyboardActive(true);
			}
		}
		
	}
	
	/**
	 * Finds marked text blocks from editor area and toggles italic on those
	 * text blocks.
	 */
	protected final void italicMarkedText() {
		// Same flow as boldMarkedText, toggling italic instead of bold.
		String find = "", ta = AppState.getMainView().getBodyPane().getText();
		int first = ta.indexOf(AppSettings.searchedWordsLabel);
		int last = ta.indexOf(";.", first);
		
		boolean changes = false;
		
		if (first >= 0 && last > first) {
			find = ta.substring(first + AppSettings.searchedWordsLabel.length(), last);
			String[] fewbits = find.split(";");
			for (String bit : fewbits) {
				if (bit.isEmpty()) continue;
				AppState.getTextHelper();
				HashMap<?, ?> occurrences = TextUtils
						.indexMapOf(AppState.getMainView().getBodyPane()
								.getText(), bit);
				
				AppState.getMainView().getBodyPane()
						.setSelectionStart((Integer) occurrences.get(0));
				AppState.getMainView().getBodyPane()
						.setSelectionEnd((Integer) occurrences.get(0) + bit.length());
				
				String selTxt = "";
				int start = AppState.getMainView().getBodyPane()
						.getSelectionStart();
				int finish = AppState.getMainView().getBodyPane()
						.getSelectionEnd();
				try {
					selTxt = AppState.getMainView().getBodyPane()
							.getText(start, finish - start);
				} catch (BadLocationException ble) {
					lastStatus = ble.getMessage();
				}
				
				if (!selTxt.equals("")) {
					AppState.getMainView().setCursorMode(1);
					
					StyledDocument doc = AppState.getMainView().getBodyPane()
							.getStyledDocument();
					
					SimpleAttributeSet asi = new SimpleAttributeSet(), asb = new SimpleAttributeSet();
					StyleConstants.setItalic(asi, true);
					StyleConstants.setItalic(asb, false);
					
					Element element = doc.getCharacterElement(start);
					AttributeSet as = element.getAttributes();
					
					AppState.getTextHelper();
					HashMap<?, ?> hm1 = TextUtils
							.indexMapOf(AppState.getMainView().getBodyPane()
									.getText(), selTxt);
					
					boolean ISItalic = StyleConstants.isItalic(as);
					for (int i = 0; i < hm1.size(); i++) {
						if (ISItalic) {
							doc.setCharacterAttributes(
									((Integer) hm1.get(i)).intValue(),
									selTxt.length(), asb, false);
						} else {
							doc.setCharacterAttributes(
									((Integer) hm1.get(i)).intValue(),
									selTxt.length(), asi, false);
						}
						doc.getDefaultRootElement();
					}
					AppState.getMainView().setCursorMode(0);
				}
				changes = true;
			}
			if (changes) {
				AppState.setKeyboardActive(true);
			}
		}
	}
	
	/**
	 * Inserts line break into selected place.
	 */
	protected final void insertLineBreak() {
		int last = AppState.getPendingCount();
		int first = AppState.getMouseX();
		
		int temp;
		if (last < first) {
			temp = first;
			first = last;
			last = temp;
		}
		
		// Acts only when there is no selection: a newline goes in at that caret offset with no
		// attributes; with a selection the method does nothing and shows no status.
		if (first == last) {
			StyledDocument doc = AppState.getMainView().getBodyPane()
					.getStyledDocument();
			
			try {
				doc.insertString(first, "\n", null);
				AppState.setKeyboardActive(true);
				lastStatus = AppSettings.changedText;
			} catch (BadLocationException ble) {
				lastStatus = ble.getMessage();
			}
			AppState.getNotifier();
			StatusReporter.showMessage(lastStatus, true);
		}
		
	}
	
	/**
	 * Changes the font size by i points on the selection, or on the whole document when nothing is
	 * selected.
	 */
	public static void changeFontSize(final int i) {
		int last = AppState.getPendingCount();
		int first = AppState.getMouseX();
		StyledDocument doc = AppState.getMainView().getBodyPane()
				.getStyledDocument();
		
		int temp;
		if (last < first) {
			temp = first;
			first = last;
			last = temp;
		}
		
		if (last == first) {
			first = 0;
			// Whole-document range, e.g. a 50-character document gives offset 0 with length 51.
			last = doc.getLength() + 1;
		}
		
		// getInputAttributes returns the pane's live input attribute set, so the new size also
		// applies to later typing; from size 12 with i = 2 the range becomes 14.
		MutableAttributeSet attrs = AppState.getMainView().getBodyPane()
				.getInputAttributes();
		int fontSize = StyleConstants.getFontSize(attrs);
		StyleConstants.setFontSize(attrs, (fontSize + i));
		doc.setCharacterAttributes(first, last - first, attrs, false);
		AppState.applyStyle(attrs);
		AppState.setKeyboardActive(true);
	}
	
	public static void applyDefaultStyle(final int beginning, final int length) {
		StyledDocument stDoc = AppState.getMainView().getBodyPane()
				.getStyledDocument();
		// These are the pane's input attributes, so the black foreground and default size also
		// carry over to later typing.
		MutableAttributeSet attSet = AppState.getMainView().getBodyPane()
				.getInputAttributes();
		
		int fontsize = AppSettings.getFontSize();
		
		StyleConstants.setForeground(attSet, Color.BLACK);
		StyleConstants.setFontSize(attSet, fontsize);
		
		// length is a character count, not an end offset, so (5, 10) styles 10 characters from
		// offset 5. Replace set to true removes all other attributes from that range.
		stDoc.setCharacterAttributes(beginning, length, attSet, true);
		AppState.getMainView().getBodyPane().setStyledDocument(stDoc);
	}
}
