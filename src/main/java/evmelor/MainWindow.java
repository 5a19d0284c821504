package evmelor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.util.ArrayList;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.undo.UndoManager;

import evmelor.cloud.AppSettings;
import app.cloud.CloudAccount;
import app.cloud.LinkOpener;
import evmelor.editor.AppState;
import evmelor.editor.CloudSync;
import evmelor.editor.DateSearchActions;
import evmelor.editor.MaintenanceActions;
import evmelor.editor.NodeActions;
import evmelor.editor.TreeFontSizer;
import evmelor.editor.TreeImageExporter;
import evmelor.search.SearchController;
import evmelor.image.ImageDropHandler;

/**
 * Main application frame. The constructor builds the components with initComponents(), then sets
 * their captions, menu order and sizes, and registers the helper objects in AppState. Every final
 * field must be assigned on each constructor path, so the helpers are created in the constructor
 * rather than lazily.
 */
public final class MainWindow extends JFrame {
    // Declaration of variables
    private UndoManager undoManager;
    private evmelor.editor.EditorUndoSupport settings;
    private JMenuItem[] menuItems;
    private final LinkOpener opener = new LinkOpener();
    final CloudAccount linkOpener = new CloudAccount();
    final evmelor.editor.PluginEventHandler treeHandler;
    final SearchController controller;
    final TreeImageExporter fileExporter;
    private final NodeActions session;
    final MaintenanceActions pageActions;
    private final TreeFontSizer fontSizer = new TreeFontSizer();
    final evmelor.editor.ImportExportActions catalog;
    final DateSearchActions displayOptions;
    final evmelor.editor.PluginSync contextMenu;
    CloudSync currentProject;
    private final evmelor.editor.ArchiveToggle prefs;
    private JButton[] pageButtons;
    private JMenuItem addressMenuItem;
    private JButton saveButton;
    private JButton addPeerButton;
    private JButton chooseDbButton;
    private JButton clearContentButton;
    private JButton clearSearchButton;
    private JButton clearMediaButton;
    private JButton clearFieldButton;
    private JButton clearButton2;
    private JButton backButton;
    private JSeparator contentSeparator;
    JButton closeAllButton;
    JButton backButton2;
    JButton dbButton2;
    JButton boldButton;
    JButton dbButton4;
    JButton dbButton5;
    JButton alignLeftButton;
    JButton alignCenterButton;
    JButton alignRightButton;
    JButton colorButton;
    private JButton deletePageButton;
    private JButton cancelButton;
    private JButton deleteWordButton;
    private JButton indentButton;
    private JButton outdentButton;
    private JButton execButton;
    private JButton exportButton;
    private JButton exitButton;
    private JButton findWordsButton;
    private JButton findPageButton;
    private JButton filterButton;
    private JButton foundToRdButton;
    private ButtonGroup filterGroup;
    private JButton bookmarkButton;
    private JButton closeButton;
    private JButton nodeExportButton;
    private JButton exportButton2;
    private JButton linkButton;
    private JButton applyButton;
    private JButton cancelButton2;
    private JButton copyButton;
    JButton clearButton;
    private JButton deregisterButton;
    private JButton aboutButton;
    private JButton firstButton;
    private JButton confirmButton;
    private JButton scDbButton;
    private JButton nextButton;
    private JButton cancelButton3;
    private JButton applyButton2;
    private JButton insertButton;
    private JButton forwardButton;
    private JButton duckButton;
    private JButton renameButton;
    private JCheckBox autoLoginCheck;
    private JCheckBox autoSavePrefCheck;
    private JCheckBox autoSaveCheck;
    private JCheckBox autoScrollBox;
    private JCheckBox catchLinksCheck;
    private JCheckBox dateStampCheck;
    private JCheckBox doNotClearCheck;
    private JCheckBox caseSensitiveBox;
    JCheckBox analyzeCheck;
    JCheckBox matchCaseBox;
    private JCheckBox autoSaveBox;
    private JCheckBox italicBox;
    private JCheckBox darkModeBox;
    private JCheckBox enableScriptBox;
    private JCheckBox autoIndentBox;
    private JCheckBox fixHttpCheck;
    private JCheckBox keepCookiesBox;
    private JScrollPane foundListScroll;
    JComboBox databaseCombo;
    private JLabel dateLabel;
    private JLabel statusLabel;
    private JLabel infoLabel;
    private JLabel hintLabel;
    private JMenu fileMenu;
    private JMenu editMenu;
    private JMenu placeholderMenu;
    private JMenuBar tempMenuBar;
    private JMenuBar mainMenuBar;
    private JMenuItem placeholderItem1;
    private JMenuItem placeholderItem2;
    private JMenuItem placeholderItem3;
    JScrollPane textScroll;
    private JScrollPane editorScroll;
    private JPopupMenu.Separator separator1;
    private JPopupMenu.Separator separator2;
    private JPopupMenu.Separator separator3;
    private JPopupMenu.Separator separator4;
    private JPopupMenu.Separator separator5;
    private JPopupMenu.Separator separator6;
    private JSeparator separator7;
    private JPopupMenu.Separator separator8;
    private JPopupMenu.Separator separator9;
    private JPopupMenu.Separator separator10;
    private JPopupMenu.Separator separator11;
    private JPopupMenu.Separator separator12;
    private JPopupMenu.Separator separator13;
    private JPopupMenu.Separator separator14;
    private JPopupMenu.Separator separator15;
    private JPopupMenu.Separator separator16;
    private JPopupMenu.Separator separator17;
    private JPopupMenu.Separator separator18;
    private JSeparator topSeparator;
    private JPopupMenu.Separator separator19;
    private JSeparator middleSeparator;
    private JSeparator leftSeparator;
    private JSeparator rightSeparator;
    private JPopupMenu.Separator separator20;
    private JPopupMenu.Separator separator21;
    private JPopupMenu.Separator separator22;
    private JPopupMenu.Separator separator23;
    private JPopupMenu.Separator separator24;
    private JPopupMenu.Separator separator25;
    private JScrollPane treeScroll;
    private JTextArea bodyArea;
    JTextPane contentPane;
    private JTree navTree;
    private TextArea infoArea;
    private JLabel pathLabel;
    private JLabel sizeLabel;
    JLabel countLabel;
    private JLabel label1;
    private JLabel authorLabel;
    private JLabel dateLabel2;
    private JLabel headerLabel;
    private JLabel footerLabel;
    private JLabel versionLabel;
    private JLabel noteLabel;
    private JLabel errorLabel;
    private JLabel imageLabel;
    private JLabel columnLabel;
    JLabel pathLabel2;
    private JLabel headerLabel2;
    private JLabel footerLabel2;
    private JLabel captionLabel;
    private JLabel label2;
    private JLabel label3;
    private JLabel dimensionLabel;
    private JLabel levelLabel;
    private JLabel modeLabel;
    private JLabel languageLabel;
    private JLabel infoLabel2;
    private JLabel encodingLabel;
    private JLabel timeLabel;
    private JList historyList;
    private JList recentList;
    private JList sideList;
    private JList bookmarkList;
    private JMenuItem menuItem1;
    private JMenuItem copyItem2;
    private JMenuItem cutItem;
    private JMenuItem closeItem2;
    private JMenuItem printItem;
    private JMenu fileMenu2;
    private JMenuItem exportItem;
    private JMenuItem importItem;
    private JMenuItem cutItem2;
    private JMenuItem unselectItem;
    private JMenuItem renameItem;
    private JMenuItem exitMenuItem;
    private JMenuItem menuItem2;
    private JMenuItem decreaseItem;
    private JMenuItem increaseItem;
    private JMenuItem saveItem;
    private JMenuItem saveAsItem;
    private JMenuItem closeItem;
    private JMenuItem exitItem;
    private JMenuItem imageSplitItem;
    private JMenuItem imageTreeItem;
    private JMenuItem menuItem3;
    private JMenuItem menuItem4;
    private JMenuItem menuItem5;
    private JMenuItem menuItem6;
    private JMenuItem pathInsertItem;
    private JMenuItem menuItem7;
    private JMenuItem reloadItem;
    private JMenuItem stopItem;
    private JMenuItem redoItem;
    private JMenuItem treeExportItem;
    private JMenuItem treeExportContentItem;
    private JMenuItem menuItem8;
    private JMenuItem copyItem;
    private JMenuItem zoomOutItem;
    private JMenuItem zoomInItem;
    private JMenuItem findItem;
    private JMenuItem selectAllItem;
    private JMenuItem deleteItem;
    private JMenuItem moveItem;
    private JMenuItem menuItem9;
    private JMenuItem findItem2;
    private JMenuItem replaceItem;
    private JMenuItem gotoItem;
    private JMenuItem clearAllItem;
    private JMenuItem undoItem;
    private JMenuItem redoItem2;
    private JMenuItem newItem;
    private JMenuItem defaultSelectionItem;
    private JMenuItem duplicateItem;
    private JMenuItem csvItem;
    private JMenuItem helpItem;
    private JMenuItem menuItem10;
    private JMenuItem allToDefaultItem;
    private JMenuItem zoomItem;
    private JMenuItem fontItem;
    private JMenuItem colorItem;
    private JMenuItem boldItem;
    private JMenuItem italicItem;
    private JMenuItem underlineItem;
    private JMenuItem exportDataItem;
    JMenuItem defaultViewItem;
    JMenuItem alternateViewItem;
    JMenuItem todoTodayOrTillItem;
    JMenuItem todoTomorrowItem;
    private JMenuItem checkCloudItem;
    private JMenuItem checkDbItem;
    private JMenuItem fixDbItem;
    private JMenuItem aboutItem;
    private JMenuItem exitItem2;
    private JMenuItem aboutItem2;
    private JMenuItem openTempItem;
    private JMenuItem prefsItem;
    private JMenuItem optionsItem;
    private JMenuItem checkUpdatesItem;
    private JMenuItem logItem;
    private JMenuItem viewSourceItem;
    private JMenuItem bookmarkItem;
    JMenuItem changedTodayItem;
    JMenuItem changedByDateItem;
    JMenuItem recentItemC;
    JMenuItem recentItemD;
    JMenuItem andRowItem;
    JMenuItem flatItem;
    JMenuItem treeEnumItem;
    private JMenuItem importDataItem;
    private JMenuItem importToContentItem;
    private JMenuItem treeImportItem;
    private JMenuItem treeImportContentItem;
    private JMenuItem historyItem;
    private JMenuItem favoritesItem;
    private JMenuItem menuItem11;
    private JMenu editMenu2;
    JMenu changedItemsMenu;
    private JMenu viewMenu;
    private JMenu toolsMenu;
    private JMenu formatMenu;
    private JMenu helpMenu;
    private JMenu tableMenu;
    private JMenu searchMenu;
    private JMenu navigateMenu;
    private JMenu helpMenu2;
    private JMenu bookmarksMenu;
    private JMenu historyMenu;
    private JMenu filterMenu;
    private JMenu languageMenu;
    private JMenu pageMenu;
    private JMenuItem saveAsItem2;
    private JMenu editMenu3;
    private JMenu setNodeMenu;
    private JMenu filterMenu2;
    private JMenu saveMenu;
    private JMenu navMenu;
    private JMenu languageMenu2;
    private JMenu columnMenu;
    private JMenu rowMenu;
    private JMenu optionsMenu;
    private JMenu recentMenu;
    private JMenu bookmarkMenu;
    private JMenu exportMenu;
    JMenu treeMenu;
    JMenuItem treeAttachmentEnumItem;
    JMenuItem treeAttachmentItem;
    JMenu treeContentMenu;
    JMenuItem treeContentEnumItem;
    private JMenu debugMenu;
    private JMenu contentMenu;
    private JMenu styleMenu;
    private JMenuItem quitItem;
    private JSeparator menuSeparator;
    private JProgressBar progressBar;
    private JProgressBar loadBar;
    private JScrollPane logScroll;
    private JPasswordField passwordField;
    private JPasswordField confirmField;
    private JPasswordField newPasswordField;
    private JPanel mainPanel;
    private JPanel treePanel;
    private JPanel bodyPanel;
    private JRadioButton allRadio;
    private JRadioButton linksRadio;
    private JRadioButton stretchRadio;
    private JScrollPane formScroll;
    private JTextField filterField;
    private JTabbedPane tabPane;
    JTextField commentField;
    private JTextField nameField;
    private JTextField pathField;
    JTextField addressField;
    private JTextField emailField;
    private JScrollPane tableScroll;
    private evmelor.editor.ComponentScaler componentScaler = new evmelor.editor.ComponentScaler();
    private Font menuFont;
    private final ArrayList menuList = new ArrayList();

