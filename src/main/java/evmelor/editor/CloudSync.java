/*
 * Runs the cloud side of the node editor. It pushes a local subtree to a remote "podaci" table and
 * pulls the owner's remote rows back into the local archive. It also deletes selected nodes or all
 * FTP attachments remotely, and logs in. Each public action reads its account values from the node
 * store's "razno" settings, switches the main view to cursor mode 1 while working, and reports
 * through the info text or StatusReporter. Push and pull match rows by path and by a second key
 * column (local "yq", remote "mzuid"), then decide per row whether to insert, update or delete.
 * Remote changes end by starting a LastUpdateThread, and login sets the shared
 * app.cloud.AppSettings flags that updateLoginState maps onto menu items.
 */
package evmelor.editor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import evmelor.AppSettings;
import evmelor.DatabaseOpener;
import evmelor.LoginValidator;
import app.activity.DeleteRequest;
import app.activity.InsertRequest;
import app.activity.RemoteQuery;
import app.cloud.StatusReporter;
import app.cloud.UserIdReader;
import app.codec.ShiftCipher;
import app.ftp.FtpManager;
import evmelor.net.FtpDeleter;
import evmelor.net.LastUpdateThread;
import evmelor.net.StorageQuota;
import evmelor.util.DateUtil;
import evmelor.util.SettingsXml;
import evmelor.util.TextUtils;

public final class CloudSync {
    /**
     * Fetches, parses and uploads remote rows. pushNode and syncFromCloud also reach its
     * remoteQuery field directly.
     */
    private RowParser cloudDb;
    /**
     * Status text shared by every action. Each action overwrites it before showing it, so its
     * value after a call belongs only to the last action run.
     */
    private String statusMessage;
    /**
     * Used by login to read tagged values out of the remote account data.
     */
    private TextUtils parser;
    private DateUtil mailUtils;
    /**
     * Only assigned when this instance installs it as the app-wide navigator in the constructor;
     * otherwise it stays null.
     */
    private StorageQuota storageQuota;
    /**
     * Used only by login for its lookup in the remote "razno" table.
     */
    private RemoteQuery remoteQuery;

    public CloudSync() {
        this.cloudDb = new RowParser();
        this.statusMessage = "";
        this.parser = new TextUtils();
        this.mailUtils = new DateUtil();
        this.remoteQuery = new RemoteQuery();
        // The first CloudSync created registers its StorageQuota as the shared navigator. Later
        // instances keep the one already registered, which checkQuota, login and
        // deleteAllAttachments then call checkUsedSpace on.
        if (AppState.getNavigator() == null) {
            this.storageQuota = new StorageQuota();
            AppState.setNavigator(this.storageQuota);
        }
    }

    /**
     * Deletes each selected node's remote rows by their "mzuid" value under the owner, plus their
     * FTP attachments, and reports how many paths succeeded. Every selected path is validated
     * first, so a single bad path stops the action before any remote call.
     */
    public final void deleteSelected() {
        AppState.getMainView().setInfoText("");
        AppState.getMainView().setCursorMode(1);
        String eMail = AppState.getNodeStore().getSetting("razno", "ss");
        String user = AppState.getNodeStore().getSetting("razno", "su");
        // Both the "ss" and "su" settings must be non-null and non-empty. isCredentialsMissing has
        // already written the message and reset the cursor, so this method only returns.
        if (isCredentialsMissing(eMail, user)) {
            return;
        }

        AppState.getEditor();
        String[] paths = NodeEditor.getSelectedPaths();
        if (paths.length <= 0) {
            this.statusMessage = "Not deleted. No selected path.";
            AppState.getNotifier();
            StatusReporter.showMessage(this.statusMessage, true);
            return;
        }

        String path = "";
        // Validation pass only: a path with one segment or fewer is a top node and aborts the
        // whole action, and an empty path aborts through isNodeSelectionEmpty.
        for (String p : paths) {
            if (TextUtils.countSegments(p) <= 1) {
                this.statusMessage = "Not deleted. Top node can not be deleted.";
                AppState.getNotifier();
                StatusReporter.showMessage(this.statusMessage, true);
                return;
            }
            path = p;
            if (isNodeSelectionEmpty(p)) {
                return;
            }
        }

        TextUtils.toSafeName(path);
        DeleteRequest deleteRequest = new DeleteRequest();
        int deletedCount = 0;

        for (String p : paths) {
            String cloudPath = TextUtils.toSafeName(p);
            // Rows come back as String[] holding {putic, mzuid, puticftp}. A first cell of "0"
            // marks an error row whose second cell is the message shown before returning.
            ArrayList rows = this.cloudDb.fetchPodaci(cloudPath, eMail, "putic", "mzuid", "puticftp");
            if (((String[]) rows.get(0))[0].equals("0")) {
                AppState.getMainView().setCursorMode(0);
                AppState.getMainView().setInfoText(((String[]) rows.get(0))[1]);
                return;
            }
            this.statusMessage = "";
            if (rows.isEmpty()) {
                this.statusMessage = "Nothing to remove in Cloud";
            } else {
                this.statusMessage = String.valueOf(paths.length + " node(s) to remove.");
            }

            String result = "0";
            // Rows with an empty "mzuid" are skipped. result holds the outcome of the last delete
            // made and stays "0" when none was made, which the branch below reports as "Already
            // removed".
            for (int i = 0; i < rows.size(); ++i) {
                if (((String[]) rows.get(i))[1].equals("")) continue;
                result = deleteRequest.deleteByEqualMatch("podaci", "mzuid", ((String[]) rows.get(i))[1], "vlasnik", eMail, true);
            }

            // A result other than "0", with rows present, counts this path as removed and starts
            // one last-update thread for it.
            if (!result.equals("0")) {
                if (!rows.isEmpty()) {
                    this.startBackgroundTask(eMail);
                    ++deletedCount;
                }
            } else {
                this.statusMessage = "No nodes in Cloud. Already removed.";
                AppState.getMainView().setInfoText(this.statusMessage);
                AppState.getMainView().setCursorMode(0);
            }

            // Gathers the third column (FTP path) of rows whose first column is non-empty.
            // FtpManager is only called when the joined paths are non-empty; ftpResult[1] then
            // holds either the deleted-file count or the error text.
            ArrayList<String> ftpPaths = new ArrayList<String>();
            for (int i = 0; i < rows.size(); ++i) {
                if (((String[]) rows.get(i))[0].equals("")) continue;
                ftpPaths.add(((String[]) rows.get(i))[2]);
            }

            String[] ftpPathsArray = new String[ftpPaths.size()];
            for (int i = 0; i < ftpPaths.size(); ++i) {
                ftpPathsArray[i] = ftpPaths.get(i);
            }

            FtpManager ftpManager = new FtpManager();
            if (ftpPathsArray.length > 0 && !String.join("", ftpPathsArray).equals("")) {
                String[] ftpResult;
                if ((ftpResult = ftpManager.deleteItems(ftpPathsArray, true))[0].equals(AppSettings.SUCCESS) && !ftpResult[1].equals("0")) {
                    this.statusMessage = this.statusMessage + " with ".concat(ftpResult[1]).concat(" attachment(s).");
                }
                if (ftpResult[0].equals(AppSettings.ERROR)) {
                    this.statusMessage = this.statusMessage + ". Something went wrong: " + ftpResult[1];
                }
            } else {
                this.statusMessage = this.statusMessage + ".";
            }
        }

        // The final text replaces the per-path messages built in the loop. For example, 3 selected
        // paths with 2 successful deletes give "2 node(s) removed of 3 selected".
        this.statusMessage = deletedCount + " node(s) removed of " + paths.length + " selected";
        AppState.getMainView().setInfoText(this.statusMessage);
        AppState.getMainView().setCursorMode(0);
    }

