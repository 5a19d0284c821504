/*
 * Loads an archive node's content into the main view whenever the tree selection changes, and
 * offers plain-text extraction and search-result display. bindSelection registers a listener that
 * reads the selection info, resets the view with clearState, saves the previous root path and
 * database into other settings before storing the new ones, then loads the row values and main
 * blob. From the blob decoded as UTF-8 it chooses RTF rendering, a serialized table or plain text,
 * and then shows "blob2" as an image, decrypting it first when XorCipher finds its header. textOf
 * and bytesToText reuse the same RTF check to return text. errorMessage is shared: RTF read
 * failures write it, and showResult overwrites it.
 */
package evmelor.editor;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.rtf.RTFEditorKit;
import javax.swing.tree.TreeSelectionModel;

import evmelor.AppSettings;
import app.codec.XorCipher;
import evmelor.actions.view.TextHighlighter;
import evmelor.headeredit.SerializedTableModel;
import evmelor.util.RtfToText;

/**
 * Handles archive tree selection - loading the content of the selected node.
 */
public final class NodeLoader {

    /**
     * Starts as an empty JTree, so the no-argument constructor still leaves a non-null tree;
     * bindSelection on such an instance listens to that unattached tree.
     */
    private JTree tree = new JTree();
    /**
     * Set only on failure and never reset here, so its value carries over from one call or
     * selection to the next.
     */
    private String errorMessage = "";

    public NodeLoader(JTree archiveTree) {
        this.tree = archiveTree;
    }

    public NodeLoader() {
    }

