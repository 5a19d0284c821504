/*
 * Builds the main Swing frame: a three-tab pane for web word search, the node tree with its
 * rich-text editor, and preferences, plus a menu bar. The constructor registers helpers in
 * AppState, creates components in initComponents, binds second field names with bindLayoutNames
 * and bindMenuNames, then sets captions, reorders menus and installs undo support; these later
 * steps depend on the bindings. Accessors and listener registrars let controllers reach single
 * components. Static on* handlers take the window and an event and delegate to helpers, usually
 * between wait and default cursors. Layout methods switch panels to absolute positioning and scale
 * bounds and fonts by the AppSettings scale percent.
 */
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
import app.cloud.AppSettings;
import app.cloud.CloudAccount;
import app.cloud.LinkOpener;
import evmelor.editor.AppState;
import evmelor.editor.CloudSync;
import evmelor.editor.CloudPusher;
import evmelor.editor.DateSearchActions;
import evmelor.editor.MaintenanceActions;
import evmelor.editor.NodeActions;
import evmelor.editor.TreeFontSizer;
import evmelor.editor.TreeImageExporter;
import evmelor.search.SearchController;
import evmelor.image.ImageDropHandler;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.Style;
import javax.swing.text.StyledDocument;
import javax.swing.tree.TreePath;
import evmelor.editor.NodeLoader;
import evmelor.editor.ImportExportActions;
import evmelor.editor.PluginSync;
import evmelor.actions.view.TextHighlighter;
import evmelor.util.TextUtils;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import evmelor.editor.LayoutScaler;
import evmelor.editor.TextStyler;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import evmelor.editor.PluginEventHandler;
import evmelor.headeredit.TableEditor;
import evmelor.editor.PluginTree;
import evmelor.editor.NodeEditor;
import evmelor.editor.RtfFileActions;
import evmelor.editor.ClipboardEditor;
import evmelor.editor.MessageComposer;
import evmelor.archive.ArchiveImporter;
import evmelor.archive.ArchiveInsert;
import evmelor.fileutil.FileUtil;
import evmelor.search.SearchState;
import evmelor.dialog.FindTextDialog;
import evmelor.ui.DatabaseSelector;
import app.cloud.StatusReporter;
import app.ftp.FtpManager;

/**
 * Main application frame. The constructor builds the components with initComponents(), then sets
 * their captions, menu order and sizes, and registers the helper objects in AppState. Every final
 * field must be assigned on each constructor path, so the helpers are created in the constructor
 * rather than lazily.
 * <p>
 * Main application window: navigation tree, word/site search,
 * local and cloud data management, and rich-text editing.
 * <p>
 * Main frame with the form, list and editor panels. The layout methods put each panel on absolute
 * positioning and resize its children by the screen scale percent from evmelor.AppSettings. Most
 * positions and sizes are read from the components' current bounds, so each call scales whatever
 * the previous call left.
 * <p>
 * Main editor frame. Its static handlers each take the window and the Swing event that triggered
 * them. Most ignore the event and reach shared parts through AppState.
 * <p>
 * Top-level window with the menus and the tree.
 */
public final class MainWindow extends JFrame {
    // Declaration of variables
    private UndoManager undoManager;
    /**
     * Built in the constructor around contentPane; the window's undo manager is the one this
     * object creates, and getUndoManager hands that manager out.
     */
    private evmelor.editor.UndoSupport undoSupport;
    /**
     * One item per entry of AppSettings.getItems(), built by addLanguageListeners and added to the
     * plugin pull submenu. Each call replaces the array, but items from an earlier call stay in
     * the menu.
     */
    private JMenuItem[] menuItems;
    private final LinkOpener opener = new LinkOpener();
    /**
     * Runs the command line, the password change, cloud registration and account deletion, and the
     * link dialogs for the static handlers below. It is package-private, so those handlers and
     * other classes of the package reach it through the window.
     */
    final CloudAccount cloudAccount = new CloudAccount();
    /**
     * Receives double clicks from the tree and from the result list, and the status label's
     * property changes; the window is passed along with every event.
     */
    final evmelor.editor.PluginEventHandler treeHandler;
    /**
     * Created last in the constructor, so it receives a window whose components, bound names and
     * helpers all exist. It starts searches and exits the application for the search and shutdown
     * handlers.
     */
    final SearchController controller;
    /**
     * Exports the tree as one image or as split images for the two Image menu handlers; both calls
     * receive the window.
     */
    final TreeImageExporter fileExporter;
    /**
     * Also registered in AppState as the rename dialog. The add, import, find and clear handlers
     * fetch it from AppState rather than from this field, so both must refer to the same object.
     */
    private final NodeActions nodeActions;
    final MaintenanceActions maintenanceActions;
    private final TreeFontSizer fontSizer = new TreeFontSizer();
    final evmelor.editor.ImportExportActions importExportActions;
    final DateSearchActions dateSearchActions;
    final evmelor.editor.PluginSync pluginSync;
    /**
     * Not final: onConnectClicked replaces it with AppState.getPopupMenu(). The constructor
     * registers its own instance there, so the two hold the same object unless other code
     * registers another one.
     */
    CloudSync cloudSync;
    /**
     * Registered in AppState as the left panel before initComponents runs, so it exists before any
     * component or listener is created.
     */
    private final evmelor.editor.NodeLoader nodeLoader;
    /**
     * The ten preset database buttons, in the order of their captions, closeAllButton first and
     * colorButton last. hideToolButtons hides all of them, and CloudAccount.setButtonLabels
     * receives the whole array.
     */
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
    /**
     * Package-private components such as these can be read by other classes of the package as well
     * as by the static handlers here; private ones are reached only through the accessor methods.
     */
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
    /**
     * Keeps All, Text only and Links only mutually exclusive on the search tab.
     */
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
    private JButton seekButton;
    private JLabel seekLabel;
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
    /**
     * Lists the stored database paths. setLanguages gives it a fresh model built from AppSettings,
     * and onDatabaseSelected reacts to a change of its selection.
     */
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
    /**
     * Shows either contentPane or a JTable; setContentTable and showTable swap the viewport view
     * to a table and showContentTable swaps it back.
     */
    JScrollPane textScroll;
    private JScrollPane editorScroll;
    private JPopupMenu.Separator separator1;
    private JPopupMenu.Separator separator2;
    private JPopupMenu.Separator separator3;
    private JPopupMenu.Separator separator4;
    private JPopupMenu.Separator separator5;
    private JPopupMenu.Separator separator6;
    private JPopupMenu.Separator separator7;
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
    private JSeparator topSeparator;
    private JPopupMenu.Separator separator18;
    private JSeparator middleSeparator;
    private JSeparator leftSeparator;
    private JSeparator rightSeparator;
    private JPopupMenu.Separator separator19;
    private JPopupMenu.Separator separator20;
    private JPopupMenu.Separator separator21;
    private JPopupMenu.Separator separator22;
    private JPopupMenu.Separator separator23;
    private JPopupMenu.Separator separator24;
    private JPopupMenu.Separator separator25;
    private JScrollPane treeScroll;
    private JTextArea bodyArea;
    /**
     * The rich-text content editor inside textScroll. editorPane is a second name for the same
     * object, so scaling or styling through either name acts on the one editor.
     */
    JTextPane contentPane;
    /**
     * After setTree this tree is not shown in any container: it shares the model and the selection
     * model of the displayed tree, so getSelectedTreePaths still reports what the user selected.
     */
    private JTree navTree;
    /**
     * An AWT TextArea rather than a Swing component; setSummary writes the converted summary into
     * it and layoutEditorPanel scales it and sets its font.
     */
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
    /**
     * The four lists are named by rank in the accessor methods: historyList is primary (Found
     * results), recentList secondary (pages), sideList tertiary (saved searches) and bookmarkList
     * quaternary (available words).
     */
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
    private JMenuItem italicOnlyItem;
    private JMenuItem redoItem;
    private JMenuItem italicFoundItem;
    private JMenuItem treeExportItem;
    private JMenuItem exportTreeItem;
    private JMenuItem treeExportContentItem;
    private JMenuItem exportTreeContentItem;
    private JMenuItem menuItem8;
    private JMenuItem projectMenuItem;
    private JMenuItem copyItem;
    private JMenuItem copyMenuItem;
    private JMenuItem zoomOutItem;
    private JMenuItem cloudListItem;
    private JMenuItem zoomInItem;
    private JMenuItem cloudLoginItem;
    private JMenuItem findItem;
    private JMenuItem removeSelectionItem;
    private JMenuItem selectAllItem;
    private JMenuItem selectAllMenuItem;
    private JMenuItem deleteItem;
    private JMenuItem moveItem;
    private JMenuItem boldOnlyItem;
    private JMenuItem menuItem9;
    private JMenuItem openItem;
    private JMenuItem findItem2;
    private JMenuItem pluginDetailsItem;
    private JMenuItem replaceItem;
    private JMenuItem pullPluginAllItem;
    private JMenuItem gotoItem;
    private JMenuItem pluginPullItem;
    private JMenuItem clearAllItem;
    private JMenuItem undoItem;
    private JMenuItem redoItem2;
    private JMenuItem newItem;
    private JMenuItem increaseItem;
    private JMenuItem defaultSelectionItem;
    private JMenuItem initCaseItem;
    private JMenuItem duplicateItem;
    private JMenuItem decreaseItem;
    private JMenuItem csvItem;
    private JMenuItem helpItem;
    private JMenuItem menuItem10;
    private JMenuItem jarMenuItem;
    private JMenuItem allToDefaultItem;
    private JMenuItem allCaseItem;
    private JMenuItem zoomItem;
    private JMenuItem addColumnItem;
    private JMenuItem fontItem;
    private JMenuItem deleteColumnItem;
    private JMenuItem colorItem;
    private JMenuItem addRowItem;
    private JMenuItem boldItem;
    private JMenuItem deleteRowItem;
    private JMenuItem italicItem;
    private JMenuItem addTableItem;
    private JMenuItem underlineItem;
    private JMenuItem deleteTableItem;
    private JMenuItem exportDataItem;
    private JMenuItem exportTableItem;
    /**
     * The copy-path and paste-path items of the content menu; their captions are set again on
     * every press of that menu from AppState labels.
     */
    JMenuItem defaultViewItem;
    JMenuItem copyPathItem;
    JMenuItem alternateViewItem;
    JMenuItem pastePathItem;
    JMenuItem todoTodayOrTillItem;
    JMenuItem todoTodayItem;
    JMenuItem todoTomorrowItem;
    private JMenuItem checkCloudItem;
    private JMenuItem cloudCheckItem;
    private JMenuItem checkDbItem;
    private JMenuItem dbCheckItem;
    private JMenuItem fixDbItem;
    private JMenuItem aboutItem;
    private JMenuItem rootResetItem;
    private JMenuItem exitItem2;
    private JMenuItem rootSetItem;
    private JMenuItem aboutItem2;
    private JMenuItem openLinkItem;
    private JMenuItem openTempItem;
    private JMenuItem prefsItem;
    private JMenuItem readStartItem;
    private JMenuItem optionsItem;
    private JMenuItem readStopItem;
    private JMenuItem checkUpdatesItem;
    private JMenuItem statChooseWordItem;
    private JMenuItem logItem;
    private JMenuItem compareItem;
    private JMenuItem viewSourceItem;
    private JMenuItem noWordRootItem;
    private JMenuItem bookmarkItem;
    private JMenuItem statSearchWordItem;
    JMenuItem changedTodayItem;
    JMenuItem changedByDateItem;
    JMenuItem recentItemC;
    JMenuItem nodeItem;
    JMenuItem recentItemD;
    JMenuItem pathItem;
    JMenuItem andRowItem;
    JMenuItem flatItem;
    JMenuItem treeEnumItem;
    JMenuItem numberItem;
    private JMenuItem importDataItem;
    private JMenuItem importTableItem;
    private JMenuItem importToContentItem;
    private JMenuItem importMenuItem;
    private JMenuItem treeImportItem;
    private JMenuItem importTreeItem;
    private JMenuItem treeImportContentItem;
    private JMenuItem importTreeContentItem;
    private JMenuItem historyItem;
    private JMenuItem timeItem2;
    private JMenuItem favoritesItem;
    private JMenuItem timeItem1;
    private JMenuItem menuItem11;
    private JMenu editMenu2;
    private JMenu appInfoMenu;
    /**
     * Bound to changedItemsMenu2 in bindMenuNames; the content menu handler relabels it on each
     * press.
     */
    JMenu changedItemsMenu;
    JMenu changedItemsMenu2;
    private JMenu viewMenu;
    private JMenu toolsMenu;
    private JMenu formatMenu;
    private JMenu helpMenu;
    private JMenu fontMenu;
    private JMenu tableMenu;
    private JMenu dateFormatMenu;
    private JMenu searchMenu;
    private JMenu cloudMenuNo;
    private JMenu navigateMenu;
    private JMenu cloudShMenu;
    private JMenu helpMenu2;
    private JMenu bookmarksMenu;
    private JMenu exportMenu2;
    private JMenu historyMenu;
    private JMenu cloudMenu;
    private JMenu filterMenu;
    private JMenu pluginMenu;
    private JMenu languageMenu;
    private JMenu pluginPullMenu;
    private JMenu pageMenu;
    private JMenu spacerMenu;
    private JMenuItem saveAsItem2;
    private JMenuItem cloudRemoveItem;
    private JMenu editMenu3;
    private JMenu toolsMenu2;
    private JMenu setNodeMenu;
    private JMenu rootSetMenu;
    private JMenu filterMenu2;
    private JMenu imageMenu;
    private JMenu saveMenu;
    private JMenu navMenu;
    private JMenu languageMenu2;
    private JMenu tableMenu2;
    private JMenu columnMenu;
    private JMenu rowMenu;
    private JMenu optionsMenu;
    private JMenu rootMenu;
    private JMenu recentMenu;
    private JMenu readMenu;
    private JMenu bookmarkMenu;
    private JMenu statMenu;
    private JMenu exportMenu;
    private JMenu contentMenu2;
    JMenu treeMenu;
    JMenu treeContentMenu2;
    JMenuItem treeAttachmentEnumItem;
    JMenuItem treeAttachmentEnumItem2;
    JMenuItem treeAttachmentItem;
    JMenuItem treeAttachmentItem2;
    JMenu treeContentMenu;
    JMenu treeContentMenu3;
    JMenuItem treeContentEnumItem;
    JMenuItem treeContentEnumItem2;
    private JMenu debugMenu;
    private JMenu contentMenu;
    private JMenu importMenu;
    private JMenu styleMenu;
    private JMenu timeMenu;
    private JMenuItem quitItem;
    private JMenuItem cloudPullItem;
    private JSeparator menuSeparator;
    /**
     * progressBar sits on the search tab and is set through setProgressLater; loadBar sits on the
     * preferences tab and is set directly by setProgress.
     */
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
    /**
     * The command line under the editor. Enter or the Exec button runs its text as a command, the
     * Find button uses it as the node name to look for, and it shares the undo support installed
     * on contentPane.
     */
    JTextField commentField;
    private JTextField nameField;
    private JTextField pathField;
    JTextField addressField;
    private JTextField emailField;
    private JScrollPane tableScroll;
    /**
     * Null until layoutEditorPanel derives it from the global font size. setItemsFont applies
     * whatever it holds, and a null font makes a Swing component inherit its parent's font.
     */
    private Font menuItemFont;
    /**
     * Raw list of JMenu objects filled by layoutEditorPanel for setMenusFont. Each call of that
     * method appends the sixteen menus again and nothing removes them.
     */
    private final ArrayList menus = new ArrayList();