    /**
     * Pulls every remote row owned by the encoded "sr" address into the local archive. Rows whose
     * local second key differs are replaced, and rows absent locally are inserted. Local rows
     * under the owner's prefix that the cloud no longer lists are deleted. The per-row results go
     * to the info area, then the tree is reloaded and the first changed path is selected.
     */
    public final void syncFromCloud() {
        AppState.getMainView().setInfoText("");
        AppState.getMainView().setCursorMode(1);
        String sr = AppState.getNodeStore().getSetting("razno", "sr");
        String u = AppState.getNodeStore().getSetting("razno", "su");
        if (isCredentialsMissing(sr, u)) {
            return;
        }
        boolean bl = false;
        // "sr" must pass the mail check because it is encoded into the owner key used for the
        // remote query.
        if (!DateUtil.isValidEmail(sr)) {
            AppState.getMainView().setInfoText("First node must be in mail form");
            bl = true;
        }
        if (bl) {
            return;
        }
        String root = DateUtil.encodeEmailKey(sr);
        // Asks for six columns ordered by "putic". After parsing, the code reads index 4 as the
        // row's path key, index 5 as its version value, and the rest as the values passed to
        // insertRecord.
        ArrayList cloudRows = this.cloudDb.remoteQuery.selectWhereEq("podaci", new String[]{"putic", "yr", "sadrblst", "mediashblst", "puticftp", "mzuid"}, "VLASNIK", root, " order by putic;", true);
        // An empty result, or an error row whose first cell is "0", falls through to "No data from
        // Cloud" at the end.
        if (!(cloudRows = RowParser.parseRows(cloudRows, 6)).isEmpty() && !((String[]) cloudRows.get(0))[0].equals("0")) {
            ArrayList<String> emailExtracted = new ArrayList<>();
            String string = "";
            // Comparing each row with the previous value keeps one entry per consecutive run of
            // the same second path segment, which relies on the rows arriving ordered.
            for (int row = 0; row < cloudRows.size(); ++row) {
                if (string.equals(TextUtils.secondPartFrom(((String[]) cloudRows.get(row))[4], 1))) continue;
                string = TextUtils.secondPartFrom(((String[]) cloudRows.get(row))[4], 1);
                emailExtracted.add(string);
            }
            // Replaces each collected segment, position by position, with its decoded form.
            for (int i = 0; i < emailExtracted.size(); ++i) {
                String decoded = DateUtil.decodeEmailId(emailExtracted.get(i));
                emailExtracted.remove(i);
                emailExtracted.add(i, decoded);
            }

            // Sets hint and caption to the same literal so the prefix built below starts with it.
            AppSettings.setHint("Zoopam");
            AppSettings.setCaption("Zoopam");

            int inserted = 0;
            int failed = 0;
            int updated = 0;
            String firstKey = "";
            ArrayList processedKeys = new ArrayList();
            int deleted = 0;
            // Prefix of the owner's local subtree: caption, separator, "sr", separator. Only local
            // paths selected by this prefix are checked for deletion later.
            String prefix = AppSettings.getCaption() + AppSettings.SEPARATOR + sr + AppSettings.SEPARATOR;
            int rownum = cloudRows.size();
            ArrayList<String> messages = new ArrayList<String>();
            for (int row = 0; row < rownum; ++row) {
                root = TextUtils.normalizeEmail(((String[]) cloudRows.get(row))[4]);
                String lastUpdate = ((String[]) cloudRows.get(row))[5];
                // Every remote path is recorded, even if nothing is written for it, so the
                // deletion pass keeps the matching local node.
                processedKeys.add(new String[]{root, ""});
                // An empty lookup means the path is absent locally, so the row is inserted. A
                // different non-empty value means the row changed, so it is deleted and
                // re-inserted. An equal value leaves the local row untouched.
                String dbTimestamp = AppState.getNodeStore().lookupValue("archive", "putic", root, "yq");
                String nodeContent;
                if (!dbTimestamp.equals(lastUpdate) && !dbTimestamp.equals("")) {
                    int deletedRows = AppState.getFileStore().deleteByKeyAndValue("archive", "putic", root, "yq");
                    // Re-insertion happens only when exactly one local row was deleted.
                    // insertRecord returns the node content, and an empty string is counted as a
                    // failure.
                    if (deletedRows == 1) {
                        nodeContent = AppState.getEditor().insertRecord(root, ((String[]) cloudRows.get(row))[1], lastUpdate, ((String[]) cloudRows.get(row))[0], "", ((String[]) cloudRows.get(row))[2], ((String[]) cloudRows.get(row))[3]);
                        if (!nodeContent.equals("")) {
                            ++updated;
                            messages.add("Updated: ".concat(TextUtils.toItalicHtml(nodeContent)));
                        } else {
                            ++failed;
                            messages.add("Failed : ".concat(TextUtils.toItalicHtml(nodeContent)));
                        }
                    }
                    // firstKey keeps the first changed or inserted path so the reloaded tree can
                    // select it; it stays empty when nothing was written.
                    if (firstKey.equals("")) {
                        firstKey = root;
                    }
                }
                // Rows that already exist locally stop here; only paths with no local value reach
                // the insert below.
                if (!dbTimestamp.equals("")) continue;
                nodeContent = AppState.getEditor().insertRecord(root, ((String[]) cloudRows.get(row))[1], lastUpdate, ((String[]) cloudRows.get(row))[0], "", ((String[]) cloudRows.get(row))[2], ((String[]) cloudRows.get(row))[3]);
                if (firstKey.equals("")) {
                    firstKey = root;
                }
                if (!nodeContent.equals("")) {
                    ++inserted;
                    messages.add("Inserted: ".concat(TextUtils.toItalicHtml(nodeContent)));
                    continue;
                }
                ++failed;
                messages.add("Faield: ".concat(TextUtils.toItalicHtml(nodeContent)));
            }
            // Local nodes that are no longer in the cloud are removed
            String[] nodePaths = AppState.getNodeStore().selectColumn("archive", "putic", "putic", prefix);
            // A local path survives if it equals a processed remote path. Otherwise it is deleted
            // only when it has more than two segments and DatabaseOpener.hasPuticEntry reports no
            // entry, so the top two levels of the subtree are never removed here.
            for (String nodePath : nodePaths) {
                boolean keepNode = false;
                String path = nodePath;
                for (int i2 = 0; i2 < processedKeys.size(); ++i2) {
                    String processedKey = ((String[]) processedKeys.get(i2))[0];
                    if (!processedKey.equals(path)) continue;
                    keepNode = true;
                }
                if (!keepNode && TextUtils.countSegments(path) > 2 && !(keepNode = DatabaseOpener.hasPuticEntry(path))) {
                    int state = AppState.getFileStore().deleteByValue("archive", "putic", path);
                    if (state == 1) {
                        ++deleted;
                        messages.add("Deleted: ".concat(TextUtils.toItalicHtml(path)));
                    } else {
                        ++failed;
                        messages.add("Faield: ".concat(TextUtils.toItalicHtml(path)));
                    }
                }
                keepNode = false;
            }
            AppState.getStatusBar();
            // The tree is rebuilt before firstKey is selected so the selection lands on the
            // freshly loaded nodes.
            PluginTree.loadPluginTree();
            AppState.getStatusBar().selectPath(firstKey);
            // The count summary is shown first. When any per-row message exists it is replaced by
            // the log, built by appending each message and a newline to the current info text, and
            // the toolbar is then hidden.
            AppState.getMainView().setInfoText("Inserted " + String.valueOf(inserted) + ". Updated " + String.valueOf(updated) + ". Deleted " + String.valueOf(deleted) + ". Failed " + String.valueOf(failed) + ".");
            if (!messages.isEmpty()) {
                AppState.getMainView().setInfoText("");
                for (int i3 = 0; i3 < messages.size(); ++i3) {
                    AppState.getMainView().setInfoText(AppState.getMainView().getInfoText() + messages.get(i3).concat("\n"));
                }
                AppState.getMainView().setShowToolbar(false);
            }
            AppState.getMainView().setCursorMode(0);
            return;
        }
        AppState.getMainView().setInfoText("No data from Cloud");
        AppState.getMainView().setCursorMode(0);
    }

