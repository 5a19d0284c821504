/*
 * Gives the main view's body text pane copy, paste, select-all, caret reset and undo/redo, working
 * through the system clipboard. Each clipboard method reads text with readClipboard, which yields
 * "" for non-text content, and writes any non-empty text back as a string selection before it
 * acts. copy then exports the pane's selection through its transfer handler, paste inserts the
 * text at the caret and reports a change, and selectionRange derives an offset pair from the caret
 * and the text length.
 */
package evmelor.editor;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.TransferHandler;
import javax.swing.text.BadLocationException;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

import evmelor.AppSettings;
import app.cloud.StatusReporter;

public class ClipboardEditor {

	/**
	 * Status text of the last successful paste; only paste assigns it.
	 */
	String lastMessage = "";

	public final void copy() {

		String sClipBoard;
		Clipboard clpPs;
		clpPs = Toolkit.getDefaultToolkit().getSystemClipboard();
		// Non-text clipboard content reads as "" and is left in place.
		sClipBoard = readClipboard(clpPs);
		StringSelection strSel = new StringSelection(sClipBoard);
		// Get system clipboard
		Clipboard clpSys = Toolkit.getDefaultToolkit().getSystemClipboard();

		// Set transferable text to system clipboard
		if (!sClipBoard.isEmpty()) clpSys.setContents(strSel, null);
		TransferHandler transferHandler;
		transferHandler = AppState.getMainView().getBodyTransferHandler();
		// Runs after the write-back, so whatever the body pane's handler exports with COPY is the
		// last content set on the clipboard.
		transferHandler.exportToClipboard(AppState.getMainView().getBodyPane(), clpPs, TransferHandler.COPY);

	}

	/**
	 * Inserts clipboard text at the caret without replacing any selection. A bad offset is logged,
	 * and the text is then not marked changed; so is a clipboard without text, which is left as it is.
	 */
	public final void paste() {

		String sClipBoard;
		Clipboard clPs1 = Toolkit.getDefaultToolkit().getSystemClipboard();
		sClipBoard = readClipboard(clPs1);
		if (sClipBoard.isEmpty()) {
			return;
		}

		StringSelection strSel = new StringSelection(sClipBoard);
		// Get system clipboard
		Clipboard clpSys = Toolkit.getDefaultToolkit().getSystemClipboard();

		// Set transferable text to system clipboard
		clpSys.setContents(strSel, null);

		int nAbs = AppState.getMainView().getBodyPane().getCaret().getDot();

		try {
			AppState.getMainView().getBodyPane().getDocument()
					.insertString(nAbs, sClipBoard, null);
		} catch (BadLocationException ex) {
			Logger.getLogger(ClipboardEditor.class.getName()).log(Level.SEVERE,
					null, ex);
			return;
		}
		// Reached only after a successful insert, so the keyboard flag and change message follow
		// real edits.
		AppState.setKeyboardActive(true);

		lastMessage = AppSettings.changedText;
		AppState.getNotifier();
		StatusReporter.showMessage(lastMessage, true);

	}

	/**
	 * Returns [start, length] for clipboard text taken to end at the caret: with the caret at 20
	 * and "hello" on the clipboard the result is [15, 5]. With no text it is [caret, 0], and start
	 * goes negative when the caret is nearer the start than the text is long.
	 */
	public final ArrayList selectionRange() {

		ArrayList<Integer> selRange = new ArrayList<>();

		String sClipBoard;
		Clipboard clpPs = Toolkit.getDefaultToolkit().getSystemClipboard();

		sClipBoard = readClipboard(clpPs);

		StringSelection strSel = new StringSelection(sClipBoard);
		// Get system clipboard
		Clipboard clpSys = Toolkit.getDefaultToolkit().getSystemClipboard();

		// Set transferable text to system clipboard
		if (!sClipBoard.isEmpty()) clpSys.setContents(strSel, null);

		int nAbs = AppState.getMainView().getBodyPane().getCaret().getDot();
		int nlo = sClipBoard.length();

		selRange.add(nAbs - sClipBoard.length());
		selRange.add(nlo);
		return selRange;
	}

	public static void selectAll() {
		AppState.getMainView().getBodyPane().selectAll();
		return;
	}

	public static void resetCaret() {
		AppState.getMainView().resetBodySelection(0, 0);
	}

	public static void undo() {
		AppState.getMainView();
		UndoManager mngU = AppState.getMainView().getUndoManager();
		try {
			// The canUndo check keeps normal calls from throwing; a CannotUndoException that still
			// occurs is ignored and the text stays as it was.
			if (mngU.canUndo()) {
				mngU.undo();
			}
		} catch (CannotUndoException e) {
		}
	}

	public static void redo() {
		AppState.getMainView();
		UndoManager mngU = AppState.getMainView().getUndoManager();
		try {
			// Mirrors undo: redo runs only when available, and a CannotRedoException is ignored.
			if (mngU.canRedo()) {
				mngU.redo();
			}
		} catch (CannotRedoException e) {
		}

	}

	/**
	 * Both failure kinds are logged and fall through to "", the value every caller treats as no
	 * text.
	 */
	private static String readClipboard(Clipboard clpPs) {
		try {
			return (String) clpPs.getData(DataFlavor.stringFlavor);
		} catch (UnsupportedFlavorException | IOException ex) {
			Logger.getLogger(ClipboardEditor.class.getName()).log(Level.SEVERE,
					null, ex);
		}
		return "";
	}

}