    /**
     * Attach selection listener to the tree.
     * @param includeTags not read by this method
     */
    public final void bindSelection(boolean includeTags) {

        // All loading happens inside this listener on each selection change; the method itself
        // only registers it.
        tree.getSelectionModel().addTreeSelectionListener((TreeSelectionEvent e) -> {

            tree.getLastSelectedPathComponent();
            tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
            AppState.getMainView().setCursorMode(1);

            // Index use below: 0 goes to the search field and current db, 1 is the key given to
            // setRootPath, 2 goes to ignoreMessage, 3 to setSelectedNode.
            String[] nodeParts = AppState.getEditor().getSelectionInfo(tree);
            String rootNode = "";

            // With a modifier held and several paths selected, the last path becomes the key and
            // the first path's last segment becomes rootNode; for paths [a, b, c], nodeParts[1] is
            // c and rootNode comes from a.
            if ((AppState.isModifierDown())) {
                // Handle multiple selection
                String[] rootNodePath = AppState.getEditor().getSelectedPaths();
                Boolean multipleNodesSelected = (rootNodePath.length > 1);
                if (multipleNodesSelected) {
                    nodeParts[1] = rootNodePath[rootNodePath.length - 1];
                    nodeParts[0] = AppState.getTextHelper()
                            .lastSegmentWithIndex(nodeParts[1])[0];
                    nodeParts[3] = AppState.getTextHelper()
                            .splitBy(nodeParts[1], AppSettings.columnSeparator)[0];
                    // Derived from the old nodeParts[2], not from the new key.
                    nodeParts[2] = AppState.getTextHelper()
                            .lastSegmentWithIndex(nodeParts[2])[0];
                    rootNode = AppState.getTextHelper().lastSegmentWithIndex(rootNodePath[0])[0];
                }
            }

            boolean promptUser = true;

            final boolean fPromptUserFinal = promptUser;

            // promptUser is fixed at true, so the info text is cleared on every selection.
            if (fPromptUserFinal) {
                String statusText = "";
                AppState.getMainView().setInfoText(statusText);
            }

            AppState.getMainView().setCursorMode(1);

            String putic = nodeParts[1];
            String parentName = nodeParts[2];
            String selectedNode = nodeParts[3];

            // Runs before any new value is written, so nothing from the previous node survives if
            // a later step is skipped.
            clearState(false);
            // The path field first takes the previous search text; with a modifier held it is
            // replaced by rootNode, which stays empty when only one path is selected.
            AppState.getMainView().setPathField(AppState.getMainView().getSearchField());

            if ((AppState.isModifierDown())) {
                AppState.getMainView().setPathField(rootNode);
            }

            AppState.getMainView().setSearchField(nodeParts[0]);
            // The current root path and db are copied before 147 and 148 overwrite them; swapping
            // the order would copy the new values instead.
            AppSettings.setPassword(AppSettings.getRootPath());
            AppSettings.setUserName(AppSettings.getCurrentDb());
            AppSettings.setRootPath(putic);
            AppSettings.setCurrentDb(nodeParts[0]);
            AppSettings.ignoreMessage(parentName);
            AppSettings.setSelectedNode(selectedNode);
            AppState.setFolderTree(tree);

            // The first row value for the new key becomes the status text, message and temp path.
            String[] fsize = AppState.getNodeStore().loadRowValues(AppSettings.getRootPath());

            AppState.getMainView().setStatusText(fsize[0]);
            AppSettings.setMessage(fsize[0]);
            AppSettings.setTempPath(fsize[0]);

            // Body content loads only while the status-bar flag is off; showResult turns it on, so
            // after a search the results stay in the body pane and the notice at 234 is shown.
            if (!(AppState.getMainView().isShowStatusBar())) {

                String data = "";
                byte[] b = AppState.getEditor().loadBlob(AppSettings.getRootPath());
                try {
                    // Every Java platform supports UTF-8, so this catch is not reached in
                    // practice.
                    data = new String(b, "UTF-8");
                } catch (UnsupportedEncodingException uee) {
                    data = "Error: Unsupoorted encoding - UTF-88";
                }

                // Checks run in order: RTF header first, then the "lang.Object" text, otherwise
                // the bytes are shown as plain text.
                if (data.contains(AppSettings.rtfHeader)) {
                    if (AppState.getMainView().isTableShown()) {
                        AppState.getMainView().showContentTable();
                    }

                    RTFEditorKit kit = new RTFEditorKit();
                    BufferedInputStream bin = null;
                    ByteArrayInputStream in = new ByteArrayInputStream(b);
                    try {
                        bin = new BufferedInputStream(in);
                        // The pane is emptied because kit.read inserts at offset 0; without it the
                        // RTF would be placed before the old text.
                        AppState.getMainView().setBodyPaneText("");
                        kit.read(bin, AppState.getMainView().getBodyPane().getDocument(), 0);
                    } catch (IOException ex) {
                        errorMessage = "Error: " + ex.getLocalizedMessage();
                    } catch (BadLocationException badEx) {
                        errorMessage = "Error: " + badEx.getLocalizedMessage();
                    } finally {
                        try {
                            if (bin != null) {
                                bin.close();
                            }
                        } catch (IOException ex) {
                            errorMessage = "Error: " + ex.getLocalizedMessage();
                        }
                    }
                    // The notifier receives errorMessage after every RTF load, whether or not this
                    // read failed.
                    AppState.getMainView().getBodyPane().setCaretPosition(0);
                    AppState.getNotifier().showMessage(errorMessage, true);
                    AppState.getMainView().setCursorMode(0);
                    new TextHighlighter().highlightAll( AppState.getMainView(), false, true);

                } else if (data.contains("lang.Object")) {
                    // loadSerialized's second argument matches whether the table is shown.
                    if (!AppState.getMainView().isTableShown()) {
                        new SerializedTableModel().loadSerialized(b, false);
                    } else {
                        new SerializedTableModel().loadSerialized(b, true);
                    }
                } else {
                    if (AppState.getMainView().isTableShown()) {
                        AppState.getMainView().showContentTable();
                    }
                    AppState.getMainView().getBodyPane().setText(data);
                }
            }

            byte[] media;
            boolean hasHeader;
            media = AppState.getNodeStore().getBlob("blob2", AppSettings.getRootPath());
            // Assigns and tests in one step; media is replaced by decrypted bytes only when the
            // header is present.
            if (hasHeader = XorCipher.hasHeader(media)) {
                media = XorCipher.decrypt(media);
            }

            // More than one byte counts as media; a non-positive icon height means the bytes did
            // not decode as an image, and the empty icon from clearState stays.
            if (media.length > 1) {

                Image image = Toolkit.getDefaultToolkit().createImage(media);
                ImageIcon imgIcon = new ImageIcon(image);

                if (imgIcon.getIconHeight() > 0) {
                    AppState.getMainView().setImageIcon(new ImageIcon(image));
                }
            } else {
                AppState.getNodeStore().getBlob("media", AppSettings.getRootPath());
                // Zero or one byte clears the image.
                AppState.getMainView().setImageIcon((Icon) null);
            }

            if (AppState.getMainView().isShowStatusBar()) {
                AppState.getNotifier().showMessage("Do not clear option selected.", true);
            }

            // Uses the new root path set at 147.
            AppState.getMainView().setSummary(AppSettings.getRootPath());
            AppState.getMainView().setCursorMode(0);
        });

        // Runs once when binding, not on each selection.
        AppState.getMainView().setCursorMode(0);
    }