    /**
     * Pushes the subtree at the shared root path into the user's own cloud rows. Local "putic,yq"
     * rows are compared with remote rows fetched under the address-prefixed path to find deletes,
     * updates and inserts, and a summary of the counts is written at the end.
     */
    public final void pushNode(boolean bl) {
        AppState.getMainView().setInfoText("");
        AppState.getMainView().setCursorMode(1);
        String eMail = AppState.getNodeStore().getSetting("razno", "ss");
        // For an own push the Data field must not hold a mail address; pushData's sharing mode is
        // the one that reads an address from it.
        if (DateUtil.isValidEmail(AppState.getMainView().getInputField().trim())) {
            this.statusMessage = "Remove mail address from Data field.";
            AppState.getNotifier();
            StatusReporter.showMessage(this.statusMessage, true);
            return;
        }
        // If the second segment of the root path is a valid address equal to the user's decoded
        // "ss" address, the push is refused with the "again" message.
        String rootOwner = TextUtils.secondPartFrom(AppSettings.getRootPath(), 1);
        if (DateUtil.isValidEmail(rootOwner) && rootOwner.equals(DateUtil.decodeEmailId(eMail))) {
            AppState.getMainView().setInfoText("Can not push own in Cloud, again.");
            return;
        }
        String user = AppState.getNodeStore().getSetting("razno", "su");
        if (isCredentialsMissing(eMail, user)) {
            return;
        }
        String root = AppSettings.getRootPath();
        if (isNodeSelectionEmpty(root)) {
            return;
        }
        // A root that is itself a mail address needs explicit confirmation. The Swing dialog uses
        // YES_NO_OPTION with a warning icon, and any answer other than index 0 ("Yes"), including
        // closing it, aborts.
        if (DateUtil.isValidEmail(root) && JOptionPane.showOptionDialog(AppState.getMainView(), "Usually, you will not Push all of " + root + ". Continue?", "Please confirm", 0, 2, null, new String[]{"Yes", "No"}, "No") != 0) {
            AppState.getMainView().setCursorMode(0);
            this.statusMessage = "Node not pushed";
            AppState.getMainView().setInfoText(this.statusMessage);
            return;
        }
        // Remote paths carry the user's address after the caption segment, so the local root is
        // translated before querying, as toUserPath shows.
        String cloudPath = CloudSync.toUserPath(root, eMail);
        ArrayList rows = this.cloudDb.fetchPodaciFiltered(cloudPath, eMail, "putic", "mzuid", "yr", false);
        if (((String[]) rows.get(0))[0].equals("0")) {
            AppState.getMainView().setCursorMode(0);
            AppState.getMainView().setInfoText(((String[]) rows.get(0))[1]);
            return;
        }
        // Both maps are keyed by the second key column and map it to the path: oldMap from remote
        // rows, newMap from local "yq". When two rows share a key, the later row wins.
        HashMap<String, String> oldMap = new HashMap<>();
        for (String[] cloudRow : (ArrayList<String[]>) rows) {
            oldMap.put(cloudRow[1], cloudRow[0]);
        }
        String[][] newRows = AppState.getMediaStore().selectRows("archive", "putic,yq", root);
        HashMap<String, String> newMap = new HashMap<>();
        for (String[] newRow : newRows) {
            newMap.put(newRow[1], newRow[0]);
        }
        // Quota is checked after the local rows are read and before any remote change; when it
        // fails the info text explains why and nothing remote is modified.
        if (!this.checkQuota(root)) {
            return;
        }
        // Each entry is written as key + "#" + path. This list holds remote keys that no local row
        // has with a non-empty path.
        ArrayList<String> cloudOnlyEntries = new ArrayList<String>();
        for (Map.Entry<String, String> entry : oldMap.entrySet()) {
            String newPutic = newMap.get(entry.getKey());
            if (newPutic != null && !newPutic.equals("")) continue;
            cloudOnlyEntries.add(entry.getKey() + "#" + entry.getValue());
        }
        // The mirror of the list above: local keys that no remote row has with a non-empty path.
        ArrayList<String> localOnlyEntries = new ArrayList<String>();
        for (Map.Entry<String, String> entry : newMap.entrySet()) {
            String oldPutic = oldMap.get(entry.getKey());
            if (oldPutic != null && !oldPutic.equals("")) continue;
            localOnlyEntries.add(entry.getKey() + "#" + entry.getValue());
        }
        ArrayList<String> markNewRows = new ArrayList<String>();
        // Marks are attached after "!" so that split("!")[0] later recovers the plain path.
        String updateMark = "!" + AppSettings.UPDATE_MARK;
        String deleteMark = "!" + AppSettings.DELETE_MARK;
        // Unchanged rows are blanked, changed cloud rows get the update mark, local rows without a cloud match get the insert mark
        for (String[] newRow : newRows) {
            boolean foundSame = false;
            String path = newRow[0];
            String modifiedKey = newRow[1];
            String matchKey = CloudSync.toUserPath(path, eMail);
            for (int j = 0; j < rows.size(); ++j) {
                String putic = ((String[]) rows.get(j))[0];
                String modifiedValue = ((String[]) rows.get(j))[1];
                String ftpPath = ((String[]) rows.get(j))[2];
                if (!matchKey.equals(putic)) continue;
                // Same path and same key: both sides are blanked, so neither the update pass nor
                // the insert pass touches them.
                if (modifiedKey.equals(modifiedValue)) {
                    rows.set(j, new String[]{"", "", ""});
                    newRow[0] = "";
                    foundSame = true;
                    break;
                }
                if (modifiedKey.equals(modifiedValue)) continue;
                // Same path but a different key: the remote row is rewritten to local path plus
                // update mark. It keeps its old key and FTP path so the update pass can delete the
                // old row and file before re-uploading.
                rows.set(j, new String[]{path + updateMark, ((String[]) rows.get(j))[1], ftpPath});
                foundSame = true;
                break;
            }
            if (foundSame) continue;
            // No remote row has this path, so the local row is marked for upload. Its key is also
            // queued so any remote row holding that key is deleted first.
            newRow[0] = newRow[0] + deleteMark;
            markNewRows.add(modifiedKey);
        }
        int deleted = 0;
        new DeleteRequest();
        // Each successful delete also removes the FTP files of remote rows whose key equals the
        // deleted key; only SUCCESS results add to the delete count.
        for (String modifiedKey : markNewRows) {
            String result = new DeleteRequest().deleteByEqualMatch("podaci", "mzuid", modifiedKey, "vlasnik", eMail, true);
            if (!result.equals(AppSettings.SUCCESS)) continue;
            ++deleted;
            FtpDeleter ftpDeleter = new FtpDeleter();
            for (Object row : rows) if (((String[]) row)[1].equals(modifiedKey)) ftpDeleter.deleteFtpFile(eMail, ((String[]) row)[0], ((String[]) row)[2]);
        }
        InsertRequest insertRequest = new InsertRequest();
        int updated = 0;
        // Update pass: a row with the update mark has its remote row deleted by key and its old
        // FTP file removed, then the node is re-uploaded. The update counts only when the upload
        // also returns SUCCESS.
        for (int i = 0; i < rows.size(); ++i) {
            if (!((String[]) rows.get(i))[0].contains(updateMark) || !new DeleteRequest().deleteByEqualMatch("podaci", "mzuid", ((String[]) rows.get(i))[1], "vlasnik", eMail, true).equals(AppSettings.SUCCESS)) continue;
            String oldKey = ((String[]) rows.get(i))[0].split("!")[0];
            // Inserts the user's address after the caption segment of the plain path, the same
            // form toUserPath builds but without encoding special characters.
            String oldKeySubstitutedWithNewMail = oldKey.replace("Zoopam" + AppSettings.SEPARATOR, "Zoopam" + AppSettings.SEPARATOR + eMail + AppSettings.SEPARATOR);
            FtpDeleter ftpDeleter = new FtpDeleter();
            ftpDeleter.deleteFtpFile(eMail, oldKey, ((String[]) rows.get(i))[2]);
            if (!this.uploadNode(oldKey, insertRequest, eMail, user, oldKeySubstitutedWithNewMail, eMail).equals(AppSettings.SUCCESS)) continue;
            ++updated;
        }
        for (int j = 0; j < rows.size(); ++j) {
            String putic = ((String[]) rows.get(j))[0];
            if (!putic.equals(AppSettings.UNCHANGED_MARK)) continue;
            ++deleted;
        }
        int inserted = 0;
        int failed = 0;
        // When the cloud returned no rows for the path, every local row gets the mark and is
        // uploaded in the next loop.
        if (rows.isEmpty()) {
            for (String[] newRow : newRows) {
                newRow[0] = newRow[0] + deleteMark;
            }
        }
        // Insert pass: each marked local row is uploaded under its address-prefixed path, and any
        // non-SUCCESS result counts as a failure.
        for (String[] newRow : newRows) {
            if (!newRow[0].contains(deleteMark)) continue;
            String oldKey = newRow[0].split("!")[0];
            String oldKeySubstitutedWithNewMail = oldKey.replace("Zoopam" + AppSettings.SEPARATOR, "Zoopam" + AppSettings.SEPARATOR + eMail + AppSettings.SEPARATOR);
            String result = this.uploadNode(oldKey, insertRequest, eMail, user, oldKeySubstitutedWithNewMail, eMail);
            if (result.equals(AppSettings.SUCCESS)) {
                ++inserted;
                continue;
            }
            ++failed;
        }
        // The last-update thread is only started when at least one remote insert, update or delete
        // happened.
        if (inserted != 0 || deleted != 0 || updated > 0) {
            this.startBackgroundTask(eMail);
        }
        AppState.getMainView().setInfoText(new StringBuilder("Inserted ").append(String.valueOf(inserted)).append(" Updated ").append(String.valueOf(updated)).append(" Deleted ").append(String.valueOf(deleted)).append(" Failed ").append(String.valueOf(failed)).toString());
    }