    /**
     * Order matters: AppState receives the text utilities and the node loader before any component
     * exists, initComponents must run before the two binding methods, and the captions below go
     * through bound names, which stay null until those methods run. Every final helper field is
     * assigned before the constructor returns, and the search controller is created last.
     */
    public MainWindow() {

        evmelor.editor.AppState.setTextUtils(new evmelor.util.TextUtils());
        nodeLoader = new evmelor.editor.NodeLoader();
        evmelor.editor.AppState.setLeftPanel(nodeLoader);
        treeHandler = new evmelor.editor.PluginEventHandler();
        fileExporter = new TreeImageExporter();

        // initComponents gives the components first captions, many of them placeholders, which the
        // setText calls below replace through the bound names.
        initComponents();
        // Must run before any second name is used: exitMenuItem, forwardButton and the other names
        // in the statements below would otherwise still be null and the first setText would throw.
        bindLayoutNames();
        bindMenuNames();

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
        // Replaces the list model that initComponents gave historyList with an empty one, so the
        // Found list starts blank.
        clearPrimaryList();
        autoScrollBox.setText("Beep");
        // The caption comes from AppSettings instead of a literal, so it follows whatever label
        // that class holds when the window is built.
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
        // Group headings of the preferences tab; the bordered separators drawn in initComponents
        // frame the groups they head.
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
        // Puts the filter radios back to All, Text only and Links only with All selected;
        // initComponents had captioned the third one Links.
        resetFilterLabels();
        // Tab titles come from AppSettings.tabNames, which must hold at least three entries.
        // addTabChangeListener compares the selected title against the same array entries, so
        // titles and tab logic stay in step.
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
        // Starting status texts of the preferences tab; setBodyText later replaces the text of
        // bodyArea.
        dimensionLabel.setText("Status from web:");
        bodyArea.setText("No info about version from web");
        languageMenu2.setText("Table");
        italicItem.setText("Add");
        underlineItem.setText("Delete");
        // The column and row submenus of the table menu take their captions from AppState instead
        // of literals.
        columnMenu.setText(evmelor.editor.AppState.columnLabel);
        rowMenu.setText(evmelor.editor.AppState.rowLabel);
        zoomItem.setText("Add");
        fontItem.setText("Delete");
        colorItem.setText("Add");
        boldItem.setText("Delete");
        exportDataItem.setText("Export");
        importDataItem.setText("Import");
        // The action helpers are created once the captions are in place. cloudSync and nodeActions
        // are also published in AppState, where the handlers and other classes fetch them.
        cloudSync = new CloudSync();
        evmelor.editor.AppState.setPopupMenu(cloudSync);
        nodeActions = new NodeActions();
        evmelor.editor.AppState.setRenameDialog(nodeActions);
        maintenanceActions = new MaintenanceActions();
        dateSearchActions = new DateSearchActions();
        pluginSync = new evmelor.editor.PluginSync();
        importExportActions = new evmelor.editor.ImportExportActions();
        // headerLabel becomes a drop target: the ImageDropHandler installed below receives what is
        // dragged onto it, and its HTML text centres the two-line hint inside an etched border.
        headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
        headerLabel.setForeground(Color.BLUE);     // set text color to blue
        headerLabel.setHorizontalTextPosition(SwingConstants.LEADING);
        headerLabel.setToolTipText("Drop one file at a time.");
        headerLabel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        headerLabel.setText("<html><center>Drag & drop<br>from Local or Web.<br></center></html>");
        headerLabel.setTransferHandler(new ImageDropHandler());

        // From here the menus receive their captions through the bound names; viewMenu, the first
        // menu in the bar, becomes File.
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
        // Adding a component that already has a parent first removes it from that parent, so these
        // menus, added to the bar in initComponents, move behind the glue and end up right-aligned
        // in this order. The File, Edit, Style, date, Insert, table, tools and about menus stay on
        // the left.
        mainMenuBar.add(exportMenu);
        mainMenuBar.add(bookmarksMenu);
        mainMenuBar.add(contentMenu);
        mainMenuBar.add(helpMenu);
        mainMenuBar.add(filterMenu);
        mainMenuBar.add(historyMenu);
        mainMenuBar.add(filterMenu2);
        mainMenuBar.add(optionsMenu);
        mainMenuBar.add(pageMenu);
        // The two AppState values are passed as width and height: layoutEditorPanel stores
        // imageLabel's scaled width under getContentHeight and its height under getSidebarWidth,
        // so this pair reproduces that size.
        imageLabel.setPreferredSize(new Dimension(AppState.getContentHeight(), AppState.getSidebarWidth()));

        // UndoSupport is registered on both the content pane and the comment field, and the
        // undo manager comes from the instance bound to contentPane.
        undoSupport = new evmelor.editor.UndoSupport(contentPane);
        evmelor.editor.UndoSupport.install(contentPane);
        evmelor.editor.UndoSupport.install(commentField);
        undoManager = undoSupport.createManager();

        // Track caret position and selection mark of the content pane
        contentPane.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                evmelor.editor.AppState.setPendingCount(e.getDot());
                evmelor.editor.AppState.setMouseX(e.getMark());
            }
        });
        // The login-screen box and the node export and import buttons stay in the layout but
        // hidden; their captions and listeners are still set.
        keepCookiesBox.setVisible(false);
        nodeExportButton.setVisible(false);
        exportButton2.setVisible(false);

        String labelText = "Media";
        errorLabel.setText(labelText);

        clearMediaButton.setText("Clear");
        clearFieldButton.setText("x");
        bookmarkButton.setText("Import");
        exitButton.setText("Find");
        // Where a component's AbsoluteConstraints width is -1 the preferred size is used, so for
        // buttons such as this one the 90 by 23 set here is the drawn size; where the constraint
        // gives a width, that width wins.
        exitButton.setPreferredSize(new Dimension(90, 23));
        execButton.setText("Exec");
        exportButton.setText("Export");
        renameButton.setText("Full view");
        nextButton.setText("Save");
        nextButton.setPreferredSize(new Dimension(90, 23));

        // Captions of the node buttons under the tree: remove, clear content, add child and peer,
        // move and copy between the source and target nodes.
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

        // optionsMenu and editMenu3 are two menus that both get the caption Tools: the maintenance
        // menu at the right and the find, read and statistics menu on the left.
        optionsMenu.setText("Tools");
        setNodeMenu.setText("Set node");
        filterMenu.setText("Plugin");
        // The plugin pull submenu and its three entries take their captions from AppState, so
        // those labels can change without touching this class.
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
        findMenuItem.setText("Find");
        prefsItem.setText("Start");
        optionsItem.setText("Stop");
        checkUpdatesItem.setText("Selected word");
        viewSourceItem.setText("Word & row count");
        bookmarkItem.setText("Searched words");
        logItem.setText("Compare");
        // pathInsertItem is bound to nodeLinkItem, the first entry of the Insert menu.
        pathInsertItem.setText(AppState.pathInsertLabel);
        toolsMenu.setText("Date");
        styleMenu.setText("Time");
        // The six date and time items receive one shared listener in addEditMenuListeners; these
        // commands let it tell them apart. Odd numbers go to the content and even numbers to the
        // data field: 1 and 2 for the first date format, 3 and 4 for the second, 5 and 6 for the
        // time.
        closeItem2.setText("To Content");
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
        fontIncreaseItem.setText("Increase +");
        fontDecreaseItem.setText("Decrease -");
        // Captions of the cloud menu. Its push and share submenus and the pull, remove, list and
        // delete items start disabled in initComponents and are switched by the set*Enabled
        // methods.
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

        // Index order follows the captions Baza 0 to Baza 9 set in initComponents, not the order
        // of the buttons on screen.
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
        // All ten preset buttons start hidden; setLanguages hides them again before handing them
        // to CloudAccount.
        hideToolButtons();
        infoArea.setText("");
        // countLabel starts hidden; updateVersionLabel and onDatabaseSelected still write text
        // into it.
        countLabel.setVisible(false);
        controller = new SearchController(this);
    }

    /**
     * Puts the editor view back into textScroll. If a table is showing, it is first stored in
     * AppState as the result table; otherwise that slot is cleared. The view restored is whatever
     * AppState holds as the info pane, which setContentTable and showTable set to contentPane
     * before they show a table.
     */
    public final void showContentTable() {
        if (isTableShown()) {
            // The check and the cast both read the first child of the viewport, so the viewport
            // must hold a view when this runs.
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
        textScroll.setViewportView(evmelor.editor.AppState.getInfoPane());
    }

    /**
     * Shows a table in place of the editor; unlike showTable it leaves the table's
     * fill-viewport-height setting as it is.
     */
    public final void setContentTable(JTable table) {
        // As in showTable: the pane the viewport goes back to when the table is put away.
        AppState.setInfoPane(contentPane);
        textScroll.setViewportView(table);
    }

    /**
     * Returns the editor currently shown in textScroll. Call it only while no table is displayed,
     * because a JTable view would fail the cast.
     */
    public final JTextPane getContentPane2() {
        JTextPane pane = (JTextPane) textScroll.getViewport().getComponents()[0];
        if (pane != null)
            return pane;
        else
            return null;
    }

    /**
     * True between setContentTable or showTable and the following showContentTable, when the
     * viewport's view is a JTable.
     */
    public final boolean isTableShown() {
        return textScroll.getViewport().getComponents()[0] instanceof JTable;
    }

    public final void showTable(JTable table) {
        AppState.setInfoPane(contentPane);
        textScroll.setViewportView(table);
        // With filling turned off the table is only as tall as its rows, and the rest of the
        // viewport stays empty.
        table.setFillsViewportHeight(false);
    }    

    /**
     * Each evmelor.AppSettings.SEPARATOR becomes " * ". The converted text is both shown and returned.
     */
    public final String setSummary(String t) {
        t = t.replace(evmelor.AppSettings.SEPARATOR, " * ");
        infoArea.setText(t);
        return t;
    }

    public final JLabel getImageLabel() {
        return imageLabel;
    }

    /**
     * Returns noteLabel, the file-name label under the editor, which setStatusText and
     * getStatusText also use.
     */
    public final JLabel getStatusLabel() {
        return noteLabel;
    }

    public final void clickApply() {
        // doClick runs the Save Pref button's action listeners as if the user had pressed it, with
        // a brief pressed look.
        applyButton2.doClick();
    }

    public final UndoManager getUndoManager() {
        return undoManager;
    }

    /**
     * Copies the Target node label into the command field under a wait cursor.
     */
    final void loadFromSearchField() {
        setCursorMode(1);
        MainWindow mainWindow = this;
        mainWindow.setInputField(encodingLabel.getText());
        setCursorMode(0);
    }

    /**
     * Copies the Source node label into the command field; only the reset to the default cursor
     * happens here.
     */
    final void loadFromPathField() {
        MainWindow mainWindow = this;
        mainWindow.setInputField(levelLabel.getText());
        setCursorMode(0);
    }

    /**
     * Runs dateSearchActions.copyPath under a wait cursor; the copy-path menu handler comes
     * through here.
     */
    public final void refreshAll() {
        setCursorMode(1);
        dateSearchActions.copyPath();
        setCursorMode(0);
    }

    /**
     * Runs dateSearchActions.pastePath under a wait cursor; used by the paste-path and
     * open-selected handlers.
     */
    public final void refreshView() {
        setCursorMode(1);
        dateSearchActions.pastePath();
        setCursorMode(0);
    }

    /**
     * Shared cursor switch used by the handlers: 0 default, 1 wait, 2 hand. Any other number
     * leaves the current cursor unchanged.
     */
    public final void setCursorMode(int i) {
        switch (i){
            case 1: this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); break;
            case 0: this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); break;
            case 2: this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)); break;

        }
    }

    public final void setInfoText(String t) {
        infoLabel2.setText(t);
    }

    /**
     * Sets loadBar directly, so callers must already be on the event dispatch thread;
     * setProgressLater is the variant for other threads and targets progressBar instead.
     */
    public final void setProgress(int i) {
        loadBar.setValue(i);
    }

    public final void setBodyText(String t) {
        // Turns line wrapping on at every write, so wrapping is on after any call whatever was set
        // before.
        bodyArea.setLineWrap(true);
        bodyArea.setText(t);
    }

    public final String getBodyText() {
        return bodyArea.getText();
    }

    /**
     * searchButton is bound to outdentButton, the preferences button captioned Stop, so the
     * listener lands there.
     */
    public final void addSearchListener(ActionListener listener) {
        searchButton.addActionListener(listener);
    }

    public final void addSaveListener(ActionListener listener) {
        // linkButton is the editor's Move button; its preferred size is set again here to 90 by
        // 23.
        linkButton.addActionListener(listener);
        linkButton.setPreferredSize(new Dimension(90, 23));
    }

    public final void addCloseListener(ActionListener listener) {
        // closeButton is the editor's Copy button.
        closeButton.addActionListener(listener);
    }

    public final void addOpenListener(ActionListener listener) {
        // openButton is bound to nodeExportButton, which the constructor hides.
        openButton.addActionListener(listener);        
    }

    public final void addExportListener(ActionListener listener) {
        // exportButton2 is the hidden node Import button.
        exportButton2.addActionListener(listener);
    }

    final void addResetListener(ActionListener listener) {
        // clearFieldButton is the small x button beside the status label above the command field.
        clearFieldButton.addActionListener(listener);
    }

    final void addCopyListener(ActionListener listener) {
        // copyButton is the Set password button on the preferences tab.
        copyButton.addActionListener(listener);
    }

    final void addDeleteListener(ActionListener listener) {
        // cancelButton2 is the Reset password button on the preferences tab.
        cancelButton2.addActionListener(listener);
    }          

    /** The Preferences check boxes whose captions MenuActionHandler handles. */
    final void addPreferenceListener(ActionListener listener) {
        // Eleven boxes share the listener; the plugin download, Beep, login screen, analyze and
        // the editor's two boxes are not among them.
        for (JCheckBox box : new JCheckBox[]{catchLinksCheck, dateStampCheck, autoIndentBox, matchCaseBox, fixHttpCheck,
                italicBox, darkModeBox, autoSavePrefCheck, enableScriptBox, caseSensitiveBox, autoLoginCheck}) {
            box.addActionListener(listener);
        }
    }

    public final void setUrlField(String t) {        
        // nameField is the user name field on the preferences tab; setUrlText writes the same
        // field and getUrlText reads it trimmed.
        nameField.setText(t);
    }

    public final void clearPasswords() {
        // Empties all three password fields on the preferences tab.
        passwordField.setText("");
        confirmField.setText("");
        newPasswordField.setText("");
    }

    /**
     * Reads the first field, beside the password label. All three getters turn the char array from
     * getPassword into a string through TextUtils.charsToString.
     */
    public final String getFirstPassword() {
        new TextUtils();
        return TextUtils.charsToString(passwordField.getPassword());
    }

    /**
     * Reads the second field, next to the new-password label.
     */
    public final String getSecondPassword() {
        new TextUtils();
        return TextUtils.charsToString(confirmField.getPassword());
    }

    /**
     * Reads the third field, beside the retype label.
     */
    public final String getThirdPassword() {
        new TextUtils();
        return TextUtils.charsToString(newPasswordField.getPassword());
    }

    public final void addStartListener(ActionListener listener) {
        // exportButton is the editor's Export button, used here as the start trigger.
        exportButton.addActionListener(listener);
    }

    final void addStopListener(ActionListener listener) {
        // stopButton is bound to renameButton, the editor's Full view button.
        stopButton.addActionListener(listener);       
    }

    public final String getInfoText() {
        // infoLabel2 is the status label to the right of the x button above the command field.
        return infoLabel2.getText();
    }

    public final void setSearchField(String t) {        
        // encodingLabel is the Target node label; getSearchField and loadFromSearchField read it
        // back.
        encodingLabel.setText(t);
    }

    public final void setPathField(String t) {        
        // levelLabel is the Source node label that loadFromPathField reads.
        levelLabel.setText(t);
    }

    public final String getSearchField() {
        return encodingLabel.getText();
    }

    public final void setImageIcon(Icon icon) {
        imageLabel.setIcon(icon);
        // The icon is followed by a resize to the size layoutEditorPanel stored in AppState, width
        // first; until that method has run those values are whatever AppState held before.
        imageLabel.setSize(AppState.getContentHeight(), AppState.getSidebarWidth());
    }

    public final void setHeaderText(String t) {
        // headerLabel2, footerLabel2 and captionLabel are the three captions beside the password
        // fields on the preferences tab.
        headerLabel2.setText(t);
    }

    public final void setFooterText(String t) {
        footerLabel2.setText(t);
    }

    public final void setCaptionText(String t) {        
        captionLabel.setText(t);
    }

    public final void setImageCaption(String t) {
        // Text of the media label under the editor; an icon set by setImageIcon shows beside it.
        imageLabel.setText(t);
    }

    public final void setStatusText(String t) {
        // noteLabel sits under the editor and shows the media file name.
        noteLabel.setText(t);
    }

    public final String getStatusText() {
        return noteLabel.getText();
    }

    public final void setSaveEnabled(boolean yes) {
        // saveItem is bound to cloudTreeItem, the push-tree entry of the cloud menu.
        saveItem.setEnabled(yes);   
    }

    protected final void selectTab(int index) {
        // selectTab and showTab do the same thing. Index 0 is the search tab, 1 the tree and
        // editor tab, 2 preferences, in the order initComponents adds them.
        tabPane.setSelectedIndex(index);
    }

    // Menus that only apply to the content tab
    private void setMenusVisible(boolean yes) {
        // The sixteen menus shown only on the content tab; spacerMenu is not in the list and is
        // disabled by the tab listener instead.
        viewMenu.setVisible(yes);
        debugMenu.setVisible(yes);
        navMenu.setVisible(yes);
        formatMenu.setVisible(yes);
        languageMenu2.setVisible(yes);
        helpMenu2.setVisible(yes);
        editMenu3.setVisible(yes);
        appInfoMenu.setVisible(yes);
        exportMenu.setVisible(yes);
        bookmarksMenu.setVisible(yes);
        contentMenu.setVisible(yes);
        helpMenu.setVisible(yes);
        historyMenu.setVisible(yes);
        filterMenu2.setVisible(yes);
        optionsMenu.setVisible(yes);
        filterMenu.setVisible(yes);
    }

    public final void showTab(int index) {
        tabPane.setSelectedIndex(index);
    }    

    public final void addTabChangeListener() {
        // Call once; every call adds another listener, and each would run the same hiding and
        // showing.
        tabPane.addChangeListener(evt -> {
            if (evt.getSource() instanceof JTabbedPane) {
                // Every change first disables the spacer menu and hides the content menus, then
                // decides by the new tab's title. Titles are compared exactly: a tab whose
                // tabNames entry is Content & Tree shows the menus again and calls ignoreIndex(1),
                // while a title matching none of the three strings leaves them hidden.
                pageMenu.setEnabled(false);
                setMenusVisible(false);
                if (AppSettings.tabNames[tabPane.getSelectedIndex()].equals("Words and sites")) {
                    evmelor.AppSettings.ignoreIndex(0);
                }
                if (AppSettings.tabNames[tabPane.getSelectedIndex()].equals("Preferences")) {
                    evmelor.AppSettings.ignoreIndex(2);
                }
                if (AppSettings.tabNames[tabPane.getSelectedIndex()].equals("Content & Tree")) {
                    setMenusVisible(true);
                    evmelor.AppSettings.ignoreIndex(1);
                }
            }
        });
    }

    public final void updateVersionLabel() {
        // getStatus is also the current database entry that setLanguages puts first and
        // onDatabaseSelected restores; countLabel itself is hidden by the constructor.
        countLabel.setText(evmelor.AppSettings.getStatus());
    }

    /**
     * Stores the combo entries in AppSettings and shows them in databaseCombo. A null argument
     * rebuilds the list from the stored entries, with evmelor.AppSettings.getStatus() in front.
     */
    public final void setLanguages(String[] items) {
        if (items == null) {
            // Put the current entry first and keep at most eight entries
            int i = 0;
            // i becomes the stored count plus one, capped at eight, and the loop reads i-1
            // entries. Examples: stored [a, b, c] with status b gives [b, a, c]; with status d it
            // gives [d, a, b, c]; no stored list gives just [status].
            if (AppSettings.getSelectedItems() != null) {
                i = AppSettings.getSelectedItems().length;
            }
            // With eight or more stored entries only the first seven are read, so the status entry
            // is either added in front, giving eight, or moved there from those seven, giving
            // seven.
            if (i < 8) {
                i++;
            }
            boolean found = false;
            ArrayList<String> sortedList;
            sortedList = new ArrayList<>();
            for (int j = 0; j < i-1; j++) {
                if(evmelor.AppSettings.getStatus().equals(AppSettings.getSelectedItems()[j])) {                    
                    found = true;
                    // The matching entry goes to the front; the other entries keep their order
                    // behind it.
                    sortedList.add(0, AppSettings.getSelectedItems()[j]);
                } else {
                    sortedList.add(AppSettings.getSelectedItems()[j]);
                }
            }
            if (!found) {
                sortedList.add(0, evmelor.AppSettings.getStatus());
            }
            items = new String[sortedList.size()];
            for (int j = 0; j < items.length; j++) {
                items[j] = sortedList.get(j);
            }
        }
        // The stored list and the combo model now hold the same entries, with the current database
        // first when the list was rebuilt.
        AppSettings.setSelectedItems(items);
        databaseCombo.setModel(new DefaultComboBoxModel<>(AppSettings.getSelectedItems()));
        // The preset buttons are hidden before CloudAccount.setButtonLabels receives the array, so
        // that call always starts from hidden buttons.
        hideToolButtons();
        new CloudAccount();
        CloudAccount.setButtonLabels(pageButtons);
        
    }

    public final JList getPrimaryList() {
        return historyList;
    }

    public final void resetFilterLabels() {
        // Captions are restored too, since the third radio starts as Links in initComponents. The
        // radios are in filterGroup, so selecting All alone already deselects the other two.
        allRadio.setText("All");
        stretchRadio.setText("Text only");
        linksRadio.setText("Links only");
        allRadio.setSelected(true);
        stretchRadio.setSelected(false);
        linksRadio.setSelected(false);
    }

    public final void setQuaternaryModel(ListModel model) {        
        // bookmarkList is the Available words list on the search tab.
        bookmarkList.setModel(model);
    }

    public final void setSecondaryModel(ListModel model) {        
        // recentList is the pages list inside logScroll.
        recentList.setModel(model);
    }

    public final void setTertiaryModel(ListModel model) {        
        // sideList holds the saved search names; replacing its model clears its selection.
        sideList.setModel(model);
    }

    public final void setPrimaryModel(ListModel model) {        
        // historyList is the Found list; clearPrimaryList empties it.
        historyList.setModel(model);        
    }

    /**
     * navTree is a new JTree sharing the given tree's model and selection. getSelectedTreePaths
     * reads its selection.
     */
    public final void setTree(JTree tree) {
        // The new tree is never added to a container; it exists so getSelectedTreePaths can read
        // the shared selection.
        navTree = new JTree(tree.getModel());
        navTree.setSelectionModel(tree.getSelectionModel());
        navTree.putClientProperty("JTree.lineStyle", "Angled");        
        new TreeFontSizer();
        // TreeFontSizer.setTreeFontSize is static and takes the font size held in AppState.
        TreeFontSizer.setTreeFontSize(AppState.getFontSize());
        // Adding to a viewport replaces its view, so the given tree, not navTree, is the one on
        // screen.
        treeScroll.getViewport().add(tree);
    }

    public final TreePath[] getSelectedTreePaths() {
        return navTree.getSelectionPaths();
    }

    public final void addAllFilterListener(ActionListener listener) {
        allRadio.addActionListener(listener);
    }

    public final void addTextFilterListener(ActionListener listener) {
        stretchRadio.addActionListener(listener);
    }

    public final void addLinkFilterListener(ActionListener listener) {
        linksRadio.addActionListener(listener);
    }

    public final boolean isAllSelected() {
        // filterGroup lets only one of the three radios be selected at a time.
        return allRadio.isSelected();
    }    

    public final boolean isLinksOnlySelected() {
        return linksRadio.isSelected();
    }  

    public final boolean isTextOnlySelected() {
        // stretchRadio is the Text only radio.
        return stretchRadio.isSelected();
    }

    public final String getFilterText() {
        // Surrounding spaces are trimmed; an empty field gives an empty string.
        return filterField.getText().trim();
    }

    public final void setFilterText(String text) {
        filterField.setText(text);
    }

    final void addSeekStormMouseListener(MouseAdapter mouseAdapter) {
        // seekLabel is the SeekStorm caption beside its search button.
        seekLabel.addMouseListener(mouseAdapter);
    }

    final void addHeaderMouseListener(MouseAdapter mouseAdapter) {
        // footerLabel is the DuckDuckGo icon label on the search tab.
        footerLabel.addMouseListener(mouseAdapter);
    }

    final void addBackListener(ActionListener listener) {
        // backButton is the small X beside the filter field.
        backButton.addActionListener(listener);
    }

    final void addForwardListener(ActionListener listener) {
        // forwardButton is Save Word.
        forwardButton.addActionListener(listener);
    }

    final void addNewListener(ActionListener listener) {
        // newButton is bound to deleteWordButton.
        newButton.addActionListener(listener);
    }

    final void addEditListener(ActionListener listener) {
        // editButton is bound to deletePageButton.
        editButton.addActionListener(listener);
    }

    final void addRenameListener(ActionListener listener) {
        // seekButton is the SeekStorm search button, whose action command initComponents sets.
        seekButton.addActionListener(listener);
    }

    final void addMoveListener(ActionListener listener) {
        // moveButton is bound to clearSearchButton, captioned Clear Found.
        moveButton.addActionListener(listener);
    }

    public final void addRefreshListener(ActionListener al) {
        // duckButton is the DuckDuckGo search button.
        duckButton.addActionListener(al);
    }

    public final void addQuaternaryMouseListener(MouseAdapter mouseAdapter) {
        bookmarkList.addMouseListener(mouseAdapter);
    }

    public final int findQuaternaryIndex(String label) {
        // getNextMatch returns the first item from the top whose text starts with the label,
        // ignoring case, or -1 when none does; the other find methods behave the same way.
        return bookmarkList.getNextMatch(label, 0, Position.Bias.Forward);
    }

    public final void selectQuaternaryIndex(int index) {
        bookmarkList.setSelectedIndex(index);
    }

    public final void ensureQuaternaryVisible(int index) {
        bookmarkList.ensureIndexIsVisible(index);
    }

    public final String getQuaternarySelection() {
        // Null when nothing is selected; the cast assumes the list holds strings.
        return (String) bookmarkList.getSelectedValue();
    }

    public final void setNameField(String label) {
        // emailField is the Word(s) to search field, whose tooltip names the semicolon as the
        // delimiter between words.
        emailField.setText(label);
    }

    public final String getNameField() {
        return emailField.getText();
    }

    public final JButton getPrimaryButton() {
        // extraButton is bound to clearButton, the periodic button whose caption changes on each
        // click.
        return extraButton;
    }    

    public final void addSecondaryMouseListener(MouseAdapter mouseAdapter) {
        recentList.addMouseListener(mouseAdapter);
    }

    public final void addCancelListener(ActionListener al) {
        // cancelButton3 is Save Page.
        cancelButton3.addActionListener(al);
    }

    public final void selectSecondaryIndex(int index) {
        recentList.setSelectedIndex(index);
    }

    public final void ensureSecondaryVisible(int index) {        
        recentList.ensureIndexIsVisible(index);
    }

    public final int findSecondaryIndex(String label) {
        return recentList.getNextMatch(label, 0, Position.Bias.Forward);
    }

    public final String getSecondarySelection() {
        return (String) recentList.getSelectedValue();
    }

    public final String getAddressField() {
        // addressField holds the web pages to search, separated by semicolons.
        return addressField.getText();
    }

    public final void setAddressField(String label) {        
        addressField.setText(label);
    }

    public final void addPreviewListener(ActionListener al) {
        // insertButton is Save Search.
        insertButton.addActionListener(al);
    }

    public final void addSubmitListener(ActionListener al) {
        // cancelButton is Delete Search.
        cancelButton.addActionListener(al);
    }

    public final int findTertiaryIndex(String label) {        
        return sideList.getNextMatch(label, 0, Position.Bias.Forward);
    }

    public final void selectTertiaryIndex(int index) {
        sideList.setSelectedIndex(index);
    }

    public final void ensureTertiaryVisible(int index) {
        sideList.ensureIndexIsVisible(index);
    }

    public final String getTertiarySelection() {
        return (String) sideList.getSelectedValue();
    }    

    public final String getTitleField() {
        // pathField holds the saved search name.
        return pathField.getText();
    }

    public final void setTitleField(String label) {
        pathField.setText(label);
    }

    public final void addPrimaryMouseListener(MouseAdapter mouseAdapter) {
        historyList.addMouseListener(mouseAdapter);
    }

    public final void clearPrimaryList() {
        // setListData installs a new read-only model, so after this the list no longer uses the
        // model from initComponents.
        historyList.setListData(new String[0]);
    }

    public final void updateLinkFilterState() {
        // The Links only radio is usable only while Catch links is ticked.
        if (catchLinksCheck.isSelected()) {
            linksRadio.setEnabled(true);
        } else {
            linksRadio.setEnabled(false);
        }
    }

    public final TransferHandler getBodyTransferHandler() {
        return contentPane.getTransferHandler();
    }

    public final String getBodyPaneText() {
        return contentPane.getText();
    }

    public final JTextPane getBodyPane() {
        return contentPane;
    }

    /**
     * Loads text into the content editor and puts the caret at the start. An empty string gets
     * extra clearing: the document is emptied, formatting is reset by TextHighlighter, and
     * AppState's main view, normally this window, receives this pane's styled document. A
     * BadLocationException there is logged and the caret still moves.
     */
    public final void setBodyPaneText(String content) {
        contentPane.setText(content);
        if (content.equals("")) {
            StyledDocument doc = contentPane.getStyledDocument();
            try {
                doc.remove(0, doc.getLength());
                new TextHighlighter().resetFormatting(contentPane, true);
                MainWindow mainWindow = AppState.getMainView();
                mainWindow.contentPane.setStyledDocument(contentPane.getStyledDocument());
            } catch (BadLocationException ex) {
                Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        contentPane.setCaretPosition(0);
    }

    /**
     * Inserts the text followed by one space at the offset, so "abc" at 0 in "xyz" gives "abc
     * xyz", then marks the content as changed with AppState.setKeyboardActive(true).
     */
    public final void insertStyledText(String text, int offset) {
        StyledDocument doc = contentPane.getStyledDocument();
        // The style starts as the document style named by the text itself, then becomes the pane
        // style named by the character at the offset; at the end of the document reading that
        // character fails and the first lookup stands.
        Style style = doc.getStyle(text);
        try {
            String currentText = doc.getText(offset, 1);
            style = contentPane.getStyle(currentText);
        } catch (BadLocationException e) {
        }
        try {
            // An offset outside the document makes insertString throw; the exception is swallowed,
            // nothing is inserted and the changed flag stays as it was.
            doc.insertString(offset, text + " ", style);
            AppState.setKeyboardActive(true);
        } catch (BadLocationException e) {
        }
    }

    public final void resetBodySelection(int i, int i2) {
        // Both ends go to 0, which clears the selection and moves the caret to the start of the
        // content.
        contentPane.setSelectionStart(0);
        contentPane.setSelectionEnd(0);
    }

    public final void focusInputField() {
        // commentField is the command line under the editor.
        commentField.requestFocus();
    }

    public final void setInputField(String text) {
        commentField.setText(text);
    }

    public final String getInputField() {
        return commentField.getText();
    }

    public final void setUrlText(String t) {        
        nameField.setText(t);        
    }

    public final String getUrlText() {
        // Trimmed, so surrounding spaces typed by the user are not returned.
        return nameField.getText().trim();
    }

    public final void addApplyListener(ActionListener listener) {
        // applyButton2 is Save Pref; clickApply presses it programmatically.
        applyButton2.addActionListener(listener);
    }

    public final void addConfirmListener(ActionListener listener) {
        // confirmButton is the editor's Rename button.
        confirmButton.addActionListener(listener);
    }    

    public final boolean isLinksEnabled() {
        // catchLinksCheck also decides whether the Links only radio is enabled, through
        // updateLinkFilterState.
        return catchLinksCheck.isSelected();
    }

    public final void setLinksEnabled(boolean yes) {
        catchLinksCheck.setSelected(yes);
    }

    public final boolean isAutoSave() {
        // autoSaveBox is the preferences box captioned with AppSettings.pluginDownloadLabel, not
        // either of the two Auto save boxes.
        return autoSaveBox.isSelected();
    }

    public final void setAutoSave(boolean yes) {
        autoSaveBox.setSelected(yes);
    }

    public final boolean isCaseSensitive() {
        // caseSensitiveBox is captioned Limit receive; setShowImages writes the same box.
        return caseSensitiveBox.isSelected();
    }

    public final void setShowImages(boolean yes) {
        caseSensitiveBox.setSelected(yes);
    }    

    public final boolean isShowHidden() {
        // autoLoginCheck is the Auto Login box; isShowHidden and setShowHidden read and write it.
        return autoLoginCheck.isSelected();
    }

    public final void setShowHidden(boolean yes) {
        autoLoginCheck.setSelected(yes);
    }

    public final boolean isMatchCase() {
        // matchCaseBox is Online search; its change listener also copies its state into
        // SearchState.setOnline.
        return matchCaseBox.isSelected();
    }

    public final void setMatchCase(boolean yes) {
        matchCaseBox.setSelected(yes);
    }

    public final boolean isSkipScripts() {
        return fixHttpCheck.isSelected();
    }

    public final void setSkipScripts(boolean yes) {
        fixHttpCheck.setSelected(yes);
    }  

    public final void setKeepCookies(boolean yes) {
        // keepCookiesBox is the Login screen box; the constructor hides it, but these methods
        // still read and write it.
        keepCookiesBox.setSelected(yes);
    }

    public final boolean isKeepCookies() {
        return keepCookiesBox.isSelected();
    }    

    public final boolean isRemoveAds() {
        // italicBox is captioned Read & Library as first tab.
        return italicBox.isSelected();
    }

    public final void setRemoveAds(boolean yes) {
        italicBox.setSelected(yes);
    }

    public final boolean isDarkMode() {
        // darkModeBox is captioned Show root node.
        return darkModeBox.isSelected();
    }

    public final void setDarkMode(boolean yes) {
        darkModeBox.setSelected(yes);
    }

    public final boolean isFollowLinks() {
        // autoIndentBox is captioned Time stamp.
        return autoIndentBox.isSelected();
    }

    public final void setFollowLinks(boolean yes) {
        autoIndentBox.setSelected(yes);
    }

    
    public final boolean isSaveHistory() {        
        // dateStampCheck is captioned Date stamp.
        return dateStampCheck.isSelected();
    }

    public final void setSaveHistory(boolean yes) {
        dateStampCheck.setSelected(yes);
    }
    

    public final void addEditMenuListeners(ActionListener listener) {        
        // Sets the Edit captions and registers one listener on many items of the Edit, File,
        // Style, date and tools menus, so the listener must tell them apart by source, caption or
        // action command. Call once: a second call registers it again. Paste, copy and the size
        // increase also keep listeners from initComponents, so both run for them.
        debugMenu.setText("Edit");
        pasteItem.setText("Paste");
        copyItem.setText("Copy");
        selectAllItem.setText("Select all");
        unselectItem.setText("Unselect");
        clearAllItem.setText("Clear all");
        undoItem.setText("Undo");
        redoItem2.setText("Redo");

        pasteItem.addActionListener(listener);
        copyItem.addActionListener(listener);
        selectAllItem.addActionListener(listener);
        unselectItem.addActionListener(listener);
        clearAllItem.addActionListener(listener);
        undoItem.addActionListener(listener);
        redoItem2.addActionListener(listener);
        reloadItem.addActionListener(listener);
        helpItem.addActionListener(listener);
        // cutItem, copyItem2, redoItem and stopItem are the bold and italic items for searched and
        // for selected text, bound in bindMenuNames.
        cutItem.addActionListener(listener);
        copyItem2.addActionListener(listener);
        redoItem.addActionListener(listener);
        stopItem.addActionListener(listener);
        renameItem.addActionListener(listener);
        findItem.addActionListener(listener);
        newItem.addActionListener(listener);
        duplicateItem.addActionListener(listener);
        deleteItem.addActionListener(listener);
        moveItem.addActionListener(listener);
        historyItem.addActionListener(listener);
        favoritesItem.addActionListener(listener);
        importItem.addActionListener(listener);
        exportItem.addActionListener(listener);
        printItem.addActionListener(listener);
        closeItem2.addActionListener(listener);
        aboutItem2.addActionListener(listener);
        prefsItem.addActionListener(listener);
        optionsItem.addActionListener(listener);
        // statChooseWordItem is also bound as checkUpdatesItem; the listener is added to it once
        // here.
        statChooseWordItem.addActionListener(listener);
        viewSourceItem.addActionListener(listener);
        bookmarkItem.addActionListener(listener);
        logItem.addActionListener(listener);               
    }

    public final void setSearchMenuEnabled(boolean yes) {        
        // searchMenu is bound to cloudMenuNo, the push submenu that initComponents disables.
        searchMenu.setEnabled(yes);
    }

    public final void setNavigateMenuEnabled(boolean yes) {  
        // navigateMenu is bound to cloudShMenu, the share submenu, also disabled at start.
        navigateMenu.setEnabled(yes);
    }

    /**
     * Adds one item per entry of AppSettings.getItems() to the plugin pull submenu and gives each
     * the listener. Items are appended, so a second call adds a second set while menuItems keeps
     * only the newest. Their font is menuItemFont, still null if layoutEditorPanel has not run.
     */
    public final void addLanguageListeners(ActionListener listener) {
        MainWindow mainWindow = this;
        ArrayList<String> items = AppSettings.getItems();
        mainWindow.menuItems = new JMenuItem[items.size()];
        
        for (int i = 0; i < items.size(); i++) {
            mainWindow.menuItems[i] = new JMenuItem();
            mainWindow.menuItems[i].setText(items.get(i));            
            mainWindow.languageMenu.add(mainWindow.menuItems[i]);
        }        
        
        mainWindow.setItemsFont(mainWindow.menuItems);

        for (JMenuItem item : menuItems) {
            item.addActionListener(listener);
        }
    }

    public final void setHelpItemEnabled(boolean yes) {
        // quitItem is bound to cloudPullItem.
        quitItem.setEnabled(yes);
    }

    public final void setPrintItemEnabled(boolean yes) {
        // saveAsItem2 is bound to cloudRemoveItem.
        saveAsItem2.setEnabled(yes);
    }  

    public final void setUndoEnabled(boolean yes) {
        // zoomInItem is bound to cloudLoginItem.
        zoomInItem.setEnabled(yes);
    }

    public final void setClipboardEnabled(boolean yes) {
        // zoomOutItem and cutItem2 are bound to cloudListItem and cloudDeleteItem, the two
        // attachment items.
        zoomOutItem.setEnabled(yes);
        cutItem2.setEnabled(yes);        
    }

    public final boolean isShowToolbar() {
        // autoSaveCheck is the Auto save box under the editor.
        return autoSaveCheck.isSelected();
    }

    public final void setShowToolbar(boolean yes) {
        autoSaveCheck.setSelected(yes);
    } 

    public final boolean isShowStatusBar() {
        // doNotClearCheck is the Do not Clear box under the editor; several handlers tick or
        // untick it through these two methods.
        return doNotClearCheck.isSelected();
    }

    public final void setShowStatusBar(boolean yes) {        
        doNotClearCheck.setSelected(yes);
    }

    public final boolean isShowSidebar() {
        // autoSavePrefCheck is the Auto save box on the preferences tab.
        return autoSavePrefCheck.isSelected();
    }

    public final void setShowSidebar(boolean yes) {        
        autoSavePrefCheck.setSelected(yes);
    }

    public final boolean isEnableScript() {        
        // enableScriptBox is captioned Speak.
        return enableScriptBox.isSelected();
    }

    public final void setEnableScript(boolean yes) {
        enableScriptBox.setSelected(yes);
    }

    public final boolean isAutoScroll() {
        // autoScrollBox is captioned Beep.
        return autoScrollBox.isSelected();
    }

    public final void setAutoScroll(boolean yes) {        
        autoScrollBox.setSelected(yes);
    }    
    
    public final void enableProgressText() {
        // Both progress bars draw their percentage text from now on.
        progressBar.setStringPainted(true);
        loadBar.setStringPainted(true);
    }

    public final void setProgressLater(int i) {
        // May be called from any thread: the value is applied later on the event dispatch thread.
        // The lambda captures i, which is effectively final.
        SwingUtilities.invokeLater(()-> {progressBar.setValue(i);});
    }
    /**
     * Button fields bound in bindMenuNames to buttons created in initComponents; the listener
     * registrars above use these names.
     */
    private JButton moveButton;
    JButton italicButton;
    JButton underlineButton;
    private JButton editButton;
    private JButton newButton;
    private JButton searchButton;
    private JButton createButton;
    private JButton contactButton;
    private JButton openButton;
    JButton extraButton;
    private JButton stopButton;
    private JMenuItem pasteItem;
    private JSeparator readSeparator;
    private JLabel boldCountLabel;
    private JLabel repeatPasswordLabel;
    private JLabel repeatPasswordLabel2;
    private JMenuItem aboutMenuItem;
    private javax.swing.JMenuItem boldOnlyItem2;
    private javax.swing.JMenuItem boldFoundItem;
    private javax.swing.JMenuItem dateItem1;
    private javax.swing.JMenuItem dateItem2;
    private javax.swing.JMenu dateMenu;
    private javax.swing.JMenuItem dateItem3;
    private javax.swing.JMenuItem dateItem4;
    private javax.swing.JMenuItem cloudDeleteItem;
    private javax.swing.JMenuItem exitFileItem;
    private javax.swing.JMenuItem findMenuItem;
    private javax.swing.JMenuItem fontDecreaseItem;
    private javax.swing.JMenuItem fontIncreaseItem;
    private javax.swing.JMenuItem cloudTreeItem;
    private javax.swing.JMenuItem cloudShTreeItem;
    private javax.swing.JMenuItem cloudNodeItem;
    private javax.swing.JMenuItem cloudShNodeItem;
    private javax.swing.JMenuItem folderLinkItem;
    private javax.swing.JMenuItem internetLinkItem;
    private javax.swing.JMenuItem locationItem;
    private javax.swing.JMenuItem mailItem;
    private javax.swing.JMenuItem nodeLinkItem;
    private javax.swing.JMenuItem telephoneItem;

    /**
     * Creates every component, gives it its first caption, font, size and listener, and lays it
     * out. The panels become tabs in this order: word and site search (index 0), tree and editor
     * (1), preferences (2). Most captions set here are placeholders that the constructor replaces
     * through the bound names. Each listener object receives this window.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Grouping the three filter radios makes them mutually exclusive.
        filterGroup = new javax.swing.ButtonGroup();
        placeholderItem1 = new javax.swing.JMenuItem();
        placeholderItem2 = new javax.swing.JMenuItem();
        placeholderItem3 = new javax.swing.JMenuItem();
        tempMenuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        editMenu = new javax.swing.JMenu();
        placeholderMenu = new javax.swing.JMenu();
        tabPane = new javax.swing.JTabbedPane();
        bodyPanel = new javax.swing.JPanel();
        findWordsButton = new javax.swing.JButton();
        filterButton = new javax.swing.JButton();
        progressBar = new javax.swing.JProgressBar();
        statusLabel = new javax.swing.JLabel();
        infoLabel = new javax.swing.JLabel();
        hintLabel = new javax.swing.JLabel();
        emailField = new javax.swing.JTextField();
        addressField = new javax.swing.JTextField();
        pathField = new javax.swing.JTextField();
        forwardButton = new javax.swing.JButton();
        deleteWordButton = new javax.swing.JButton();
        cancelButton3 = new javax.swing.JButton();
        deletePageButton = new javax.swing.JButton();
        clearSearchButton = new javax.swing.JButton();
        insertButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        tableScroll = new javax.swing.JScrollPane();
        bookmarkList = new javax.swing.JList<>();
        logScroll = new javax.swing.JScrollPane();
        recentList = new javax.swing.JList<>();
        formScroll = new javax.swing.JScrollPane();
        sideList = new javax.swing.JList<>();
        foundListScroll = new javax.swing.JScrollPane();
        historyList = new javax.swing.JList<>();
        dateLabel = new javax.swing.JLabel();
        foundToRdButton = new javax.swing.JButton();
        allRadio = new javax.swing.JRadioButton();
        stretchRadio = new javax.swing.JRadioButton();
        linksRadio = new javax.swing.JRadioButton();
        duckButton = new javax.swing.JButton();
        seekButton = new javax.swing.JButton();
        seekLabel = new javax.swing.JLabel();
        footerLabel = new javax.swing.JLabel();
        findPageButton = new javax.swing.JButton();
        backButton = new javax.swing.JButton();
        filterField = new javax.swing.JTextField();
        analyzeCheck = new javax.swing.JCheckBox();
        clearButton2 = new javax.swing.JButton();
        clearButton = new javax.swing.JButton();
        treePanel = new javax.swing.JPanel();
        doNotClearCheck = new javax.swing.JCheckBox();
        commentField = new javax.swing.JTextField();
        textScroll = new javax.swing.JScrollPane();
        contentPane = new javax.swing.JTextPane();
        autoSaveCheck = new javax.swing.JCheckBox();
        treeScroll = new javax.swing.JScrollPane();
        navTree = new javax.swing.JTree();
        imageLabel = new javax.swing.JLabel();
        noteLabel = new javax.swing.JLabel();
        encodingLabel = new javax.swing.JLabel();
        levelLabel = new javax.swing.JLabel();
        timeLabel = new javax.swing.JLabel();
        languageLabel = new javax.swing.JLabel();
        infoLabel2 = new javax.swing.JLabel();
        errorLabel = new javax.swing.JLabel();
        bookmarkButton = new javax.swing.JButton();
        clearMediaButton = new javax.swing.JButton();
        exportButton = new javax.swing.JButton();
        renameButton = new javax.swing.JButton();
        nextButton = new javax.swing.JButton();
        clearFieldButton = new javax.swing.JButton();
        clearContentButton = new javax.swing.JButton();
        addPeerButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        firstButton = new javax.swing.JButton();
        confirmButton = new javax.swing.JButton();
        exitButton = new javax.swing.JButton();
        execButton = new javax.swing.JButton();
        linkButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();
        nodeExportButton = new javax.swing.JButton();
        exportButton2 = new javax.swing.JButton();
        headerLabel = new javax.swing.JLabel();
        menuSeparator = new javax.swing.JSeparator();
        columnLabel = new javax.swing.JLabel();
        applyButton = new javax.swing.JButton();
        contentSeparator = new javax.swing.JSeparator();
        readSeparator = new javax.swing.JSeparator();
        infoArea = new java.awt.TextArea();
        modeLabel = new javax.swing.JLabel();
        mainPanel = new javax.swing.JPanel();
        pathLabel2 = new javax.swing.JLabel();
        dbButton4 = new javax.swing.JButton();
        dbButton5 = new javax.swing.JButton();
        alignLeftButton = new javax.swing.JButton();
        boldButton = new javax.swing.JButton();
        dbButton2 = new javax.swing.JButton();
        backButton2 = new javax.swing.JButton();
        alignCenterButton = new javax.swing.JButton();
        alignRightButton = new javax.swing.JButton();
        colorButton = new javax.swing.JButton();
        closeAllButton = new javax.swing.JButton();
        dimensionLabel = new javax.swing.JLabel();
        autoSaveBox = new javax.swing.JCheckBox();
        versionLabel = new javax.swing.JLabel();
        keepCookiesBox = new javax.swing.JCheckBox();
        italicBox = new javax.swing.JCheckBox();
        darkModeBox = new javax.swing.JCheckBox();
        dateLabel2 = new javax.swing.JLabel();
        matchCaseBox = new javax.swing.JCheckBox();
        dateStampCheck = new javax.swing.JCheckBox();
        fixHttpCheck = new javax.swing.JCheckBox();
        autoSavePrefCheck = new javax.swing.JCheckBox();
        autoIndentBox = new javax.swing.JCheckBox();
        catchLinksCheck = new javax.swing.JCheckBox();
        autoScrollBox = new javax.swing.JCheckBox();
        enableScriptBox = new javax.swing.JCheckBox();
        sizeLabel = new javax.swing.JLabel();
        nameField = new javax.swing.JTextField();
        authorLabel = new javax.swing.JLabel();
        applyButton2 = new javax.swing.JButton();
        pathLabel = new javax.swing.JLabel();
        chooseDbButton = new javax.swing.JButton();
        databaseCombo = new javax.swing.JComboBox<>();
        headerLabel2 = new javax.swing.JLabel();
        passwordField = new javax.swing.JPasswordField();
        confirmField = new javax.swing.JPasswordField();
        footerLabel2 = new javax.swing.JLabel();
        captionLabel = new javax.swing.JLabel();
        newPasswordField = new javax.swing.JPasswordField();
        copyButton = new javax.swing.JButton();
        cancelButton2 = new javax.swing.JButton();
        aboutButton = new javax.swing.JButton();
        autoLoginCheck = new javax.swing.JCheckBox();
        caseSensitiveBox = new javax.swing.JCheckBox();
        deregisterButton = new javax.swing.JButton();
        middleSeparator = new javax.swing.JSeparator();
        leftSeparator = new javax.swing.JSeparator();
        rightSeparator = new javax.swing.JSeparator();
        outdentButton = new javax.swing.JButton();
        repeatPasswordLabel = new javax.swing.JLabel();
        editorScroll = new javax.swing.JScrollPane();
        bodyArea = new javax.swing.JTextArea();
        loadBar = new javax.swing.JProgressBar();
        countLabel = new javax.swing.JLabel();
        indentButton = new javax.swing.JButton();
        topSeparator = new javax.swing.JSeparator();
        boldCountLabel = new javax.swing.JLabel();
        repeatPasswordLabel2 = new javax.swing.JLabel();
        scDbButton = new javax.swing.JButton();
        mainMenuBar = new javax.swing.JMenuBar();
        viewMenu = new javax.swing.JMenu();
        saveMenu = new javax.swing.JMenu();
        helpItem = new javax.swing.JMenuItem();
        csvItem = new javax.swing.JMenuItem();
        reloadItem = new javax.swing.JMenuItem();
        importMenuItem = new javax.swing.JMenuItem();
        separator16 = new javax.swing.JPopupMenu.Separator();
        openItem = new javax.swing.JMenuItem();
        separator13 = new javax.swing.JPopupMenu.Separator();
        exitFileItem = new javax.swing.JMenuItem();
        debugMenu = new javax.swing.JMenu();
        copyMenuItem = new javax.swing.JMenuItem();
        pasteItem = new javax.swing.JMenuItem();
        separator18 = new javax.swing.JPopupMenu.Separator();
        selectAllMenuItem = new javax.swing.JMenuItem();
        unselectItem = new javax.swing.JMenuItem();
        separator1 = new javax.swing.JPopupMenu.Separator();
        clearAllItem = new javax.swing.JMenuItem();
        separator9 = new javax.swing.JPopupMenu.Separator();
        undoItem = new javax.swing.JMenuItem();
        redoItem2 = new javax.swing.JMenuItem();
        navMenu = new javax.swing.JMenu();
        boldOnlyItem2 = new javax.swing.JMenuItem();
        italicOnlyItem = new javax.swing.JMenuItem();
        separator20 = new javax.swing.JPopupMenu.Separator();
        renameItem = new javax.swing.JMenuItem();
        removeSelectionItem = new javax.swing.JMenuItem();
        separator23 = new javax.swing.JPopupMenu.Separator();
        increaseItem = new javax.swing.JMenuItem();
        decreaseItem = new javax.swing.JMenuItem();
        separator19 = new javax.swing.JPopupMenu.Separator();
        deleteItem = new javax.swing.JMenuItem();
        boldOnlyItem = new javax.swing.JMenuItem();
        separator24 = new javax.swing.JPopupMenu.Separator();
        initCaseItem = new javax.swing.JMenuItem();
        allCaseItem = new javax.swing.JMenuItem();
        formatMenu = new javax.swing.JMenu();
        toolsMenu = new javax.swing.JMenu();
        dateMenu = new javax.swing.JMenu();
        dateItem1 = new javax.swing.JMenuItem();
        dateItem2 = new javax.swing.JMenuItem();
        dateFormatMenu = new javax.swing.JMenu();
        dateItem3 = new javax.swing.JMenuItem();
        dateItem4 = new javax.swing.JMenuItem();
        timeMenu = new javax.swing.JMenu();
        timeItem1 = new javax.swing.JMenuItem();
        timeItem2 = new javax.swing.JMenuItem();
        helpMenu2 = new javax.swing.JMenu();
        nodeLinkItem = new javax.swing.JMenuItem();
        folderLinkItem = new javax.swing.JMenuItem();
        separator14 = new javax.swing.JPopupMenu.Separator();
        internetLinkItem = new javax.swing.JMenuItem();
        mailItem = new javax.swing.JMenuItem();
        addressMenuItem = new javax.swing.JMenuItem();
        telephoneItem = new javax.swing.JMenuItem();
        locationItem = new javax.swing.JMenuItem();
        tableMenu2 = new javax.swing.JMenu();
        addTableItem = new javax.swing.JMenuItem();
        deleteTableItem = new javax.swing.JMenuItem();
        separator21 = new javax.swing.JPopupMenu.Separator();
        columnMenu = new javax.swing.JMenu();
        addColumnItem = new javax.swing.JMenuItem();
        deleteColumnItem = new javax.swing.JMenuItem();
        rowMenu = new javax.swing.JMenu();
        addRowItem = new javax.swing.JMenuItem();
        deleteRowItem = new javax.swing.JMenuItem();
        separator2 = new javax.swing.JPopupMenu.Separator();
        exportTableItem = new javax.swing.JMenuItem();
        importTableItem = new javax.swing.JMenuItem();
        toolsMenu2 = new javax.swing.JMenu();
        findMenuItem = new javax.swing.JMenuItem();
        openLinkItem = new javax.swing.JMenuItem();
        readMenu = new javax.swing.JMenu();
        readStartItem = new javax.swing.JMenuItem();
        readStopItem = new javax.swing.JMenuItem();
        statMenu = new javax.swing.JMenu();
        statSearchWordItem = new javax.swing.JMenuItem();
        statChooseWordItem = new javax.swing.JMenuItem();
        separator3 = new javax.swing.JPopupMenu.Separator();
        noWordRootItem = new javax.swing.JMenuItem();
        separator4 = new javax.swing.JPopupMenu.Separator();
        compareItem = new javax.swing.JMenuItem();
        separator22 = new javax.swing.JPopupMenu.Separator();
        boldFoundItem = new javax.swing.JMenuItem();
        italicFoundItem = new javax.swing.JMenuItem();
        appInfoMenu = new javax.swing.JMenu();
        aboutMenuItem = new javax.swing.JMenuItem();
        projectMenuItem = new javax.swing.JMenuItem();
        jarMenuItem = new javax.swing.JMenuItem();
        spacerMenu = new javax.swing.JMenu();
        contentMenu2 = new javax.swing.JMenu();
        todoTodayItem = new javax.swing.JMenuItem();
        todoTomorrowItem = new javax.swing.JMenuItem();
        separator17 = new javax.swing.JPopupMenu.Separator();
        changedItemsMenu2 = new javax.swing.JMenu();
        changedTodayItem = new javax.swing.JMenuItem();
        changedByDateItem = new javax.swing.JMenuItem();
        separator5 = new javax.swing.JPopupMenu.Separator();
        copyPathItem = new javax.swing.JMenuItem();
        pastePathItem = new javax.swing.JMenuItem();
        separator15 = new javax.swing.JPopupMenu.Separator();
        treeContentMenu2 = new javax.swing.JMenu();
        pathItem = new javax.swing.JMenuItem();
        nodeItem = new javax.swing.JMenuItem();
        treeContentMenu3 = new javax.swing.JMenu();
        flatItem = new javax.swing.JMenuItem();
        andRowItem = new javax.swing.JMenuItem();
        treeAttachmentItem2 = new javax.swing.JMenuItem();
        separator6 = new javax.swing.JPopupMenu.Separator();
        numberItem = new javax.swing.JMenuItem();
        treeContentEnumItem2 = new javax.swing.JMenuItem();
        treeAttachmentEnumItem2 = new javax.swing.JMenuItem();
        exportMenu2 = new javax.swing.JMenu();
        exportTreeContentItem = new javax.swing.JMenuItem();
        exportTreeItem = new javax.swing.JMenuItem();
        importMenu = new javax.swing.JMenu();
        importTreeContentItem = new javax.swing.JMenuItem();
        importTreeItem = new javax.swing.JMenuItem();
        fontMenu = new javax.swing.JMenu();
        fontIncreaseItem = new javax.swing.JMenuItem();
        fontDecreaseItem = new javax.swing.JMenuItem();
        pluginMenu = new javax.swing.JMenu();
        pluginPullMenu = new javax.swing.JMenu();
        pluginPullItem = new javax.swing.JMenuItem();
        pluginDetailsItem = new javax.swing.JMenuItem();
        pullPluginAllItem = new javax.swing.JMenuItem();
        cloudMenu = new javax.swing.JMenu();
        cloudMenuNo = new javax.swing.JMenu();
        cloudTreeItem = new javax.swing.JMenuItem();
        cloudNodeItem = new javax.swing.JMenuItem();
        separator7 = new javax.swing.JPopupMenu.Separator();
        cloudPullItem = new javax.swing.JMenuItem();
        separator10 = new javax.swing.JPopupMenu.Separator();
        cloudRemoveItem = new javax.swing.JMenuItem();
        separator8 = new javax.swing.JPopupMenu.Separator();
        cloudListItem = new javax.swing.JMenuItem();
        cloudDeleteItem = new javax.swing.JMenuItem();
        separator12 = new javax.swing.JPopupMenu.Separator();
        cloudShMenu = new javax.swing.JMenu();
        cloudShTreeItem = new javax.swing.JMenuItem();
        cloudShNodeItem = new javax.swing.JMenuItem();
        separator11 = new javax.swing.JPopupMenu.Separator();
        cloudLoginItem = new javax.swing.JMenuItem();
        imageMenu = new javax.swing.JMenu();
        imageTreeItem = new javax.swing.JMenuItem();
        imageSplitItem = new javax.swing.JMenuItem();
        rootMenu = new javax.swing.JMenu();
        rootSetMenu = new javax.swing.JMenu();
        rootSetItem = new javax.swing.JMenuItem();
        rootResetItem = new javax.swing.JMenuItem();
        cloudCheckItem = new javax.swing.JMenuItem();
        dbCheckItem = new javax.swing.JMenuItem();
        fixDbItem = new javax.swing.JMenuItem();
        openTempItem = new javax.swing.JMenuItem();

        placeholderItem1.setText("jMenuItem1");

        placeholderItem2.setText("jMenuItem2");

        placeholderItem3.setText("jMenuItem3");

        fileMenu.setText("File");
        tempMenuBar.add(fileMenu);

        editMenu.setText("Edit");
        tempMenuBar.add(editMenu);

        placeholderMenu.setText("jMenu3");

        // Closing the window ends the JVM; the frame opens at the screen's top-left corner and
        // cannot shrink below 1280 by 700.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setLocation(new java.awt.Point(0, 0));
        setMinimumSize(new java.awt.Dimension(1280, 700));
        addWindowFocusListener(new WindowFocusAdapter(this));
        addWindowListener(new WindowStateHandler(this));

        // The tab pane is the only component in the frame's content pane, and its preferred 1280
        // by 700 drives pack().
        tabPane.setToolTipText("Set and read parameters");
        tabPane.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        tabPane.setMaximumSize(new java.awt.Dimension(1920, 1080));
        tabPane.setName("tabbedPane"); // NOI18N
        tabPane.setPreferredSize(new java.awt.Dimension(1280, 700));
        tabPane.addMouseListener(new TabPaneMouseHandler(this));

        bodyPanel.setMaximumSize(new java.awt.Dimension(1280, 710));
        bodyPanel.setName("WaS"); // NOI18N
        bodyPanel.setPreferredSize(new java.awt.Dimension(1980, 1080));
        bodyPanel.addFocusListener(new NoOpFocusAdapter1(this));

        findWordsButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        findWordsButton.setText("Find");
        findWordsButton.setToolTipText("Search on internet");
        findWordsButton.addActionListener(new ActionForwarder100(this));

        filterButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        filterButton.setText("Stop");

        progressBar.setMaximumSize(new java.awt.Dimension(32767, 140));
        progressBar.setName("pBDownLoadPages"); // NOI18N

        statusLabel.setText("Word(s) to search");

        infoLabel.setText("Page(s)");

        hintLabel.setText("Search name");

        emailField.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        emailField.setToolTipText("Word(s) to search for. Semicolon is delimiter.");
        emailField.setMinimumSize(new java.awt.Dimension(214, 20));
        emailField.setName("tfWord"); // NOI18N
        emailField.setPreferredSize(new java.awt.Dimension(214, 24));
        emailField.addActionListener(new NoOpActionListener1(this));

        addressField.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        addressField.setToolTipText("Web page(s) to search. Semicolon is delimiter.");
        addressField.setName("tfWebPage"); // NOI18N
        addressField.setPreferredSize(new java.awt.Dimension(420, 24));

        pathField.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        pathField.setToolTipText("Save(d) search name");
        pathField.setPreferredSize(new java.awt.Dimension(270, 24));
        pathField.addActionListener(new NoOpActionListener2(this));

        forwardButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        forwardButton.setText("Save Word");

        deleteWordButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        deleteWordButton.setText("Delete Word");

        cancelButton3.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cancelButton3.setText("Save Page");

        deletePageButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        deletePageButton.setText("Delete Page");

        clearSearchButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        clearSearchButton.setText("Clear");

        insertButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        insertButton.setText("Save Search");

        cancelButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        cancelButton.setText("Delete Search");

        tableScroll.setToolTipText("Available words");
        tableScroll.setMaximumSize(new java.awt.Dimension(217, 250));
        tableScroll.setMinimumSize(new java.awt.Dimension(217, 250));
        tableScroll.setName("wordLbScroll"); // NOI18N
        tableScroll.setPreferredSize(new java.awt.Dimension(214, 250));

        bookmarkList.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        // bookmarkList and historyList each get their own ItemListModel instance.
        bookmarkList.setModel(new ItemListModel(this));
        bookmarkList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        tableScroll.setViewportView(bookmarkList);

        logScroll.setMaximumSize(new java.awt.Dimension(450, 250));
        logScroll.setMinimumSize(new java.awt.Dimension(450, 250));
        logScroll.setPreferredSize(new java.awt.Dimension(450, 250));

        recentList.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        recentList.setModel(new ItemListModel2(this));
        recentList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        logScroll.setViewportView(recentList);

        formScroll.setMaximumSize(new java.awt.Dimension(270, 250));
        formScroll.setMinimumSize(new java.awt.Dimension(270, 250));
        formScroll.setPreferredSize(new java.awt.Dimension(270, 250));

        sideList.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        sideList.setModel(new PlaceholderListModel(this));
        sideList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        sideList.setMaximumSize(new java.awt.Dimension(453, 845));
        sideList.addListSelectionListener(new SelectionForwarder(this));
        formScroll.setViewportView(sideList);

        foundListScroll.setMaximumSize(new java.awt.Dimension(750, 270));
        foundListScroll.setMinimumSize(new java.awt.Dimension(50, 50));
        foundListScroll.setPreferredSize(new java.awt.Dimension(706, 260));

        historyList.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        historyList.setModel(new ItemListModel(this));
        foundListScroll.setViewportView(historyList);

        dateLabel.setText("Found");

        foundToRdButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        foundToRdButton.setText("Found to R&D");
        foundToRdButton.addActionListener(new FoundToRdListener(this));

        // The radios are put into the group before their captions are set; All starts selected and
        // the constructor resets all three captions.
        filterGroup.add(allRadio);
        allRadio.setFont(new java.awt.Font("Tahoma", 0, 12));
        allRadio.setFont(new java.awt.Font("Tahome", 1, 12)); // NOI18N
        allRadio.setSelected(true);
        allRadio.setText("All");

        filterGroup.add(stretchRadio);
        stretchRadio.setFont(new java.awt.Font("Tahoma", 0, 12));
        stretchRadio.setFont(new java.awt.Font("Tahome", 1, 12)); // NOI18N
        stretchRadio.setText("Text only");

        filterGroup.add(linksRadio);
        linksRadio.setFont(new java.awt.Font("Tahoma", 0, 12));
        linksRadio.setFont(new java.awt.Font("Tahome", 1, 12)); // NOI18N
        linksRadio.setText("Links");

        duckButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        duckButton.setText("DuckDuckGo");

        // The SeekStorm search: search.ActionHandler runs it for the action command "FAROO".
        seekButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        seekButton.setText("SeekStorm");
        seekButton.setActionCommand("FAROO");
        seekLabel.setText("SeekStorm");
        seekLabel.setToolTipText("https://seekstorm.com");

        // The icon is loaded from the classpath. getResource returns null when the image is
        // absent, and ImageIcon then throws a NullPointerException, so the image must ship with
        // the classes.
        footerLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/duck1_cr.png"))); // NOI18N
        footerLabel.setToolTipText("https://duckduckgo.com");

        findPageButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        findPageButton.setText("Find");
        findPageButton.addActionListener(new FindPageButtonActionHandler(this));

        backButton.setFont(new java.awt.Font("Tahoma", 1, 9)); // NOI18N
        backButton.setText("X");
        backButton.addActionListener(new NoOpActionListener3(this));

        filterField.addActionListener(new NoOpActionListener4(this));

        analyzeCheck.setText("Alex's web page analyze");
        analyzeCheck.setToolTipText("Two ways of analyze web page");
        analyzeCheck.addItemListener(new AnalyzeItemHandler(this));
        analyzeCheck.addActionListener(new NoOpActionListener5(this));

        clearButton2.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        clearButton2.setText("Clear");
        clearButton2.addMouseListener(new ClearButton2MouseHandler(this));

        clearButton.setText("btnPeriodic");
        clearButton.addMouseListener(new PeriodicMouseHandler(this));
        clearButton.addActionListener(new NoOpActionListener6(this));

        // GroupLayout places the search panel first; layoutListPanel later sets its layout to null
        // and scales the bounds this layout produced.
        javax.swing.GroupLayout bodyPanelLayout = new javax.swing.GroupLayout(bodyPanel);
        bodyPanel.setLayout(bodyPanelLayout);
        bodyPanelLayout.setHorizontalGroup(
            bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bodyPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(bodyPanelLayout.createSequentialGroup()
                        .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(bodyPanelLayout.createSequentialGroup()
                                .addComponent(tableScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 217, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(logScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 465, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(bodyPanelLayout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(addressField, javax.swing.GroupLayout.PREFERRED_SIZE, 465, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGroup(bodyPanelLayout.createSequentialGroup()
                                        .addComponent(cancelButton3)
                                        .addGap(110, 110, 110)
                                        .addComponent(clearButton2)
                                        .addGap(111, 111, 111)
                                        .addComponent(deletePageButton))))
                            .addGroup(bodyPanelLayout.createSequentialGroup()
                                .addComponent(statusLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(infoLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(findWordsButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, 264, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(filterButton, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(16, 16, 16)
                        .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(bodyPanelLayout.createSequentialGroup()
                                .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(bodyPanelLayout.createSequentialGroup()
                                        .addGap(118, 118, 118)
                                        .addComponent(findPageButton)
                                        .addGap(29, 29, 29)
                                        .addComponent(analyzeCheck, javax.swing.GroupLayout.PREFERRED_SIZE, 182, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGroup(bodyPanelLayout.createSequentialGroup()
                                        .addGap(7, 7, 7)
                                        .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addGroup(bodyPanelLayout.createSequentialGroup()
                                                .addComponent(filterField, javax.swing.GroupLayout.PREFERRED_SIZE, 344, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(backButton, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE))
                                            .addGroup(bodyPanelLayout.createSequentialGroup()
                                                .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                    .addComponent(allRadio)
                                                    .addComponent(stretchRadio)
                                                    .addComponent(linksRadio)
                                                    .addComponent(footerLabel))
                                                .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                    .addGroup(bodyPanelLayout.createSequentialGroup()
                                                        .addGap(115, 115, 115)
                                                        .addComponent(seekLabel)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(seekButton)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(duckButton))
                                                    .addGroup(bodyPanelLayout.createSequentialGroup()
                                                        .addGap(42, 42, 42)
                                                        .addComponent(foundToRdButton, javax.swing.GroupLayout.PREFERRED_SIZE, 118, javax.swing.GroupLayout.PREFERRED_SIZE)))))))
                                .addGap(95, 154, Short.MAX_VALUE))
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, bodyPanelLayout.createSequentialGroup()
                                .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(formScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 270, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(pathField, javax.swing.GroupLayout.PREFERRED_SIZE, 270, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGroup(bodyPanelLayout.createSequentialGroup()
                                            .addComponent(hintLabel)
                                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(clearButton))
                                        .addGroup(bodyPanelLayout.createSequentialGroup()
                                            .addComponent(insertButton)
                                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(cancelButton))))
                                .addGap(264, 264, 264))))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, bodyPanelLayout.createSequentialGroup()
                        .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(bodyPanelLayout.createSequentialGroup()
                                .addComponent(dateLabel)
                                .addGap(227, 227, 227)
                                .addComponent(clearSearchButton))
                            .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                .addComponent(emailField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, bodyPanelLayout.createSequentialGroup()
                                    .addComponent(forwardButton)
                                    .addGap(18, 18, 18)
                                    .addComponent(deleteWordButton)))
                            .addComponent(foundListScroll, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        bodyPanelLayout.setVerticalGroup(
            bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bodyPanelLayout.createSequentialGroup()
                .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(statusLabel)
                        .addComponent(findWordsButton)
                        .addComponent(infoLabel))
                    .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(filterButton)
                            .addComponent(hintLabel)
                            .addComponent(clearButton))
                        .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(emailField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(pathField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(addressField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(forwardButton)
                    .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(insertButton)
                        .addComponent(deletePageButton))
                    .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(deleteWordButton)
                        .addComponent(cancelButton3)
                        .addComponent(cancelButton))
                    .addComponent(clearButton2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tableScroll, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(logScroll, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(formScroll, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(dateLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(clearSearchButton))
                    .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(findPageButton)
                        .addComponent(analyzeCheck)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(foundListScroll, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(bodyPanelLayout.createSequentialGroup()
                        .addComponent(allRadio)
                        .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(foundToRdButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, bodyPanelLayout.createSequentialGroup()
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(stretchRadio)))
                        .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, bodyPanelLayout.createSequentialGroup()
                                .addComponent(linksRadio)
                                .addGap(47, 47, 47))
                            .addGroup(bodyPanelLayout.createSequentialGroup()
                                .addGap(49, 49, 49)
                                .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(backButton, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(filterField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                        .addGroup(bodyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(seekLabel)
                            .addComponent(seekButton)
                            .addComponent(duckButton)
                            .addComponent(footerLabel))))
                .addContainerGap(41, Short.MAX_VALUE))
        );

        // Tab 0. The constructor replaces the title from AppSettings.tabNames.
        tabPane.addTab("Words and Sites", bodyPanel);

        treePanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        treePanel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        treePanel.setMaximumSize(new java.awt.Dimension(1920, 1080));
        treePanel.setMinimumSize(new java.awt.Dimension(50, 50));
        treePanel.setName(""); // NOI18N
        treePanel.setPreferredSize(new java.awt.Dimension(1280, 680));
        treePanel.addMouseListener(new NoOpMouseAdapter1(this));
        // AbsoluteConstraints take x, y, width and height, where -1 means preferred size;
        // layoutEditorPanel later switches this panel to a null layout and scales those bounds.
        treePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        doNotClearCheck.setText("Do not clear");
        doNotClearCheck.setToolTipText("");
        doNotClearCheck.setMaximumSize(new java.awt.Dimension(87, 25));
        doNotClearCheck.setMinimumSize(new java.awt.Dimension(87, 25));
        doNotClearCheck.setName("cbOnLineSearch"); // NOI18N
        // The two editor boxes sit side by side under the content: Auto save at x 470 and Do not
        // clear at x 580.
        treePanel.add(doNotClearCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 410, -1, -1));

        commentField.addKeyListener(new KeyReleaseForwarder(this));
        treePanel.add(commentField, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 430, 550, -1));

        contentPane.setBorder(null);
        contentPane.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        contentPane.setToolTipText("For your content");
        contentPane.setMaximumSize(null);
        contentPane.setName("jTextPlaiN"); // NOI18N
        contentPane.addCaretListener(new ContentCaretHandler(this));
        contentPane.addInputMethodListener(new ContentInputMethodHandler(this));
        // The content editor fills textScroll, placed at the top left next to the tree's scroll
        // pane at x 710.
        textScroll.setViewportView(contentPane);

        treePanel.add(textScroll, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 701, 400));

        autoSaveCheck.setText("Auto Save");
        autoSaveCheck.setToolTipText("");
        autoSaveCheck.setName("cbTryToFixHtpp"); // NOI18N
        autoSaveCheck.setPreferredSize(new java.awt.Dimension(97, 25));
        treePanel.add(autoSaveCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 410, -1, -1));

        navTree.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // Sets the tree's current model again; setTree later replaces the tree that is displayed.
        navTree.setModel(navTree.getModel());
        navTree.addMouseListener(new NavTreeMouseHandler(this));
        treeScroll.setViewportView(navTree);

        treePanel.add(treeScroll, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 0, 554, 400));

        imageLabel.setText("lblMediaPreview");
        imageLabel.setToolTipText("Place for media");
        imageLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        imageLabel.setMaximumSize(new java.awt.Dimension(820, 200));
        // Preferred 391 by 220; layoutEditorPanel scales this label and stores its size and
        // location in AppState for setImageIcon and the constructor.
        imageLabel.setPreferredSize(new java.awt.Dimension(391, 220));
        imageLabel.addMouseListener(new ImageLabelMouseHandler(this));
        treePanel.add(imageLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 424, -1, -1));

        noteLabel.setText("lblMediaFileNaziv");
        noteLabel.setToolTipText("FileName");
        noteLabel.addMouseListener(new NoOpMouseAdapter2(this));
        treePanel.add(noteLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 400, 480, -1));

        encodingLabel.setText("Target node");
        encodingLabel.addMouseListener(new TargetLabelMouseHandler(this));
        // Target on the left and Source on the right, both at y 570 with bold captions just above;
        // setSearchField and setPathField write these two.
        treePanel.add(encodingLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 570, 250, 20));

        levelLabel.setText("Source node");
        levelLabel.addMouseListener(new SourceLabelMouseHandler(this));
        treePanel.add(levelLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(990, 570, 279, 20));

        timeLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        timeLabel.setText("Target");
        timeLabel.setMinimumSize(new java.awt.Dimension(38, 16));
        timeLabel.addMouseListener(new NoOpMouseAdapter3(this));
        treePanel.add(timeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 550, -1, -1));

        languageLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        languageLabel.setText("Source");
        languageLabel.addMouseListener(new NoOpMouseAdapter3(this));
        treePanel.add(languageLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(990, 550, -1, -1));

        infoLabel2.setText("lbl Status");
        infoLabel2.addPropertyChangeListener(new PropertyChangeForwarder1700(this));
        treePanel.add(infoLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 410, 500, -1));

        errorLabel.setText("media");
        treePanel.add(errorLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 440, 60, 20));

        bookmarkButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        bookmarkButton.setText("btnImportMedia");
        bookmarkButton.setToolTipText("Import file");
        bookmarkButton.setMinimumSize(new java.awt.Dimension(69, 23));
        bookmarkButton.setPreferredSize(new java.awt.Dimension(69, 23));
        bookmarkButton.addActionListener(new ImportMediaActionHandler(this));
        // The media buttons form a column at x 480: import, clear, export and view, with the media
        // caption above them.
        treePanel.add(bookmarkButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 460, 80, -1));

        clearMediaButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        clearMediaButton.setText("btnClearMedia");
        clearMediaButton.setToolTipText("Clear imported file");
        clearMediaButton.setMinimumSize(new java.awt.Dimension(69, 23));
        clearMediaButton.setName(""); // NOI18N
        clearMediaButton.setPreferredSize(new java.awt.Dimension(69, 23));
        clearMediaButton.addMouseListener(new MouseReleaseForwarder1900(this));
        treePanel.add(clearMediaButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 490, 80, -1));

        exportButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        exportButton.setText("export");
        exportButton.setToolTipText("Export imported file");
        treePanel.add(exportButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 520, 80, -1));

        renameButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        renameButton.setText("view");
        renameButton.setToolTipText("View imported file");
        treePanel.add(renameButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 550, 80, -1));

        nextButton.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        nextButton.setText("save");
        nextButton.setToolTipText("Save node");
        nextButton.addMouseListener(new SaveNodeButtonMouseHandler(this));
        treePanel.add(nextButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 520, 100, -1));

        clearFieldButton.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        clearFieldButton.setText("x");
        clearFieldButton.addActionListener(new NoOpActionListener7(this));
        treePanel.add(clearFieldButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 410, 40, 20));

        clearContentButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        clearContentButton.setText("btnClearContent");
        clearContentButton.setToolTipText("Clear Content field");
        clearContentButton.addMouseListener(new MouseReleaseForwarder2100(this));
        treePanel.add(clearContentButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 460, 100, -1));

        addPeerButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        addPeerButton.setText("btnAddPeer");
        addPeerButton.setToolTipText("Add a Peer to tree row selected");
        addPeerButton.addMouseListener(new MouseReleaseForwarder2200(this));
        treePanel.add(addPeerButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(810, 470, -1, -1));

        saveButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        saveButton.setText("btnAddChild");
        saveButton.setToolTipText("Add a Child to tree row selected");
        saveButton.addMouseListener(new AddChildButtonMouseHandler(this));
        treePanel.add(saveButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(920, 470, 100, -1));

        firstButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        firstButton.setText("btnRemove");
        firstButton.setToolTipText("Remove row");
        firstButton.addMouseListener(new RemoveNodeButtonMouseHandler(this));
        treePanel.add(firstButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(1020, 510, -1, -1));

        confirmButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        confirmButton.setText("btnRename");
        confirmButton.setToolTipText("Rename row");
        treePanel.add(confirmButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(925, 510, 90, -1));

        exitButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        exitButton.setText("btnFind");
        exitButton.setToolTipText("Find word in tree from command line");
        exitButton.addMouseListener(new FindNodeButtonMouseHandler(this));
        treePanel.add(exitButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(1030, 470, -1, -1));

        execButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        execButton.setText("btnExec");
        execButton.setToolTipText("Execute line command");
        execButton.addMouseListener(new ExecButtonMouseHandler(this));
        execButton.addActionListener(new NoOpActionListener8(this));
        treePanel.add(execButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(1200, 460, 60, -1));

        linkButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        linkButton.setText("btnNodeMove");
        linkButton.setToolTipText("Move row from Source to Target node");
        linkButton.addActionListener(new NoOpActionListener9(this));
        treePanel.add(linkButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 510, 90, -1));

        closeButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        closeButton.setText("btnNodeCopy");
        closeButton.setToolTipText("Copy row from Source to Target node");
        closeButton.addMouseListener(new MouseReleaseForwarder2700(this));
        treePanel.add(closeButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(820, 510, 100, -1));

        nodeExportButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        nodeExportButton.setText("btnNodeExport");
        nodeExportButton.addActionListener(new NoOpActionListener10(this));
        treePanel.add(nodeExportButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(1030, 620, -1, -1));

        exportButton2.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        exportButton2.setText("btnNodeImport");
        treePanel.add(exportButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(1150, 620, -1, -1));

        headerLabel.setText("Drag & drop image");
        headerLabel.setToolTipText("Drag and drop image or file here");
        headerLabel.setMaximumSize(new java.awt.Dimension(6000, 1000));
        treePanel.add(headerLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 586, 230, 60));

        menuSeparator.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        treePanel.add(menuSeparator, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 436, 100, 147));

        columnLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        columnLabel.setText("Node");
        treePanel.add(columnLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 470, -1, -1));

        applyButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        applyButton.setText("btnNodeSync");
        // Starts disabled; setEditorButton15Enabled switches it through the name editorButton15.
        // Its constraint width of 60 overrides the 95 preferred width.
        applyButton.setEnabled(false);
        applyButton.setMaximumSize(new java.awt.Dimension(95, 23));
        applyButton.setMinimumSize(new java.awt.Dimension(95, 23));
        applyButton.setName(""); // NOI18N
        applyButton.setPreferredSize(new java.awt.Dimension(95, 23));
        applyButton.addMouseListener(new MouseReleaseForwarder2800(this));
        treePanel.add(applyButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(1120, 510, 60, -1));

        contentSeparator.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // Drawn as a bordered box framing the node buttons below the command field.
        treePanel.add(contentSeparator, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 460, 480, 80));

        treePanel.add(readSeparator, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 80, -1, -1));

        // A read-only AWT TextArea for the node summary written by setSummary.
        infoArea.setEditable(false);
        infoArea.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        treePanel.add(infoArea, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 600, 550, 40));

        modeLabel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        modeLabel.setText("-> Go");
        modeLabel.setToolTipText("Show Source in Tree");
        modeLabel.addMouseListener(new MouseReleaseForwarder2900(this));
        treePanel.add(modeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(1040, 546, -1, 20));

        // Tab 1, the tree and editor panel; onRepeatSearch switches to this index.
        tabPane.addTab("Read & library", treePanel);

        mainPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        mainPanel.setMaximumSize(new java.awt.Dimension(1280, 750));
        mainPanel.setMinimumSize(new java.awt.Dimension(50, 50));
        mainPanel.setPreferredSize(new java.awt.Dimension(1920, 1080));
        // The preferences panel also uses AbsoluteLayout until layoutFormPanel sets a null layout.
        mainPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // pathLabel2 is the web-site label whose text onCopyPath copies to the clipboard; it is
        // one of the package-visible fields.
        pathLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/32obloPwd.png"))); // NOI18N
        pathLabel2.setText("https://www.author-site.example");
        pathLabel2.setToolTipText("Visit web site");
        pathLabel2.addMouseListener(new MouseEventForwarder3000(this));
        mainPanel.add(pathLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(680, 614, -1, -1));

        // Ten preset database buttons as 100 by 100 squares in two rows. selectPreset looks up a
        // button's tooltip among AppSettings.getItemNames(), so whatever sets these tooltips
        // decides which combo entry a click selects; with the tooltip given here only an item of
        // that same text would match.
        dbButton4.setText("Baza 4");
        dbButton4.setToolTipText("Click to open database");
        dbButton4.addMouseListener(new MouseReleaseDelegateBC(this));
        mainPanel.add(dbButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(830, 150, 100, 100));

        dbButton5.setText("Baza 5");
        dbButton5.setToolTipText("Click to open database");
        dbButton5.addMouseListener(new MouseReleaseDelegateBE(this));
        mainPanel.add(dbButton5, new org.netbeans.lib.awtextra.AbsoluteConstraints(940, 150, 100, 100));

        alignLeftButton.setText("Baza 6");
        alignLeftButton.setToolTipText("Click to open database");
        alignLeftButton.addMouseListener(new MouseReleaseForwarder3800(this));
        mainPanel.add(alignLeftButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(1050, 150, 100, 100));

        boldButton.setText("Baza 3");
        boldButton.setToolTipText("Click to open database");
        boldButton.addMouseListener(new MouseReleaseForwarder3300(this));
        mainPanel.add(boldButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 150, 100, 100));

        dbButton2.setText("Baza 2");
        dbButton2.setToolTipText("Click to open database");
        dbButton2.addMouseListener(new MouseReleaseDelegateBA(this));
        mainPanel.add(dbButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 150, 100, 100));

        backButton2.setText("Baza 1");
        backButton2.setToolTipText("Click to open database");
        backButton2.addMouseListener(new MouseReleaseForwarder3600(this));
        mainPanel.add(backButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 150, 100, 100));

        alignCenterButton.setText("Baza 7");
        alignCenterButton.setToolTipText("Click to open database");
        alignCenterButton.addMouseListener(new MouseReleaseDelegateBF(this));
        alignCenterButton.addActionListener(new ActionNoOpBG(this));
        mainPanel.add(alignCenterButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(1160, 150, 100, 100));

        alignRightButton.setText("Baza 8");
        alignRightButton.setToolTipText("Click to open database");
        alignRightButton.addMouseListener(new MouseReleaseForwarder3700(this));
        mainPanel.add(alignRightButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 280, 100, 100));

        colorButton.setText("Baza 9");
        colorButton.setToolTipText("Click to open database");
        colorButton.addMouseListener(new MouseReleaseForwarder3500(this));
        mainPanel.add(colorButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 280, 100, 100));

        closeAllButton.setText("Baza 0");
        closeAllButton.setToolTipText("Click to open database");
        closeAllButton.addMouseListener(new MouseReleaseForwarder3400(this));
        mainPanel.add(closeAllButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 150, 100, 100));

        dimensionLabel.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        dimensionLabel.setText("poruka iz mre\u017ee");
        mainPanel.add(dimensionLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 10, -1, 20));

        autoSaveBox.setText("cbPluginDownload");
        autoSaveBox.setToolTipText("");
        autoSaveBox.setName("cbOnLineSearch"); // NOI18N
        autoSaveBox.addActionListener(new ActionNoOpBB(this));
        mainPanel.add(autoSaveBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 30, -1, -1));

        versionLabel.setFont(new java.awt.Font("Tahoma", 0, 12));
        versionLabel.setFont(new java.awt.Font("Tahome", 1, 12)); // NOI18N
        versionLabel.setText("General");
        mainPanel.add(versionLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 60, -1));

        keepCookiesBox.setText("Use login scr");
        keepCookiesBox.setToolTipText("");
        keepCookiesBox.setName("cbOnLineSearch"); // NOI18N
        mainPanel.add(keepCookiesBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 50, -1, -1));

        italicBox.setText("ral first");
        italicBox.setToolTipText("");
        italicBox.setName("cbTryToFixHtpp"); // NOI18N
        mainPanel.add(italicBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, 140, -1));

        darkModeBox.setText("show route node");
        darkModeBox.setToolTipText("");
        darkModeBox.setName("cbTryToFixHtpp"); // NOI18N
        mainPanel.add(darkModeBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 30, -1, -1));

        dateLabel2.setFont(new java.awt.Font("Tahoma", 0, 12));
        dateLabel2.setFont(new java.awt.Font("Tahome", 1, 12)); // NOI18N
        dateLabel2.setText("Word and Sites");
        mainPanel.add(dateLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, -1, -1));

        matchCaseBox.setText("on line");
        matchCaseBox.setToolTipText("");
        matchCaseBox.setName("cbOnLineSearch"); // NOI18N
        matchCaseBox.addChangeListener(new OnlineSearchBoxChangeHandler(this));
        mainPanel.add(matchCaseBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 120, -1, -1));
        matchCaseBox.getAccessibleContext().setAccessibleName("cbTryToFixHtpp");

        dateStampCheck.setText("date stamp");
        dateStampCheck.setToolTipText("");
        dateStampCheck.setName("cbTryToFixHtpp"); // NOI18N
        mainPanel.add(dateStampCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 140, -1, -1));

        fixHttpCheck.setText("fix http");
        fixHttpCheck.setToolTipText("");
        fixHttpCheck.setName("cbOnLineSearch"); // NOI18N
        mainPanel.add(fixHttpCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 160, 140, -1));

        autoSavePrefCheck.setText("Auto Save Pref");
        autoSavePrefCheck.setToolTipText("");
        autoSavePrefCheck.setName("cbOnLineSearch"); // NOI18N
        autoSavePrefCheck.addActionListener(new ActionNoOpBI(this));
        mainPanel.add(autoSavePrefCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 160, -1, -1));

        autoIndentBox.setText("time stamp");
        autoIndentBox.setToolTipText("");
        autoIndentBox.setName("cbOnLineSearch"); // NOI18N
        mainPanel.add(autoIndentBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 140, -1, -1));

        catchLinksCheck.setText("catch links");
        catchLinksCheck.setToolTipText("");
        catchLinksCheck.setName("cbTryToFixHtpp"); // NOI18N
        mainPanel.add(catchLinksCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 120, -1, -1));

        autoScrollBox.setText("cbBeep");
        mainPanel.add(autoScrollBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 230, -1, -1));

        enableScriptBox.setText("speak to me");
        enableScriptBox.setToolTipText("");
        enableScriptBox.setName("cbOnLineSearch"); // NOI18N
        mainPanel.add(enableScriptBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 230, -1, -1));

        sizeLabel.setFont(new java.awt.Font("Tahoma", 0, 12));
        sizeLabel.setFont(new java.awt.Font("Tahome", 1, 12)); // NOI18N
        sizeLabel.setText("Read and library");
        mainPanel.add(sizeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 210, -1, -1));

        nameField.setText("e-mail");
        mainPanel.add(nameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 260, 260, -1));

        authorLabel.setFont(new java.awt.Font("Tahoma", 0, 12));
        authorLabel.setFont(new java.awt.Font("Tahome", 1, 12)); // NOI18N
        authorLabel.setText("user name");
        mainPanel.add(authorLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 260, -1, -1));

        applyButton2.setText("SAVE pref");
        applyButton2.setPreferredSize(new java.awt.Dimension(90, 23));
        mainPanel.add(applyButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 290, -1, -1));

        pathLabel.setFont(new java.awt.Font("Tahoma", 0, 12));
        pathLabel.setFont(new java.awt.Font("Tahome", 1, 12)); // NOI18N
        pathLabel.setText("database");
        pathLabel.setMaximumSize(new java.awt.Dimension(125, 25));
        mainPanel.add(pathLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 350, -1, -1));

        chooseDbButton.setText("choose");
        chooseDbButton.setMaximumSize(new java.awt.Dimension(90, 23));
        chooseDbButton.setPreferredSize(new java.awt.Dimension(90, 23));
        chooseDbButton.addActionListener(new ActionForwarder4400(this));
        mainPanel.add(chooseDbButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 340, -1, -1));

        // Placeholder entries; setLanguages replaces the model with the stored database list.
        databaseCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        databaseCombo.addItemListener(new ItemForwarder4500(this));
        databaseCombo.addMouseListener(new MouseReleaseForwarder4600(this));
        mainPanel.add(databaseCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 380, 330, -1));

        headerLabel2.setText("lblPassword");
        mainPanel.add(headerLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 450, -1, -1));
        mainPanel.add(passwordField, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 450, 220, -1));
        mainPanel.add(confirmField, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 480, 220, -1));

        footerLabel2.setText("lblPasswordNew");
        mainPanel.add(footerLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 490, -1, -1));

        captionLabel.setText("lblPasswordRetype");
        mainPanel.add(captionLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 520, -1, -1));
        mainPanel.add(newPasswordField, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 520, 220, -1));

        copyButton.setText("set password");
        copyButton.setToolTipText("For Local and Cloud");
        copyButton.addMouseListener(new SetPasswordButtonMouseHandler(this));
        mainPanel.add(copyButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 550, -1, -1));

        cancelButton2.setText("remove password");
        cancelButton2.setToolTipText("Enter pasword from mail");
        mainPanel.add(cancelButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 550, -1, -1));

        aboutButton.setText("register");
        aboutButton.setToolTipText("in Cloud");
        aboutButton.addMouseListener(new RegisterButtonMouseHandler(this));
        aboutButton.addActionListener(new NoOpActionListener11(this));
        mainPanel.add(aboutButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 590, -1, -1));

        autoLoginCheck.setText("cbAutoLogin");
        mainPanel.add(autoLoginCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 620, -1, -1));

        caseSensitiveBox.setText("cbLimitReceive");
        mainPanel.add(caseSensitiveBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 590, -1, -1));

        deregisterButton.setText("deregister");
        deregisterButton.setToolTipText("From Cloud");
        deregisterButton.addMouseListener(new UnregisterButtonMouseHandler(this));
        deregisterButton.addActionListener(new NoOpActionListener12(this));
        mainPanel.add(deregisterButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 590, -1, -1));

        middleSeparator.setToolTipText("Opened database");
        middleSeparator.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        middleSeparator.setEnabled(false);
        middleSeparator.setPreferredSize(new java.awt.Dimension(3, 3));
        // The three bordered separators frame the preference groups: General at the top, then
        // Words and Sites, then Read and library.
        mainPanel.add(middleSeparator, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 210, 360, 110));

        leftSeparator.setToolTipText("Opened database");
        leftSeparator.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        leftSeparator.setEnabled(false);
        leftSeparator.setPreferredSize(new java.awt.Dimension(3, 3));
        mainPanel.add(leftSeparator, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 360, 100));

        rightSeparator.setToolTipText("Opened database");
        rightSeparator.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        rightSeparator.setEnabled(false);
        rightSeparator.setPreferredSize(new java.awt.Dimension(3, 3));
        mainPanel.add(rightSeparator, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 360, 80));

        outdentButton.setText("stop");
        mainPanel.add(outdentButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(700, 70, 70, -1));

        repeatPasswordLabel.setText("ponovi zaporku");
        mainPanel.add(repeatPasswordLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(11, 1221, -1, -1));

        bodyArea.setColumns(20);
        bodyArea.setFont(new java.awt.Font("Tahoma", 0, 11)); // NOI18N
        bodyArea.setRows(2);
        bodyArea.setText("status s weba");
        bodyArea.setToolTipText("Messeges from Cloud");
        editorScroll.setViewportView(bodyArea);

        // The web status text and the download bar sit at x 390, inside the vertical bordered box
        // drawn by topSeparator.
        mainPanel.add(editorScroll, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 30, 390, -1));
        mainPanel.add(loadBar, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 100, 390, 25));

        countLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        // countLabel and boldCountLabel share the same bounds; the constructor hides countLabel.
        mainPanel.add(countLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 490, 240, 30));

        indentButton.setText("start");
        indentButton.addMouseListener(new StartDownloadMouseHandler(this));
        mainPanel.add(indentButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 70, 70, -1));

        topSeparator.setOrientation(javax.swing.SwingConstants.VERTICAL);
        topSeparator.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        topSeparator.setPreferredSize(new java.awt.Dimension(3, 3));
        mainPanel.add(topSeparator, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 10, 410, 130));

        boldCountLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        mainPanel.add(boldCountLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 490, 240, 30));

        repeatPasswordLabel2.setText("ponovi zaporku");
        mainPanel.add(repeatPasswordLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(11, 1221, -1, -1));

        scDbButton.setText("btnSCbTDb");
        scDbButton.addMouseListener(new MouseReleaseForwarder5000(this));
        mainPanel.add(scDbButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 340, -1, -1));

        // Tab 2.
        tabPane.addTab("Preferences", mainPanel);

        mainMenuBar.setMaximumSize(new java.awt.Dimension(1950, 32769));

        // The menu captions set from here on are first values; the constructor gives most of these
        // menus and items new captions through their bound names.
        viewMenu.setText("Datoteka");
        viewMenu.setFont(new java.awt.Font("Segoe UI", 1, 12)); // NOI18N

        saveMenu.setText("Spremi");

        helpItem.setText("Kao rRTF");
        helpItem.addActionListener(new ActionIgnorerFirst(this));
        saveMenu.add(helpItem);

        csvItem.setText("Kao CSV");
        csvItem.setEnabled(false);
        saveMenu.add(csvItem);

        viewMenu.add(saveMenu);

        reloadItem.setText("Ispis");
        viewMenu.add(reloadItem);

        importMenuItem.setText("Uvoz");
        importMenuItem.setToolTipText("Import text or rtf file to Content");
        importMenuItem.addMouseListener(new MouseReleaseForwarder5100(this));
        viewMenu.add(importMenuItem);
        viewMenu.add(separator16);

        openItem.setText("Otvori");
        openItem.setToolTipText("Open file from file system");
        openItem.addActionListener(new OpenFileActionHandler(this));
        viewMenu.add(openItem);
        viewMenu.add(separator13);

        exitFileItem.setText("Izlaz");
        exitFileItem.addActionListener(new ActionForwarder5300(this));
        viewMenu.add(exitFileItem);

        mainMenuBar.add(viewMenu);

        debugMenu.setText("Uredi");
        debugMenu.setFont(new java.awt.Font("Segoe UI", 1, 12)); // NOI18N
        debugMenu.addActionListener(new ActionIgnorerSecond(this));

        copyMenuItem.setText("miKopiraj");
        copyMenuItem.addActionListener(new CopyMenuActionHandler(this));
        debugMenu.add(copyMenuItem);

        pasteItem.setMnemonic('V');
        pasteItem.setText("miZalijepi");
        // Ctrl+V triggers the paste item even while the menu is closed.
        pasteItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, java.awt.event.InputEvent.CTRL_DOWN_MASK));
        pasteItem.addActionListener(new ActionForwarder5500(this));
        debugMenu.add(pasteItem);
        debugMenu.add(separator18);

        selectAllMenuItem.setText("miOdaberiSve");
        debugMenu.add(selectAllMenuItem);

        unselectItem.setText("miDeselkt");
        unselectItem.addActionListener(new ActionNoOpBD(this));
        debugMenu.add(unselectItem);
        debugMenu.add(separator1);

        clearAllItem.setText("miPocistiSve");
        debugMenu.add(clearAllItem);
        debugMenu.add(separator9);

        undoItem.setText("miPonisti");
        debugMenu.add(undoItem);

        redoItem2.setText("miPonovi");
        debugMenu.add(redoItem2);

        mainMenuBar.add(debugMenu);

        navMenu.setText("Stil");
        navMenu.setFont(new java.awt.Font("Segoe UI", 1, 12)); // NOI18N
        navMenu.addMouseListener(new MouseReleaseNoOpY(this));

        boldOnlyItem2.setText("Bold Odabrano");
        boldOnlyItem2.addActionListener(new ActionNoOpS(this));
        navMenu.add(boldOnlyItem2);

        italicOnlyItem.setText("Italic Odabrano");
        navMenu.add(italicOnlyItem);
        navMenu.add(separator20);

        renameItem.setText("Dodaj Redak");
        navMenu.add(renameItem);

        removeSelectionItem.setText("Makni Odabrano");
        navMenu.add(removeSelectionItem);
        navMenu.add(separator23);

        increaseItem.setText("Pove\u0107aj +");
        increaseItem.addActionListener(new IncreaseTextSizeActionHandler(this));
        navMenu.add(increaseItem);

        decreaseItem.setText("Smanji -");
        navMenu.add(decreaseItem);
        navMenu.add(separator19);

        deleteItem.setText("Odabrano u Bold");
        navMenu.add(deleteItem);

        boldOnlyItem.setText("Odabrano u Italic");
        navMenu.add(boldOnlyItem);
        navMenu.add(separator24);

        initCaseItem.setText("Odabrano u po\u010detno");
        initCaseItem.addMouseListener(new ResetSelectedStyleMouseHandler(this));
        navMenu.add(initCaseItem);

        allCaseItem.setText("Sve u po\u010detno");
        allCaseItem.addActionListener(new ActionForwarder5800(this));
        navMenu.add(allCaseItem);

        mainMenuBar.add(navMenu);

        formatMenu.setText("D&T");
        formatMenu.setFont(new java.awt.Font("Segoe UI", 1, 12)); // NOI18N

        toolsMenu.setText("Datum");

        dateMenu.setText("DD-MM-YYYY");

        dateItem1.setText("U sadr\u017eaj");
        dateMenu.add(dateItem1);

        dateItem2.setText("U polje");
        dateMenu.add(dateItem2);

        toolsMenu.add(dateMenu);

        dateFormatMenu.setText("YYYY-MM-DD");

        dateItem3.setText("U sadr\u017eaj");
        dateFormatMenu.add(dateItem3);

        dateItem4.setText("U polje");
        dateFormatMenu.add(dateItem4);

        toolsMenu.add(dateFormatMenu);

        formatMenu.add(toolsMenu);

        timeMenu.setText("Vrijeme");

        timeItem1.setText("miVrijemeuSadrzaj");
        timeMenu.add(timeItem1);

        timeItem2.setText("miVrijemeuPolje");
        timeMenu.add(timeItem2);

        formatMenu.add(timeMenu);

        mainMenuBar.add(formatMenu);

        helpMenu2.setText("Insert");
        helpMenu2.addMouseListener(new MouseReleaseNoOpY(this));

        nodeLinkItem.setText("Node link");
        nodeLinkItem.setToolTipText("Internal database link");
        nodeLinkItem.addMouseListener(new MouseReleaseForwarder5900(this));
        helpMenu2.add(nodeLinkItem);

        folderLinkItem.setText("Folder link");
        folderLinkItem.setToolTipText("Explorer link to folder");
        folderLinkItem.addMouseListener(new MouseReleaseForwarder6000(this));
        helpMenu2.add(folderLinkItem);
        helpMenu2.add(separator14);

        internetLinkItem.setText("Internet link");
        internetLinkItem.setToolTipText("http or https link");
        internetLinkItem.addMouseListener(new MouseReleaseForwarder6100(this));
        helpMenu2.add(internetLinkItem);

        mailItem.setText("Mail");
        mailItem.addMouseListener(new MouseReleaseForwarder6200(this));
        helpMenu2.add(mailItem);

        addressMenuItem.setText("Address");
        addressMenuItem.setToolTipText("Adress link for location services ");
        addressMenuItem.addMouseListener(new MouseReleaseForwarder6300(this));
        helpMenu2.add(addressMenuItem);

        telephoneItem.setText("Telephone");
        telephoneItem.setToolTipText("Insert telephone number to call");
        telephoneItem.addMouseListener(new MouseReleaseForwarder6400(this));
        helpMenu2.add(telephoneItem);

        locationItem.setText("Location");
        locationItem.setToolTipText("Location with numerical values");
        locationItem.addMouseListener(new MouseReleaseForwarder6500(this));
        helpMenu2.add(locationItem);

        mainMenuBar.add(helpMenu2);

        tableMenu2.setText("Tabela");
        tableMenu2.setToolTipText("Work with table formatted data");
        tableMenu2.setFont(new java.awt.Font("Segoe UI", 1, 12)); // NOI18N

        addTableItem.setText("Dodaj");
        addTableItem.addMouseListener(new MouseReleaseForwarder6600(this));
        addTableItem.addActionListener(new ActionIgnorerSecond(this));
        tableMenu2.add(addTableItem);

        deleteTableItem.setText("Obri\u0161i");
        deleteTableItem.addMouseListener(new DeleteTableMouseHandler(this));
        tableMenu2.add(deleteTableItem);
        tableMenu2.add(separator21);

        columnMenu.setText("Kolonu");

        addColumnItem.setText("Dodaj");
        addColumnItem.setToolTipText("To left of selected");
        addColumnItem.addMouseListener(new AddColumnMouseHandler(this));
        columnMenu.add(addColumnItem);

        deleteColumnItem.setText("Obri\u0161i");
        deleteColumnItem.addMouseListener(new DeleteColumnMouseHandler(this));
        columnMenu.add(deleteColumnItem);

        tableMenu2.add(columnMenu);

        rowMenu.setText("Redak");

        addRowItem.setText("Dodaj");
        addRowItem.setToolTipText("Above selected");
        addRowItem.addMouseListener(new MouseReleaseForwarder6700(this));
        rowMenu.add(addRowItem);

        deleteRowItem.setText("Obri\u0161i");
        deleteRowItem.addMouseListener(new MouseReleaseForwarder6800(this));
        rowMenu.add(deleteRowItem);

        tableMenu2.add(rowMenu);
        tableMenu2.add(separator2);

        exportTableItem.setText("Izvezi");
        exportTableItem.setToolTipText("File will  be tab delimeted.");
        exportTableItem.addMouseListener(new ExportTableMouseHandler(this));
        tableMenu2.add(exportTableItem);

        importTableItem.setText("Uvezi");
        importTableItem.setToolTipText("File must be Tab delimeted.");
        importTableItem.addMouseListener(new ImportTableMouseHandler(this));
        tableMenu2.add(importTableItem);

        mainMenuBar.add(tableMenu2);

        toolsMenu2.setText("Alati");
        toolsMenu2.setFont(new java.awt.Font("Segoe UI", 1, 12)); // NOI18N

        findMenuItem.setText("miFind");
        findMenuItem.addMouseListener(new FindMenuMouseHandler(this));
        findMenuItem.addKeyListener(new FindMenuKeyHandler(this));
        toolsMenu2.add(findMenuItem);

        openLinkItem.setText("miToolsOpenLink");
        toolsMenu2.add(openLinkItem);

        readMenu.setText("mnToolsRead");

        readStartItem.setText("miToolsReadStart");
        readMenu.add(readStartItem);

        readStopItem.setText("miToolsReadStop");
        readStopItem.addActionListener(new ActionIgnorerFirst(this));
        readMenu.add(readStopItem);

        toolsMenu2.add(readMenu);

        statMenu.setText("mnToolsStat");

        statSearchWordItem.setText("miToolsStatSeaWord");
        statSearchWordItem.addActionListener(new ActionIgnorerFirst(this));
        statMenu.add(statSearchWordItem);

        statChooseWordItem.setText("miToolsStatChoosWord");
        statMenu.add(statChooseWordItem);
        statMenu.add(separator3);

        noWordRootItem.setText("miToolsStatNoWoandRo");
        statMenu.add(noWordRootItem);
        statMenu.add(separator4);

        compareItem.setText("miToolsStatCompare");
        statMenu.add(compareItem);
        statMenu.add(separator22);

        boldFoundItem.setText("Bold Tra\u017eeno");
        statMenu.add(boldFoundItem);

        italicFoundItem.setText("Italic Tra\u017eeno");
        statMenu.add(italicFoundItem);

        toolsMenu2.add(statMenu);

        mainMenuBar.add(toolsMenu2);

        appInfoMenu.setText(AppSettings.aboutLabel);

        aboutMenuItem.setText(AppSettings.aboutProjectLabel);
        aboutMenuItem.addMouseListener(new AboutMenuMouseHandler(this));
        appInfoMenu.add(aboutMenuItem);

        projectMenuItem.setText(AppSettings.projectSupportLabel);
        projectMenuItem.addMouseListener(new ProjectMenuMouseHandler(this));
        appInfoMenu.add(projectMenuItem);

        jarMenuItem.setText(AppSettings.usedJarTitle);
        jarMenuItem.addMouseListener(new JarMenuMouseHandler(this));
        appInfoMenu.add(jarMenuItem);

        mainMenuBar.add(appInfoMenu);

        // A blank menu used for spacing. The constructor moves it to the far right, and
        // layoutEditorPanel takes it out of the bar and appends a new disabled blank menu.
        spacerMenu.setText("                                                                                                                                                               ");
        spacerMenu.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        spacerMenu.setPreferredSize(new java.awt.Dimension(182, 19));
        mainMenuBar.add(spacerMenu);

        contentMenu2.setText("U sadr\u017eaj");
        contentMenu2.setToolTipText("");
        contentMenu2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        contentMenu2.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        contentMenu2.addMouseListener(new ContentMenuMouseHandler(this));
        contentMenu2.addComponentListener(new ContentMenuComponentHandler(this));

        todoTodayItem.setText("miToDoToday");
        todoTodayItem.setToolTipText("Check To do for a day or interval");
        todoTodayItem.addMouseListener(new TodoTodayMouseHandler(this));
        todoTodayItem.addActionListener(new ActionIgnorerSecond(this));
        contentMenu2.add(todoTodayItem);

        todoTomorrowItem.setText("miToDoTomorrow");
        todoTomorrowItem.setToolTipText("What To Do tomorrow");
        todoTomorrowItem.addMouseListener(new TodoTomorrowMouseHandler(this));
        contentMenu2.add(todoTomorrowItem);
        contentMenu2.add(separator17);

        changedItemsMenu2.setText("mnChanged");
        changedItemsMenu2.setToolTipText("Find changed items by date");

        changedTodayItem.setText("miUSadrzajDanas");
        changedTodayItem.setToolTipText("List to Content");
        changedTodayItem.addMouseListener(new ChangedTodayMouseHandler(this));
        changedTodayItem.addActionListener(new ActionIgnorerSecond(this));
        changedItemsMenu2.add(changedTodayItem);

        changedByDateItem.setText("miUSadrzajPoDatumu");
        changedByDateItem.addMouseListener(new ChangedByDateMouseHandler(this));
        changedItemsMenu2.add(changedByDateItem);

        contentMenu2.add(changedItemsMenu2);
        contentMenu2.add(separator5);

        copyPathItem.setText("miToConCopyPath");
        copyPathItem.addMouseListener(new CopyPathMouseHandler(this));
        contentMenu2.add(copyPathItem);

        pastePathItem.setText("miToConPastePath");
        pastePathItem.addMouseListener(new PastePathMouseHandler(this));
        contentMenu2.add(pastePathItem);
        contentMenu2.add(separator15);

        treeContentMenu2.setText("mnUSadrzajStablo");
        treeContentMenu2.addMouseListener(new MouseReleaseNoOpY(this));

        pathItem.setText("Staza");
        pathItem.addMouseListener(new ReleaseForwarderFirst(this));
        treeContentMenu2.add(pathItem);

        nodeItem.setText("\u010cvor");
        nodeItem.addMouseListener(new ReleaseForwarderSecond(this));
        treeContentMenu2.add(nodeItem);

        contentMenu2.add(treeContentMenu2);

        treeContentMenu3.setText("mnUSadrzajStabloISadrzaj");

        flatItem.setText("Ravno");
        flatItem.addMouseListener(new ReleaseForwarderThird(this));
        treeContentMenu3.add(flatItem);

        andRowItem.setText("I redak");
        andRowItem.addMouseListener(new ReleaseForwarderFourth(this));
        andRowItem.addActionListener(new ActionIgnorerSecond(this));
        treeContentMenu3.add(andRowItem);

        contentMenu2.add(treeContentMenu3);

        treeAttachmentItem2.setText("mnUSadrzajStabloIDodatke");
        treeAttachmentItem2.addMouseListener(new ReleaseForwarderFifth(this));
        treeAttachmentItem2.addActionListener(new ActionIgnorerSecond(this));
        contentMenu2.add(treeAttachmentItem2);
        contentMenu2.add(separator6);

        numberItem.setText("miUSadrzajStablojBroj");
        numberItem.addMouseListener(new ReleaseForwarderSixth(this));
        contentMenu2.add(numberItem);

        treeContentEnumItem2.setText("mnUSadrzajStabloISadrzajBroj");
        treeContentEnumItem2.addMouseListener(new ReleaseForwarderSeventh(this));
        contentMenu2.add(treeContentEnumItem2);

        treeAttachmentEnumItem2.setText("mnUSadrzajStabloIDodatakBroj");
        treeAttachmentEnumItem2.addMouseListener(new ReleaseForwarderEighth(this));
        contentMenu2.add(treeAttachmentEnumItem2);

        mainMenuBar.add(contentMenu2);

        exportMenu2.setText("Izvoz");

        exportTreeContentItem.setText("miIzvozTreeWCont");
        exportTreeContentItem.addMouseListener(new ExportTreeContentMouseHandler(this));
        exportMenu2.add(exportTreeContentItem);

        exportTreeItem.setText("miIzvozTree");
        exportTreeItem.addMouseListener(new ExportTreeMouseHandler(this));
        exportMenu2.add(exportTreeItem);

        mainMenuBar.add(exportMenu2);

        importMenu.setText("Uvoz");

        importTreeContentItem.setText("miUvozTreeWCont");
        importTreeContentItem.addMouseListener(new MouseReleaseDelegateB(this));
        importMenu.add(importTreeContentItem);

        importTreeItem.setText("miUvozTree");
        importTreeItem.addMouseListener(new MouseReleaseDelegateA(this));
        importMenu.add(importTreeItem);

        mainMenuBar.add(importMenu);

        fontMenu.setText("Font");

        fontIncreaseItem.setText("miFontIncrease");
        fontIncreaseItem.addMouseListener(new MouseReleaseDelegateC(this));
        fontMenu.add(fontIncreaseItem);

        fontDecreaseItem.setText("miFontDecrease");
        fontDecreaseItem.addMouseListener(new MouseReleaseDelegateD(this));
        fontMenu.add(fontDecreaseItem);

        mainMenuBar.add(fontMenu);

        pluginMenu.setText("mnPlugin");
        pluginMenu.setActionCommand("plugin");

        pluginPullMenu.setText("mnPluginPull");

        pluginPullItem.setText("miPluginPull");
        pluginPullItem.addMouseListener(new MouseReleaseNoOpE(this));
        pluginPullItem.addActionListener(new ActionDelegateG(this));
        pluginPullMenu.add(pluginPullItem);

        pluginMenu.add(pluginPullMenu);

        pluginDetailsItem.setText("miPluginDeatails");
        pluginDetailsItem.addMouseListener(new MouseReleaseDelegateH(this));
        pluginMenu.add(pluginDetailsItem);

        pullPluginAllItem.setText("miPullPluginAll");
        pullPluginAllItem.addMouseListener(new MouseReleaseDelegateI(this));
        pluginMenu.add(pullPluginAllItem);

        mainMenuBar.add(pluginMenu);

        cloudMenu.setText("Oblak");

        cloudMenuNo.setText("mngurni");
        // These cloud entries start disabled; setSearchMenuEnabled, setNavigateMenuEnabled,
        // setHelpItemEnabled, setPrintItemEnabled and setClipboardEnabled turn them on.
        cloudMenuNo.setEnabled(false);

        cloudTreeItem.setText("miGurniDrvo");
        cloudTreeItem.addMouseListener(new MouseReleaseDelegateJ(this));
        cloudTreeItem.addActionListener(new ActionNoOpK(this));
        cloudMenuNo.add(cloudTreeItem);

        cloudNodeItem.setText("miGurniNode");
        cloudNodeItem.addMouseListener(new MouseReleaseDelegateL(this));
        cloudMenuNo.add(cloudNodeItem);

        cloudMenu.add(cloudMenuNo);
        cloudMenu.add(separator7);

        cloudPullItem.setText("mnvuci");
        cloudPullItem.setEnabled(false);
        cloudPullItem.addMouseListener(new MouseReleaseDelegateM(this));
        cloudMenu.add(cloudPullItem);
        cloudMenu.add(separator10);

        cloudRemoveItem.setText("mnremovnode");
        cloudRemoveItem.setEnabled(false);
        cloudRemoveItem.addMouseListener(new MouseReleaseDelegateN(this));
        cloudMenu.add(cloudRemoveItem);
        cloudMenu.add(separator8);

        cloudListItem.setText("miListFiles");
        cloudListItem.setEnabled(false);
        cloudListItem.addMouseListener(new MouseReleaseDelegateO(this));
        cloudMenu.add(cloudListItem);

        cloudDeleteItem.setText("miDeleteFile");
        cloudDeleteItem.setEnabled(false);
        cloudDeleteItem.addMouseListener(new MouseReleaseDelegateP(this));
        cloudMenu.add(cloudDeleteItem);
        cloudMenu.add(separator12);

        cloudShMenu.setText("mngurnish");
        cloudShMenu.setAutoscrolls(true);
        cloudShMenu.setEnabled(false);

        cloudShTreeItem.setText("miGurniDrvoSh");
        cloudShTreeItem.addMouseListener(new MouseReleaseDelegateT(this));
        cloudShTreeItem.addActionListener(new ActionNoOpQ(this));
        cloudShMenu.add(cloudShTreeItem);

        cloudShNodeItem.setText("miGurniNodeSh");
        cloudShNodeItem.addMouseListener(new MouseReleaseDelegateR(this));
        cloudShMenu.add(cloudShNodeItem);

        cloudMenu.add(cloudShMenu);
        cloudMenu.add(separator11);

        cloudLoginItem.setText("milogin");
        cloudLoginItem.addMouseListener(new MouseReleaseDelegateU(this));
        cloudMenu.add(cloudLoginItem);

        mainMenuBar.add(cloudMenu);

        imageMenu.setText("Slika");

        imageTreeItem.setText("miImageTree");
        imageTreeItem.addMouseListener(new MouseReleaseDelegateV(this));
        imageTreeItem.addActionListener(new ActionNoOpW(this));
        imageMenu.add(imageTreeItem);

        imageSplitItem.setText("miImageSplit");
        imageSplitItem.addMouseListener(new MouseReleaseDelegateX(this));
        imageMenu.add(imageSplitItem);

        mainMenuBar.add(imageMenu);

        rootMenu.setText("Alati");

        rootSetMenu.setText("mnSetNodeAsRoot");
        rootSetMenu.addMouseListener(new MouseReleaseNoOpY(this));

        rootSetItem.setText("miToolsMapAsRootSet");
        rootSetItem.addMouseListener(new MouseReleaseDelegateZ(this));
        rootSetMenu.add(rootSetItem);

        rootResetItem.setText("miToolsMapAsRootReset");
        rootResetItem.addMouseListener(new RootResetMouseHandler(this));
        rootSetMenu.add(rootResetItem);

        rootMenu.add(rootSetMenu);

        cloudCheckItem.setText("miToolsCheckCloudCon");
        cloudCheckItem.addMouseListener(new CloudCheckMouseHandler(this));
        rootMenu.add(cloudCheckItem);

        dbCheckItem.setText("miToolsCheckDb");
        dbCheckItem.addMouseListener(new DbCheckMouseHandler(this));
        rootMenu.add(dbCheckItem);

        fixDbItem.setText("miToolsFixDb");
        fixDbItem.addMouseListener(new FixDbMouseHandler(this));
        fixDbItem.addActionListener(new ActionIgnorerSecond(this));
        rootMenu.add(fixDbItem);

        openTempItem.setText("miToolsOpenTemp");
        openTempItem.addMouseListener(new OpenTempMouseHandler(this));
        openTempItem.addActionListener(new ActionIgnorerSecond(this));
        rootMenu.add(openTempItem);

        mainMenuBar.add(rootMenu);

        // mainMenuBar becomes the frame's menu bar; tempMenuBar built above is not installed.
        setJMenuBar(mainMenuBar);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The tab pane fills the content pane, with flexible gaps on both sides.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(tabPane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the frame from the preferred sizes, chiefly the tab pane's.
        pack();
    }

    /**
     * Second names for components built in initComponents, each assigned once in bindLayoutNames.
     * The layout methods use them: list* for the search panel, editor* for the tree and editor
     * panel, form* for the preferences panel and preset* for the ten database buttons.
     */
    private JButton editorButton8;
    private JButton editorButton7;
    private JButton formButton2;
    private JButton editorButton16;
    private JButton listButton9;
    private JButton editorButton2;
    private JButton editorButton5;
    private JButton listButton13;
    private JButton listButton12;
    private JSeparator editorSeparator2;
    /**
     * Package-visible, so other classes in the package can reach the preset buttons.
     */
    JButton presetButton1;
    JButton presetButton2;
    JButton presetButton3;
    JButton presetButton4;
    JButton presetButton5;
    JButton presetButton6;
    JButton presetButton7;
    JButton presetButton8;
    JButton presetButton9;
    JButton presetButton10;
    private JButton listButton6;
    private JButton listButton8;
    private JButton listButton4;
    private JButton formButton7;
    private JButton formButton8;
    private JButton editorButton6;
    private JButton editorButton4;
    private JButton editorButton9;
    private JButton listButton1;
    private JButton listButton10;
    private JButton listButton2;
    private JButton listButton11;
    private JButton editorButton1;
    private JButton editorButton12;
    private JButton editorButton11;
    private JButton editorButton15;
    private JButton formButton4;
    private JButton formButton3;
    JButton listButton15;
    private JButton formButton6;
    private JButton formButton5;
    private JButton editorButton14;
    private JButton editorButton13;
    private JButton editorButton10;
    private JButton listButton5;
    private JButton formButton1;
    private JButton listButton7;
    private JButton listButton3;
    private JButton listButton14;
    private JButton editorButton3;
    private JCheckBox formCheckBox14;
    private JCheckBox formCheckBox10;
    private JCheckBox editorCheckBox1;
    private JCheckBox formCheckBox12;
    private JCheckBox formCheckBox6;
    private JCheckBox formCheckBox7;
    private JCheckBox editorCheckBox2;
    private JCheckBox formCheckBox13;
    JCheckBox listCheckBox;
    JCheckBox formCheckBox5;
    private JCheckBox formCheckBox3;
    private JCheckBox formCheckBox2;
    private JCheckBox formCheckBox1;
    private JCheckBox formCheckBox11;
    private JCheckBox formCheckBox8;
    private JCheckBox formCheckBox9;
    private JCheckBox formCheckBox4;
    private JScrollPane itemListScroll1;
    JComboBox presetComboBox;
    private JLabel listLabel4;
    private JLabel listLabel1;
    private JLabel listLabel2;
    private JLabel listLabel3;
    private JMenuBar menuBar;
    private JScrollPane formTextScroll;
    private JSeparator formSeparator2;
    private JSeparator formSeparator1;
    private JSeparator formSeparator4;
    private JSeparator formSeparator3;
    private JTextArea formTextArea;
    JTextPane editorPane;
    private TextArea editorTextArea;
    private JLabel formLabel6;
    private JLabel formLabel4;
    JLabel formLabel11;
    private JLabel formLabel5;
    private JLabel formLabel3;
    private JLabel editorLabel3;
    private JLabel listLabel5;
    private JLabel formLabel1;
    private JLabel editorLabel2;
    private JLabel editorLabel4;
    private JLabel editorLabel1;
    private JLabel editorLabel6;
    JLabel formLabel10;
    private JLabel formLabel7;
    private JLabel formLabel8;
    private JLabel formLabel9;
    private JLabel formLabel2;
    private JLabel editorLabel7;
    private JLabel editorLabel11;
    private JLabel editorLabel9;
    private JLabel editorLabel5;
    private JLabel editorLabel8;
    private JLabel editorLabel10;
    private JList itemList1;
    private JList itemList3;
    private JList itemList4;
    private JList itemList2;
    private JMenuItem menuItem21;
    private JMenuItem menuItem20;
    private JMenu subMenu6;
    private JMenuItem menuItem34;
    private JMenuItem menuItem35;
    private JMenuItem menuItem36;
    private JMenuItem menuItem37;
    private JMenuItem menuItem23;
    private JMenuItem menuItem22;
    private JMenuItem menuItem31;
    private JMenuItem menuItem33;
    private JMenuItem menuItem32;
    private JMenuItem menuItem12;
    private JMenuItem menuItem13;
    private JMenuItem menuItem39;
    private JMenuItem menuItem38;
    private JMenuItem menuItem15;
    private JMenuItem menuItem14;
    private JMenuItem menuItem17;
    private JMenuItem menuItem18;
    private JMenuItem menuItem19;
    private JMenuItem menuItem16;
    JMenuItem menuItem29;
    JMenuItem menuItem30;
    JMenuItem menuItem25;
    JMenuItem menuItem24;
    JMenuItem menuItem26;
    JMenuItem menuItem27;
    private JMenu menu8;
    private JMenu menu1;
    private JMenu subMenu1;
    private JMenu menu4;
    private JMenu menu12;
    private JMenu subMenu5;
    private JMenu menu6;
    private JMenu menu10;
    private JMenu menu13;
    private JMenu menu16;
    private JMenu noticeMenu;
    private JMenu menu7;
    private JMenu menu14;
    private JMenu menu3;
    private JMenu menu5;
    private JMenu menu15;
    private JMenu subMenu3;
    private JMenu subMenu4;
    private JMenu menu9;
    private JMenu menu2;
    private JMenu menu11;
    private JMenu subMenu2;
    private JSeparator editorSeparator1;
    private JProgressBar listProgressBar;
    private JProgressBar formProgressBar;
    private JScrollPane itemListScroll3;
    private JPasswordField passwordField1;
    private JPasswordField passwordField2;
    private JPasswordField passwordField3;
    private JPanel formPanel;
    private JPanel editorPanel;
    private JPanel listPanel;
    private JRadioButton listRadio1;
    private JRadioButton listRadio3;
    private JRadioButton listRadio2;
    private JScrollPane itemListScroll4;
    private JTextField listTextField4;
    private JTabbedPane tabbedPane;
    private JTextField formTextField;
    private JTextField listTextField3;
    JTextField listTextField2;
    private JTextField listTextField1;
    private JScrollPane itemListScroll2;

    // The layout methods name the components a second time. Each of those names is bound
    // here, once, to the component that initComponents() created.
    private void bindLayoutNames() {
        editorButton8 = saveButton;
        editorButton7 = addPeerButton;
        formButton2 = chooseDbButton;
        editorButton16 = clearContentButton;
        listButton9 = clearSearchButton;
        editorButton2 = clearMediaButton;
        editorButton5 = clearFieldButton;
        listButton13 = clearButton2;
        listButton12 = backButton;
        editorSeparator2 = contentSeparator;
        presetButton1 = closeAllButton;
        presetButton2 = backButton2;
        presetButton3 = dbButton2;
        presetButton4 = boldButton;
        presetButton5 = dbButton4;
        presetButton6 = dbButton5;
        presetButton7 = alignLeftButton;
        presetButton8 = alignCenterButton;
        presetButton9 = alignRightButton;
        presetButton10 = colorButton;
        listButton6 = deletePageButton;
        listButton8 = cancelButton;
        listButton4 = deleteWordButton;
        formButton7 = indentButton;
        formButton8 = outdentButton;
        editorButton6 = execButton;
        editorButton4 = exportButton;
        editorButton9 = exitButton;
        listButton1 = findWordsButton;
        listButton10 = findPageButton;
        listButton2 = filterButton;
        listButton11 = foundToRdButton;
        editorButton1 = nodeExportButton;
        editorButton12 = exportButton2;
        editorButton11 = linkButton;
        editorButton15 = applyButton;
        formButton4 = cancelButton2;
        formButton3 = copyButton;
        listButton15 = clearButton;
        formButton6 = deregisterButton;
        formButton5 = aboutButton;
        editorButton14 = firstButton;
        editorButton13 = confirmButton;
        editorButton10 = nextButton;
        listButton5 = cancelButton3;
        formButton1 = applyButton2;
        listButton7 = insertButton;
        listButton3 = forwardButton;
        listButton14 = duckButton;
        editorButton3 = renameButton;
        formCheckBox14 = autoLoginCheck;
        formCheckBox10 = autoSavePrefCheck;
        editorCheckBox1 = autoSaveCheck;
        formCheckBox12 = autoScrollBox;
        formCheckBox6 = catchLinksCheck;
        formCheckBox7 = dateStampCheck;
        editorCheckBox2 = doNotClearCheck;
        formCheckBox13 = caseSensitiveBox;
        listCheckBox = analyzeCheck;
        formCheckBox5 = matchCaseBox;
        formCheckBox3 = autoSaveBox;
        formCheckBox2 = italicBox;
        formCheckBox1 = darkModeBox;
        formCheckBox11 = enableScriptBox;
        formCheckBox8 = autoIndentBox;
        formCheckBox9 = fixHttpCheck;
        formCheckBox4 = keepCookiesBox;
        itemListScroll1 = foundListScroll;
        presetComboBox = databaseCombo;
        listLabel4 = dateLabel;
        listLabel1 = statusLabel;
        listLabel2 = infoLabel;
        listLabel3 = hintLabel;
        menuBar = mainMenuBar;
        formTextScroll = editorScroll;
        formSeparator2 = topSeparator;
        formSeparator1 = middleSeparator;
        formSeparator4 = leftSeparator;
        formSeparator3 = rightSeparator;
        formTextArea = bodyArea;
        // editorPane is the same object as contentPane, so the scaling in layoutEditorPanel and
        // the font and undo work on contentPane act on one editor.
        editorPane = contentPane;
        editorTextArea = infoArea;
        formLabel6 = pathLabel;
        formLabel4 = sizeLabel;
        formLabel11 = countLabel;
        formLabel5 = authorLabel;
        formLabel3 = dateLabel2;
        editorLabel3 = headerLabel;
        listLabel5 = footerLabel;
        formLabel1 = versionLabel;
        editorLabel2 = noteLabel;
        editorLabel4 = errorLabel;
        editorLabel1 = imageLabel;
        editorLabel6 = columnLabel;
        formLabel10 = pathLabel2;
        formLabel7 = headerLabel2;
        formLabel8 = footerLabel2;
        formLabel9 = captionLabel;
        formLabel2 = dimensionLabel;
        editorLabel7 = levelLabel;
        editorLabel11 = modeLabel;
        editorLabel9 = languageLabel;
        editorLabel5 = infoLabel2;
        editorLabel8 = encodingLabel;
        editorLabel10 = timeLabel;
        itemList1 = historyList;
        itemList3 = recentList;
        itemList4 = sideList;
        itemList2 = bookmarkList;
        menuItem21 = boldOnlyItem2;
        menuItem20 = boldFoundItem;
        subMenu6 = dateMenu;
        menuItem34 = csvItem;
        menuItem35 = helpItem;
        menuItem36 = jarMenuItem;
        menuItem37 = allCaseItem;
        menuItem23 = addColumnItem;
        menuItem22 = deleteColumnItem;
        menuItem31 = addRowItem;
        menuItem33 = deleteRowItem;
        menuItem32 = addTableItem;
        menuItem12 = dbCheckItem;
        menuItem13 = fixDbItem;
        menuItem39 = openLinkItem;
        menuItem38 = openTempItem;
        menuItem15 = readStartItem;
        menuItem14 = readStopItem;
        menuItem17 = statChooseWordItem;
        menuItem18 = compareItem;
        menuItem19 = noWordRootItem;
        menuItem16 = statSearchWordItem;
        menuItem29 = changedByDateItem;
        menuItem30 = nodeItem;
        menuItem25 = pathItem;
        menuItem24 = andRowItem;
        menuItem26 = flatItem;
        menuItem27 = numberItem;
        menu8 = formatMenu;
        menu1 = fontMenu;
        subMenu1 = dateFormatMenu;
        menu4 = cloudMenuNo;
        menu12 = cloudShMenu;
        subMenu5 = helpMenu2;
        menu6 = exportMenu2;
        menu10 = cloudMenu;
        menu13 = pluginMenu;
        menu16 = pluginPullMenu;
        noticeMenu = spacerMenu;
        menu7 = navMenu;
        menu14 = tableMenu2;
        menu3 = columnMenu;
        menu5 = rowMenu;
        menu15 = rootMenu;
        subMenu3 = readMenu;
        subMenu4 = statMenu;
        menu9 = contentMenu2;
        menu2 = debugMenu;
        menu11 = importMenu;
        subMenu2 = timeMenu;
        editorSeparator1 = menuSeparator;
        listProgressBar = progressBar;
        formProgressBar = loadBar;
        itemListScroll3 = logScroll;
        passwordField1 = passwordField;
        passwordField2 = confirmField;
        passwordField3 = newPasswordField;
        formPanel = mainPanel;
        // editorPanel, formPanel and listPanel name the three tab panels that the layout methods
        // resize.
        editorPanel = treePanel;
        listPanel = bodyPanel;
        listRadio1 = allRadio;
        listRadio3 = linksRadio;
        listRadio2 = stretchRadio;
        itemListScroll4 = formScroll;
        listTextField4 = filterField;
        tabbedPane = tabPane;
        formTextField = nameField;
        listTextField3 = pathField;
        listTextField2 = addressField;
        listTextField1 = emailField;
        itemListScroll2 = tableScroll;
    }

    // The constructor, the API methods and the content-menu handler name these menu items and buttons
    // a second time. Each of those names is bound here, once, to the component that
    // initComponents() created.
    private void bindMenuNames() {
        menuItem1 = deleteTableItem;
        copyItem2 = boldOnlyItem2;
        cutItem = boldFoundItem;
        // Some components receive two names here: dateItem1 is closeItem2 and menuItem5, dateItem2
        // is printItem and menuItem2, and the same holds for initCaseItem, decreaseItem,
        // rootSetItem, exportTableItem, deleteTableItem and cloudCheckItem. A caption or font set
        // through either name lands on the same item, so the later setting wins.
        closeItem2 = dateItem1;
        printItem = dateItem2;
        exportItem = dateItem3;
        importItem = dateItem4;
        cutItem2 = cloudDeleteItem;
        exitMenuItem = exitFileItem;
        menuItem2 = dateItem2;
        saveItem = cloudTreeItem;
        saveAsItem = cloudShTreeItem;
        closeItem = cloudNodeItem;
        exitItem = cloudShNodeItem;
        menuItem3 = initCaseItem;
        menuItem4 = decreaseItem;
        menuItem5 = dateItem1;
        menuItem6 = timeItem1;
        pathInsertItem = nodeLinkItem;
        menuItem7 = pasteItem;
        stopItem = italicOnlyItem;
        redoItem = italicFoundItem;
        treeExportItem = exportTreeItem;
        treeExportContentItem = exportTreeContentItem;
        menuItem8 = rootSetItem;
        copyItem = copyMenuItem;
        zoomOutItem = cloudListItem;
        zoomInItem = cloudLoginItem;
        findItem = removeSelectionItem;
        selectAllItem = selectAllMenuItem;
        moveItem = boldOnlyItem;
        menuItem9 = openItem;
        findItem2 = pluginDetailsItem;
        // "all lang." stands in the pull submenu beside the plugin items and goes to onPluginSelected;
        // "pull Rows" is the pull-all item (PluginSync.syncWithCloud).
        replaceItem = pluginPullItem;
        gotoItem = pullPluginAllItem;
        newItem = increaseItem;
        defaultSelectionItem = initCaseItem;
        duplicateItem = decreaseItem;
        menuItem10 = exportTableItem;
        allToDefaultItem = allCaseItem;
        zoomItem = addColumnItem;
        fontItem = deleteColumnItem;
        colorItem = addRowItem;
        boldItem = deleteRowItem;
        italicItem = addTableItem;
        underlineItem = deleteTableItem;
        exportDataItem = exportTableItem;
        defaultViewItem = copyPathItem;
        alternateViewItem = pastePathItem;
        todoTodayOrTillItem = todoTodayItem;
        checkCloudItem = cloudCheckItem;
        checkDbItem = dbCheckItem;
        aboutItem = rootResetItem;
        exitItem2 = rootSetItem;
        aboutItem2 = openLinkItem;
        prefsItem = readStartItem;
        optionsItem = readStopItem;
        checkUpdatesItem = statChooseWordItem;
        logItem = compareItem;
        viewSourceItem = noWordRootItem;
        bookmarkItem = statSearchWordItem;
        recentItemC = nodeItem;
        recentItemD = pathItem;
        treeEnumItem = numberItem;
        importDataItem = importTableItem;
        importToContentItem = importMenuItem;
        treeImportItem = importTreeItem;
        treeImportContentItem = importTreeContentItem;
        historyItem = timeItem2;
        favoritesItem = timeItem1;
        menuItem11 = cloudCheckItem;
        changedItemsMenu = changedItemsMenu2;
        // helpMenu is bound to fontMenu, so the Font menu is among those moved to the right and
        // hidden off the content tab.
        helpMenu = fontMenu;
        searchMenu = cloudMenuNo;
        navigateMenu = cloudShMenu;
        bookmarksMenu = exportMenu2;
        historyMenu = cloudMenu;
        filterMenu = pluginMenu;
        languageMenu = pluginPullMenu;
        // pageMenu is the blank spacerMenu that the tab listener disables.
        pageMenu = spacerMenu;
        saveAsItem2 = cloudRemoveItem;
        editMenu3 = toolsMenu2;
        setNodeMenu = rootSetMenu;
        filterMenu2 = imageMenu;
        languageMenu2 = tableMenu2;
        optionsMenu = rootMenu;
        recentMenu = readMenu;
        bookmarkMenu = statMenu;
        exportMenu = contentMenu2;
        treeMenu = treeContentMenu2;
        treeAttachmentEnumItem = treeAttachmentEnumItem2;
        treeAttachmentItem = treeAttachmentItem2;
        treeContentMenu = treeContentMenu3;
        treeContentEnumItem = treeContentEnumItem2;
        contentMenu = importMenu;
        styleMenu = timeMenu;
        quitItem = cloudPullItem;
        // The listener registrars use these names, each pointing at a button with a different
        // caption, for example searchButton at the Stop button and stopButton at Full view.
        moveButton = clearSearchButton;
        editButton = deletePageButton;
        newButton = deleteWordButton;
        searchButton = outdentButton;
        openButton = nodeExportButton;
        extraButton = clearButton;
        stopButton = renameButton;
    }

    public final void setEditorButton15Enabled(boolean enabled) {
        // editorButton15 is the node Sync button, disabled at start.
        editorButton15.setEnabled(enabled);
    }

    public final void setRegisterEnabled(boolean yes) {
        // aboutButton is the Register button.
        aboutButton.setEnabled(yes);
    }

    /**
     * Switches the preferences panel to a null layout, places it at the search panel's origin with
     * the window size minus 50 by 100, so 1920 by 1080 gives 1870 by 980, and scales every child.
     * A scale is percent over 100, so 150 percent multiplies by 1.5. Components must already have
     * real bounds; calling it twice scales twice.
     */
    public final void layoutFormPanel(int panelWidth, int panelHeight) {
        // The origin is read from listPanel, not from the panel being resized.
        int x1 = listPanel.getBounds().x;
        int y1 = listPanel.getBounds().y;
        formPanel.setLayout(null);
        formPanel.setBounds(x1, y1, panelWidth - 50, panelHeight - 100);
        double scaleX = evmelor.AppSettings.getScalePercent().width / 100.0;
        double scaleY = evmelor.AppSettings.getScalePercent().height / 100.0;
        LayoutScaler.scale(formLabel1, scaleX, scaleY);
        LayoutScaler.scale(formLabel2, scaleX, scaleY);
        LayoutScaler.scale(formLabel3, scaleX, scaleY);
        LayoutScaler.scale(formLabel4, scaleX, scaleY);
        LayoutScaler.scale(formLabel5, scaleX, scaleY);
        LayoutScaler.scale(formLabel6, scaleX, scaleY);
        LayoutScaler.scale(formLabel7, scaleX, scaleY);
        LayoutScaler.scale(formLabel8, scaleX, scaleY);
        LayoutScaler.scale(formLabel9, scaleX, scaleY);
        LayoutScaler.scale(formLabel10, scaleX, scaleY);
        LayoutScaler.scale(formLabel11, scaleX, scaleY);
        LayoutScaler.scale(formTextField, scaleX, scaleY);
        LayoutScaler.scale(passwordField1, scaleX, scaleY);
        LayoutScaler.scale(passwordField2, scaleX, scaleY);
        LayoutScaler.scale(passwordField3, scaleX, scaleY);
        LayoutScaler.scale(formSeparator1, scaleX, scaleY);
        LayoutScaler.scale(formSeparator2, scaleX, scaleY);
        LayoutScaler.scale(formSeparator3, scaleX, scaleY);
        LayoutScaler.scale(formSeparator4, scaleX, scaleY);
        LayoutScaler.scale(presetButton1, scaleX, scaleY);
        LayoutScaler.scale(presetButton2, scaleX, scaleY);
        LayoutScaler.scale(presetButton3, scaleX, scaleY);
        LayoutScaler.scale(presetButton4, scaleX, scaleY);
        LayoutScaler.scale(presetButton5, scaleX, scaleY);
        LayoutScaler.scale(presetButton6, scaleX, scaleY);
        LayoutScaler.scale(presetButton7, scaleX, scaleY);
        LayoutScaler.scale(presetButton8, scaleX, scaleY);
        LayoutScaler.scale(presetButton9, scaleX, scaleY);
        LayoutScaler.scale(presetButton10, scaleX, scaleY);
        LayoutScaler.scale(formButton1, scaleX, scaleY);
        LayoutScaler.scale(formButton2, scaleX, scaleY);
        LayoutScaler.scale(formButton3, scaleX, scaleY);
        LayoutScaler.scale(formButton4, scaleX, scaleY);
        LayoutScaler.scale(formButton5, scaleX, scaleY);
        LayoutScaler.scale(formButton6, scaleX, scaleY);
        LayoutScaler.scale(formButton7, scaleX, scaleY);
        LayoutScaler.scale(formButton8, scaleX, scaleY);
        LayoutScaler.scale(formProgressBar, scaleX, scaleY);
        // the text area's scroll pane is positioned in percent of the screen size
        int x2 = formTextScroll.getBounds().x;
        int y2;
        // A coordinate of 0 becomes 1 before scaling.
        if ((y2 = formTextScroll.getBounds().y) == 0) {
            y2 = 1;
        }
        if (x2 == 0) {
            x2 = 1;
        }
        // Integer arithmetic that truncates: x 390 and y 30 at 150 percent become 585 and 45.
        // Width and height are scaled as doubles and cast.
        int scaledY = y2 * evmelor.AppSettings.getScalePercent().height / 100;
        int scaledX = x2 * evmelor.AppSettings.getScalePercent().width / 100;
        int paneWidth = formTextScroll.getSize().width;
        int paneHeight = formTextScroll.getSize().height;
        Font font = formTextScroll.getFont();
        // The font size comes from the global evmelor.AppSettings size minus one, not from the pane's
        // current font size. Repeated calls therefore do not compound it.
        Font font1 = new Font(font.getFontName(), font.getStyle(), evmelor.AppSettings.getFontSize() - 1);
        formTextScroll.setBounds(scaledX, scaledY, (int) (paneWidth * scaleX), (int) (paneHeight * scaleY));
        formTextScroll.setFont(font1);
        if (formTextArea != null) {
            formTextArea.setFont(font1);
        }
        LayoutScaler.scale(formCheckBox1, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox2, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox3, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox4, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox5, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox6, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox7, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox8, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox9, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox10, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox11, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox12, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox13, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox14, scaleX, scaleY);
        // The combo box is scaled here directly from its current bounds instead of through
        // LayoutScaler.
        presetComboBox.setBounds((int) (presetComboBox.getBounds().x * scaleX), (int) (presetComboBox.getBounds().y * scaleY),
                (int) (presetComboBox.getWidth() * scaleX), (int) (presetComboBox.getHeight() * scaleY));
        // Unlike the text area font, this size comes from the combo's current font, so each call
        // adds two more points: 12, then 14, then 16.
        Font font2 = presetComboBox.getFont();
        presetComboBox.setFont(new Font(font2.getFontName(), font2.getStyle(), font2.getSize() + 2));
    }

    /**
     * Same pattern for the search panel: null layout, the window size minus 50 by 100, and each
     * label, button, text field, radio and the analyze box scaled by the AppSettings percent. The
     * four lists are scaled together with their scroll panes, and no font changes here.
     */
    public final void layoutListPanel(int panelWidth, int panelHeight) {
        int x1 = listPanel.getBounds().x;
        int y1 = listPanel.getBounds().y;
        listPanel.setLayout(null);
        listPanel.setBounds(x1, y1, panelWidth - 50, panelHeight - 100);
        double scaleX = evmelor.AppSettings.getScalePercent().width / 100.0;
        double scaleY = evmelor.AppSettings.getScalePercent().height / 100.0;
        LayoutScaler.scale(listLabel1, scaleX, scaleY);
        LayoutScaler.scale(listLabel2, scaleX, scaleY);
        LayoutScaler.scale(listLabel3, scaleX, scaleY);
        LayoutScaler.scale(listLabel4, scaleX, scaleY);
        LayoutScaler.scale(listLabel5, scaleX, scaleY);
        LayoutScaler.scale(listButton1, scaleX, scaleY);
        LayoutScaler.scale(listButton2, scaleX, scaleY);
        LayoutScaler.scale(listProgressBar, scaleX, scaleY);
        LayoutScaler.scale(listButton3, scaleX, scaleY);
        LayoutScaler.scale(listButton4, scaleX, scaleY);
        LayoutScaler.scale(listButton5, scaleX, scaleY);
        LayoutScaler.scale(listButton6, scaleX, scaleY);
        LayoutScaler.scale(listButton7, scaleX, scaleY);
        LayoutScaler.scale(listButton8, scaleX, scaleY);
        LayoutScaler.scale(listButton9, scaleX, scaleY);
        LayoutScaler.scale(listButton10, scaleX, scaleY);
        LayoutScaler.scale(listButton11, scaleX, scaleY);
        LayoutScaler.scale(listButton12, scaleX, scaleY);
        LayoutScaler.scale(listButton13, scaleX, scaleY);
        LayoutScaler.scale(listButton14, scaleX, scaleY);
        LayoutScaler.scale(listButton15, scaleX, scaleY);
        LayoutScaler.scale(listTextField1, scaleX, scaleY);
        LayoutScaler.scale(listTextField2, scaleX, scaleY);
        LayoutScaler.scale(listTextField3, scaleX, scaleY);
        LayoutScaler.scale(listTextField4, scaleX, scaleY);
        LayoutScaler.scaleList(itemList1, itemListScroll1, scaleX, scaleY);
        LayoutScaler.scaleList(itemList2, itemListScroll2, scaleX, scaleY);
        LayoutScaler.scaleList(itemList3, itemListScroll3, scaleX, scaleY);
        LayoutScaler.scaleList(itemList4, itemListScroll4, scaleX, scaleY);
        LayoutScaler.scale(listRadio1, scaleX, scaleY);
        LayoutScaler.scale(listRadio2, scaleX, scaleY);
        LayoutScaler.scale(listRadio3, scaleX, scaleY);
        LayoutScaler.scale(listCheckBox, scaleX, scaleY);
        LayoutScaler.scale(seekButton, scaleX, scaleY);
        LayoutScaler.scale(seekLabel, scaleX, scaleY);
    }

    /**
     * Lays out the tree and editor panel, raises the global font size by three points per call and
     * derives the editor, tree, label and menu fonts from it. It records the scaled media label
     * size and location in AppState for setImageIcon. It reads current bounds throughout, so a
     * second call scales and enlarges again.
     */
    public final void layoutEditorPanel(int panelWidth, int panelHeight) {
        // Rectangle(width, height) sits at 0,0, so the main view is resized to the given size at
        // the screen origin.
        AppState.getMainView().setBounds(new Rectangle(panelWidth, panelHeight));
        int x1 = editorPanel.getBounds().x;
        int y1 = editorPanel.getBounds().y;
        tabbedPane.setLayout(null);
        tabbedPane.setPreferredSize(new Dimension(panelWidth - 20, panelHeight - 20));
        Font font = tabbedPane.getFont();
        // Read before the increase below, so the tabs get the old size plus one.
        tabPane.setFont(new Font(font.getName(), font.getStyle(), evmelor.AppSettings.getFontSize() + 1));
        editorPanel.setLayout(null);
        editorPanel.setBounds(x1, y1, panelWidth - 50, panelHeight - 100);
        double scaleX = evmelor.AppSettings.getScalePercent().width / 100.0;
        double scaleY = evmelor.AppSettings.getScalePercent().height / 100.0;
        int x2 = editorPane.getBounds().x;
        int y2;
        if ((y2 = editorPane.getBounds().y) == 0) {
            y2 = 1;
        }
        if (x2 == 0) {
            x2 = 1;
        }
        // x keeps its value, 0 becoming 1, while y is multiplied by the width percent with integer
        // division; y 1 at 150 percent stays 1.
        int scaledY = y2 * evmelor.AppSettings.getScalePercent().width / 100;
        int paneWidth = editorPane.getSize().width;
        editorPane.setBounds(x2, scaledY, (int) (paneWidth * scaleX), (int) (editorPane.getSize().height * scaleY));
        Font font1 = editorPane.getFont();
        int editorFontSize;
        // The new size goes to both AppSettings and AppState: 12 becomes 15, and a second call
        // gives 18. TextStyler.changeFontSize receives the same step of 3.
        evmelor.AppSettings.setFontSize(editorFontSize = evmelor.AppSettings.getFontSize() + 3);
        AppState.setFontSize(editorFontSize);
        AppState.setTableFont(font1);
        new TextStyler();
        TextStyler.changeFontSize(3);
        // This runs after TextStyler.changeFontSize so the view ends this step with its modified
        // flag cleared.
        AppState.setKeyboardActive(false);
        // textScroll takes the size just given to contentPane, which is the same object as
        // editorPane.
        textScroll.setBounds(x2, scaledY, contentPane.getSize().width, contentPane.getSize().height);
        contentPane.setFont(new Font(font1.getName(), font1.getStyle(), evmelor.AppSettings.getFontSize()));
        // The tree uses the same scheme: x times scaleX, y times the width percent, width and
        // height times the two scales; the scroll pane then copies navTree's new size.
        int treeX = (int) (treeScroll.getBounds().x * scaleX);
        int y3;
        if ((y3 = treeScroll.getBounds().y) == 0) {
            y3 = 1;
        }
        int treeY = y3 * evmelor.AppSettings.getScalePercent().width / 100;
        int treeWidth = treeScroll.getSize().width;
        navTree.setBounds(treeX, treeY, (int) (treeWidth * scaleX), (int) (treeScroll.getSize().height * scaleY));
        treeScroll.setBounds(treeX, treeY, navTree.getSize().width, navTree.getSize().height);
        // The tree font follows the increased global size.
        int fontSize = evmelor.AppSettings.getFontSize();
        new TreeFontSizer();
        TreeFontSizer.setTreeFontSize(fontSize);
        Rectangle rectangle;
        // AppState takes the width and height of imageLabel after scaling. Its location is
        // read after the scale call, so it is the scaled position.
        AppState.setContentHeight((rectangle = new Rectangle(LayoutScaler.scale(imageLabel, scaleX, scaleY))).width);
        AppState.setSidebarWidth(rectangle.height);
        // The location of imageLabel is kept as a Dimension whose width is x and whose height is
        // y.
        AppState.setSidebarSize(new Dimension(imageLabel.getX(), imageLabel.getY()));
        LayoutScaler.scale(editorLabel2, scaleX, scaleY);
        int x3 = editorSeparator1.getBounds().x;
        int y4 = editorSeparator1.getBounds().y;
        editorSeparator1.setBounds((int) (x3 * scaleX), (int) (y4 * scaleY), (int) (editorSeparator1.getWidth() * scaleX),
                (int) (editorSeparator1.getHeight() * scaleY));
        int x4 = editorLabel3.getBounds().x;
        int y5 = editorLabel3.getBounds().y;
        editorLabel3.setBounds((int) (x4 * scaleX), (int) (y5 * scaleY), (int) (editorLabel3.getWidth() * scaleX),
                (int) (editorLabel3.getHeight() * scaleY));
        Font font2 = editorLabel3.getFont();
        // The drop label gets one point above the global size and the summary area exactly the
        // global size.
        Font font3 = new Font(font2.getFontName(), font2.getStyle(), evmelor.AppSettings.getFontSize() + 1);
        editorLabel3.setFont(font3);
        int x5 = editorTextArea.getBounds().x;
        int y6 = editorTextArea.getBounds().y;
        editorTextArea.setBounds((int) (x5 * scaleX), (int) (y6 * scaleY), (int) (editorTextArea.getWidth() * scaleX),
                (int) (editorTextArea.getHeight() * scaleY));
        Font font4 = editorTextArea.getFont();
        Font font5 = new Font(font4.getFontName(), font4.getStyle(), evmelor.AppSettings.getFontSize());
        editorTextArea.setFont(font5);
        LayoutScaler.scale(editorCheckBox1, scaleX, scaleY);
        LayoutScaler.scale(editorCheckBox2, scaleX, scaleY);
        LayoutScaler.scale(editorLabel4, scaleX, scaleY);
        LayoutScaler.scale(editorButton1, scaleX, scaleY);
        LayoutScaler.scale(editorButton2, scaleX, scaleY);
        LayoutScaler.scale(editorButton3, scaleX, scaleY);
        LayoutScaler.scale(editorButton4, scaleX, scaleY);
        LayoutScaler.scale(editorButton5, scaleX, scaleY);
        LayoutScaler.scale(editorLabel5, scaleX, scaleY);
        LayoutScaler.scale(editorButton6, scaleX, scaleY);
        int x6 = editorSeparator2.getBounds().x;
        int y7 = editorSeparator2.getBounds().y;
        editorSeparator2.setBounds((int) (x6 * scaleX), (int) (y7 * scaleY), (int) (editorSeparator2.getWidth() * scaleX),
                (int) (editorSeparator2.getHeight() * scaleY));
        LayoutScaler.scale(editorLabel6, scaleX, scaleY);
        LayoutScaler.scale(editorButton7, scaleX, scaleY);
        LayoutScaler.scale(editorButton8, scaleX, scaleY);
        LayoutScaler.scale(editorButton9, scaleX, scaleY);
        LayoutScaler.scale(editorButton10, scaleX, scaleY);
        LayoutScaler.scale(editorButton11, scaleX, scaleY);
        LayoutScaler.scale(editorButton12, scaleX, scaleY);
        LayoutScaler.scale(editorButton13, scaleX, scaleY);
        LayoutScaler.scale(editorButton14, scaleX, scaleY);
        LayoutScaler.scale(editorButton15, scaleX, scaleY);
        LayoutScaler.scale(editorButton16, scaleX, scaleY);
        LayoutScaler.scale(commentField, scaleX, scaleY);
        LayoutScaler.scale(editorLabel7, scaleX, scaleY);
        LayoutScaler.scale(editorLabel8, scaleX, scaleY);
        LayoutScaler.scale(editorLabel9, scaleX, scaleY);
        LayoutScaler.scale(editorLabel10, scaleX, scaleY);
        LayoutScaler.scale(editorLabel11, scaleX, scaleY);
        int menuY = menu9.getBounds().getBounds().y;
        Font font6 = menu9.getFont();
        // With a global size of 15 the menus get 14 points and the small font 13; menuItemFont is
        // then 14 points with the small font's name and style.
        Font menuFont = new Font(font6.getFontName(), font6.getStyle(), evmelor.AppSettings.getFontSize() - 1);
        Font smallMenuFont = new Font(font6.getFontName(), font6.getStyle(), evmelor.AppSettings.getFontSize() - 2);
        // Appended on every call; the list is never cleared.
        menus.add(menu1);
        menus.add(menu2);
        menus.add(menu3);
        menus.add(menu4);
        menus.add(menu5);
        menus.add(menu6);
        menus.add(menu7);
        menus.add(menu8);
        menus.add(menu9);
        menus.add(menu10);
        menus.add(menu11);
        menus.add(menu12);
        menus.add(menu13);
        menus.add(menu14);
        menus.add(menu15);
        menus.add(menu16);
        // setMenusFont applies the larger font to each menu; LayoutScaler.setFonts then receives
        // the same list with the smaller font.
        setMenusFont(menuFont);
        LayoutScaler.setFonts(menus, smallMenuFont);
        menuItemFont = new Font(smallMenuFont.getFontName(), smallMenuFont.getStyle(), evmelor.AppSettings.getFontSize() - 1);
        // Single items and submenus get their fonts one by one; a few, such as subMenu1, menu4,
        // menuItem8 and rootResetItem, take the larger menu font.
        menuItem1.setFont(menuItemFont);
        subMenu1.setFont(menuFont);
        subMenu6.setFont(menuItemFont);
        menuItem2.setFont(menuItemFont);
        menuItem3.setFont(menuItemFont);
        menuItem4.setFont(menuItemFont);
        menu4.setFont(menuFont);
        subMenu5.setFont(menuItemFont);
        menuItem5.setFont(menuItemFont);
        subMenu2.setFont(menuFont);
        menuItem6.setFont(menuItemFont);
        menuItem7.setFont(menuItemFont);
        menuItem8.setFont(menuFont);
        rootResetItem.setFont(menuFont);
        menuItem10.setFont(menuItemFont);
        menuItem11.setFont(menuItemFont);
        menuItem12.setFont(menuItemFont);
        menuItem13.setFont(menuItemFont);
        subMenu3.setFont(menuFont);
        menuItem14.setFont(menuItemFont);
        menuItem15.setFont(menuItemFont);
        subMenu4.setFont(menuFont);
        menuItem16.setFont(menuItemFont);
        menuItem17.setFont(menuItemFont);
        menuItem18.setFont(menuItemFont);
        menuItem19.setFont(menuItemFont);
        menuItem20.setFont(menuItemFont);
        menuItem21.setFont(menuItemFont);
        menuItem22.setFont(menuItemFont);
        menuItem23.setFont(menuItemFont);
        menuItem24.setFont(menuItemFont);
        menuItem25.setFont(menuItemFont);
        menuItem26.setFont(menuItemFont);
        menuItem27.setFont(menuItemFont);
        menuItem29.setFont(menuItemFont);
        menuItem30.setFont(menuItemFont);
        menuItem31.setFont(menuItemFont);
        menuItem32.setFont(menuItemFont);
        menuItem33.setFont(menuItemFont);
        menuItem34.setFont(menuItemFont);
        menuItem35.setFont(menuItemFont);
        menuItem36.setFont(menuItemFont);
        menuItem37.setFont(menuItemFont);
        menuItem38.setFont(menuItemFont);
        menuItem39.setFont(menuItemFont);
        // noticeMenu is the spacer the constructor moved to the end. It is removed from the bar;
        // removing a component that is no longer a child does nothing, so later calls only add.
        noticeMenu.setText(",               .");
        menuBar.remove(noticeMenu);
        // disabled blank menu used as a spacer in the menu bar
        JMenu menu;
        (menu = new JMenu("                                                                                                                      "))
                .setEnabled(false);
        // Each call appends another disabled blank menu at the end of the bar.
        menuBar.add(menu);
        repaint();
    }

    private void setMenusFont(Font font) {
        // Each entry is cast to JMenu; layoutEditorPanel only ever adds menus.
        for (int i = 0; i < menus.size(); i++) {
            ((JMenu) menus.get(i)).setFont(font);
        }
    }

    private void setItemsFont(JMenuItem[] items) {
        // Applies menuItemFont to the plugin pull items built by addLanguageListeners.
        for (JMenuItem item : items) {
            item.setFont(menuItemFont);
        }
    }

    public final JList getItemList4() {
        // itemList4 is sideList, the saved search list.
        return itemList4;
    }

    public final JCheckBox getListCheckBox() {
        // listCheckBox is analyzeCheck, the web page analyze box.
        return listCheckBox;
    }

    // selects the combo box entry whose name matches the button's tooltip
    private void selectPreset(JButton button) {
        // The position in AppSettings.getItemNames() is used as a combo index, so names and combo
        // entries must be in the same order. The first name equal to the button's tooltip wins;
        // with no match the selection stays. A changed selection fires the combo's item listeners.
        String[] names = AppSettings.getItemNames();
        int index = 0;
        JComboBox comboBox = presetComboBox;
        String toolTipText = button.getToolTipText();
        for (String name : names) {
            if (name.equals(toolTipText)) {
                comboBox.setSelectedIndex(index);
                return;
            }
            index++;
        }
    }

    /**
     * Used by the constructor and by setLanguages.
     */
    private void hideToolButtons() {
        // Null entries in pageButtons are skipped rather than failing.
        for (JButton button : pageButtons) {
            if (button != null) {
                button.setVisible(false);
            }
        }
    }

    void listButton15MouseClicked(MouseEvent event) {
        // Replaces the button text with SearchState.periodicLabel on every click.
        clearButton.setText(evmelor.search.SearchState.periodicLabel);
    }

    void searchActionPerformed(ActionEvent event) {
        // All searching is delegated to controller.
        controller.startSearch();
    }

    /**
     * Runs for selection changes of the saved search list; with a selection present, a new
     * MainController is built for each event.
     */
    static void onListSelection(MainWindow window, ListSelectionEvent event) {
        // A new model (refreshList after Save/Delete Search) clears the selection: nothing to load.
        if (window.getTertiarySelection() == null) {
            return;
        }
        new MainController(window).refreshSelection();
    }

    // Shows the found results as a report in the content pane of the Read & library tab.
    static void onRepeatSearch(MainWindow window, ActionEvent event) {
        SearchController searchController;
        // Passes the four parts of the search state (found list, title, address and name) to the
        // report in the same order. getSearchState must return at least four entries.
        String[] criteria = (searchController = AppState.getSearchPanel()).getSearchState();
        searchController.showResult(criteria[0], criteria[1], criteria[2], criteria[3]);
        // Tab index 1 is shown before the window is repainted.
        window.showTab(1);
        window.repaint();
    }

    static void onFindPage(MainWindow window, ActionEvent event) {
        // Same as searchActionPerformed: the search starts through the window's own controller.
        window.controller.startSearch();
    }

    static void onAnalyzeToggled(MainWindow window, ItemEvent event) {
        // Mirrors the analyze box into SearchState: ticked gives setSearchRunning(true), unticked
        // false.
        if (window.analyzeCheck.isSelected()) {
            SearchState.setSearchRunning(true);
            return;
        }
        SearchState.setSearchRunning(false);
    }

    static void onClearComment(MainWindow window, MouseEvent event) {
        // Empties the command field under the editor.
        window.commentField.setText("");
    }

    static void onStartSearch(MainWindow window, MouseEvent event) {
        // Uses a new SearchController for the periodic check instead of window.controller, so any
        // state it keeps is its own.
        new SearchController(window).startPeriodicCheck();
    }

    static void onFieldKeyPressed(MainWindow window, KeyEvent event) {
        // Only Enter runs the typed command; other keys are ignored here.
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            // Same sequence as onExecCommand: wait cursor, run the command-line text through
            // cloudAccount, default cursor.
            window.setCursorMode(1);
            window.cloudAccount.runCommand(window);
            window.setCursorMode(0);
        }
    }

    static void onListMousePressed(MainWindow window, MouseEvent event) {
        event.isPopupTrigger();
    }

    static void onListMouseReleased(MainWindow window, MouseEvent event) {
        event.isPopupTrigger();
    }

    static void onTreeClicked(MainWindow window, MouseEvent event) {
        // Only double clicks are passed on; single clicks are left to the tree's own selection
        // handling.
        if (event.getClickCount() == 2) {
            window.treeHandler.onMouseClicked(event, window);
        }
    }

    static void onResultClicked(MainWindow window, MouseEvent event) {
        // Like onTreeClicked, but under a wait cursor.
        if (event.getClickCount() == 2) {
            window.setCursorMode(1);
            window.treeHandler.onMouseClicked(event, window);
            window.setCursorMode(0);
        }
    }

    static void onButtonEntered(MainWindow window, MouseEvent event) {
        // Hand cursor while the pointer is over the component and the default cursor on exit; the
        // label handlers below do the same.
        window.setCursorMode(2);
    }

    static void onButtonExited(MainWindow window, MouseEvent event) {
        window.setCursorMode(0);
    }

    static void onLabelEntered(MainWindow window, MouseEvent event) {
        window.setCursorMode(2);
    }

    static void onLabelExited(MainWindow window, MouseEvent event) {
        window.setCursorMode(0);
    }

    static void onPropertyChanged(MainWindow window, PropertyChangeEvent event) {
        // Forwards property changes of the status label to the tree handler.
        window.treeHandler.onPropertyChanged(event, window);
    }

    static void onImportMedia(MainWindow window, ActionEvent event) {
        // The import goes through the NodeActions instance registered in AppState.
        AppState.getRenameDialog().importFile();
    }

    static void onClearMedia(MainWindow window, MouseEvent event) {
        // Cursor changes go through AppState's main view rather than the window argument;
        // clearState is static and receives true.
        AppState.getMainView().setCursorMode(1);
        AppState.getLeftPanel();
        NodeLoader.clearState(true);
        AppState.getMainView().setCursorMode(0);
    }

    static void onRefreshTree(MainWindow window, MouseEvent event) {
        AppState.getMainView().setCursorMode(1);
        AppState.getStatusBar();
        // Rebuilds the plugin view under a wait cursor.
        PluginTree.refreshPluginView();
        AppState.getMainView().setCursorMode(0);
    }

    static void onClearContent(MainWindow window, MouseEvent event) {
        AppState.getMainView().setCursorMode(1);
        AppState.getRenameDialog();
        // resetForm is static on NodeActions and receives true.
        NodeActions.resetForm(true);
        AppState.getMainView().setCursorMode(0);
    }

    static void onAddPeer(MainWindow window, MouseEvent event) {
        AppState.getMainView().setCursorMode(1);
        // false adds a peer of the selected row; onAddChild passes true to add a child, matching
        // the two button tooltips.
        AppState.getRenameDialog().addNode(false);
        AppState.getMainView().setCursorMode(0);
    }

    static void onAddChild(MainWindow window, MouseEvent event) {
        AppState.getMainView().setCursorMode(1);
        AppState.getRenameDialog().addNode(true);
        AppState.getMainView().setCursorMode(0);
    }

    static void onRemoveNode(MainWindow window, MouseEvent event) {
        AppState.getRenameDialog();
        // Removes the node without setting a wait cursor.
        NodeActions.deleteNode();
    }

    static void onFindNode(MainWindow window, MouseEvent event) {
        MainWindow mainWindow;
        // The name to find is taken from the command field text.
        AppState.getRenameDialog().findNode(AppState.getMainView(), (mainWindow = AppState.getMainView()).commentField.getText());
    }

    static void onExecCommand(MainWindow window, MouseEvent event) {
        window.setCursorMode(1);
        // Runs the command-line text through cloudAccount under a wait cursor.
        window.cloudAccount.runCommand(window);
        window.setCursorMode(0);
    }

    // Copies the selected source nodes (all but the last selected path) under the target node.
    static void onCopyNodes(MainWindow window, MouseEvent event) {
        AppState.getRenameDialog();
        AppState.getMainView().setCursorMode(1);
        // Defaults: the source is the path AppSettings.getPassword() returns and the target the
        // root path; a multiple tree selection overrides both.
        String sourceNode = evmelor.AppSettings.getPassword();
        String targetNode = evmelor.AppSettings.getRootPath();
        String status = "";
        AppState.getEditor();
        String[] paths;
        // With two or more selected paths the last is the target and all earlier ones are sources,
        // so [A, B, T] copies A and B under T. With one, that slot is overwritten by the default
        // source and the target stays the root path.
        if ((paths = NodeEditor.getSelectedPaths()).length > 1) {
            targetNode = paths[paths.length - 1];
        } else {
            paths[0] = sourceNode;
        }
        int copied = 0;
        ArchiveImporter copier = new ArchiveImporter();
        int sourceCount;
        // One source when fewer than two paths are selected, otherwise all but the last.
        if (paths.length < 2) {
            sourceCount = 1;
        } else {
            sourceCount = paths.length - 1;
        }
        for (int index = 0; index < sourceCount; index++) {
            String source;
            // Each source is checked in turn; the first failing check shows its message and ends
            // the handler, and copies already made stay in place.
            if ((source = paths[index]).equals("") || targetNode.equals("")) {
                String message = "Target or source node is not selected";
                AppState.getNotifier();
                StatusReporter.showMessage(message + " S-" + source + " T-" + targetNode, true);
                return;
            }
            if (source.equals(targetNode)) {
                String message = "Target and source node are the same";
                AppState.getNotifier();
                StatusReporter.showMessage(message + " T-" + targetNode, true);
                return;
            }
            // The target may not start with the source text, which refuses copying a node into
            // itself or into a path that extends the source's path.
            if (targetNode.startsWith(source, 0)) {
                String message = "Can not move under same node";
                AppState.getNotifier();
                StatusReporter.showMessage(message + " T-" + targetNode, true);
                return;
            }
            // The target must already exist in the archive table, except for the root name literal
            // followed by AppSettings.DELIMITER.
            if (AppState.getNodeStore().findFieldByPutic("archive", "putic", targetNode) == null
                    && !targetNode.equals(new StringBuilder("Zoopam").append(evmelor.AppSettings.DELIMITER).toString())) {
                String message = "Node(s) Not moved. Target Path does not exist. Choose different node name";
                AppState.getNotifier();
                StatusReporter.showMessage(message + " T-" + targetNode, true);
                return;
            }
            String[] children;
            // searchPrefix returns the stored paths that begin with the source text; null means
            // none was found and the handler stops.
            if ((children = AppState.getMediaStore().searchPrefix("archive", "putic", source)) == null) {
                String message = "Failed. Can not find source node(s).";
                AppState.getNotifier();
                StatusReporter.showMessage(message, true);
                return;
            }
            String parent = TextUtils.parentPath(source);
            for (String child : children) {
                // If parentPath gives P and a child is P followed by S, the copy goes to the
                // target followed by S, so the source's own last segment is kept under the target.
                // replace removes every occurrence of P, not only the leading one.
                String relative = child.replace(parent, "");
                String destination = targetNode + relative;
                // An existing destination is reported and skipped; status keeps its text for the
                // final plural message and the loop carries on.
                if (AppState.getNodeStore().findFieldByPutic("archive", "putic", destination) != null) {
                    status = "Node(s) Not copied. Target Path exists. Choose different node";
                    AppState.getNotifier();
                    StatusReporter.showMessage(status + " T-" + targetNode, true);
                } else {
                    AppState.getDatabaseOpener();
                    String check;
                    // resolveArchive returns "1" or another value; any other value is handed to
                    // ArchiveInsert.insertArchive before the copy is made.
                    if (!(check = DatabaseOpener.resolveArchive(destination)).equals("1")) {
                        AppState.getExportStore();
                        ArchiveInsert.insertArchive(check, "");
                    }
                    // loadArchive must answer "1"; anything else stops the handler with the
                    // child's path in the message.
                    if (!copier.loadArchive(child, destination, true).equals("1")) {
                        String message = new StringBuilder("Node not copied ").append(child).append(" -").append(status).toString();
                        AppState.getNotifier();
                        StatusReporter.showMessage(message, true);
                        return;
                    }
                    copied++;
                }
            }
        }
        String result;
        // Exactly one copy gives the singular message; any other count, zero included, adds the
        // status text of the last skipped destination.
        if (copied == 1) {
            result = Integer.toString(copied) + " node copied";
        } else {
            result = Integer.toString(copied) + " nodes copied -" + status;
        }
        // The tree is reloaded and the target selected, then the result is shown.
        AppState.getMainView().setCursorMode(1);
        AppState.getStatusBar();
        PluginTree.loadPluginTree();
        AppState.getStatusBar().selectPath(targetNode);
        AppState.getNotifier();
        StatusReporter.showMessage(result, true);
        AppState.getMainView().setCursorMode(0);
    }

    // Copies the nodes of mail address sources under the target node, skipping those that already exist.
    static void onSyncMailNodes(MainWindow window, MouseEvent event) {
        AppState.getRenameDialog();
        AppState.getMainView().setCursorMode(1);
        // Sources and target are chosen exactly as in onCopyNodes.
        String sourceNode = evmelor.AppSettings.getPassword();
        String targetNode = evmelor.AppSettings.getRootPath();
        String status = "";
        AppState.getEditor();
        String[] paths;
        if ((paths = NodeEditor.getSelectedPaths()).length > 1) {
            targetNode = paths[paths.length - 1];
        } else {
            paths[0] = sourceNode;
        }
        int synced = 0;
        ArchiveImporter copier = new ArchiveImporter();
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
                AppState.getNotifier();
                StatusReporter.showMessage(message + " S-" + source + " T-" + targetNode, true);
                return;
            }
            if (source.equals(targetNode)) {
                String message = "Target and source node are the same";
                AppState.getNotifier();
                StatusReporter.showMessage(message + " T-" + targetNode, true);
                return;
            }
            if (targetNode.startsWith(source, 0)) {
                String message = "Can not move under same node";
                AppState.getNotifier();
                StatusReporter.showMessage(message + " T-" + targetNode, true);
                return;
            }
            AppState.getTextHelper();
            // The second part of each source path, as TextUtils.secondPartOf(source, 1) gives it,
            // must be an email address.
            if (!TextUtils.isEmailAddress(TextUtils.secondPartOf(source, 1))) {
                String message = "Source node should be mail address.";
                AppState.getNotifier();
                StatusReporter.showMessage(message + " T-" + targetNode, true);
                return;
            }
            if (AppState.getNodeStore().findFieldByPutic("archive", "putic", targetNode) == null
                    && !targetNode.equals(new StringBuilder("Zoopam").append(evmelor.AppSettings.DELIMITER).toString())) {
                String message = "Node(s) Not moved. Target Path does not exist. Choose different node name";
                AppState.getNotifier();
                StatusReporter.showMessage(message + " T-" + targetNode, true);
                return;
            }
            String[] children;
            if ((children = AppState.getMediaStore().searchPrefix("archive", "putic", source)) == null) {
                String message = "Failed. Can not find source node(s).";
                AppState.getNotifier();
                StatusReporter.showMessage(message, true);
                return;
            }
            String parent = TextUtils.parentPath(source);
            for (String child : children) {
                // Same relative-path rule as in onCopyNodes, except for the depth adjustment
                // below.
                String relative = child.replace(parent, "");
                AppState.getTextHelper();
                // Relative paths deeper than one level pass through dropFirstSegment before being joined
                // to the target.
                if (TextUtils.countLevels(relative) > 1) {
                    relative = TextUtils.dropFirstSegment(relative);
                }
                String destination = targetNode + relative;
                // Destinations that already exist are skipped without a message; only missing ones
                // are copied.
                if (AppState.getNodeStore().findFieldByPutic("archive", "putic", destination) == null) {
                    AppState.getDatabaseOpener();
                    String check;
                    if (!(check = DatabaseOpener.resolveArchive(destination)).equals("1")) {
                        AppState.getExportStore();
                        ArchiveInsert.insertArchive(check, "");
                    }
                    if (!copier.loadArchive(child, destination, true).equals("1")) {
                        String message = new StringBuilder("Node not synced ").append(child).append(" -").append(status).toString();
                        AppState.getNotifier();
                        StatusReporter.showMessage(message, true);
                        return;
                    }
                    synced++;
                }
            }
        }
        String result;
        // The tree is reloaded and the target selected only when something was synced; with
        // nothing synced just the message appears.
        if (synced > 0) {
            result = Integer.toString(synced) + " node synced.";
            AppState.getMainView().setCursorMode(1);
            AppState.getStatusBar();
            PluginTree.loadPluginTree();
            AppState.getStatusBar().selectPath(targetNode);
            AppState.getMainView().setCursorMode(0);
        } else {
            result = Integer.toString(synced) + " nodes synced.";
        }
        AppState.getNotifier();
        StatusReporter.showMessage(result, true);
    }

    static void onSelectCurrentNode(MainWindow window, MouseEvent event) {
        // Selects the node whose path AppSettings.getPassword() returns, the same default source
        // used by the copy and sync handlers.
        AppState.getStatusBar().selectPath(evmelor.AppSettings.getPassword());
    }

    static void onCopyPath(MainWindow window, MouseEvent event) {
        // pathLabel2 is the web-site label on the preferences tab.
        NodeEditor.copyToClipboard(window.pathLabel2.getText());
    }

    static void onLinkEntered(MainWindow window, MouseEvent event) {
        window.setCursorMode(2);
    }

    static void onLinkExited(MainWindow window, MouseEvent event) {
        window.setCursorMode(0);
    }

    static void onBoldButtonMouse(MainWindow window, MouseEvent event) {
        // Each preset handler passes its own button to selectPreset, which picks the combo entry
        // matching that button's tooltip.
        window.selectPreset(window.boldButton);
    }

    static void onCloseAllButtonMouse(MainWindow window, MouseEvent event) {
        window.selectPreset(window.closeAllButton);
    }

    static void onColorButtonMouse(MainWindow window, MouseEvent event) {
        window.selectPreset(window.colorButton);
    }

    static void onBackButtonMouse(MainWindow window, MouseEvent event) {
        window.selectPreset(window.backButton2);
    }

    static void onAlignRightButtonMouse(MainWindow window, MouseEvent event) {
        window.selectPreset(window.alignRightButton);
    }

    static void onAlignLeftButtonMouse(MainWindow window, MouseEvent event) {
        window.selectPreset(window.alignLeftButton);
    }

    static void onDbButton2Mouse(MainWindow window, MouseEvent event) {
        window.selectPreset(window.dbButton2);
    }

    static void onDbButton4Mouse(MainWindow window, MouseEvent event) {
        window.selectPreset(window.dbButton4);
    }

    static void onDbButton5Mouse(MainWindow window, MouseEvent event) {
        window.selectPreset(window.dbButton5);
    }

    static void onAlignCenterButtonMouse(MainWindow window, MouseEvent event) {
        window.selectPreset(window.alignCenterButton);
    }

    static void onMatchCaseChanged(MainWindow window, ChangeEvent event) {
        // A button ChangeListener fires for rollover, press and arm changes as well as for
        // selection, so the flag is rewritten on each such event, always to the box's current
        // state.
        if (window.matchCaseBox.isSelected()) {
            SearchState.setOnline(true);
            return;
        }
        SearchState.setOnline(false);
    }

    static void onReloadDatabase(MainWindow window, ActionEvent event) {
        // openDatabase(true) on the current site; onDatabaseSelected passes false.
        AppSettings.getCurrentSite().openDatabase(true);
    }

    // Switches to the chosen database, or restores the previous choice when its file is missing.
    static void onDatabaseSelected(MainWindow window, ItemEvent event) {
        // The suppression flag swallows exactly one event and clears itself. It is set below after
        // the previous choice is restored, so the selection change made there is not processed as
        // a new choice.
        if (DatabaseSelector.isChangeSuppressed()) {
            DatabaseSelector.setChangeSuppressed(false);
            return;
        }
        int exists = 0;
        String selectedItem = (String) window.databaseCombo.getSelectedItem();
        new FileUtil();
        // A selection counts only if the file exists and its path contains the fixed database file
        // name.
        if (FileUtil.exists2(selectedItem) && selectedItem.contains("Zoopam.db")) {
            exists = 1;
        }
        if (exists == 0) {
            String currentDatabase = evmelor.AppSettings.getStatus();
            window.databaseCombo.setEnabled(true);
            // The model is rebuilt from the stored entries and the loop selects each entry in turn
            // until it reaches the current database; if none matches, the last entry stays
            // selected.
            window.databaseCombo.setModel(new DefaultComboBoxModel<>(AppSettings.getSelectedItems()));
            for (int index = 0; index < window.databaseCombo.getItemCount(); index++) {
                window.databaseCombo.setSelectedIndex(index);
                if (((String) window.databaseCombo.getItemAt(index)).equals(currentDatabase)) {
                    break;
                }
            }
            window.databaseCombo.repaint();
            DatabaseSelector.setConfirmed(true);
            DatabaseSelector.setChangeSuppressed(true);
            JLabel label = CloudAccount.createMessageLabel(new StringBuilder("<html>Database does not exist:<br>").append(selectedItem)
                    .append("</html>").toString());
            JOptionPane.showMessageDialog(AppState.getMainView(), label);
            return;
        }
        // isConfirmed works as a toggle: an event that finds it false only sets it and returns,
        // and the next event clears it and switches. A combo selection change sends a deselect and
        // a select event, so that pair yields one switch.
        if (!DatabaseSelector.isConfirmed()) {
            DatabaseSelector.setConfirmed(true);
            return;
        }
        DatabaseSelector.setConfirmed(false);
        if (selectedItem == null) {
            selectedItem = "";
        }
        // Shows the chosen path in the hidden count label before the search root is set and the
        // database is opened.
        window.countLabel.setText(selectedItem);
        // The directory is the path with the separator and "Zoopam.db" removed.
        evmelor.AppSettings.setSearchRoot(selectedItem.replace(java.io.File.separator.concat("Zoopam.db"), ""));
        AppSettings.getCurrentSite().openDatabase(false);
    }

    static void onAccountDetails(MainWindow window, MouseEvent event) {
        // Passes the preset buttons to CloudAccount for new labels.
        CloudAccount.setButtonLabels(window.pageButtons);
    }

    static void onSetPassword(MainWindow window, MouseEvent event) {
        window.setCursorMode(1);
        // The password change runs under a wait cursor.
        window.cloudAccount.changePassword(window);
        window.setCursorMode(0);
    }

    static void onRegister(MainWindow window, MouseEvent event) {
        window.setCursorMode(1);
        // Cloud registration runs under a wait cursor.
        window.cloudAccount.registerCloudUser(window);
        window.setCursorMode(0);
    }

    static void onCloseAccount(MainWindow window, MouseEvent event) {
        // Only the reset to the default cursor follows the account deletion.
        window.cloudAccount.deleteCloudAccount(window);
        window.setCursorMode(0);
    }

    static void onListDatabases(MainWindow window, MouseEvent event) {
        String[] databases = AppSettings.getSelectedItems();
        for (String database : databases) {
            String suffix = evmelor.AppSettings.DELIMITER;
        }
    }

    static void onImportDocument(MainWindow window, MouseEvent event) {
        RtfFileActions documentIO;
        // The chooser offers txt, rtf and xml files.
        String file = (documentIO = new RtfFileActions()).loadFile("Formats supported: txt,rtf,xml", new String[]{"txt", "rtf", "xml"});
        // loadFile reads an RTF file straight into the content and returns "1"; any other file
        // comes back as its text. Pending edits are saved before that text is inserted.
        if (AppState.isKeyboardActive()) {
            PluginTree.refreshPluginView();
        }
        // An RTF file is already in the content ("1"); other text goes in at the top as it is.
        if (!file.equals("1")) AppState.getMainView().insertStyledText(file, 0);
        AppState.setKeyboardActive(true);
        AppState.getNotifier();
        // A cancelled or failed load ("") keeps loadFile's own message.
        if (!file.equals("")) StatusReporter.showMessage(evmelor.AppSettings.changedText, true);
        AppState.getMainView().setCursorMode(0);
    }

    static void onOpenFile(MainWindow window, ActionEvent event) {
        // Opens a file from the file system through a new RtfFileActions.
        new RtfFileActions().openFile();
    }

    static void onShutdown(MainWindow window, ActionEvent event) {
        // The wait cursor is set before the controller exits the application; no reset follows.
        window.setCursorMode(1);
        window.controller.exitApplication();
    }

    static void onCopy(MainWindow window, ActionEvent event) {
        // Copy and paste each use a new ClipboardEditor.
        new ClipboardEditor().copy();
    }

    static void onPaste(MainWindow window, ActionEvent event) {
        new ClipboardEditor().paste();
        // The changed message is shown only while the content holds unsaved changes.
        if (AppState.isKeyboardActive()) {
            AppState.getMainView().setInfoText(evmelor.AppSettings.changedText);
        }
    }

    static void onIncreaseSize(MainWindow window, ActionEvent event) {
        new TextStyler();
        // Enlarges the text by one step through the static TextStyler.changeFontSize.
        TextStyler.changeFontSize(1);
    }

    static void onSelectedToDefault(MainWindow window, MouseEvent event) {
        AppState.getMainView().setCursorMode(1);
        // Clears the formatting of the selection under a wait cursor.
        new TextStyler().clearFormatting();
        AppState.getMainView().setCursorMode(0);
    }

    static void onAllToDefault(MainWindow window, ActionEvent event) {
        MainWindow mainWindow;
        // Resets the whole content of the main view's editor, not only the selection.
        new TextHighlighter().resetFormatting((mainWindow = AppState.getMainView()).contentPane, true);
    }

    static void onOpenSelected(MainWindow window, MouseEvent event) {
        // Same path as the paste-path item: dateSearchActions.pastePath under a wait cursor.
        window.refreshView();
    }

    static void onWrapK(MainWindow window, MouseEvent event) {
        // Wraps with <K> and </K>; the other wrap handlers differ only in the tag letter, and
        // onClearTags passes empty strings.
        new MessageComposer().wrap("<K>", "</K>");
    }

    static void onClearTags(MainWindow window, MouseEvent event) {
        new MessageComposer().wrap("", "");
    }

    static void onWrapM(MainWindow window, MouseEvent event) {
        new MessageComposer().wrap("<M>", "</M>");
    }

    static void onWrapH(MainWindow window, MouseEvent event) {
        new MessageComposer().wrap("<H>", "</H>");
    }

    static void onWrapT(MainWindow window, MouseEvent event) {
        new MessageComposer().wrap("<T>", "</T>");
    }

    static void onWrapN(MainWindow window, MouseEvent event) {
        new MessageComposer().wrap("<N>", "</N>");
    }

    static void onInsertTable(MainWindow window, MouseEvent event) {
        TableEditor tableEditor = new TableEditor();
        // The new table is created as wide as the visible part of textScroll.
        tableEditor.createTable(window.textScroll.getViewport().getWidth());
    }

    static void onAddRow(MainWindow window, MouseEvent event) {
        // The row, column, export, import and delete handlers each use a new TableEditor.
        new TableEditor().insertRow();
    }

    static void onDeleteRow(MainWindow window, MouseEvent event) {
        new TableEditor().deleteRow();
    }

    static void onAddColumn(MainWindow window, MouseEvent event) {
        new TableEditor().insertColumn();
    }

    static void onDeleteColumn(MainWindow window, MouseEvent event) {
        new TableEditor().deleteColumn();
    }

    static void onExportTable(MainWindow window, MouseEvent event) {
        new TableEditor().exportTable();
    }

    static void onImportTable(MainWindow window, MouseEvent event) {
        new TableEditor().importTable();
    }

    static void onDeleteTable(MainWindow window, MouseEvent event) {
        new TableEditor().deleteTable();
    }

	static void onInfoClicked(MainWindow window, MouseEvent event) {
		// The click and the key handler both open the find-text dialog.
		new FindTextDialog().showFindDialog();
	}

	static void onInfoKeyPressed(MainWindow window, KeyEvent event) {
		FindTextDialog dialog = new FindTextDialog();
		dialog.showFindDialog();
	}

	static void onHomePageClicked(MainWindow window, MouseEvent event) {
		// Each of the three link handlers passes a title, a text and a URL to
		// cloudAccount.showUpdateLinkDialog; the project and manual URLs come from AppSettings.
		window.cloudAccount.showUpdateLinkDialog(window, AppSettings.homeTitle, AppSettings.homeText, "https://www.homepage.example/");
	}

	static void onProjectPageClicked(MainWindow window, MouseEvent event) {
		window.cloudAccount.showUpdateLinkDialog(window, AppSettings.projectTitle, AppSettings.projectText, evmelor.AppSettings.projectUrl);
	}

	static void onManualPageClicked(MainWindow window, MouseEvent event) {
		window.cloudAccount.showUpdateLinkDialog(window, AppSettings.manualTitle, AppSettings.manualText, evmelor.AppSettings.manualUrl);
	}

	static void onContentMenuPressed(MainWindow window, MouseEvent event) {
		// Labels are set on every press, and the two view labels are read from AppState at that
		// moment, so changes there show the next time the menu opens.
		window.todoTodayOrTillItem.setText("To do Today Or Till");
		window.todoTomorrowItem.setText("To do Tomorrow");
		window.changedItemsMenu.setText("Changed Items");
		window.copyPathItem.setText(AppState.pathCopyLabel);
		window.pastePathItem.setText(AppState.pathInsertLabel);
		window.treeMenu.setText("Tree");
		window.treeAttachmentItem.setText("Tree with Attachment");
		window.treeEnumItem.setText("Tree - enum");
		window.treeContentEnumItem.setText("Tree Content - enum");
		window.treeAttachmentEnumItem.setText("Tree with Attchment - enum");
		window.changedByDateItem.setText("Changed by Date");
		window.changedTodayItem.setText("Changed Today");
		window.recentItemD.setText("Tree - Path");
		window.recentItemC.setText("Tree - Node");
		window.treeContentMenu.setText("Tree with Content");
		window.flatItem.setText("Flat");
		window.andRowItem.setText("And Row");
	}

	static void onTodoTodayClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// Runs the date check, then unticks Do not Clear through setShowStatusBar(false).
		window.dateSearchActions.checkDate();
		AppState.getMainView().setShowStatusBar(false);
		window.setCursorMode(0);
	}

	static void onTodoTomorrowClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// insertSampleRange, then Do not Clear is unticked as in onTodoTodayClicked.
		window.dateSearchActions.insertSampleRange();
		AppState.getMainView().setShowStatusBar(false);
		window.setCursorMode(0);
	}

	static void onChangedTodayClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// Runs insertSampleDate under a wait cursor; the next handler runs searchByShortDate the
		// same way.
		window.dateSearchActions.insertSampleDate();
		window.setCursorMode(0);
	}

	static void onChangedByDateClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		window.dateSearchActions.searchByShortDate();
		window.setCursorMode(0);
	}

	static void onCopyPathClicked(MainWindow window, MouseEvent event) {
		// Through refreshAll, which sets its own wait cursor around copyPath.
		window.refreshAll();
	}

	static void onPastePathClicked(MainWindow window, MouseEvent event) {
		window.refreshView();
	}

	static void onListFlatClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// listAllEntries(false) here and listAllEntries(true) in onListFlatAllClicked.
		window.dateSearchActions.listAllEntries(false);
		window.setCursorMode(0);
	}

	static void onListTreeClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// The flags of listEntriesFormatted across these handlers: (false, false, false) here,
		// (true, false, false) with attachment, (true, true, false) with content and (true, false,
		// true) for the enum list.
		window.dateSearchActions.listEntriesFormatted(false, false, false);
		window.setCursorMode(0);
	}

	static void onListTreeWithAttachmentClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		window.dateSearchActions.listEntriesFormatted(true, false, false);
		window.setCursorMode(0);
	}

	static void onListTreeWithContentClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		window.dateSearchActions.listEntriesFormatted(true, true, false);
		window.setCursorMode(0);
	}

	static void onListRowsClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// onListRowsClicked and onAndRowClicked make the same call, listFilesWithSize(true).
		window.dateSearchActions.listFilesWithSize(true);
		window.setCursorMode(0);
	}

	static void onListFlatAllClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		window.dateSearchActions.listAllEntries(true);
		window.setCursorMode(0);
	}

	static void onListTreeEnumClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		window.dateSearchActions.listEntriesFormatted(true, false, true);
		window.setCursorMode(0);
	}

	static void onAndRowClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		window.dateSearchActions.listFilesWithSize(true);
		window.setCursorMode(0);
	}

	static void onExportFolderClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// exportStructure here; the next three handlers call exportFull, importStructure and
		// importFull, each under a wait cursor.
		window.importExportActions.exportStructure();
		window.setCursorMode(0);
	}

	static void onExportFileClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		window.importExportActions.exportFull();
		window.setCursorMode(0);
	}

	static void onImportFolderClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		window.importExportActions.importStructure();
		window.setCursorMode(0);
	}

	static void onImportFileClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		window.importExportActions.importFull();
		window.setCursorMode(0);
	}

	static void onFontLargerClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		int step = 1;
		JTree tree = AppState.getFolderTree();
		Font font = tree.getFont();
		// Keeps name and style and adds one point, for example 12 to 13; size and font are stored
		// in AppState before the tree is updated.
		Font larger = new Font(font.getFontName(), font.getStyle(), font.getSize() + 1);
		tree.setFont(larger);
		AppState.setFontSize(larger.getSize());
		AppState.setTableFont(larger);
		AppState.setFolderTree(tree);
		window.setCursorMode(0);
	}

	static void onFontSmallerClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		JTree tree = AppState.getFolderTree();
		Font font = tree.getFont();
		// One point smaller with no lower limit checked, so 12 becomes 11; size and font go to
		// AppState before the tree is stored back.
		Font smaller = new Font(font.getFontName(), font.getStyle(), font.getSize() - 1);
		tree.setFont(smaller);
		AppState.setFontSize(smaller.getSize());
		AppState.setTableFont(smaller);
		AppState.setFolderTree(tree);
		window.setCursorMode(0);
	}

	static void onPluginAction(MainWindow window, ActionEvent event) {
		// pluginSync receives the event itself, so it can read which pull entry fired.
		window.pluginSync.onPluginSelected(event);
	}

	static void onSyncUpClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// restoreFromCloud here and syncWithCloud in onSyncDownClicked.
		window.pluginSync.restoreFromCloud();
		window.setCursorMode(0);
	}

	static void onSyncDownClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		window.pluginSync.syncWithCloud();
		window.setCursorMode(0);
	}

	static void onUploadClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// pushSelected(false), then the tree is reloaded; onUploadAllClicked passes true and does
		// not reload.
		window.cloudSync.pushSelected(false);
		PluginTree.loadPluginTree();
		window.setCursorMode(0);
	}

	static void onDownloadClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// pushNode(false), then the tree is reloaded.
		window.cloudSync.pushNode(false);
		PluginTree.loadPluginTree();
		window.setCursorMode(0);
	}

	static void onListRemoteClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// syncFromCloud without a tree reload.
		window.cloudSync.syncFromCloud();
		window.setCursorMode(0);
	}

	static void onSynchronizeClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// deleteSelected, then the tree is reloaded.
		window.cloudSync.deleteSelected();
		PluginTree.loadPluginTree();
		window.setCursorMode(0);
	}

	// Lists the files below the configured folder in the editor, with auto save off.
	static void onListFilesClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// The folder name is the database setting read with the keys razno and ss; the listing
		// starts at a slash followed by that name.
		String folder = AppState.getNodeStore().getSetting("razno", "ss");
		String root = new StringBuilder("/").append(folder).toString();
		FtpManager lister = new FtpManager();
		ArrayList list = lister.listFiles(root, "", true);
		String text = "";
		for (int i = 0; i < list.size(); i++) {
			// Each path has the local file separator turned into slashes and the root name literal
			// and listing root removed, is decoded by decodeEmailParts, and loses any remaining
			// separators. Every name is prefixed with a newline, so the text starts with an empty
			// line.
			String path = ((String) list.get(i)).replace(evmelor.AppSettings.fileSeparator, "/").replace("Zoopam", "").replace(root, "");
			AppState.getTextHelper();
			String name = TextUtils.decodeEmailParts(path).replaceAll(evmelor.AppSettings.fileSeparator, "");
			text = text + "\n" + name;
		}
		// Ticks Do not Clear and unticks autoSaveBox before the listing replaces the editor text,
		// as the status message states.
		AppState.getMainView().setShowStatusBar(true);
		AppState.getMainView().setAutoSave(false);
		AppState.getMainView().setStatusText("Auto save set to false. Do not clear set to true.");
		AppState.getMainView().setBodyPaneText(text);
		PluginTree.loadPluginTree();
		window.setCursorMode(0);
	}

	static void onCleanRemoteClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// deleteAllAttachments, then the tree is reloaded.
		window.cloudSync.deleteAllAttachments();
		PluginTree.loadPluginTree();
		window.setCursorMode(0);
	}

	static void onShareNodeClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// A new CloudPusher pushes with true.
		new CloudPusher().push(true);
		window.setCursorMode(0);
	}

	static void onUploadAllClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		window.cloudSync.pushSelected(true);
		window.setCursorMode(0);
	}

	static void onConnectClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// Takes the shared sync object from AppState before connecting; the upload, download,
		// list, synchronize and clean handlers all act on whatever this field holds.
		window.cloudSync = AppState.getPopupMenu();
		window.setCursorMode(1);
		// login runs on the sync object just taken from AppState.
		window.cloudSync.login();
		window.setCursorMode(0);
	}

	static void onExportImageClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// exportTreeImage here and splitTreeImage in the next handler, both given the window.
		window.fileExporter.exportTreeImage(window);
		window.setCursorMode(0);
	}

	static void onExportAllImagesClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		window.fileExporter.splitTreeImage(window);
		window.setCursorMode(0);
	}

	static void onSetRootClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// openFirstLevelNode under a wait cursor.
		window.maintenanceActions.openFirstLevelNode();
		window.setCursorMode(0);
	}

	static void onReloadClicked(MainWindow window, MouseEvent event) {
		// Wait state and status go through AppState.getMainView() here, not through the window
		// argument.
		AppState.getMainView().setCursorMode(1);
		AppState.getMainView().setStatusText("");
		// The root names are set back to "Zoopam" before the tree is rebuilt, and the window is
		// enabled again last.
		evmelor.AppSettings.setDatabaseName("Zoopam");
		evmelor.AppSettings.setFolderName("Zoopam");
		AppState.getStatusBar();
		PluginTree.loadPluginTree();
		AppState.getMainView().setEnabled(true);
		AppState.getMainView().setCursorMode(0);
	}

	static void onCheckCloudClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// checkCloudAccess under a wait cursor.
		window.maintenanceActions.checkCloudAccess();
		window.setCursorMode(0);
	}

	static void onCheckDbClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// Runs the record deletion of maintenanceActions under a wait cursor.
		window.maintenanceActions.deleteZoopamRecords();
		window.setCursorMode(0);
	}

	static void onRepairClicked(MainWindow window, MouseEvent event) {
		window.setCursorMode(1);
		// repairDatabase under a wait cursor.
		window.maintenanceActions.repairDatabase();
		window.setCursorMode(0);
	}

	static void onOpenTempClicked(MainWindow window, MouseEvent event) {
		// Unlike the other maintenance handlers, no wait state is set around opening the temp folder.
		window.maintenanceActions.openTempFolder();
	}
}