    public MainWindow() {

        // These AppState registrations and the helpers below are created before initComponents(),
        // so they already exist while the components are being built.
        evmelor.editor.AppState.setTextUtils(new evmelor.util.TextUtils());
        prefs = new evmelor.editor.ArchiveToggle();
        evmelor.editor.AppState.setLeftPanel(prefs);
        treeHandler = new evmelor.editor.PluginEventHandler();
        fileExporter = new TreeImageExporter();

        // Every component configured below must be non-null after this call. Any field left unset
        // would make the first setText on it throw NullPointerException.
        initComponents();

        exitMenuItem.setText("Exit");
        forwardButton.setText("Save Word");
        cancelButton3.setText("Save Page");
        insertButton.setText("Save Search");
        cancelButton.setText("Delete Search");
        deleteWordButton.setText("Delete Word");
        deletePageButton.setText("Delete Page");
        clearSearchButton.setText("Clear Found");
        findWordsButton.setText("Find");
        filterButton.setText("Stop");
        findPageButton.setText("Find");
        foundToRdButton.setText("Found to R&L");
        duckButton.setText("DuckDuckGo");
        clearPrimaryList();
        autoScrollBox.setText("Beep");
        autoSaveBox.setText(AppSettings.pluginDownloadLabel);
        matchCaseBox.setText("Online search");
        catchLinksCheck.setText("Catch links");
        fixHttpCheck.setText("Try to fix http:// prefix");
        keepCookiesBox.setText("Login screen");
        italicBox.setText("Read & Library as first tab");
        darkModeBox.setText("Show root node");
        dateStampCheck.setText("Date stamp");
        autoIndentBox.setText("Time stamp");
        autoSaveCheck.setText("Auto save");
        enableScriptBox.setText("Speak");
        caseSensitiveBox.setText("Limit receive");
        versionLabel.setText("General");
        pathLabel.setText("Database:");
        sizeLabel.setText("Content & Tree");
        dateLabel2.setText("Words and sites");
        applyButton2.setText("Save Pref");
        authorLabel.setText("User name:");
        chooseDbButton.setText(AppSettings.chooseLabel);
        backButton.setText("X");
        confirmButton.setText("Rename");
        confirmButton.setPreferredSize(new Dimension(90, 23));
        copyButton.setText("Set password");
        cancelButton2.setText("Reset password");
        aboutButton.setText("Register");
        deregisterButton.setText("Unregister");
        caseSensitiveBox.setText("Limit receive");
        autoLoginCheck.setText("Auto Login");
        indentButton.setText("Start");
        outdentButton.setText("Stop");
        navMenu.setText("Style");
        cutItem.setText("Bold searched");
        copyItem2.setText("Bold selected / all");
        redoItem.setText("Italic searched");
        stopItem.setText("Italic selected / all");
        renameItem.setText("Add row");
        findItem.setText("Remove selected");
        newItem.setText("Increase +");
        duplicateItem.setText("Decrease -");
        deleteItem.setText("Selected to Bold");
        moveItem.setText("Selected to Italic");
        allToDefaultItem.setText("All to Default");
        autoSavePrefCheck.setText("Auto save");
        doNotClearCheck.setText("Do not Clear");
        autoSaveBox.setToolTipText("Save and Restart application");
        resetFilterLabels();
        // This needs tabPane to hold at least three tabs and AppSettings.tabNames to hold at least
        // three entries. Otherwise setTitleAt or the array access throws an index exception.
        for (int i = 0; i < 3; i++) {
            tabPane.setTitleAt(i, AppSettings.tabNames[i]);
        }
        noteLabel.setToolTipText("File name");
        imageLabel.setToolTipText("Media icon");
        levelLabel.setToolTipText("Label source");
        encodingLabel.setToolTipText("Label target");
        languageLabel.setToolTipText("Label source");
        timeLabel.setToolTipText("Label target");
        aboutButton.setToolTipText("Register or Change password or Limit receive in Cloud");
        dimensionLabel.setText("Status from web:");
        bodyArea.setText("No info about version from web");
        languageMenu2.setText("Table");
        italicItem.setText("Add");
        underlineItem.setText("Delete");
        columnMenu.setText(evmelor.editor.AppState.columnLabel);
        rowMenu.setText(evmelor.editor.AppState.rowLabel);
        zoomItem.setText("Add");
        fontItem.setText("Delete");
        colorItem.setText("Add");
        boldItem.setText("Delete");
        exportDataItem.setText("Export");
        importDataItem.setText("Import");
        // These helpers are created after initComponents(), so they can be handed to AppState only
        // once the components exist.
        currentProject = new CloudSync();
        evmelor.editor.AppState.setPopupMenu(currentProject);
        session = new NodeActions();
        evmelor.editor.AppState.setRenameDialog(session);
        pageActions = new MaintenanceActions();
        displayOptions = new DateSearchActions();
        contextMenu = new evmelor.editor.PluginSync();
        catalog = new evmelor.editor.ImportExportActions();
        headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
        headerLabel.setForeground(Color.BLUE);     // set text color to blue
        headerLabel.setHorizontalTextPosition(SwingConstants.LEADING);
        headerLabel.setToolTipText("Drop one file at a time.");
        headerLabel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        headerLabel.setText("<html><center>Drag & drop<br>from Local or Web.<br></center></html>");
        // This replaces the label's default transfer handler, so drops onto the label go to
        // ImageDropHandler.
        headerLabel.setTransferHandler(new ImageDropHandler());

        viewMenu.setText("File");
        menuItem9.setText("Open any");
        saveMenu.setText("Save");
        helpItem.setText("as Rtf");
        csvItem.setText("as Csv");
        reloadItem.setText("Print");
        importToContentItem.setText("Import to Content");
        defaultSelectionItem.setText(evmelor.editor.AppState.defaultSelectionLabel);

        // right-align the menus that follow
        mainMenuBar.add(Box.createHorizontalGlue());
        // The menus added after the glue appear on the right in this left-to-right order.
        // Reordering these calls reorders the menu bar.
        mainMenuBar.add(exportMenu);
        mainMenuBar.add(bookmarksMenu);
        mainMenuBar.add(contentMenu);
        mainMenuBar.add(helpMenu);
        mainMenuBar.add(filterMenu);
        mainMenuBar.add(historyMenu);
        mainMenuBar.add(filterMenu2);
        mainMenuBar.add(optionsMenu);
        mainMenuBar.add(pageMenu);
        // The first Dimension argument is the width and the second is the height.
        imageLabel.setPreferredSize(new Dimension(AppState.getContentHeight(), AppState.getSidebarWidth()));

        // EditorUndoSupport is registered on both the content pane and the comment field, and the
        // undo manager comes from the instance bound to contentPane.
        settings = new evmelor.editor.EditorUndoSupport(contentPane);
        evmelor.editor.EditorUndoSupport.register(contentPane);
        evmelor.editor.EditorUndoSupport.register(commentField);
        undoManager = settings.createUndoManager();

        // Track caret position and selection mark of the content pane
        contentPane.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                evmelor.editor.AppState.setPendingCount(e.getDot());
                evmelor.editor.AppState.setMouseX(e.getMark());
            }
        });
        // These controls are hidden but still get their texts below, so they are fully captioned
        // if made visible later.
        keepCookiesBox.setVisible(false);
        nodeExportButton.setVisible(false);
        exportButton2.setVisible(false);

        String labelText = "Media";
        errorLabel.setText(labelText);

        clearMediaButton.setText("Clear");
        clearFieldButton.setText("x");
        bookmarkButton.setText("Import");
        exitButton.setText("Find");
        exitButton.setPreferredSize(new Dimension(90, 23));
        execButton.setText("Exec");
        exportButton.setText("Export");
        renameButton.setText("Full view");
        nextButton.setText("Save");
        nextButton.setPreferredSize(new Dimension(90, 23));

        firstButton.setText("Remove");
        firstButton.setPreferredSize(new Dimension(90, 23));
        clearContentButton.setText("Clear cont.");
        saveButton.setText("Add child");
        saveButton.setPreferredSize(new Dimension(90, 23));
        addPeerButton.setText("Add peer");
        addPeerButton.setPreferredSize(new Dimension(90, 23));
        linkButton.setText("Move");
        linkButton.setPreferredSize(new Dimension(90, 23));
        closeButton.setText("Copy");
        closeButton.setPreferredSize(new Dimension(90, 23));
        applyButton.setText("Sync");
        nodeExportButton.setText("Export");
        exportButton2.setText("Import");

        optionsMenu.setText("Tools");
        setNodeMenu.setText("Set node");
        filterMenu.setText("Plugin");
        languageMenu.setText(AppState.pullPrefix);
        replaceItem.setText(AppState.allLanguagesLabel);
        findItem2.setText(AppState.pullAboutLabel);
        gotoItem.setText(AppState.pullRowsLabel);
        exitItem2.setText("Set node as root");
        aboutItem.setText("Reset node as root");
        checkCloudItem.setText("Check Cloud connection");
        fixDbItem.setText("Fix Db");
        checkDbItem.setText("Check Db");
        openTempItem.setText("Open temp directory");
        logItem.setText(AppState.compareLabel);
        exportMenu.setText("To Content");
        recentMenu.setText("Read");
        bookmarkMenu.setText("Stats");
        editMenu3.setText("Tools");
        aboutItem2.setText("Open link");
        prefsItem.setText("Start");
        optionsItem.setText("Stop");
        checkUpdatesItem.setText("Selected word");
        viewSourceItem.setText("Word & row count");
        bookmarkItem.setText("Searched words");
        logItem.setText("Compare");
        pathInsertItem.setText(AppState.pathInsertLabel);
        toolsMenu.setText("Date");
        styleMenu.setText("Time");
        closeItem2.setText("To Content");
        // Three pairs of items share the labels "To Content" and "To Data field". The action
        // commands "1" to "6" are the only property that differs between them, so
        // getActionCommand() can tell the source apart.
        closeItem2.setActionCommand("1");
        printItem.setText("To Data field");
        printItem.setActionCommand("2");
        exportItem.setText("To Content");
        exportItem.setActionCommand("3");
        importItem.setText("To Data field");
        importItem.setActionCommand("4");
        favoritesItem.setText("To Content");
        favoritesItem.setActionCommand("5");
        historyItem.setText("To Data field");
        historyItem.setActionCommand("6");
        increaseItem.setText("Increase +");
        decreaseItem.setText("Decrease -");
        historyMenu.setText("Cloud");
        bookmarksMenu.setText("Export");
        treeExportItem.setText("Tree export");
        treeExportContentItem.setText("Tree export /w content");
        contentMenu.setText("Import");
        treeImportItem.setText("Tree import");
        treeImportContentItem.setText("Tree import /w content");
        searchMenu.setText("Push");
        navigateMenu.setText("Share");
        zoomInItem.setText("Login");
        saveItem.setText("Tree");
        saveAsItem.setText("Tree Share");
        closeItem.setText("Node");
        exitItem.setText("Node Share");
        quitItem.setText("Pull nodes");
        saveAsItem2.setText("Remove node(s)");
        zoomOutItem.setText("List attachment(s)");
        cutItem2.setText("Delete attachment(s)");
        filterMenu2.setText("Image");
        imageTreeItem.setText("Image tree");
        imageSplitItem.setText("Image split");

        // Slot order is fixed: each index always refers to the same button. The array is filled
        // completely before hideToolButtons() runs.
        pageButtons = new JButton[10];
        pageButtons[0] = closeAllButton;
        pageButtons[1] = backButton2;
        pageButtons[2] = dbButton2;
        pageButtons[3] = boldButton;
        pageButtons[4] = dbButton4;
        pageButtons[5] = dbButton5;
        pageButtons[6] = alignLeftButton;
        pageButtons[7] = alignCenterButton;
        pageButtons[8] = alignRightButton;
        pageButtons[9] = colorButton;
        hideToolButtons();
        infoArea.setText("");
        countLabel.setVisible(false);
        // This is created last and receives this frame after every component and helper above has
        // been set up.
        controller = new SearchController(this);
    }

    /**
     * This swaps the table out of the scroll pane for the info pane. If a table is currently
     * shown, it is stored in AppState before it is displaced, so it stays reachable. Otherwise the
     * stored result table is cleared to null. It throws an index exception if the viewport has no
     * view.
     */
    public final void showContentTable() {
        if (isTableShown()) {
            // isTableShown() has just confirmed the first viewport component is a JTable, so this
            // cast succeeds.
            JTable table = (JTable) textScroll.getViewport().getComponents()[0];
            if (table != null) {
                evmelor.editor.AppState.setResultTable(table);
            }
            else {
                evmelor.editor.AppState.setResultTable(null);
            }
        }
        else {
            evmelor.editor.AppState.setResultTable(null);
        }
        // This runs in every branch, so after the call the viewport always shows the info pane and
        // isTableShown() returns false.
        textScroll.setViewportView(evmelor.editor.AppState.getInfoPane());
    }

    /**
     * This replaces whatever view the viewport holds. Afterwards isTableShown() returns true as
     * long as table is non-null.
     */
    public final void setContentTable(JTable table) {
        textScroll.setViewportView(table);
    }

    /**
     * This is separate from JFrame.getContentPane(), which returns the frame's root container
     * rather than the pane in textScroll. The cast throws ClassCastException while a JTable is
     * shown, so call it only when isTableShown() is false. It also throws an index exception if
     * the viewport has no view.
     */
    public final JTextPane getContentPane2() {
        JTextPane pane = (JTextPane) textScroll.getViewport().getComponents()[0];
        if (pane != null)
            return pane;
        else
            return null;
    }

    /**
     * This checks only the first viewport component. It throws an index exception if the viewport
     * is empty, and it returns false for any non-table view, including the info pane.
     */
    public final boolean isTableShown() {
        return textScroll.getViewport().getComponents()[0] instanceof JTable;
    }
}