    /**
     * Runs pushData once per selected path, or once for the current root path when nothing is
     * selected. Each path is stored as the shared root path first because pushData reads it from
     * AppSettings, so afterwards the root path is the last one processed.
     */
    public final void pushSelected(boolean bl) {
        ArrayList<String> paths = new ArrayList<String>();
        AppState.getEditor();
        if (NodeEditor.getSelectedPaths().length == 0) {
            paths.add(AppSettings.getRootPath());
        } else {
            AppState.getEditor();
            paths.addAll(Arrays.asList(NodeEditor.getSelectedPaths()));
        }
        for (int i = 0; i < paths.size(); ++i) {
            AppSettings.setRootPath(paths.get(i));
            this.pushData(bl);
        }
    }

    /**
     * Pushes the subtree at the root path with the same matching passes as pushNode. With bl true
     * it shares the subtree into the account of the address typed in the Data field; with bl false
     * it targets the user's own rows and also deletes remote rows that have no local counterpart.
     * Uploads always use the sender's address in the path, while deletes and FTP removals target
     * the receiver.
     */
    private void pushData(boolean bl) {
        AppState.getMainView().setInfoText("");
        AppState.setLastSearch("");
        AppState.getMainView().setCursorMode(1);
        String eMail = AppState.getNodeStore().getSetting("razno", "ss");
        boolean dataIsMail = DateUtil.isValidEmail(AppState.getMainView().getInputField().trim());
        String receiver;
        // Sharing needs a valid address in the Data field. It is encoded and looked up in "razno",
        // and a first cell of "0" or empty stops the push with the returned text, or "No receiver
        // in Cloud." when that text is empty.
        if (bl) {
            if (!dataIsMail) {
                this.statusMessage = "Not a good mail address.";
                AppState.getNotifier();
                StatusReporter.showMessage(this.statusMessage, true);
                return;
            }
            receiver = DateUtil.encodeEmailKey(AppState.getMainView().getInputField().trim());
            DateUtil.encodeEmailKey(receiver);
            ArrayList rows = this.cloudDb.fetchRazno(receiver, "postavkea", "postavked", "postavkeu");
            if (((String[]) rows.get(0))[0].equals("0") || ((String[]) rows.get(0))[0].equals("")) {
                AppState.getMainView().setCursorMode(0);
                if (((String[]) rows.get(0))[1].equals("")) {
                    AppState.getMainView().setInfoText("No receiver in Cloud.");
                } else {
                    AppState.getMainView().setInfoText(((String[]) rows.get(0))[1]);
                }
                return;
            }
        } else {
            if (dataIsMail) {
                this.statusMessage = "Remove mail address from Data field.";
                AppState.getNotifier();
                StatusReporter.showMessage(this.statusMessage, true);
                return;
            }
            receiver = eMail;
        }
        String user = AppState.getNodeStore().getSetting("razno", "su");
        if (isCredentialsMissing(eMail, user)) {
            return;
        }
        String root = AppSettings.getRootPath();
        if (isNodeSelectionEmpty(root)) {
            return;
        }
        String rootOwner = TextUtils.secondPartFrom(AppSettings.getRootPath(), 1);
        if (DateUtil.isValidEmail(rootOwner) && rootOwner.equals(DateUtil.decodeEmailId(eMail))) {
            AppState.getMainView().setInfoText("Can not push own data in Cloud, again.");
            return;
        }
        if (DateUtil.isValidEmail(root) && JOptionPane.showOptionDialog(AppState.getMainView(), "Usually, you will not Push all of " + root + ". Continue?", "Please confirm", 0, 2, null, new String[]{"Yes", "No"}, "No") != 0) {
            AppState.getMainView().setCursorMode(0);
            this.statusMessage = "Node not pushed";
            AppState.getMainView().setInfoText(this.statusMessage);
            return;
        }
        String toUserPath = CloudSync.toUserPath(root, eMail);
        // Shares are first compared with the cloud limit by stored size alone; both modes still
        // pass through checkQuota below.
        if (bl) {
            if (AppState.getEditor().getStoredSize(root) > app.cloud.AppSettings.getCloudLimit()) {
                AppState.getNotifier();
                StatusReporter.showMessage("You can not share more than your limit.", true);
                return;
            }
        }
        // Fetches the receiver's remote rows under the sender-prefixed path; for an own push the
        // receiver is the user's own address.
        ArrayList rows = this.cloudDb.fetchPodaci(toUserPath, receiver, "putic", "mzuid", "yr");
        if (((String[]) rows.get(0))[0].equals("0")) {
            AppState.getMainView().setCursorMode(0);
            AppState.getMainView().setInfoText(((String[]) rows.get(0))[1]);
            return;
        }
        String[][] newRows = AppState.getMediaStore().selectRows("archive", "putic,yq", root);
        if (!this.checkQuota(root)) {
            return;
        }
        ArrayList<String> markNewRows = new ArrayList<String>();
        String updateMark = "!" + AppSettings.UPDATE_MARK;
        String deleteMark = "!" + AppSettings.DELETE_MARK;
        // Unchanged rows are blanked, changed cloud rows get the update mark, local rows without a cloud match get the insert mark
        for (String[] newRow : newRows) {
            boolean foundSame = false;
            String path = newRow[0];
            String modifiedKey = newRow[1];
            String matchKey = CloudSync.toUserPath(path, eMail);
            for (int j = 0; j < rows.size(); ++j) {
                String putic = ((String[]) rows.get(j))[0];
                String modifiedValue = ((String[]) rows.get(j))[1];
                String ftpPath = ((String[]) rows.get(j))[2];
                if (!matchKey.equals(putic)) continue;
                if (modifiedKey.equals(modifiedValue)) {
                    rows.set(j, new String[]{"", "", ""});
                    newRow[0] = "";
                    foundSame = true;
                    break;
                }
                if (modifiedKey.equals(modifiedValue)) continue;
                rows.set(j, new String[]{path + updateMark, ((String[]) rows.get(j))[1], ftpPath});
                foundSame = true;
                break;
            }
            if (foundSame) continue;
            newRow[0] = newRow[0] + deleteMark;
            markNewRows.add(modifiedKey);
        }
        int deleted = 0;
        DeleteRequest deleteRequest = new DeleteRequest();
        for (String modifiedKey : markNewRows) {
            // Deletes by key, and the FTP removals that follow, act on rows owned by the receiver.
            String result = deleteRequest.deleteByEqualMatch("podaci", "mzuid", modifiedKey, "vlasnik", receiver, true);
            if (!result.equals(AppSettings.SUCCESS)) continue;
            ++deleted;
            FtpDeleter ftpDeleter = new FtpDeleter();
            for (Object row : rows) if (((String[]) row)[1].equals(modifiedKey)) ftpDeleter.deleteFtpFile(receiver, ((String[]) row)[0], ((String[]) row)[2]);
        }
        InsertRequest insertRequest = new InsertRequest();
        int updated = 0;
        for (int i = 0; i < rows.size(); ++i) {
            if (!((String[]) rows.get(i))[0].contains(updateMark) || !deleteRequest.deleteByEqualMatch("podaci", "mzuid", ((String[]) rows.get(i))[1], "vlasnik", receiver, true).equals(AppSettings.SUCCESS)) continue;
            String oldKey = ((String[]) rows.get(i))[0].split("!")[0];
            // The uploaded path keeps the sender's address after the caption segment, while the
            // receiver becomes the owner of the row.
            String oldKeySubstitutedWithNewMail = CloudSync.toUserPath(oldKey, eMail);
            FtpDeleter ftpDeleter = new FtpDeleter();
            ftpDeleter.deleteFtpFile(receiver, oldKey, ((String[]) rows.get(i))[2]);
            if (!this.uploadNode(oldKey, insertRequest, receiver, user, oldKeySubstitutedWithNewMail, eMail).equals(AppSettings.SUCCESS)) continue;
            ++updated;
        }
        // Own push only: every remote row not blanked by the matching pass is deleted by its key,
        // which removes remote rows that no longer exist locally; only SUCCESS results are
        // counted.
        if (!bl) {
            for (int j = 0; j < rows.size(); ++j) {
                String putic = ((String[]) rows.get(j))[0];
                if (putic.equals("")) continue;
                String result = deleteRequest.deleteByEqualMatch("podaci", "mzuid", ((String[]) rows.get(j))[1], "vlasnik", receiver, true);
                if (!AppSettings.SUCCESS.equals(result)) continue;
                ++deleted;
            }
        }
        int inserted = 0;
        int failed = 0;
        if (rows.isEmpty()) {
            for (String[] newRow : newRows) {
                newRow[0] = newRow[0] + deleteMark;
            }
        }
        int n = newRows.length;
        for (int i = 0; i < n; ++i) {
            String[] newRow;
            if (!(newRow = newRows[i])[0].contains(deleteMark)) continue;
            // Uploads only happen while the shared auto-save flag is true. checkQuota sets it true
            // when it passes, so a passed quota check above enables them.
            if (!app.cloud.AppSettings.getAutoSave()) continue;
            String root2 = newRow[0].split("!")[0];
            String result = this.uploadNode(root2, insertRequest, receiver, user, CloudSync.toUserPath(root2, eMail), eMail);
            if (result.equals(AppSettings.SUCCESS)) {
                ++inserted;
                continue;
            }
            ++failed;
        }
        // The summary is stored as the last search text and then shown from there through
        // StatusReporter.
        AppState.setLastSearch("Inserted " + String.valueOf(inserted) + ". Updated " + String.valueOf(updated) + ". Deleted " + String.valueOf(deleted) + ". Failed " + String.valueOf(failed) + ".");
        AppState.getNotifier();
        StatusReporter.showMessage(AppState.getLastSearch(), true);
        if (inserted > 0 || deleted > 0 || updated > 0) {
            this.startBackgroundTask(eMail);
        }
    }

