package evmelor.editor;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.JTextPane;
import javax.swing.TransferHandler;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import evmelor.AppSettings;
import evmelor.util.TextUtils;

/**
 * Editing helpers that work on the pane returned by AppState.getMainView().getBodyPane();
 * results and errors go to setLastSearch, and the last one is also kept in statusMessage.
 */
public final class TextTools {
	String statusMessage;

	public TextTools() {
	}

	/**
	 * From selected text editor opens browser or client mail.
	 */
	public final void openLink() {
		String[] res = null;
		StyledDocument doc = AppState.getMainView().getBodyPane().getStyledDocument();
		AppState.getMainView();
		int[] bounds = getSelectionBounds();
		String str = "";
		try {
			str = doc.getText(0, doc.getLength());
			if (str.length() == 0) {
				return;
			}
		} catch (BadLocationException e) {
			// On failure the method carries on with an empty string rather than returning.
			statusMessage = e.getLocalizedMessage();
			AppState.getMainView().setInfoText(statusMessage);
		}
		// No selection: open the link that starts last before the caret. It is looked for in
		// lower case and opened as it is written.
		if (bounds[1] == bounds[0]) {
			String lower = str.toLowerCase();
			int pos = 0;
			int ndx = 0;
			while (ndx < bounds[1] && ndx >= 0) {
				pos = ndx;
				ndx = lower.indexOf("http", ndx + 1);
			}
			lower = lower.substring(pos, lower.length());
			res = TextUtils.extractUrl(lower);
			// res[0] of "0" marks failure, and res[1] then holds the message.
			if (!res[0].equals("0")) {
				pos += lower.indexOf(res[1]);
				TextUtils.openLinkInBrowser(str.substring(pos, pos + res[1].length()));
			} else {
				statusMessage = res[1];
				AppState.getMainView().setInfoText(statusMessage);
			}
		} else {
			Clipboard c = Toolkit.getDefaultToolkit().getSystemClipboard();
			TransferHandler transferHandler = AppState.getMainView().getBodyTransferHandler();
			// The selection goes through the system clipboard, so whatever the user had copied
			// there is replaced.
			transferHandler.exportToClipboard(AppState.getMainView().getBodyPane(), c, TransferHandler.COPY);
			Transferable t = c.getContents(null);
			String contents = null;
			if (t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				try {
					contents = (String) t.getTransferData(DataFlavor.stringFlavor);
				} catch (UnsupportedFlavorException ex) {
					// TODO: log in file
				} catch (IOException ex) {
					// TODO: log in file
				}
				if (contents != null && contents.length() > 0) {
					res = TextUtils.openLinkInBrowser(contents);
					if (res[0].equals("0")) {
						statusMessage = "Can not open link. " + res[1];
						AppState.getMainView().setInfoText(statusMessage);
					}
				}
			}
		}
	}

