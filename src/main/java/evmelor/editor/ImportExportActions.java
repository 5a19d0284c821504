/*
 * Imports an archive file under the selected node and exports selected nodes into a new archive
 * file. The four public entries set one AppSettings flag and then run the shared import or export:
 * compact mode for import, logging for export. Export passes the logging flag to each node copy
 * and uses it to word its result. Both paths take the root path as the target node, report
 * problems through StatusReporter and switch the cursor mode around their work.
 */
package evmelor.editor;

import java.sql.SQLException;

import javax.swing.JOptionPane;

import evmelor.AppSettings;
import evmelor.archive.ArchiveImporter;
import evmelor.archive.ArchiveQuery;
import evmelor.archive.DbConnection;
import app.cloud.StatusReporter;
import evmelor.dialog.FileDialogs;
import evmelor.fileutil.FileUtil;
import evmelor.util.TextUtils;

public final class ImportExportActions {

	/**
	 * fileUtil and dbExporter are kept per instance; doExport opens its own DbConnection rather
	 * than using dbExporter.
	 */
	private FileUtil fileUtil = new FileUtil();
	private String message;
	private FileDialogs fileChooser;
	private DbConnection dbExporter;

	public ImportExportActions() {
		new ArchiveQuery();
		message = "";
		fileChooser = new FileDialogs();
		dbExporter = new DbConnection();
	}

	public final void importStructure() {
		AppSettings.setCompactMode(false);
		doImport();
	}

	public final void importFull() {
		AppSettings.setCompactMode(true);
		doImport();
	}

	public final void exportStructure() {
		AppSettings.setLoggingEnabled(false);
		doExport();
	}

	public final void exportFull() {
		AppSettings.setLoggingEnabled(true);
		doExport();
	}

	private void doImport() {
		AppState.getMainView().setCursorMode(1);
		String str = AppSettings.getRootPath();
		NodeEditor editor = AppState.getEditor();

		// More than one selection stops the import; a single one is replaced by the root path,
		// which is then the node imported into.
		String[] zniz2 = editor.getSelectedPaths();
		if (zniz2.length > 1) {
			message = "One parent node is allowed.";
			AppState.getNotifier();
			StatusReporter.showMessage(message, true);
			return;
		} else if (zniz2.length == 1) {
			zniz2[0] = str;
		}
		if (zniz2[0].trim().equals("")) {
			message = "Parent node is not selected";
			AppState.getNotifier();
			StatusReporter.showMessage(message, true);
			return;
		}

		AppState.getTextHelper().lastSegmentWithIndex(str);
		FileDialogs fdl = new FileDialogs();
		String ext = "zhp";
		// Offers .zhp files starting from the last search value; a null or empty first element
		// means no file was chosen.
		String[] fle = fdl.chooseImportFile("Select file to import", "Zhodopum import dialog", ext,
				AppSettings.getLastSearch());

		if (fle[0] == null || "".equals(fle[0])) {
			message = "Import file is not selected";
			AppState.getNotifier();
			StatusReporter.showMessage(message, true);
			return;
		}

		String user = "";
		String pass = "";

		AppState.getMainView().setCursorMode(1);

		try {
			// Opens the chosen file with empty user and password; any exception stops the import
			// with its message.
			dbExporter.connectAndReport(fle[0], false, user, pass);
		} catch (Exception ex) {
			message = ex.getLocalizedMessage();
			AppState.getNotifier();
			StatusReporter.showMessage(message, true);
			return;
		}

		ArchiveImporter importer = new ArchiveImporter();
		try {
			// importExport returns the status text; the plugin tree is then reloaded and the root
			// path selected again in the status bar.
			message = importer.importExport(str);

			AppState.getMainView().setCursorMode(1);
			AppState.getStatusBar();
			PluginTree.loadPluginTree();
			AppState.getStatusBar()
					.selectPath(str);

			AppState.getNotifier();
			StatusReporter.showMessage(message, true);
			AppState.getMainView().setCursorMode(0);
		} catch (SQLException ex) {
			// SQL failures get " - 2112" appended and return without resetting the cursor mode.
			message = ex.getLocalizedMessage() + " - 2112";
			AppState.getNotifier();
			StatusReporter.showMessage(message, true);
			return;
		}

	}