    /**
     * Starts a LastUpdateThread for the address, passing the first 12 characters of the
     * concatenated date and time strings. substring throws if that combined text is shorter than
     * 12 characters.
     */
    private void startBackgroundTask(String eMail) {
        String nowInYyyyMMddHHmmss = DateUtil.getDateYyyyMMdd() + DateUtil.getTimeHHmmss();
        String substringFromYyyyMMddHHmmss = nowInYyyyMMddHHmmss.substring(0, 12);
        Thread thread = new Thread(new LastUpdateThread(eMail, substringFromYyyyMMddHHmmss));
        thread.start();
    }

    /**
     * Thin delegate to cloudDb.saveMedia. Callers compare the returned string with
     * AppSettings.SUCCESS to count inserts and updates.
     */
    private String uploadNode(String path, InsertRequest insertRequest, String receiver, String user, String cloudPath, String sender) {
        return this.cloudDb.saveMedia(path, insertRequest, receiver, user, cloudPath, sender);
    }

    /**
     * After confirmation, lists the FTP directory "/" + the "ss" value and deletes every entry
     * except "." and "..". On success it refreshes used space and menu state; either way the
     * result is reported in the info text.
     */
    public final void deleteAllAttachments() {
        String eMail = AppState.getNodeStore().getSetting("razno", "ss");
        String dirPath = "/" + eMail;
        if (JOptionPane.showOptionDialog(AppState.getMainView(), "Delete all attachments in Cloud?", "Please confirm", 0, 2, null, new String[]{"Yes", "No"}, "No") != 0) {
            AppState.getMainView().setCursorMode(0);
            this.statusMessage = "Attachments not deleted.";
            AppState.getMainView().setInfoText(this.statusMessage);
            return;
        }
        AppState.getMainView().setCursorMode(1);
        FtpManager manager = new FtpManager();
        ArrayList<String> files = manager.listFiles(dirPath, "", false);
        // paths has the same length as the listing. The "." and ".." entries become empty strings
        // in place instead of being removed.
        String[] paths = new String[files.size()];
        if (!files.isEmpty()) {
            for (int i = 0; i < files.size(); ++i) {
                if (!files.get(i).equals(".") && !files.get(i).equals("..")) {
                    // File names are encoded before they are joined to the directory path.
                    String fileName = DateUtil.encodeSpecialChars(files.get(i));
                    paths[i] = dirPath + "/" + fileName;
                    continue;
                }
                paths[i] = "";
            }
            String[] result;
            if ((result = manager.deleteItems(paths, true))[0].equals(AppSettings.SUCCESS)) {
                this.statusMessage = "Deleted : " + result[1] + " files.";
                AppState.getNavigator().checkUsedSpace();
                CloudSync.updateLoginState();
                AppState.getMainView().setInfoText(this.statusMessage);
            } else {
                this.statusMessage = "Something went wrong. " + result[1];
                AppState.getMainView().setInfoText(this.statusMessage);
            }
            AppState.getMainView().setCursorMode(0);
            return;
        }
        // An empty listing means no delete request is sent at all.
        AppState.getMainView().setInfoText("Nothig to delete in Cloud.");
    }

