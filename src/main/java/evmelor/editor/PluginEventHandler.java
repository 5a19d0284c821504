/*
 * Reacts to two kinds of main-window UI events and sends them to sound playback, file opening or a
 * cloud download. onPropertyChanged reads the event's old and new values as strings and refreshes
 * the cloud login state for any non-empty value. Only when the value changed does it play a beep
 * or a script, each gated by a main-window flag. onMouseClicked acts only on double clicks of a
 * JLabel and tries a fixed sequence of open strategies, returning after the first that applies.
 * saveCloudFile looks up a stored value for the current root path, decodes it, hands it to a cloud
 * download and reports the outcome.
 */
package evmelor.editor;

import java.awt.Desktop;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JLabel;

import evmelor.AppSettings;
import evmelor.MainWindow;
import evmelor.net.Alerter;
import evmelor.util.DateUtil;
import evmelor.util.TextUtils;

public final class PluginEventHandler {
	private Alerter alerter = new Alerter();
	/**
	 * Decodes the stored value that saveCloudFile passes to the cloud download.
	 */
	private final RowParser parser = new RowParser();

	public PluginEventHandler() {
		// Default constructor
	}

	public final void onPropertyChanged(PropertyChangeEvent pcEvent, MainWindow mw) {
		String newValue = null;
		String oldValue = null;
		// If either value is not a String, the cast throws and the handler returns without doing
		// anything.
		try {
			newValue = (String) pcEvent.getNewValue();
			oldValue = (String) pcEvent.getOldValue();
		} catch (Exception e) {
			return;
		}

		// A null new value counts as empty, so the equals calls below cannot fail; a null old
		// value simply counts as a change.
		if (newValue == null)
			newValue = "";

		// refresh the cloud login state
		if (!newValue.equals("")) { 
			AppState.getPopupMenu();
			CloudSync.updateLoginState();
		}

		// Sounds fire only on a real change; an event whose old and new values are both "x" does
		// nothing here.
		if (!newValue.equals(oldValue)) {
			boolean playScript = mw.isEnableScript();
			boolean beep = mw.isAutoScroll();

			if (beep && !newValue.equals("")) {
				alerter.playBeep();
			}

			if (playScript && !newValue.equals("")) {
				alerter.playPricam(newValue);
			}
		}
	}

	/**
	 * Handles a double click on a status bar label.
	 * 
	 * @param evt Mouse click
	 * @param mw main window
	 */
	public final void onMouseClicked(MouseEvent evt, MainWindow mw) {

		// The event source is assumed to be a JLabel; any other source throws ClassCastException.
		JLabel icon = (JLabel) evt.getSource();
		String statusbarMessage = "";
		String itemLabel = icon.getText();
		boolean isSuccess = false;
		
		// The tooltip text for this event chooses the branch below: "Media icon" or "File name".
		statusbarMessage = icon.getToolTipText(evt);

		final String itemPath = AppSettings.getRootPath();

		// The root path with the plugin suffix and its separator removed; it is only used for the
		// email check further down.
		String mediaIcon = itemPath.replace(
				AppSettings.pluginSuffix + AppSettings.separator, "");
		if (evt.getClickCount() == 2) {

			mw.setCursorMode(1);

			// Status text containing ":\" is a drive-letter path from a search result, and such
			// results skip the editor.
			if (!mw.getStatusText().contains(":\\")) { // ignore search results
				isSuccess = AppState.getEditor().openAttachment(
						AppSettings.getRootPath());
			}
			// Once the editor has opened the attachment, no other strategy is tried.
			if (isSuccess == true) {
				mw.setCursorMode(java.awt.Cursor.DEFAULT_CURSOR);
				return;
			}

			// dclick cloud rtf file
			if (statusbarMessage.equals("Media icon")
					&& mw.getStatusText()
							.contains(":\\")) {
				// Opens the status-text path with the desktop's default application; an
				// IOException is ignored and the cursor is still reset.
				File ndb = new File(mw.getStatusText());
				try {
					Desktop.getDesktop().open(ndb);
				} catch (IOException e) {
				}
				mw.setCursorMode(java.awt.Cursor.DEFAULT_CURSOR);
				return;
			}

			if (isSuccess == false) {
				// A cloud download happens only when the second segment of the trimmed root path
				// passes DateUtil.isValidEmail and the status text is not a search-result path.
				if (DateUtil.isValidEmail(TextUtils.secondSegment(mediaIcon))
						&& !mw.getStatusText().contains(
								":\\")) {
					saveCloudFile(mw);
					return;
				}
			}

			// dclick media local rtf file
			if (statusbarMessage.equals("Media icon")
					&& !(AppSettings.getMessage()
							.contains(":\\"))) {
				mw.setCursorMode(java.awt.Cursor.DEFAULT_CURSOR);
				return;
			}
			// dclick local rtf file from search results

			if (statusbarMessage.equals("File name")
					&& itemLabel.contains(":\\") == true) {
				// For a search result, the file opened is the last search path, not the label
				// text.
				File ndb = new File(AppSettings.getLastSearch()); 
				try {
					Desktop.getDesktop().open(ndb);
				} catch (IOException e) {
				}
				mw.setCursorMode(java.awt.Cursor.DEFAULT_CURSOR);
				return;
			}

			// dclick local rtf file
			if (statusbarMessage.equals("File name")
					&& !itemLabel.contains(":\\") == true
					&& statusbarMessage.length() > 0) {
				isSuccess = AppState.getEditor()
						.openAttachment(AppSettings.getRootPath());
				mw.setCursorMode(java.awt.Cursor.DEFAULT_CURSOR);
			}
		}
	}

	/**
	 * 
	 * @param mw
	 * @return boolean
	 */
	public final boolean saveCloudFile(MainWindow mw) {
		// Reads the puticftp value stored for the record whose putic equals the current root path.
		String nodeString = AppState.getNodeStore()
				.lookupValue("archive", "putic", AppSettings.getRootPath(), "puticftp");

		nodeString = parser.decodeValue(nodeString);
		
		boolean isSuccess = new NodeActions().downloadFromCloud(mw, nodeString);
		// The cursor is reset before the message is shown, whatever the download result.
		mw.setCursorMode(java.awt.Cursor.DEFAULT_CURSOR);
		if (isSuccess == true) {
			AppState.getNotifier().showMessage("File from Cloud saved.", true);
			return true;
		} else
			AppState.getNotifier().showMessage("File from Cloud NOT saved.", true);

		return false;
	}
}