	/***
	 * Find 1st inx, and last inx of selected part in text.
	 */
	public final void findText(String desired) {
		// text from editor
		String text = getPaneText(AppState.getMainView().getBodyPane())[1];
		if (text != null && !text.equals("")) {
			int key = 0;
			if (desired != null && desired.length() > 0) {
				key = desired.charAt(0);
			}
			// Code 10 is a line feed; a search string starting with one always ends in "No text to
			// find", even when text is selected.
			if (desired == null || desired.equals("") || key == 10) {
				desired = AppState.getMainView().getBodyPane().getSelectedText();
				if (desired == null || desired.isEmpty() || key == 10) {
					statusMessage = "No text to find";
					AppState.getMainView().setInfoText(statusMessage);
					return;
				}
			}
			if (desired != null && !desired.equals("")) {
				int strStart = text.indexOf(desired);
				int strEnd = strStart + desired.length();
				final ArrayList<int[]> segments = new ArrayList<int[]>();
				if (strStart >= 0) {
					segments.add(new int[] { strStart, strEnd });
				}
				// collect regions of text
				if (strStart < 0) {
					statusMessage = "Nothing found.";
					AppState.getMainView().setInfoText(statusMessage);
					return;
				}
				while (strStart >= 0) {
					// The search resumes at the previous match's last character (one past its start for
					// a single character), so matches may overlap, e.g. "aaa" in "aaaaa" yields [0,3]
					// and [2,5].
					strStart = text.indexOf(desired, Math.max(strEnd - 1, strStart + 1));
					strEnd = strStart + desired.length();
					if (strStart >= 0) {
						segments.add(new int[] { strStart, strEnd });
					}
				}
				AttributeSet attribSet;
				StyledDocument doc = AppState.getMainView().getBodyPane().getStyledDocument();
				StyleContext sc = StyleContext.getDefaultStyleContext();
				Style style = sc.addStyle("Red", null);
				StyleConstants.setBackground(style, Color.RED);
				// Only this yellow background is applied; passing false at the call below keeps
				// the other attributes of each run, and the highlight stays in the document.
				attribSet = sc.addAttribute(SimpleAttributeSet.EMPTY, StyleConstants.Background, Color.yellow);
				// highlight the found regions one by one
				for (int[] segment : segments) {
					// The selection ends up on the last match.
					AppState.getMainView().getBodyPane().setSelectionStart(segment[0]);
					AppState.getMainView().getBodyPane().setSelectionEnd(segment[1]);
					doc.setCharacterAttributes(segment[0], desired.length(), attribSet, false);
				}
			} else {
				statusMessage = "Nothing selected.";
				AppState.getMainView().setInfoText(statusMessage);
			}
		} else {
			statusMessage = "No text";
			AppState.getMainView().setInfoText(statusMessage);
		}
	}

	/**
	 * Calculates and displays the Nr of words and / or rows Nr of
	 * characters included.
	 */
	public final void countWords() {
		// text from editor
		String text = getPaneText(AppState.getMainView().getBodyPane())[1];
		String[] rowsLF = null;
		String[] rows = null;
		String[] wrds = null;
		int rowsNr, wrdsNr;
		wrdsNr = 0;
		// String.split takes a regular expression, so AppSettings.lineBreak is read as a pattern.
		wrds = text.split(AppSettings.lineBreak);
		rowsLF = text.split("\n");
		// Whichever split gives more pieces is used as the rows.
		if (rowsLF.length >= wrds.length) {
			rowsNr = rowsLF.length;
			rows = rowsLF;
		} else {
			rowsNr = wrds.length;
			rows = wrds;
		}
		for (int i = 0; i < rowsNr; i++) {
			// Empty tokens count as words, e.g. "a  b" splits into 3 tokens; a blank row counts 0.
			wrds = rows[i].trim().split(" ");
			if (wrds.length > 1) {
				wrdsNr = wrdsNr + wrds.length;
			}
			if (wrds.length == 1 && wrds[0].length() > 0) {
				wrdsNr = wrdsNr + wrds.length;
			}
		}
		// Counts every character, line breaks included.
		int chrCount = text.length();
		statusMessage = "Number of words is " + wrdsNr + " in " + rowsNr + " row(s)." + " Number of characters is "
				+ String.valueOf(chrCount) + ".";
		AppState.getMainView().setInfoText(statusMessage);
	}