    /**
     * Logs in to the cloud account. Unless the stored user data enables auto-login, the password
     * typed on the Preferences tab is hashed and must equal the stored admin "xp" value. The
     * remote "razno" row for user "su" must then hold that same value in "postavkec". Both shared
     * flags start false, are set by the outcome, and are mirrored onto menus by updateLoginState.
     */
    public final void login() {
        AppState.getMainView().setCursorMode(1);
        AppState.getMainView().setInfoText("");
        AppState.setLastSearch("");
        String u = AppState.getNodeStore().getSetting("razno", "su");
        String localPassFromSettings = AppState.getNodeStore().getSetting("admin", "xp");
        // Clearing both flags first means any failing path below leaves the cloud features
        // disabled.
        app.cloud.AppSettings.setAutoSave(false);
        app.cloud.AppSettings.setDateStamp(false);
        UserIdReader accountReader = new UserIdReader();
        String userData = accountReader.getUserId();
        // The auto-login choice comes from the "autologinset" tag of the user data; when enabled,
        // the local password check is skipped entirely.
        String autoLoginValue = SettingsXml.extractXmlTag(userData, "autologinset");
        boolean autoLogin = SettingsXml.isEnabled(autoLoginValue);
        if (!autoLogin) {
            if (AppState.getMainView().getFirstPassword().equals("")) {
                AppState.getNotifier();
                StatusReporter.showMessage("Enter password on Preferences tab.", true);
                AppState.getMainView().setCursorMode(0);
                return;
            }
            String localPassFromGui = AppState.getMainView().getFirstPassword();
            new LoginValidator();
            String hashedPassFromGui = LoginValidator.hashPassword(localPassFromGui);
            if (!localPassFromSettings.equals(hashedPassFromGui)) {
                AppState.getNotifier();
                StatusReporter.showMessage("Local password does not match.", true);
                app.cloud.AppSettings.setDateStamp(false);
                app.cloud.AppSettings.setAutoSave(false);
                AppState.getMainView().setCursorMode(0);
                return;
            }
        }
        // The remote lookup needs both the user name and the stored hash to be non-empty;
        // otherwise "No login data on local." is shown.
        if (!u.equals("") && !localPassFromSettings.equals("")) {
            ArrayList rows = this.remoteQuery.selectWhereEq("razno", new String[]{"postavkea", "postavkeb", "postavkec", "postavkee"}, "postavkea", u, ";", true);
            boolean loggedIn;
            // The first element is either a map of column name to value, or an error map whose
            // message sits under "-1".
            HashMap map = (HashMap) rows.get(0);
            if (ShiftCipher.isErrorResponse(map)) {
                AppState.getMainView().setInfoText((String) map.get("-1"));
                loggedIn = false;
            } else {
                String remotePass = (String) map.get("postavkec");
                if (remotePass == null) {
                    AppState.getNotifier();
                    StatusReporter.showMessage("Can not read Cloud", true);
                    loggedIn = false;
                } else if (remotePass.equals(localPassFromSettings)) {
                    app.cloud.AppSettings.setAutoSave(true);
                    app.cloud.AppSettings.setDateStamp(true);
                    CloudSync.updateLoginState();
                    String accountData = (String) map.get("postavkeb");
                    if (accountData != null) {
                        String poruka = this.parser.textInTag(accountData, "poruka");
                        String moze = this.parser.textInTag(accountData, "moze");
                        String prostor = this.parser.textInTag(accountData, "prostor");
                        app.cloud.AppSettings.setAutoSave(true);
                        if (moze.equals("0")) {
                            app.cloud.AppSettings.setAutoSave(false);
                            AppState.getNotifier();
                            StatusReporter.showMessage(poruka, true);
                        } else if (!prostor.equals("")) {
                            app.cloud.AppSettings.setSpacing(Double.parseDouble(prostor));
                            app.cloud.AppSettings.setAutoSave(false);
                            app.cloud.AppSettings.setDateStamp(true);
                            CloudSync.updateLoginState();
                            String whoAmI = AppState.getNodeStore().getSetting("razno", "sr");
                            AppState.setLastSearch("Logged in as: " + whoAmI + ". ");
                        }
                        // Any non-null account data counts as logged in, even when "moze" is "0".
                        loggedIn = true;
                    } else {
                        CloudSync.updateLoginState();
                        AppState.getNotifier();
                        StatusReporter.showMessage("Can not read all Cloud data.", true);
                        loggedIn = false;
                    }
                } else {
                    AppState.getNotifier();
                    StatusReporter.showMessage("Cloud password does not match", true);
                    loggedIn = false;
                }
            }
            // On success it refreshes used space and menus, then shows the last search text, which
            // only holds "Logged in as ..." when "prostor" was set.
            if (loggedIn) {
                AppState.getNavigator().checkUsedSpace();
                CloudSync.updateLoginState();
                AppState.getNotifier();
                StatusReporter.showMessage(AppState.getLastSearch(), true);
                AppState.getMainView().setCursorMode(0);
                return;
            }
            CloudSync.updateLoginState();
            return;
        }
        this.statusMessage = "No login data on local.";
        AppState.getNotifier();
        StatusReporter.showMessage(this.statusMessage, autoLogin);
        AppState.getMainView().setCursorMode(0);
    }

