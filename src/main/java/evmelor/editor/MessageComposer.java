/*
 * Wraps the clipboard text in start and end markers and pastes it into the editor by putting the
 * result on the system clipboard, then restores what the clipboard held before. For <T> or <M>
 * markers the text is instead tagged only if it looks like a phone number or an e-mail address.
 */
package evmelor.editor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import evmelor.AppSettings;
import app.cloud.StatusReporter;

public final class MessageComposer {
	/**
	 * Wraps the clipboard text in codeStart and codeEnd unless they are already there, pastes the
	 * result, then puts the original clipboard contents back.
	 */
	public final void wrap(final String codeStart, final String codeEnd) {
		AppState.getEditor();
		String text = NodeEditor.pasteFromClipboard(), oldText = text;
		java.awt.datatransfer.Clipboard clipboard = java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();
		// Captured before copyToClipboard overwrites the clipboard, so the restore further down
		// puts back the original contents.
		java.awt.datatransfer.Transferable oldContents = clipboard.getContents(null);
		if (!text.contains(codeStart)) {
			text = codeStart.concat(text);
		}
		if (!text.contains(codeEnd)) {
			text = text.concat(codeEnd);
		}
		// When codeStart contains <T> or <M>, the result comes from tagging the original unwrapped
		// text, and the wrapping above is discarded.
		if (codeStart.contains("<T>")) {
			text = tagPhoneNumber(oldText);
		}
		
		if (codeStart.contains("<M>")) {
			text = tagEmail(oldText);
		}
		
		AppState.getEditor();
		NodeEditor.copyToClipboard(text);
		new ClipboardEditor().paste();
		
		// The clipboard gets back what it held, text or not.
		clipboard.setContents(oldContents, null);
		
		AppState.getNotifier();
		StatusReporter.showMessage(AppSettings.changedText, true);
		
		AppState.setKeyboardActive(true);
	}
	
	/**
	 * Strips +, ( and ), turns - and / into spaces, and tags the result only if it is then digits
	 * and whitespace; for example +1 (555) 123-4567 becomes <T>1 555 123 4567</T>, while text with
	 * letters, or empty text, comes back unchanged.
	 */
	private static String tagPhoneNumber(final String number) {
		String n1, n2, n3, n4, text = number;
		n1 = number.replace("+", "");
		n2 = n1.replace("(", "");
		n3 = n2.replace(")", "");
		n4 = n3.replaceAll("-", " ");
		n4 = n4.replace("/", " ");
		try {
			if (n4.matches("[\\s0-9]+")) {
				text = "<T>".concat(n4).concat("</T>");
			}
		} catch (Exception ipe) {
			// Nothing's done with this error
			return text;
		}
		return text;
	}
	
	private String tagEmail(final String email) {
		final Pattern VALID_EMAIL_ADDRESS_REGEX = Pattern.compile(
				"^[\\w-\\.]+@[\\w&&[^_]]{2,}.[a-z]{2,}$");
		
		String changed = email;
		
		Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(email);
		if (matcher.matches()) {
			changed = "<M>".concat(email);
			changed = changed.concat("</M>");
		}
		return changed;
	}
}