	/**
	 * Shows statistics for the editor text and appearance counts of the
	 * listed keywords.
	 */
	public final void showStatistics() {
		// text from editor
		String text = getPaneText(AppState.getMainView().getBodyPane())[1];
		String statistics = AppSettings.lineBreak + AppSettings.lineBreak + "Statistics:";
		// Appearance count for listed words.
		String endTxt = ";.";
		String statWords;
		String[] statWrds;
		StringBuilder statMess = new StringBuilder();
		String title, hd1, hd11;
		if (text.indexOf(AppSettings.timeLabel, 0) >= 0 && text.indexOf(AppSettings.lineBreak, text.indexOf(AppSettings.timeLabel)) >= 0) {
			title = text.substring(text.indexOf(AppSettings.timeLabel) + AppSettings.timeLabel.length(),
					text.indexOf(AppSettings.lineBreak, text.indexOf(AppSettings.timeLabel)));
			statistics += AppSettings.lineBreak + AppSettings.lineBreak + title;
		}
		int hd1InxBeg = text.indexOf(AppSettings.searchNameLabel);
		if (hd1InxBeg >= 0) {
			hd1InxBeg = text.indexOf(AppSettings.searchNameLabel) + AppSettings.searchNameLabel.length();
			int hd1InxEnd = text.indexOf(AppSettings.lineBreak, hd1InxBeg - AppSettings.searchNameLabel.length());
			if (hd1InxEnd >= 0) {
				hd1 = text.substring(hd1InxBeg, hd1InxEnd);
				statistics += AppSettings.lineBreak + AppSettings.lineBreak + hd1;
			}
		}
		hd1InxBeg = text.indexOf(AppSettings.searchedPagesLabel);
		if (hd1InxBeg >= 0) {
			hd1InxBeg = text.indexOf(AppSettings.searchedPagesLabel) + AppSettings.searchedPagesLabel.length();
			int hd1InxEnd = text.indexOf(AppSettings.lineBreak, hd1InxBeg - AppSettings.searchedPagesLabel.length());
			if (hd1InxEnd >= 0) {
				hd11 = text.substring(hd1InxBeg, hd1InxEnd);
				statistics += AppSettings.lineBreak + AppSettings.lineBreak + hd11;
			}
		}
		hd1InxBeg = text.indexOf(AppSettings.searchedWordsLabel);
		int stgEnd = text.indexOf(endTxt, hd1InxBeg);
		// Returns when the AppSettings.searchedWordsLabel marker or the ";." after it is absent; the hint is shown
		// only when the marker is found past index 0 without a terminator.
		if (hd1InxBeg < 0 || stgEnd <= hd1InxBeg) {
			if (hd1InxBeg > 0 && stgEnd == -1) {
				AppState.getMainView()
						.setInfoText("Searched Keyword(s) not found. Separate words with ; and finish with ;.");
			}
			return;
		}
		statWords = text.substring(hd1InxBeg + AppSettings.searchedWordsLabel.length(), stgEnd);
		statWrds = statWords.split(";");
		for (String statWrd : statWrds) {
			// Subtracting 2 instead of 1 leaves out the keyword's own entry in the list, e.g. "x
			// cat y cat z m cat;." splits into 4 pieces, giving 2; the keyword is read as plain
			// text, and a piece after a keyword that ends the text is kept.
			int appearanceCount = text.split(Pattern.quote(statWrd), -1).length - 2;
			statMess.append(AppSettings.lineBreak).append("Appearance count for : ").append(statWrd).append(" is  ").append(appearanceCount);
		}
		statistics += statMess;
		AppState.getMainView().insertStyledText(statistics, text.trim().length());
	}