    /**
     * Maps the two shared flags onto menu state. Auto-save off disables search, navigate and help.
     * Auto-save on with date stamp on enables them. Auto-save on with date stamp off leaves them
     * unchanged. Print and clipboard follow the date stamp, while undo and register are enabled
     * only when it is off.
     */
    public static void updateLoginState() {
        if (!app.cloud.AppSettings.getAutoSave()) {
            app.cloud.AppSettings.getDateStamp();
        }
        if (!app.cloud.AppSettings.getAutoSave()) {
            AppState.getMainView().setSearchMenuEnabled(false);
            AppState.getMainView().setNavigateMenuEnabled(false);
            AppState.getMainView().setHelpItemEnabled(false);
        } else if (app.cloud.AppSettings.getDateStamp()) {
            AppState.getMainView().setSearchMenuEnabled(true);
            AppState.getMainView().setNavigateMenuEnabled(true);
            AppState.getMainView().setHelpItemEnabled(true);
        }
        AppState.getMainView().setPrintItemEnabled(app.cloud.AppSettings.getDateStamp());
        AppState.getMainView().setClipboardEnabled(app.cloud.AppSettings.getDateStamp());
        AppState.getMainView().setUndoEnabled(!app.cloud.AppSettings.getDateStamp());
        if (app.cloud.AppSettings.getDateStamp()) {
            AppState.getMainView().setRegisterEnabled(false);
        } else {
            AppState.getMainView().setRegisterEnabled(true);
        }
    }

