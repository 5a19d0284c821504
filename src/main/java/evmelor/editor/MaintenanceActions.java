/*
 * Runs maintenance commands for the archive tree: narrowing the tree to a first-level node,
 * pinging the configured host, repairing archive rows, deleting the root record and opening a
 * folder with the desktop. Each command that reports anything sets the shared message field first,
 * then shows it in the main view's info text or through StatusReporter. repairDatabase runs its
 * checks in order and stops after re-rooting orphaned rows, so it needs another run for the rest.
 * The tree is rebuilt through PluginTree.loadPluginTree only after the settings it reads, such as
 * the search term, have been set.
 */
package evmelor.editor;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import evmelor.AppSettings;
import evmelor.archive.ArchiveUpdate;
import app.cloud.StatusReporter;
import evmelor.util.TextUtils;

public final class MaintenanceActions {

    /**
     * Status text shared by all commands; each command that reports sets it before showing it.
     */
    private String message;
    private evmelor.archive.ArchiveQuery archiveDb = new evmelor.archive.ArchiveQuery();
    private evmelor.archive.ArchiveUpdate repairDb = new evmelor.archive.ArchiveUpdate();
    private evmelor.archive.ArchiveQueries recordDb = new evmelor.archive.ArchiveQueries();

    /**
     * Requires a selected path with exactly two segments whose textBeforeLast result is neither
     * empty nor "Zoopam" plus SEPARATOR. The last segment of that result becomes the search term
     * and the cutBeforeLast result becomes the hint, both set before the tree is reloaded.
     */
    public final void openFirstLevelNode() {
        AppState.getMainView().setCursorMode(1);
        AppState.getMainView().setInfoText("");
        String selectedTopnode = AppSettings.getSelectedNode();
        TextUtils helper = new TextUtils();
        String parentPath = TextUtils.textBeforeLast(selectedTopnode, AppSettings.SEPARATOR);
        if (parentPath.equals("") || parentPath.equals("Zoopam" + AppSettings.SEPARATOR)) {
            message = "Tree node is not selected";
            AppState.getMainView().setInfoText(message);
            return;
        }
        int segmentCount = TextUtils.countSegments(AppSettings.getSelectedNode());
        if (segmentCount != 2) { // only for first level folders
            message = "Only first level allowed";
            AppState.getMainView().setInfoText(message);
            return;
        }
        String displayName = TextUtils.lastSegment(parentPath, false); //last name in xxxxxxx--tail--
        AppSettings.setSearchTerm(displayName);
        parentPath = TextUtils.cutBeforeLast(AppSettings.getSelectedNode(), AppSettings.SEPARATOR);
        AppSettings.setHint(parentPath);
        AppState.getMainView().setEnabled(false);
        AppState.getStatusBar();
        PluginTree.loadPluginTree();
        // The window is disabled only while the tree is rebuilt; left disabled, no menu could
        // reach "Reset node as root".
        AppState.getMainView().setEnabled(true);
        AppState.getMainView().setCursorMode(0);
    }

    /**
     * Runs a single ping to AppSettings.getAppHost() and blocks until it exits, switching the
     * message to the access text only on exit code 0. The -n count flag is the Windows form of
     * ping. Interruption and I/O failure replace the message with coded error texts, and the
     * process is destroyed in every case.
     */
    public final void checkCloudAccess() {
        message = "No connection to Cloud and https://www.cloud-host.example/";
        String host = AppSettings.getAppHost();
        String systemCommand;
        Process myProcess = null;
        int exitCode;
        AppSettings.setLabelText("");
        try {
            systemCommand = "ping -n 1 " + host;
            myProcess = Runtime.getRuntime().exec(systemCommand);
            exitCode = myProcess.waitFor();
            boolean netAccess = (exitCode == 0);
            if (netAccess) {
                message = "There is Cloud access to https://www.cloud-host.example/";
            }
        } catch (InterruptedException ie) {
            message = "Error 2006 - " + ie.getMessage();
        } catch (IOException ioe) {
            message = "Error 2007 - " + ioe.getMessage();
        } finally {
            if (myProcess != null) {
                myProcess.destroy();
            }
        }
        AppState.getNotifier();
        StatusReporter.showMessage(message, true);
    }