	/**
	 * Compares two archived contents and lists the rows new on and removed
	 * from the page.
	 */
	public final void compareContents() {
		AppSettings appSett = new AppSettings();
		// Auto save stays off after the comparison; the user has to enable it again.
		AppState.getMainView().setShowToolbar(false);
		AppState.getMainView().setInfoText("Auto save is disabled -  Select Auto save check box to enable");
		String resSt = "";
		String contTxt1 = AppSettings.getRootPath();
		String contTxt2 = AppSettings.getPassword();
		String contName1 = AppSettings.getCurrentDb();
		String contName2 = AppSettings.getUserName();
		String[] cont1Text, cont2Text;
		if (contTxt1.equals("") || contTxt2.equals("")) {
			statusMessage = "Select two contents to compare";
			AppState.getMainView().setInfoText(statusMessage);
			return;
		}
		String prepTxt1 = AppState.getEditor().rtfToText(contTxt1);
		String prepTxt2 = AppState.getEditor().rtfToText(contTxt2);
		String contId1 = AppState.getNodeStore().getValue("archive", "id", contTxt1);
		String contId2 = AppState.getNodeStore().getValue("archive", "id", contTxt2);
		// The ids must parse as numbers, or NumberFormatException ends the comparison.
		Double cont1 = Double.parseDouble(contId1);
		Double cont2 = Double.parseDouble(contId2);
		AppState.getMainView().setBodyPaneText(AppState.compareLabel + "\n" + contName1 + " and " + contName2);
		// The content with the larger id comes first, so rows found only in it are listed as new.
		if (cont1 > cont2) {
			cont1Text = prepTxt1.split("\n");
			cont2Text = prepTxt2.split("\n");
		} else {
			cont1Text = prepTxt2.split("\n");
			cont2Text = prepTxt1.split("\n");
		}
		int cont1Length = cont1Text.length;
		int cont2Length = cont2Text.length;
		boolean newRow;
		// stands for new row added to 1 compared to 2
		for (int i = 0; i < cont1Length; i++) {
			newRow = true;
			for (int j = 0; j < cont2Length; j++) {
				// AppSettings.percentTriple is removed from both sides before rows are compared.
				String str = cont2Text[j].replace(AppSettings.percentTriple, "");
				if (cont1Text[i].replace(AppSettings.percentTriple, "").equals(str)) {
					newRow = false;
					break;
				}
			}
			if (newRow) {
				// The header goes out together with the first row listed.
				if (resSt.equals("")) {
					resSt = AppState.getMainView().getBodyPaneText() + "\n\n***New on page:\n" + cont1Text[i];
					AppState.getMainView().setBodyPaneText(resSt);
				} else {
					resSt = AppState.getMainView().getBodyPaneText() + "\n" + cont1Text[i];
					AppState.getMainView().setBodyPaneText(resSt);
				}
			}
		}
		// This pass uses the same texts, with the smaller id first, and lists rows
		// found only in it as removed.
		if (cont1 < cont2) {
			cont1Text = prepTxt1.split("\n");
			cont2Text = prepTxt2.split("\n");
		} else {
			cont1Text = prepTxt2.split("\n");
			cont2Text = prepTxt1.split("\n");
		}
		cont1Length = cont1Text.length;
		cont2Length = cont2Text.length;
		resSt = "";
		for (int i = 0; i < cont1Length; i++) {
			newRow = true;
			for (int j = 0; j < cont2Length; j++) {
				if (cont1Text[i].replace(AppSettings.percentTriple, "").equals(cont2Text[j].replace(AppSettings.percentTriple, ""))) {
					newRow = false;
					break;
				}
			}
			if (newRow) {
				if (resSt.equals("")) {
					resSt = AppState.getMainView().getBodyPaneText() + "\n\n***Removed from page:\n" + cont1Text[i];
					AppState.getMainView().setBodyPaneText(resSt);
				} else {
					resSt = AppState.getMainView().getBodyPaneText() + "\n" + cont1Text[i];
					AppState.getMainView().setBodyPaneText(resSt);
				}
			}
		}
		AppState.setKeyboardActive(true);
		AppState.getMainView().setStatusText("Compared : " + contName1 + " and " + contName2);
		AppState.getMainView().getBodyPane().setCaretPosition(0);
	}

	/**
	 * @return the selection bounds, smaller position first
	 */
	public static int[] getSelectionBounds() {
		int pos0 = AppState.getMouseX();
		int pos1 = AppState.getPendingCount();
		int posBeg, posEnd, aux;
		posBeg = pos1;
		posEnd = pos0;
		int[] textBound = new int[2];
		// Swap so that [0] <= [1], e.g. start 9 and end 4 give {4, 9}.
		if (posEnd < posBeg) {
			aux = posBeg;
			posBeg = posEnd;
			posEnd = aux;
		}
		textBound[0] = posBeg;
		textBound[1] = posEnd;
		return textBound;
	}

	/**
	 * 
	 * @param pane
	 * @return Array with error code and content of selected text from pane
	 */
	public final String[] getPaneText(JTextPane pane) {
		String str = null;
		StyledDocument doc = pane.getStyledDocument();
		String[] res = new String[2];
		try {
			str = doc.getText(0, doc.getLength());
			// An empty document still counts as success ("1"), with "" as the text.
			if (str.length() == 0) {
				res[0] = "1";
				res[1] = "";
				return res;
			}
		} catch (BadLocationException e) {
			statusMessage = e.getLocalizedMessage();
			// "0" marks failure, with the exception message in res[1].
			res[0] = "0";
			res[1] = statusMessage;
			return res;
		}
		res[0] = "1";
		res[1] = str;
		return res;
	}
}