    /**
     * Encodes special characters in the path, then inserts the address after every occurrence of
     * the caption literal plus separator; a path without that literal comes back only encoded.
     */
    private static String toUserPath(String r, String email) {
        String encoded = DateUtil.encodeSpecialChars(r);
        return encoded.replace("Zoopam" + AppSettings.SEPARATOR, "Zoopam" + AppSettings.SEPARATOR + email + AppSettings.SEPARATOR);
    }

    /**
     * Adds the subtree's stored size to the two AppSettings offsets, read after calling
     * checkUsedSpace on the navigator, rounds to thousandths and compares with the cloud limit.
     * For example, a size of 4.2 with offsets 3.0 and 2.9 gives 10.1, which exceeds a limit of 10
     * and returns false. On success auto-save is set true; on failure it is cleared only when the
     * limit is below the scale value.
     */
    private boolean checkQuota(String r) {
        double size = AppState.getEditor().getStoredSize(r);
        AppState.getNavigator().checkUsedSpace();
        double pictures = app.cloud.AppSettings.getOffsetX() + app.cloud.AppSettings.getOffsetY();
        double limit = app.cloud.AppSettings.getCloudLimit();
        double used = TextUtils.roundToThousandths(size + pictures);
        if (used > limit) {
            if (app.cloud.AppSettings.getCloudLimit() < app.cloud.AppSettings.getScale()) {
                app.cloud.AppSettings.setAutoSave(false);
            }
            AppState.getMainView().setInfoText(used + " MegaBytes exceded Cloud limit of " + limit + " MegaBytes. Free Cloud or push less.");
            return false;
        }
        app.cloud.AppSettings.setAutoSave(true);
        return true;
    }

    /**
     * An empty path counts as no selection: the message is written and true is returned so the
     * caller can return at once.
     */
    private static boolean isNodeSelectionEmpty(String r) {
        if (r.equals("")) {
            AppState.getMainView().setInfoText("Node is not selected");
            return true;
        }
        return false;
    }

    /**
     * A null or empty value for either argument writes the fatal message and resets the cursor, so
     * callers only need to return.
     */
    private static boolean isCredentialsMissing(String eMail, String user) {
        if (eMail != null && !eMail.equals("") && user != null && !user.equals("")) {
            return false;
        }
        AppState.getMainView().setInfoText("User name is missing - Fatal");
        AppState.getMainView().setCursorMode(0);
        return true;
    }
}