	private void doExport() {

		AppState.getMainView().setCursorMode(1);
		int nFlag = 0;
		String nodeName;
		String keys;
		String pkeys;
		String key;
		String nodeBack;
		String str = AppSettings.getRootPath();
		NodeEditor editor = AppState.getEditor();

		// A single selection is replaced by the root path; several selections are exported as
		// given.
		String[] zniz2 = editor.getSelectedPaths();
		if (zniz2.length == 1) {
			zniz2[0] = str;
		}
		if (zniz2[0].trim().equals("")) {
			message = "Node is not selected.";
			AppState.getNotifier();
			StatusReporter.showMessage(message, true);
			return;
		}
		if (zniz2.length > 1) {
			// warn once about the first pair of nested nodes
			outer: for (int xxc = 0; xxc < zniz2.length - 1; xxc++) {
				key = zniz2[xxc];
				for (int yrc = xxc + 1; yrc < zniz2.length; yrc++) {
					nodeBack = zniz2[yrc];
					if (key.startsWith(nodeBack, 0) || nodeBack.startsWith(key, 0)) {
						message = "Can export node under same node";
						AppState.getNotifier();
						StatusReporter.showMessage(message + " T-" + nodeBack, true);
						break outer;
					}
				}
			}
		}

		// The suggested name is the root path cut at its last separator, with separators turned
		// into "-"; replaceAll treats the separator as a regular expression.
		keys = TextUtils.cutBeforeLast(str, AppSettings.separator);
		pkeys = keys.replaceAll(AppSettings.separator, "-");

		String[] tmp = fileChooser.chooseSaveFile("Define export DB name",
				"Zoopum export to DB", "zhp", pkeys,
				AppSettings.getLastSearch());
		if (tmp[0] == null || tmp[0].equals("")) {
			message = "Export DB is not selected";
			AppState.getNotifier();
			StatusReporter.showMessage(message, true);
			return;
		}

		// tmp[1] is stored as the last search value for later dialogs.
		AppSettings.setLastSearch(tmp[1]);
		if (fileUtil.exists2(tmp[0])) {
			String naza = tmp[0] + " exists. Replace?";

			nFlag = JOptionPane.showConfirmDialog(AppState.getMainView(),
					naza, "DB name exists", JOptionPane.YES_NO_OPTION);
			// Only YES replaces the file; NO and closing the dialog (-1) keep it.
			if (nFlag != JOptionPane.YES_OPTION) {
				AppState.getMainView().setCursorMode(0);
				return;
			}

			// An existing file must be deleted before the export table is created; a failed delete
			// stops the export.
			if (!fileUtil.delete2(tmp[0])) {
				message = "Export failed - delete action";
				AppState.getNotifier();
				StatusReporter.showMessage(message, true);
				return;
			}
			message = "Exporting...";
			AppState.getNotifier();
			StatusReporter.showMessage(message, true);
		}

		String user = "";
		String pass = "";
		AppState.getMainView().setCursorMode(1);
		DbConnection zvEx = new DbConnection();
		try {
			// A "0" status in the first element stops the export, with the second element as the
			// message.
			String[] b = zvEx.createExpimpTableWith(tmp, true, user, pass);
			if (b[0].equals("0")) {
				message = b[1];
				AppState.getNotifier();
				StatusReporter.showMessage(message, true);
				return;
			}
		} catch (Exception ex) {
			message = tmp[0] + " can not be opened";
			AppState.getNotifier();
			StatusReporter.showMessage(message, true);
			return;
		}
		ArchiveImporter importer = new ArchiveImporter();

		int nuCount = 0;
		// nuCount keeps only the last node's count; a failed node (-1) stops the loop and no
		// success is reported.
		for (String nodeBack1 : zniz2) {
			nodeBack = nodeBack1;
			// Each node is copied under the first element lastSegmentWithIndex returns for its
			// path.
			nodeName = AppState.getTextHelper().lastSegmentWithIndex(nodeBack)[0];

			try {
				nuCount = importer.copyArchive(nodeName, nodeBack,
						AppSettings.isLoggingEnabled());
			} catch (SQLException ex) {
				message = "Error " + ex.getLocalizedMessage();
				AppState.getNotifier();
				StatusReporter.showMessage(message, true);
				nuCount = -1;
				break;
			}

			if (nuCount == -1) {
				// The failure text names the root path, with separators shown as "-".
				message = "Export failed on node : " + str.replace(AppSettings.separator, "-");
				AppState.getNotifier();
				StatusReporter.showMessage(message, true);
				break;
			}
		}

		if (nuCount == -1) {
			// the failure shown above stays
		} else if (AppSettings.isLoggingEnabled()) {
			message = "Full export to " + tmp[0] + ". Nodes: " + String.valueOf(nuCount);
		} else {
			message = "Structure exported to " + tmp[0] + ". Nodes: "
					+ String.valueOf(nuCount);
		}
		AppState.getNotifier();
		StatusReporter.showMessage(message, true);

		try {
			// The active connection is closed after the result message; a close error is shown
			// after it.
			DbConnection.closeActive();
		} catch (Exception ex) {
			message = "Error - " + ex.getLocalizedMessage();
			AppState.getNotifier();
			StatusReporter.showMessage(message, true);
		}
		AppState.getMainView().setCursorMode(0);
		return;
	}
}