    public final void repairDatabase() {

        AppState.getMainView().setCursorMode(1);
        message = "";
        int rowsChanged = 0;
        int numRecs = 0;
        int conflict = 0;
        int numEmptyUid = 0;
        ArrayList<String> resultList;
        String rootPrefix = "";
        String putic = "";
        String zoopamNode = "";

        // Step 1: each putic not like "Zoopam" is moved under the root, prefixed with "Zoopam"
        // (plus SEPARATOR unless putic already starts with it) and suffixed with "--NoTopNode" and
        // SEPARATOR; Notes becomes "Zoopam", SEPARATOR, "Notes--NoTopNode", SEPARATOR. Only
        // updates that change exactly one row are counted.
        resultList = archiveDb.selectListNotLike("archive", "putic", "putic", "Zoopam");
        if (resultList.size() > 0) {
            int numBranches = resultList.size();
            for (int ir = 0; ir < numBranches; ir++) {
                putic = resultList.get(ir);
                rootPrefix = putic;
                if ((rootPrefix.indexOf(AppSettings.SEPARATOR) != 0)) {
                    rootPrefix = "Zoopam" + AppSettings.SEPARATOR + rootPrefix;
                } else {
                    rootPrefix = "Zoopam" + rootPrefix;
                }
                zoopamNode = rootPrefix + "--NoTopNode" + AppSettings.SEPARATOR;
                rowsChanged = ArchiveUpdate.updateColumnByPutic("archive", "putic", zoopamNode, putic);
                if (rowsChanged == 1) {
                    numRecs++;
                }
            }
        }
        // Any re-rooted row ends the run: the tree is reloaded, the last rewritten node selected,
        // and the remaining checks wait for the rerun the message asks for.
        if (numRecs > 0) {
            message = message + "Fixed " + String.valueOf(numRecs) + " nodes with no top node. Rerun Check Db.";
            AppState.getStatusBar();
            PluginTree.loadPluginTree();
            AppState.getStatusBar().selectPath(zoopamNode);
            AppState.getMainView().setInfoText(message);
            AppState.getMainView().setCursorMode(0);
            return;
        }

        // Step 2: duplicated putic values go to markConflicts, whose returned count is reported.
        resultList = recordDb.findDuplicates("putic");
        if (resultList.size() > 0) {
            conflict = ArchiveUpdate.markConflicts(resultList);
        }
        if (conflict > 0) {
            message = message + " Fixed " + Integer.toString(conflict) + " path(s).";
        } else {
            message = message + " NO ConFLIcT path records.";
        }
        // Rows with empty yq get a new one, whether or not duplicates were found.
        resultList = archiveDb.selectListWhere("archive", "yq,putic", "yq", "=", "''", "putic");
        numEmptyUid = ArchiveUpdate.tagRecords(resultList);
        if (numEmptyUid > 0) {
            message = message + " Fixed " + Integer.toString(numEmptyUid) + " empty uid(s).";
        } else {
            message = message + " NO empty UIDs.";
        }
        // Step 4: the cleanDelimiters count is appended only when it is above zero.
        int usp = ArchiveUpdate.cleanDelimiters();
        if (usp > 0) {
            message = message + ", USP " + String.valueOf(usp);
        }
        AppState.getMainView().setInfoText(message);
        // The search term is reset to "Zoopam" and the caption stored in razno.sv before the tree
        // is rebuilt.
        AppSettings.setSearchTerm("Zoopam");
        ArchiveUpdate.updateColumnById("razno", "sv", AppSettings.getCaption());
        AppState.getStatusBar();
        PluginTree.loadPluginTree();
        AppState.getMainView().setCursorMode(0);
    }

    /**
     * Passes "Zoopam" plus SEPARATOR to deleteWhereEquals on putic and reports the returned row
     * count.
     */
    public final void deleteZoopamRecords() {
        AppState.getMainView().setCursorMode(1);
        int rowsChanged = 0;
        String putic = "Zoopam" + AppSettings.SEPARATOR;
        rowsChanged = recordDb.deleteWhereEquals("archive", "putic", putic);
        if (rowsChanged > 0) {
            message = "Deleted " + Integer.toString(rowsChanged) + " record";
        } else {
            message = "Nothing deleted";
        }
        AppState.getMainView().setInfoText(message);
        AppState.getMainView().setCursorMode(0);
    }

    /**
     * Opens the path from AppSettings.getLastSearch() with the desktop's default handler.
     * Desktop.open throws IllegalArgumentException for a missing file, reported as File Not Found,
     * and an IOException reports its own text.
     */
    public final void openTempFolder() {

        Desktop desktop = Desktop.getDesktop();
        message = "Temp folder opened.";
        try {
            desktop.open(new File(AppSettings.getLastSearch()));
        } catch (IllegalArgumentException iae) {
            message = "File Not Found";
        } catch (IOException ex) {
            message = ex.getLocalizedMessage();
        }
        AppState.getNotifier();
        StatusReporter.showMessage(message, true);
        AppState.getMainView().setCursorMode(0);
    }
}
