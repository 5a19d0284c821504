package evmelor;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import evmelor.editor.AppContext;
import evmelor.editor.AppSettings;
import evmelor.editor.DateSearchActions;
import evmelor.editor.DocumentActions;
import evmelor.editor.DocumentIO;
import evmelor.editor.ImportExportActions;
import evmelor.editor.MaintenanceActions;
import evmelor.editor.NodeActions;
import evmelor.editor.PluginEventHandler;
import evmelor.editor.PluginSync;
import evmelor.editor.PrintActions;
import evmelor.editor.SelectionModel;
import evmelor.editor.TagWrapper;
import evmelor.editor.TreeLoader;
import evmelor.editor.TreeView;
import evmelor.editor.text.TextFormatter;
import evmelor.files.FileChecker;
import evmelor.search.SearchController;
import evmelor.search.SearchOptions;
import evmelor.store.ErrorReporter;
import evmelor.store.NodeCopier;
import evmelor.headeredit.TableEditor;
import evmelor.ui.ClipboardUtil;
import app.cloud.CloudAccount;
import evmelor.ui.DatabaseSelector;
import evmelor.ui.MessageLog;
import evmelor.util.PathUtils;

/**
 * Main editor frame. Its static handlers each take the window and the Swing event that triggered
 * them. Most ignore the event and reach shared parts through AppContext.
 */
public final class MainWindow extends JFrame {
    private AppSettings                     settings;
    final CloudAccount                  linkOpener = new CloudAccount();
    final PluginEventHandler                 treeHandler;
    final SearchController                controller;
    private final NodeActions                        session;
    final MaintenanceActions                       pageActions;
    final ImportExportActions                        catalog;
    final DateSearchActions                    displayOptions;
    final PluginSync                       contextMenu;
    private JButton                             aboutButton;
    JButton                             alignCenterButton;
    JButton                             alignLeftButton;
    JButton                             alignRightButton;
    JButton                             backButton2;
    JButton                             boldButton;
    JButton                             closeAllButton;
    JButton                             colorButton;
    JButton                             dbButton2;
    JButton                             dbButton4;
    JButton                             dbButton5;
    private JButton                             deregisterButton;
    private JButton                             exitButton;
    private JButton                             saveButton;
    JCheckBox                                analyzeCheck;
    JCheckBox                                matchCaseBox;
    JComboBox                           databaseCombo;
    JScrollPane                              textScroll;
    JTextPane                                contentPane;
    JLabel                              countLabel;
    JLabel                              pathLabel2;
    JTextField                               addressField;
    JTextField                               commentField;

    /**
     * Each selection change builds a new handler bound to this window.
     */
    static void onListSelection(MainWindow window, ListSelectionEvent event) {
        new SelectionHandler(window).handle();
    }

    // Runs the last search again and shows its results.
    static void onRepeatSearch(MainWindow window, ActionEvent event) {
        SearchController searchController;
        // Repeats the previous search with its four stored criteria in the same order.
        // lastCriteria must return at least four entries.
        String[] criteria = (searchController = AppContext.searchController()).lastCriteria();
        searchController.search(criteria[0], criteria[1], criteria[2], criteria[3]);
        // Tab index 1 is shown before the results are refreshed.
        window.showTab(1);
        window.refreshResults();
    }

    static void onCancelSearch(MainWindow window, ActionEvent event) {
        window.controller.cancel();
    }

    static void onAnalyzeToggled(MainWindow window, ItemEvent event) {
        if (window.analyzeCheck.isSelected()) {
            SearchOptions.setAnalyze(true);
            return;
        }
        SearchOptions.setAnalyze(false);
    }

    static void onClearComment(MainWindow window, MouseEvent event) {
        window.commentField.setText("");
    }

    static void onStartSearch(MainWindow window, MouseEvent event) {
        new SearchController(window).start();
    }

