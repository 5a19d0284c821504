/*
 * Converts RTF to plain text with Swing's RTFEditorKit. The instance method parses into one reused
 * JTextPane and reports a status message after each call. The static method parses into a fresh
 * document and returns its input when no text comes out.
 */
package evmelor.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

import app.cloud.StatusReporter;
import evmelor.editor.AppState;

public final class RtfToText {

	/**
	 * Reused by every bytesToText call, so it must be cleared before each parse.
	 */
	private JTextPane textPane = new JTextPane();

	public final String bytesToText(byte[] bytes)	{

		RTFEditorKit rtfParser = new RTFEditorKit();
		BufferedInputStream buffer = null;
		ByteArrayInputStream inStream = new ByteArrayInputStream(bytes);
		String status = "";
		String result = "";
		try {
			buffer = new BufferedInputStream(inStream);
			// The read inserts at offset 0, so without clearing, text from an earlier call would
			// stay in the result.
			textPane.setText("");
			rtfParser.read(buffer, textPane.getDocument(), 0);
			result = textPane.getText();
		}
		catch (IOException  | BadLocationException iobe ) {
			status = "Error: " + iobe.getLocalizedMessage();
		}
		finally	{
			try {
				if (buffer != null) {
					buffer.close();
				}
			}
			catch (IOException e1) {
				status = "Error: " + e1.getLocalizedMessage();
			}
		}
		AppState.getNotifier();
		// Called on success too, with an empty status.
		StatusReporter.showMessage(status, true);
		return	result;
	}

	// Returns the plain text of the RTF, or the input itself when no text could be extracted
	public	static String rtfToText(String rtf)	{

		String status = "RtfToText - ";
		RTFEditorKit rtfParser = new RTFEditorKit();
		Document document = rtfParser.createDefaultDocument();
		try	{
			// getBytes uses the platform default charset.
			rtfParser.read(
					new ByteArrayInputStream(
							rtf.getBytes()),
					document, 0);
		}
		catch (IOException	| BadLocationException e)	{
			status += e.getMessage();
		}
		try	{
			// A successful read here replaces the prefix and any parse error, so text from a
			// partial parse is still returned.
			status = document.getText(0,
					document.getLength());
		}
		catch (BadLocationException e)	{
			status += e.getMessage();
		}
		// For example, an empty string yields empty text and is returned as it was given.
		if (status.equals(""))	{
			status	= rtf;
		}
		return	status;
	}

}
