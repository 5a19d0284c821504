package evmelor.editor;

import java.sql.SQLException;

import javax.swing.JOptionPane;

import evmelor.AppConstants;
import evmelor.archive.ArchiveImporter;
import evmelor.archive.ArchiveQuery;
import evmelor.archive.DbConnection;
import app.cloud.StatusReporter;
import evmelor.dialog.FileDialogs;
import evmelor.fileutil.FileUtil;
import evmelor.util.TextUtils;

public final class ImportExportActions {

	private FileUtil dbHandler = new FileUtil();
	private String message;
	private FileDialogs fileChooser;
	private DbConnection dbExporter;

	public ImportExportActions() {
		new ArchiveQuery();
		message = "";
		fileChooser = new FileDialogs();
		dbExporter = new DbConnection();
	}

	/**
	 * Compact mode off here and on in importFull; the import itself is shared.
	 */
	public final void importStructure() {
		AppConstants.setCompactMode(false);
		doImport();
	}

	public final void importFull() {
		AppConstants.setCompactMode(true);
		doImport();
	}

	/**
	 * The logging flag chooses a full or structure export and is read again when copying and
	 * reporting.
	 */
	public final void exportStructure() {
		AppConstants.setLoggingEnabled(false);
		doExport();
	}

	public final void exportFull() {
		AppConstants.setLoggingEnabled(true);
		doExport();
	}

	private void doImport() {
		AppState.getMainView().setFontSize(1);
		String str = AppConstants.getRootPath();
		EditorActionSynchronizer editor = AppState.getEditor();

		String[] zniz2 = editor.selectedPaths();
		// Import needs a single parent. With exactly one selection, the root path is used in its
		// place.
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

		AppState.getTextUtils().lastSegmentWithIndex(str);
		FileDialogs fdl = new FileDialogs();
		String ext = "zhp";
		String[] fle = fdl.chooseImportFile("Select file to import", "Zhodopum import dialog", ext,
				AppConstants.getLastSearch());

		if (fle[0] == null || "".equals(fle[0])) {
			message = "Import file is not selected";
			AppState.getNotifier();
			StatusReporter.showMessage(message, true);
			return;
		}

		String user = "";
		String pass = "";

		AppState.getMainView().setFontSize(1);

		try {
			// Opens the chosen import file with empty credentials. Any failure is shown and stops
			// the import.
			dbExporter.connectAndReport(fle[0], false, user, pass);
		} catch (Exception ex) {
			message = ex.getLocalizedMessage();
			AppState.getNotifier();
			StatusReporter.showMessage(message, true);
			return;
		}

		ArchiveImporter importer = new ArchiveImporter();
		try {
			message = importer.importExport(str);

			AppState.getMainView().setFontSize(1);
			AppState.getStatusBar();
			// The tree is reloaded before reselecting the parent, so the imported nodes are shown.
			SyncHelper.reloadTree();
			AppState.getStatusBar()
					.selectNode(str);

			AppState.getNotifier();
			StatusReporter.showMessage(message, true);
			AppState.getMainView().setFontSize(0);
		} catch (SQLException ex) {
			message = ex.getLocalizedMessage() + " - 2112";
			AppState.getNotifier();
			StatusReporter.showMessage(message, true);
			return;
		}

	}

	private void doExport() {

		AppState.getMainView().setFontSize(1);
		int nFlag = 0;
		String nodeName;
		String keys;
		String pkeys;
		String key;
		String nodeBack;
		String str = AppConstants.getRootPath();
		EditorActionSynchronizer editor = AppState.getEditor();

		String[] zniz2 = editor.selectedPaths();
		if (zniz2.length == 1) {
			zniz2[0] = str;
		}
		// With exactly one selection the root path replaces it, as in doImport.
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

		// The default file name is the root path without its last segment, with separators turned
		// into "-". replaceAll reads the separator as a regex.
		keys = TextUtils.cutBeforeLast(str, AppConstants.separator);
		pkeys = keys.replaceAll(AppConstants.separator, "-");

		String[] tmp = fileChooser.chooseSaveFile("Define export DB name",
				"Zoopum export to DB", "zhp", pkeys,
				AppConstants.getLastSearch());
		if (tmp[0] == null || tmp[0].equals("")) {
			message = "Export DB is not selected";
			AppState.getNotifier();
			StatusReporter.showMessage(message, true);
			return;
		}

		// Remembers the chosen folder for the next dialog.
		AppConstants.setLastSearch(tmp[1]);
		if (dbHandler.exists2(tmp[0])) {
			String naza = tmp[0] + " exists. Replace?";

			nFlag = JOptionPane.showConfirmDialog(AppState.getMainView(),
					naza, "DB name exists", JOptionPane.YES_NO_OPTION);
			// 1 is NO. Closing the dialog returns -1, so the old file is deleted.
			if (nFlag == 1) {
				AppState.getMainView().setFontSize(0);
				return;
			}

			if (!dbHandler.delete2(tmp[0])) {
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
		AppState.getMainView().setFontSize(1);
		DbConnection zvEx = new DbConnection();
		try {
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
		// nuCount keeps only the last node's count, and -1 stops the loop.
		for (String nodeBack1 : zniz2) {
			nodeBack = nodeBack1;
			nodeName = AppState.getTextUtils().lastSegmentWithIndex(nodeBack)[0];

			try {
				nuCount = importer.copyArchive(nodeName, nodeBack,
						AppConstants.isLoggingEnabled());
			} catch (SQLException ex) {
				message = "Error " + ex.getLocalizedMessage();
			}

			if (nuCount == -1) {
				message = "Export failed on node : " + str.replace(AppConstants.separator, "-");
				AppState.getNotifier();
				StatusReporter.showMessage(message, true);
				break;
			}
		}

		if (AppConstants.isLoggingEnabled()) {
			message = "Full export to " + tmp[0] + ". Nodes: " + String.valueOf(nuCount);
		} else {
			message = "Structure exported to " + tmp[0] + ". Nodes: "
					+ String.valueOf(nuCount);
		}
		AppState.getNotifier();
		StatusReporter.showMessage(message, true);

		try {
			// The export connection is closed even after a failed node. A close error is shown,
			// but the view state is still reset.
			DbConnection.closeActive();
		} catch (Exception ex) {
			message = "Error - " + ex.getLocalizedMessage();
			AppState.getNotifier();
			StatusReporter.showMessage(message, true);
		}
		AppState.getMainView().setFontSize(0);
		return;
	}
}