    static void onFieldKeyPressed(MainWindow window, KeyEvent event) {
        // Only Enter opens the link; other keys are ignored here.
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            window.setBusy(1);
            window.linkOpener.open(window);
            window.setBusy(0);
        }
    }

    static void onListMousePressed(MainWindow window, MouseEvent event) {
        event.isPopupTrigger();
    }

    static void onListMouseReleased(MainWindow window, MouseEvent event) {
        event.isPopupTrigger();
    }

    static void onTreeClicked(MainWindow window, MouseEvent event) {
        // Only double clicks are passed on; single clicks do nothing here.
        if (event.getClickCount() == 2) {
            window.treeHandler.onDoubleClick(event, window);
        }
    }

    static void onResultClicked(MainWindow window, MouseEvent event) {
        // Same double-click handling as the tree, with the busy state set around it.
        if (event.getClickCount() == 2) {
            window.setBusy(1);
            window.treeHandler.onDoubleClick(event, window);
            window.setBusy(0);
        }
    }

    static void onButtonEntered(MainWindow window, MouseEvent event) {
        window.showHoverState();
    }

    static void onButtonExited(MainWindow window, MouseEvent event) {
        window.clearHoverState();
    }

    static void onLabelEntered(MainWindow window, MouseEvent event) {
        window.showHoverState();
    }

    static void onLabelExited(MainWindow window, MouseEvent event) {
        window.clearHoverState();
    }

    static void onPropertyChanged(MainWindow window, PropertyChangeEvent event) {
        window.treeHandler.onPropertyChange(event, window);
    }

    static void onRenameNode(MainWindow window, ActionEvent event) {
        AppContext.nodeActions().renameNode();
    }

    static void onReloadTree(MainWindow window, MouseEvent event) {
        AppContext.mainWindow().setBusy(1);
        AppContext.treeLoader();
        TreeLoader.reload(true);
        AppContext.mainWindow().setBusy(0);
    }

    static void onRefreshTree(MainWindow window, MouseEvent event) {
        AppContext.mainWindow().setBusy(1);
        AppContext.treeView();
        TreeView.refresh();
        AppContext.mainWindow().setBusy(0);
    }

    static void onExpandNodes(MainWindow window, MouseEvent event) {
        AppContext.mainWindow().setBusy(1);
        AppContext.nodeActions();
        NodeActions.expandAll(true);
        AppContext.mainWindow().setBusy(0);
    }

    static void onUnmarkNode(MainWindow window, MouseEvent event) {
        AppContext.mainWindow().setBusy(1);
        AppContext.nodeActions().markNode(false);
        AppContext.mainWindow().setBusy(0);
    }

    static void onMarkNode(MainWindow window, MouseEvent event) {
        AppContext.mainWindow().setBusy(1);
        AppContext.nodeActions().markNode(true);
        AppContext.mainWindow().setBusy(0);
    }

    static void onCollapseNodes(MainWindow window, MouseEvent event) {
        AppContext.nodeActions();
        NodeActions.collapseAll();
    }

    static void onAddNode(MainWindow window, MouseEvent event) {
        MainWindow mainWindow;
        // The new node's name is taken from the address field text.
        AppContext.nodeActions().addNode(AppContext.mainWindow(), (mainWindow = AppContext.mainWindow()).addressField.getText());
    }

    static void onOpenLink(MainWindow window, MouseEvent event) {
        window.setBusy(1);
        window.linkOpener.open(window);
        window.setBusy(0);
    }

    // Copies the selected source nodes (all but the last selected path) under the target node.
    static void onCopyNodes(MainWindow window, MouseEvent event) {
        AppContext.nodeActions();
        AppContext.mainWindow().setBusy(1);
        String sourceNode = AppState.selectedNode();
        String targetNode = AppState.targetNode();
        String status = "";
        AppContext.selectionModel();
        String[] paths;
        // With two or more selected paths, the last one is the target and all earlier ones are
        // sources. With a single path, the currently selected node replaces it as the only source,
        // and the stored target node is kept.
        if ((paths = SelectionModel.selectedPaths()).length > 1) {
            targetNode = paths[paths.length - 1];
        } else {
            paths[0] = sourceNode;
        }
        int copied = 0;
        NodeCopier copier = new NodeCopier();
        int sourceCount;
        // Example: 4 selected paths give 3 sources (indexes 0 to 2), with index 3 as the target. A
        // single path gives 1 source.
        if (paths.length < 2) {
            sourceCount = 1;
        } else {
            sourceCount = paths.length - 1;
        }
        for (int index = 0; index < sourceCount; index++) {
            String source;
            if ((source = paths[index]).equals("") || targetNode.equals("")) {
                String message = "Target or source node is not selected";
                AppContext.messageLog();
                MessageLog.post(message + " S-" + source + " T-" + targetNode, true);
                return;
            }
            if (source.equals(targetNode)) {
                String message = "Target and source node are the same";
                AppContext.messageLog();
                MessageLog.post(message + " T-" + targetNode, true);
                return;
            }
            // Refuses any target whose path text starts with the source path text, so a node is
            // not copied into its own subtree.
            if (targetNode.startsWith(source, 0)) {
                String message = "Can not move under same node";
                AppContext.messageLog();
                MessageLog.post(message + " T-" + targetNode, true);
                return;
            }
            // The root, "Zoopam" followed by the root suffix, is accepted as a target even without
            // a store entry.
            if (AppContext.nodeStore().lookup("archive", "putic", targetNode) == null
                    && !targetNode.equals(new StringBuilder("Zoopam").append(AppState.rootSuffix).toString())) {
                String message = "Node(s) Not moved. Target Path does not exist. Choose different node name";
                AppContext.messageLog();
                MessageLog.post(message + " T-" + targetNode, true);
                return;
            }
            String[] children;
            // A null child list ends the whole operation; sources handled earlier in this loop
            // stay copied.
            if ((children = AppContext.nodeIndex().listChildren("archive", "putic", source)) == null) {
                String message = "Failed. Can not find source node(s).";
                AppContext.messageLog();
                MessageLog.post(message, true);
                return;
            }
            String parent = PathUtils.parentPath(source);
            for (String child : children) {
                // Removing the source's parent path keeps the source's own name at the front of
                // each child path, so the copied subtree keeps its top name under the target.
                // replace removes every occurrence of the parent text, not only the leading one.
                String relative = child.replace(parent, "");
                String destination = targetNode + relative;
                // An existing destination is skipped, not overwritten, and the loop goes on. The
                // last such status is appended to the final count message.
                if (AppContext.nodeStore().lookup("archive", "putic", destination) != null) {
                    status = "Node(s) Not copied. Target Path exists. Choose different node";
                    AppContext.messageLog();
                    MessageLog.post(status + " T-" + targetNode, true);
                } else {
                    AppContext.pathValidator();
                    String check;
                    // A validation result other than "1" is reported, but the copy is still
                    // attempted.
                    if (!(check = PathValidator.check(destination)).equals("1")) {
                        AppContext.errorReporter();
                        ErrorReporter.report(check, "");
                    }
                    // The first failed copy ends the operation. Nodes copied before it stay
                    // copied, and the tree is not rebuilt.
                    if (!copier.copy(child, destination, true).equals("1")) {
                        String message = new StringBuilder("Node not copied ").append(child).append(" -").append(status).toString();
                        AppContext.messageLog();
                        MessageLog.post(message, true);
                        return;
                    }
                    copied++;
                }
            }
        }
        String result;
        // Exactly one copied node gives "1 node copied". Any other count, including 0, gets the
        // plural text plus the last skip status, which is empty when nothing was skipped.
        if (copied == 1) {
            result = Integer.toString(copied) + " node copied";
        } else {
            result = Integer.toString(copied) + " nodes copied -" + status;
        }
        // The tree is rebuilt from the store and the target is reselected so the new children show
        // up.
        AppContext.mainWindow().setBusy(1);
        AppContext.treeView();
        TreeView.rebuild();
        AppContext.treeView().select(targetNode);
        AppContext.messageLog();
        MessageLog.post(result, true);
        AppContext.mainWindow().setBusy(0);
    }

    // Copies the nodes of mail address sources under the target node, skipping those that already exist.
    static void onSyncMailNodes(MainWindow window, MouseEvent event) {
        AppContext.nodeActions();
        AppContext.mainWindow().setBusy(1);
        String sourceNode = AppState.selectedNode();
        String targetNode = AppState.targetNode();
        String status = "";
        AppContext.selectionModel();
        String[] paths;
        if ((paths = SelectionModel.selectedPaths()).length > 1) {
            targetNode = paths[paths.length - 1];
        } else {
            paths[0] = sourceNode;
        }
        int synced = 0;
        NodeCopier copier = new NodeCopier();
        int sourceCount;
        if (paths.length < 2) {
            sourceCount = 1;
        } else {
            sourceCount = paths.length - 1;
        }
        for (int index = 0; index < sourceCount; index++) {
            String source;
            if ((source = paths[index]).equals("") || targetNode.equals("")) {
                String message = "Target or source node is not selected";
                AppContext.messageLog();
                MessageLog.post(message + " S-" + source + " T-" + targetNode, true);
                return;
            }
            if (source.equals(targetNode)) {
                String message = "Target and source node are the same";
                AppContext.messageLog();
                MessageLog.post(message + " T-" + targetNode, true);
                return;
            }
            if (targetNode.startsWith(source, 0)) {
                String message = "Can not move under same node";
                AppContext.messageLog();
                MessageLog.post(message + " T-" + targetNode, true);
                return;
            }
            AppContext.pathUtils();
            // Segment 1 of the source path must be a mail address; any other source ends the
            // operation.
            if (!PathUtils.isMailAddress(PathUtils.pathSegment(source, 1))) {
                String message = "Source node should be mail address.";
                AppContext.messageLog();
                MessageLog.post(message + " T-" + targetNode, true);
                return;
            }
            if (AppContext.nodeStore().lookup("archive", "putic", targetNode) == null
                    && !targetNode.equals(new StringBuilder("Zoopam").append(AppState.rootSuffix).toString())) {
                String message = "Node(s) Not moved. Target Path does not exist. Choose different node name";
                AppContext.messageLog();
                MessageLog.post(message + " T-" + targetNode, true);
                return;
            }
            String[] children;
            if ((children = AppContext.nodeIndex().listChildren("archive", "putic", source)) == null) {
                String message = "Failed. Can not find source node(s).";
                AppContext.messageLog();
                MessageLog.post(message, true);
                return;
            }
            String parent = PathUtils.parentPath(source);
            for (String child : children) {
                String relative = child.replace(parent, "");
                AppContext.pathUtils();
                // Relative paths deeper than one level pass through trimToLeaf before being joined
                // to the target.
                if (PathUtils.depth(relative) > 1) {
                    relative = PathUtils.trimToLeaf(relative);
                }
                String destination = targetNode + relative;
                // Unlike the copy handler, existing destinations are skipped here without a
                // message.
                if (AppContext.nodeStore().lookup("archive", "putic", destination) == null) {
                    AppContext.pathValidator();
                    String check;
                    if (!(check = PathValidator.check(destination)).equals("1")) {
                        AppContext.errorReporter();
                        ErrorReporter.report(check, "");
                    }
                    // A failed copy ends the operation; nodes synced before it stay, and the tree
                    // is not rebuilt.
                    if (!copier.copy(child, destination, true).equals("1")) {
                        String message = new StringBuilder("Node not synced ").append(child).append(" -").append(status).toString();
                        AppContext.messageLog();
                        MessageLog.post(message, true);
                        return;
                    }
                    synced++;
                }
            }
        }
        String result;
        // The tree is rebuilt only when something was synced. The text says "node" for any
        // positive count and "nodes" only for 0.
        if (synced > 0) {
            result = Integer.toString(synced) + " node synced.";
            AppContext.mainWindow().setBusy(1);
            AppContext.treeView();
            TreeView.rebuild();
            AppContext.treeView().select(targetNode);
            AppContext.mainWindow().setBusy(0);
        } else {
            result = Integer.toString(synced) + " nodes synced.";
        }
        AppContext.messageLog();
        MessageLog.post(result, true);
    }

    static void onSelectCurrentNode(MainWindow window, MouseEvent event) {
        AppContext.treeView().select(AppState.selectedNode());
    }

    static void onCopyPath(MainWindow window, MouseEvent event) {
        ClipboardUtil.copy(window.pathLabel2.getText());
    }

    static void onLinkEntered(MainWindow window, MouseEvent event) {
        window.setBusy(2);
    }

    static void onLinkExited(MainWindow window, MouseEvent event) {
        window.setBusy(0);
    }

    static void onBoldButtonMouse(MainWindow window, MouseEvent event) {
        window.highlightButton(window.boldButton);
    }

    static void onCloseAllButtonMouse(MainWindow window, MouseEvent event) {
        window.highlightButton(window.closeAllButton);
    }

    static void onColorButtonMouse(MainWindow window, MouseEvent event) {
        window.highlightButton(window.colorButton);
    }

    static void onBackButtonMouse(MainWindow window, MouseEvent event) {
        window.highlightButton(window.backButton2);
    }

    static void onAlignRightButtonMouse(MainWindow window, MouseEvent event) {
        window.highlightButton(window.alignRightButton);
    }

    static void onAlignLeftButtonMouse(MainWindow window, MouseEvent event) {
        window.highlightButton(window.alignLeftButton);
    }

    static void onDbButton2Mouse(MainWindow window, MouseEvent event) {
        window.highlightButton(window.dbButton2);
    }

    static void onDbButton4Mouse(MainWindow window, MouseEvent event) {
        window.highlightButton(window.dbButton4);
    }

    static void onDbButton5Mouse(MainWindow window, MouseEvent event) {
        window.highlightButton(window.dbButton5);
    }

    static void onAlignCenterButtonMouse(MainWindow window, MouseEvent event) {
        window.highlightButton(window.alignCenterButton);
    }

    static void onMatchCaseChanged(MainWindow window, ChangeEvent event) {
        if (window.matchCaseBox.isSelected()) {
            SearchOptions.setMatchCase(true);
            return;
        }
        SearchOptions.setMatchCase(false);
    }

    static void onReloadDatabase(MainWindow window, ActionEvent event) {
        DatabaseSelector.current().reload(true);
    }

    // Switches to the chosen database, or restores the previous choice when its file is missing.
    static void onDatabaseSelected(MainWindow window, ItemEvent event) {
        // Set when the previous choice was restored below. It swallows the next item event and
        // then clears itself.
        if (DatabaseSelector.isChangeSuppressed()) {
            DatabaseSelector.setChangeSuppressed(false);
            return;
        }
        int exists = 0;
        String selectedItem = (String) window.databaseCombo.getSelectedItem();
        new FileChecker();
        // A choice counts only if the file exists and its path contains "Zoopam.db".
        if (FileChecker.exists(selectedItem) && selectedItem.contains("Zoopam.db")) {
            exists = 1;
        }
        if (exists == 0) {
            String currentDatabase = AppState.databasePath();
            window.databaseCombo.setEnabled(true);
            window.databaseCombo.setModel(new DefaultComboBoxModel<>(DatabaseSelector.databasePaths()));
            // Selects each entry in turn until the current database is reached. If none matches,
            // the last entry stays selected.
            for (int index = 0; index < window.databaseCombo.getItemCount(); index++) {
                window.databaseCombo.setSelectedIndex(index);
                if (((String) window.databaseCombo.getItemAt(index)).equals(currentDatabase)) {
                    break;
                }
            }
            window.databaseCombo.repaint();
            // Marking the change confirmed and suppressed makes the handler skip the next item
            // event instead of acting on the restored choice.
            DatabaseSelector.setConfirmed(true);
            DatabaseSelector.setChangeSuppressed(true);
            JLabel label = CloudAccount.htmlLabel(new StringBuilder("<html>Database does not exist:<br>").append(selectedItem)
                    .append("</html>").toString());
            JOptionPane.showMessageDialog(AppContext.mainWindow(), label);
            return;
        }
        // Swing fires a deselect and a select item event for each combo change. This toggle lets
        // through only every second event, so the database is reloaded once per change.
        if (!DatabaseSelector.isConfirmed()) {
            DatabaseSelector.setConfirmed(true);
            return;
        }
        DatabaseSelector.setConfirmed(false);
        // The selected item is null when the combo has no selection; it then becomes an empty
        // label and directory.
        if (selectedItem == null) {
            selectedItem = "";
        }
        window.countLabel.setText(selectedItem);
        // The directory is the path with "\Zoopam.db" removed, so only a backslash-separated file
        // name is stripped.
        AppState.setDatabaseDir(selectedItem.replace("\\".concat("Zoopam.db"), ""));
        DatabaseSelector.current().reload(false);
    }

    static void onAccountDetails(MainWindow window, MouseEvent event) {
        window.linkOpener.showDetails(window);
    }

    static void onUpload(MainWindow window, MouseEvent event) {
        window.setBusy(1);
        window.linkOpener.upload(window);
        window.setBusy(0);
    }

    static void onDownload(MainWindow window, MouseEvent event) {
        window.setBusy(1);
        window.linkOpener.download(window);
        window.setBusy(0);
    }

    static void onCloseAccount(MainWindow window, MouseEvent event) {
        window.linkOpener.close(window);
        window.setBusy(0);
    }

    static void onListDatabases(MainWindow window, MouseEvent event) {
        String[] databases = DatabaseSelector.databasePaths();
        for (String database : databases) {
            // The suffix is read for each database but not otherwise used.
            String suffix = AppState.rootSuffix;
        }
    }

    static void onImportDocument(MainWindow window, MouseEvent event) {
        DocumentIO documentIO;
        String file = (documentIO = new DocumentIO()).chooseFile("Formats supported: txt,rtf,xml", new String[]{"txt", "rtf", "xml"});
        // Pending edits are saved before the chosen file is loaded, so the load does not replace
        // them.
        if (AppContext.mainWindow().hasUnsavedChanges()) {
            AppContext.mainWindow().saveChanges();
        }
        // The file name comes from the chooser as returned; it is not checked before loading.
        AppContext.mainWindow().loadFile(file);
        AppContext.setDocumentLoaded(true);
        AppContext.messageLog();
        MessageLog.post(AppState.statusMessage, true);
        AppContext.mainWindow().setBusy(0);
    }

    static void onExportDocument(MainWindow window, ActionEvent event) {
        new DocumentIO().export();
    }

    static void onShutdown(MainWindow window, ActionEvent event) {
        window.setBusy(1);
        CloudAccount.shutdown();
    }

    static void onOpenDocument(MainWindow window, ActionEvent event) {
        new DocumentActions().open();
    }

    static void onSaveDocument(MainWindow window, ActionEvent event) {
        new DocumentActions().save();
        // The status message is shown only once a document has been loaded.
        if (AppContext.isDocumentLoaded()) {
            AppContext.mainWindow().setStatus(AppState.statusMessage);
        }
    }

    static void onPrint(MainWindow window, ActionEvent event) {
        new PrintActions();
        PrintActions.print(1);
    }

    static void onPrintPreview(MainWindow window, MouseEvent event) {
        AppContext.mainWindow().setBusy(1);
        new PrintActions().preview();
        AppContext.mainWindow().setBusy(0);
    }

    static void onFormatText(MainWindow window, ActionEvent event) {
        MainWindow mainWindow;
        new TextFormatter().format((mainWindow = AppContext.mainWindow()).contentPane, true);
    }

    static void onOpenSelected(MainWindow window, MouseEvent event) {
        window.openSelectedNode();
    }

    static void onWrapK(MainWindow window, MouseEvent event) {
        new TagWrapper().wrap("<K>", "</K>");
    }

    static void onClearTags(MainWindow window, MouseEvent event) {
        // Empty opening and closing tags go through the same wrapper as the tag buttons.
        new TagWrapper().wrap("", "");
    }

    static void onWrapM(MainWindow window, MouseEvent event) {
        new TagWrapper().wrap("<M>", "</M>");
    }

    static void onWrapH(MainWindow window, MouseEvent event) {
        new TagWrapper().wrap("<H>", "</H>");
    }

    static void onWrapT(MainWindow window, MouseEvent event) {
        new TagWrapper().wrap("<T>", "</T>");
    }

    static void onWrapN(MainWindow window, MouseEvent event) {
        new TagWrapper().wrap("<N>", "</N>");
    }

    static void onInsertTable(MainWindow window, MouseEvent event) {
        TableEditor tableEditor = new TableEditor();
        // The new table is sized to the current pixel width of the visible text area.
        tableEditor.insertTable(window.textScroll.getViewport().getWidth());
    }

    static void onAddRow(MainWindow window, MouseEvent event) {
        new TableEditor().addRow();
    }

    static void onDeleteRow(MainWindow window, MouseEvent event) {
        new TableEditor().deleteRow();
    }

    static void onAddColumn(MainWindow window, MouseEvent event) {
        new TableEditor().addColumn();
    }

    static void onDeleteColumn(MainWindow window, MouseEvent event) {
        new TableEditor().deleteColumn();
    }

    static void onMergeCells(MainWindow window, MouseEvent event) {
        new TableEditor().mergeCells();
    }

    static void onSplitCells(MainWindow window, MouseEvent event) {
        new TableEditor().splitCells();
    }

    static void onDeleteTable(MainWindow window, MouseEvent event) {
        new TableEditor().deleteTable();
    }
}
