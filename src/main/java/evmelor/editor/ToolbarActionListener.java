/*
 * Handles toolbar commands by their action command string. Move rewrites node paths in the archive
 * table, Rename and Full view hand off to registered helpers, and Export writes a node's media to
 * a chosen file. Save refreshes the plugin view, and x clears and focuses the input field. The
 * command texts differ, so at most one branch runs, and on normal return the cursor mode is set to
 * 1 first and back to 0 last.
 */
package evmelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import evmelor.AppSettings;
import evmelor.MainWindow;
import evmelor.archive.ArchiveQuery;
import evmelor.archive.ArchiveSearch;
import evmelor.archive.ArchiveUpdate;
import app.cloud.StatusReporter;
import app.codec.XorCipher;
import evmelor.dialog.FileDialogs;
import evmelor.fileutil.FileUtil;
import evmelor.util.TextUtils;

public final class ToolbarActionListener
implements ActionListener {
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        MainWindow form = AppState.getMainView();
        form.setCursorMode(1);
        String command = actionEvent.getActionCommand();
        // The label lets each failed check leave the Move branch at once, skipping the tree reload
        // and the result message; nodes already moved keep their new paths.
        move:
        if (command.equals("Move")) {
            NodeActions nodeActions = AppState.getRenameDialog();
            MainWindow moveView = AppState.getMainView();
            moveView.setCursorMode(1);
            String sourcePath = AppSettings.getPassword();
            String targetPath = AppSettings.getRootPath();
            NodeEditor nodeEditor = AppState.getEditor();
            String[] selectedPaths = nodeEditor.getSelectedPaths();
            // With several selections, all but the last are sources and the last is the target;
            // with one, the getPassword value replaces it as the source and the root path stays
            // the target.
            if (selectedPaths.length > 1) {
                // with several selected nodes the last one is the target
                targetPath = selectedPaths[selectedPaths.length - 1];
            } else {
                selectedPaths[0] = sourcePath;
            }
            int movedCount = 0;
            int sourceCount;
			// For example, paths A, B and C give sourceCount 2, so A and B move under C; a single
			// path gives 1.
			if (selectedPaths.length < 2) {
                sourceCount = 1;
            } else {
                sourceCount = selectedPaths.length - 1;
            }
            for (int index = 0; index < sourceCount; index++) {
                String sourceNode = selectedPaths[index];
                if (sourceNode.equals("") || targetPath.equals("")) {
                    StatusReporter statusReporter = AppState.getNotifier();
					String message = "Target or source node is not selected" + " S-" + sourceNode + " T-" + targetPath;
                    statusReporter.showMessage(message, true);
                    break move;
                }
                if (sourceNode.equals(targetPath)) {
                    StatusReporter statusReporter = AppState.getNotifier();
					String message = "Target and source node are the same" + " T-" + targetPath;
                    statusReporter.showMessage(message, true);
                    break move;
                }
                // Refuses a target that lies inside the source; this is a plain string prefix
                // test, so any target whose text begins with the source is refused.
                if (targetPath.startsWith(sourceNode, 0)) {
                    StatusReporter statusReporter = AppState.getNotifier();
					String message = "Can not move under same node" + " T-" + targetPath;
                    statusReporter.showMessage(message, true);
                    break move;
                }
                ArchiveQuery archiveQuery = AppState.getNodeStore();
				// A target missing from the archive is accepted only when it is the literal Zoopam
				// path followed by the delimiter.
				String targetField = archiveQuery.findFieldByPutic("archive", "putic", targetPath);
                if (targetField == null && !targetPath.equals("Zoopam" + AppSettings.DELIMITER)) {
                    StatusReporter statusReporter = AppState.getNotifier();
					String message = "Node(s) Not moved. Target Path does not exist. Choose different node name" + " T-" + targetPath;
                    statusReporter.showMessage(message, true);
                    break move;
                }
                ArchiveSearch archiveSearch = AppState.getMediaStore();
				// Every path that searchPrefix returns for this source is moved by the loop below;
				// a null result stops the move.
				String[] sourceNodes = archiveSearch.searchPrefix("archive", "putic", sourceNode);
                if (sourceNodes == null) {
                    StatusReporter statusReporter = AppState.getNotifier();
                    statusReporter.showMessage("Failed. Can not find source node(s).", true);
                    break move;
                }
                String parentPrefix = TextUtils.dropLastSegment(sourceNode);
                for (int nodeIndex = 0; nodeIndex < sourceNodes.length; nodeIndex++) {
                    String nodePath = sourceNodes[nodeIndex];
                    // Only the leading parentPrefix is cut. With parentPrefix "P/" and node "P/A/B",
                    // the new path is targetPath + "A/B".
                    String relativePath = nodePath.substring(parentPrefix.length());
                    // A result of zero or less stops the whole move at this node, and rows
                    // rewritten before it keep their new paths.
                    int updated = ArchiveUpdate.updateColumnByPutic("archive", "putic", targetPath + relativePath, nodePath);
                    if (updated <= 0) {
                        StatusReporter statusReporter = AppState.getNotifier();
                        statusReporter.showMessage("Node not moved", true);
                        break move;
                    }
                    movedCount++;
                }
            }
            String resultMessage;
            // The singular form is used only for exactly one; zero or several nodes use the
            // plural.
            if (movedCount == 1) {
				resultMessage = Integer.toString(movedCount) + " node moved";
            } else {
				resultMessage = Integer.toString(movedCount) + " nodes moved";
            }
            AppState.getStatusBar();
            // The tree is reloaded before the target is selected, so the selection is made in the
            // updated tree.
            PluginTree.loadPluginTree();
            moveView.setCursorMode(1);
            PluginTree pluginTree = AppState.getStatusBar();
            pluginTree.selectPath(targetPath);
            StatusReporter statusReporter = AppState.getNotifier();
            statusReporter.showMessage(resultMessage, true);
            moveView.setCursorMode(0);
        }
        if (command.equals("Rename")) {
            NodeActions nodeActions = AppState.getRenameDialog();
            MainWindow renameView = AppState.getMainView();
            nodeActions.renameNode(renameView);
            AppState.getMainView().setCursorMode(0);
        }
        if (command.equals("Full view")) {
            AppState.getMainView().setCursorMode(1);
            NodeEditor nodeEditor = AppState.getEditor();
			String rootPath = AppSettings.getRootPath();
            nodeEditor.openAttachment(rootPath);
            AppState.getMainView().setCursorMode(0);
        }
        if (command.equals("Export")) {
            NodeActions nodeActions = AppState.getRenameDialog();
            FileDialogs fileDialogs = new FileDialogs();
            // An empty getMessage value is reported as "No media in node", and no dialog opens.
            if (AppSettings.getMessage().equals("")) {
                StatusReporter statusReporter = AppState.getNotifier();
                statusReporter.showMessage("No media in node", true);
            } else {
                // The result holds the chosen file name at index 0 and its folder at index 1; an
                // empty name at index 0 means none was given.
                String[] exportTarget = fileDialogs.chooseSaveLocation("Define export file name", AppSettings.getMessage(), AppSettings.getLastSearch());
                if (exportTarget[0].equals("")) {
                    StatusReporter statusReporter = AppState.getNotifier();
                    statusReporter.showMessage("No name for media", true);
                } else {
                    AppState.getMainView().setCursorMode(1);
                    // remember the chosen folder for the next export
                    AppSettings.setLastSearch(exportTarget[1].concat(java.io.File.separator));
                    ArchiveQuery archiveQuery = AppState.getNodeStore();
                    byte[] media = archiveQuery.getMedia(AppSettings.getRootPath());
                    // Media shorter than two bytes is rejected before the header test, and the
                    // loading flag is cleared.
                    if (media.length < 2) {
                        StatusReporter statusReporter = AppState.getNotifier();
                        statusReporter.showMessage("Invalid media file.", true);
                        AppState.setLoading(false);
                        AppState.getMainView().setCursorMode(0);
                    } else {
                        // Media that starts with the cipher header is decrypted before it is
                        // written; any other media is written as stored.
                        boolean encrypted = XorCipher.hasHeader(media);
                        if (encrypted) {
                            media = XorCipher.decrypt(media);
                        }
						FileUtil.writeBytes(exportTarget[0], media);
                        AppState.getMainView().setCursorMode(0);
                    }
                }
            }
        }
        if (command.equals("Save")) {
            AppState.getStatusBar();
            PluginTree.refreshPluginView();
        }
        // The match ignores case, so both x and X clear the input field and then focus it.
        if (command.equalsIgnoreCase("x")) {
            NodeActions nodeActions = AppState.getRenameDialog();
            MainWindow inputView = AppState.getMainView();
            inputView.setInputField("");
            AppState.getMainView().focusInputField();
        }
        // Runs after every command, including unrecognized ones, so the cursor mode always ends at
        // 0 when the method returns normally.
        AppState.getMainView().setCursorMode(0);
    }
}