    /**
     * Return the text of an archive entry stored as RTF; other content gives an empty string.
     * @param yr the archive key
     * @return the text content
     */
    public final String textOf(String yr) {
        // Returns the RTF text for RTF content; serialized content and all other content give an
        // empty string.
        String data = "";
        byte[] b = AppState.getEditor().loadBlob(yr);
        try {
            data = new String(b, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
            data = "Error: Unsupoorted encoding - UTF-89";
        }

        if (data.contains(AppSettings.rtfHeader)) {
            data = bytesToText(b);
        } else if (data.contains("lang.Object")) {
            data = "";
        } else {
            return "";
        }

        return data;
    }

    /**
     * Reset archive-related UI state.
     * @param showChanged whether to show changed message
     */
    public static void clearState(boolean showChanged) {
        // Static, so it can reset the view without an instance.
        AppState.getMainView().setCursorMode(1);
        AppState.getMainView().setImageIcon(AppState.getEditor().createEmptyIcon());
        AppState.getMainView().setImageCaption("");
        AppState.getMainView().setStatusText("");
        AppState.getMainView().setInfoText("");

        AppSettings.setMessage("");
        AppSettings.setTempPath("");
        AppState.setLoading(false);
        AppState.setSaving(false);
        // setSaving(false) always runs first, so with showChanged the flag ends true and
        // changedText is shown.
        if (showChanged) {
            AppState.setSaving(true);
            AppState.getNotifier().showMessage(AppSettings.changedText, true);
        }

        AppState.getMainView().setCursorMode(0);
    }

    // ─── Private helpers ─────────────────────────────────────────────────────

    /**
     * Convert RTF bytes to plain text.
     */
    private String bytesToText(byte[] content) {
        // RTF read failures are recorded in errorMessage, yet whatever text reached the pane is
        // still returned.
        RTFEditorKit kit = new RTFEditorKit();
        BufferedInputStream bin = null;
        ByteArrayInputStream bReader = new ByteArrayInputStream(content);
        // A pane that is never shown supplies the Document for the kit to fill.
        JEditorPane pane = new JEditorPane();

        try {
            bin = new BufferedInputStream(bReader);
            kit.read(bin, pane.getDocument(), 0);
        } catch (IOException ex) {
            errorMessage = "Error: " + ex.getLocalizedMessage();
        } catch (BadLocationException badEx) {
            errorMessage = "Error: " + badEx.getLocalizedMessage();
        } finally {
            try {
                if (bin != null) {
                    bin.close();
                }
            } catch (IOException ex) {
                errorMessage = "Error: " + ex.getLocalizedMessage();
            }
        }

        // The document text is passed through RtfToText before being returned.
        String text = pane.getText();
        text = RtfToText.rtfToText(text);

        return text;
    }

    /**
     * Display search results in the body pane, or the error message.
     * @param searchResults the result rows from archive search
     */
    public final void showResult(String[] searchResults) {

        // Entries 0 and 1 are not shown as rows; body text starts at index 2.
        AppState.getMainView().setCursorMode(1);
        AppState.getNotifier().showMessage("", true);
        // Append rows from index 2 to the body pane
        if (searchResults.length > 2) {
            // Setting the status-bar flag makes later selections skip body loading.
            AppState.getMainView().setShowToolbar(false);
            AppState.getMainView().setShowStatusBar(true);

            new TextHighlighter().resetFormatting(AppState.getMainView().getBodyPane(), true);
            AppState.getMainView().setBodyPaneText("");
            // Every row, the last included, is followed by rowSeparator: ["x","y","r1","r2"] gives
            // "r1" + sep + "r2" + sep.
            for (int i = 2; i < searchResults.length; i++) {

                AppState.getMainView()
                        .setBodyPaneText(AppState.getMainView().getBodyPaneText() + searchResults[i] + AppSettings.rowSeparator);
            }
            new TextHighlighter().highlightAll( AppState.getMainView(), true, true);
        } else {
            // Show error message
            errorMessage = searchResults[1];
            // With two or fewer entries the message is read from index 1, so such arrays must hold
            // at least two elements.
            AppState.getMainView().setInfoText(errorMessage);
            AppState.getNotifier().showMessage(errorMessage, true);
        }

        AppState.getMainView().setCursorMode(0);
        return;
    }

}
