package evmelor;

import java.awt.TextArea;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JTree;

import app.cloud.AppSettings;
import evmelor.editor.ArchiveToggle;

/**
 * Main application window: navigation tree, word/site search,
 * local and cloud data management, and rich-text editing.
 */
public final class MainWindow extends javax.swing.JFrame {

    /**
     * The field is final, so every constructor of this frame must assign it exactly once.
     */
    private final ArchiveToggle prefs;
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
     * Fields without an access modifier, like this one, are visible to every class in package
     * evmelor. Making them private would break any access to them from that package.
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
    private javax.swing.ButtonGroup filterGroup;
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
    /**
     * This is a raw type, so its items come back as Object, and setModel on it is an unchecked
     * call.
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
    JScrollPane textScroll;
    private JScrollPane editorScroll;
    private javax.swing.JPopupMenu.Separator separator1;
    private javax.swing.JPopupMenu.Separator separator2;
    private javax.swing.JPopupMenu.Separator separator3;
    private javax.swing.JPopupMenu.Separator separator4;
    private javax.swing.JPopupMenu.Separator separator5;
    private javax.swing.JPopupMenu.Separator separator6;
    private JSeparator readSeparator;
    private javax.swing.JPopupMenu.Separator separator7;
    private javax.swing.JPopupMenu.Separator separator8;
    private javax.swing.JPopupMenu.Separator separator9;
    private javax.swing.JPopupMenu.Separator separator10;
    private javax.swing.JPopupMenu.Separator separator11;
    private javax.swing.JPopupMenu.Separator separator12;
    private javax.swing.JPopupMenu.Separator separator13;
    private javax.swing.JPopupMenu.Separator separator14;
    private javax.swing.JPopupMenu.Separator separator15;
    private javax.swing.JPopupMenu.Separator separator16;
    private javax.swing.JPopupMenu.Separator separator17;
    private JSeparator topSeparator;
    private javax.swing.JPopupMenu.Separator separator18;
    private JSeparator middleSeparator;
    private JSeparator leftSeparator;
    private JSeparator rightSeparator;
    private javax.swing.JPopupMenu.Separator separator19;
    private javax.swing.JPopupMenu.Separator separator20;
    private javax.swing.JPopupMenu.Separator separator21;
    private javax.swing.JPopupMenu.Separator separator22;
    private javax.swing.JPopupMenu.Separator separator23;
    private javax.swing.JPopupMenu.Separator separator24;
    private JScrollPane treeScroll;
    private JTextArea bodyArea;
    JTextPane contentPane;
    private JTree navTree;
    private TextArea infoArea;
    private JLabel pathLabel;
    private JLabel sizeLabel;
    JLabel countLabel;
    private JLabel boldCountLabel;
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
    private JLabel repeatPasswordLabel;
    private JLabel repeatPasswordLabel2;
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
    private JMenuItem aboutMenuItem;
    private javax.swing.JMenuItem boldOnlyItem2;
    private javax.swing.JMenuItem boldFoundItem;
    private javax.swing.JMenuItem dateItem1;
    private javax.swing.JMenuItem dateItem2;
    private javax.swing.JMenu dateMenu;
    private javax.swing.JMenuItem dateItem3;
    private javax.swing.JMenuItem dateItem4;
    private javax.swing.JMenuItem cloudDeleteItem;
    private javax.swing.JMenuItem unselectItem;
    private javax.swing.JMenuItem renameItem;
    private javax.swing.JMenuItem exitFileItem;
    private javax.swing.JMenuItem findMenuItem;
    private javax.swing.JMenuItem fontDecreaseItem;
    private javax.swing.JMenuItem fontIncreaseItem;
    private javax.swing.JMenuItem cloudTreeItem;
    private javax.swing.JMenuItem cloudShTreeItem;
    private javax.swing.JMenuItem cloudNodeItem;
    private javax.swing.JMenuItem cloudShNodeItem;
    private javax.swing.JMenuItem imageSplitItem;
    private javax.swing.JMenuItem imageTreeItem;
    private javax.swing.JMenuItem folderLinkItem;
    private javax.swing.JMenuItem internetLinkItem;
    private javax.swing.JMenuItem locationItem;
    private javax.swing.JMenuItem mailItem;
    private javax.swing.JMenuItem nodeLinkItem;
    private javax.swing.JMenuItem telephoneItem;
    private javax.swing.JMenuItem reloadItem;

    /**
     * Builds the whole window in one pass: it creates every component, configures the three tabs
     * and the menu bar, applies the layouts and packs the frame last. Like all Swing setup, it
     * belongs on the event dispatch thread. The unchecked warnings it silences come from the raw
     * JList and JComboBox fields, where setModel is an unchecked call; the annotation covers this
     * method only.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // All components are created here, before any of them is configured or given a handler. A
        // handler built further down with this therefore never finds one of these fields null, but
        // it may find components that are not yet configured, added or laid out. The layouts at
        // the end can refer to any of them. New components belong in this block, ahead of their
        // first use.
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

        // Closing the frame ends the JVM. JFrame first delivers windowClosing to its listeners,
        // such as the WindowStateHandler added below, and only then performs this close operation.
        // Any work that must happen on close therefore has to finish inside that handler.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // This is the top-left corner of the primary screen. pack does not move the frame, so it
        // opens there.
        setLocation(new java.awt.Point(0, 0));
        // This equals the tab pane's preferred 1280 by 700. Where the platform honours minimum
        // sizes, the user cannot shrink the frame below it.
        setMinimumSize(new java.awt.Dimension(1280, 700));
        addWindowFocusListener(new WindowFocusHandler(this));
        addWindowListener(new WindowStateHandler(this));

        tabPane.setToolTipText("Set and read parameters");
        // Font style 1 is Font.BOLD and 0 is Font.PLAIN, and the last argument is the point size.
        // When the named family is not installed, the Font falls back to the Dialog logical font,
        // and text widths, and with them the fixed layouts, can differ.
        tabPane.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        tabPane.setMaximumSize(new java.awt.Dimension(1920, 1080));
        tabPane.setName("tabbedPane"); // NOI18N
        tabPane.setPreferredSize(new java.awt.Dimension(1280, 700));
        tabPane.addMouseListener(new TabPaneMouseHandler(this));

        bodyPanel.setMaximumSize(new java.awt.Dimension(1280, 710));
        bodyPanel.setName("WaS"); // NOI18N
        bodyPanel.setPreferredSize(new java.awt.Dimension(1980, 1080));
        bodyPanel.addFocusListener(new BodyPanelFocusHandler(this));

        findWordsButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        findWordsButton.setText("Find");
        findWordsButton.setToolTipText("Search on internet");
        findWordsButton.addActionListener(new FindWordsActionHandler(this));

        filterButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        filterButton.setText("Stop");

        // 32767 is Short.MAX_VALUE, which Swing layouts treat as no upper limit. The body layout
        // still holds this bar at 264 by 23.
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
        // A JTextField fires its action when Enter is pressed in it. Typing alone does not run
        // this handler, and neither does pasting.
        emailField.addActionListener(new EmailFieldActionHandler(this));

        addressField.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        addressField.setToolTipText("Web page(s) to search. Semicolon is delimiter.");
        addressField.setName("tfWebPage"); // NOI18N
        addressField.setPreferredSize(new java.awt.Dimension(420, 24));

        pathField.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        pathField.setToolTipText("Save(d) search name");
        pathField.setPreferredSize(new java.awt.Dimension(270, 24));
        pathField.addActionListener(new PathFieldActionHandler(this));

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
        bookmarkList.setModel(new ItemListModel(this));
        // With single selection, at most one entry is selected, so getSelectedValue and
        // getSelectedIndex describe the whole selection. Both report nothing selected (null and
        // -1) until the user picks a row.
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
        // A selection listener can fire several times for one user change. While the mouse is
        // still being dragged, getValueIsAdjusting is true. Clearing the selection also fires it,
        // and getSelectedIndex then returns -1.
        sideList.addListSelectionListener(new SideListSelectionHandler(this));
        formScroll.setViewportView(sideList);

        foundListScroll.setMaximumSize(new java.awt.Dimension(750, 270));
        foundListScroll.setMinimumSize(new java.awt.Dimension(50, 50));
        foundListScroll.setPreferredSize(new java.awt.Dimension(706, 260));

        historyList.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // No selection mode is set, so this list keeps JList's default of multiple interval
        // selection. Code reading it must allow several selected rows, or none.
        historyList.setModel(new ResultListModel(this));
        foundListScroll.setViewportView(historyList);

        dateLabel.setText("Found");

        foundToRdButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        foundToRdButton.setText("Found to R&D");
        foundToRdButton.addActionListener(new FoundToRdListener(this));

        // The button group makes the three filter radios exclusive. allRadio starts selected, and
        // a ButtonGroup gives the user no way back to an empty selection. Exactly one of All, Text
        // only and Links stays selected unless code calls clearSelection on the group.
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

        // A leading slash resolves the path from the classpath root. If the image is absent,
        // getResource returns null and the ImageIcon(URL) constructor throws NullPointerException,
        // so the window cannot be built without this file.
        footerLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/duck1_cr.png"))); // NOI18N
        footerLabel.setToolTipText("https://duckduckgo.com");

        findPageButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        findPageButton.setText("Find");
        findPageButton.addActionListener(new FindPageActionHandler(this));

        backButton.setFont(new java.awt.Font("Tahoma", 1, 9)); // NOI18N
        backButton.setText("X");
        backButton.addActionListener(new BackButtonActionHandler(this));

        filterField.addActionListener(new FilterFieldActionHandler(this));

        analyzeCheck.setText("Alex's web page analyze");
        analyzeCheck.setToolTipText("Two ways of analyze web page");
        // A user click fires the item handler first and then the action handler. Calling
        // setSelected from code fires only the item handler.
        analyzeCheck.addItemListener(new AnalyzeItemHandler(this));
        analyzeCheck.addActionListener(new AnalyzeActionHandler(this));

        clearButton2.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        clearButton2.setText("Clear");
        // Many controls in this window listen for the mouse instead of for actions. Those handlers
        // see the mouse alone: keyboard activation, mnemonics, accelerators and doClick never
        // reach them. A MouseListener is also told separately of press, release and click, so its
        // handler decides which of these counts as the command.
        clearButton2.addMouseListener(new ClearButton2MouseHandler(this));

        clearButton.setText("btnPeriodic");
        clearButton.addMouseListener(new PeriodicMouseHandler(this));
        // With both a mouse listener and an action listener, a mouse click runs both handlers,
        // while the keyboard or doClick runs only the action handler.
        clearButton.addActionListener(new PeriodicActionHandler(this));

        // GroupLayout needs every component in both the horizontal and the vertical group. A
        // component left out of either makes the layout throw IllegalStateException when the panel
        // is laid out, so an addition here must go into both groups below.
        javax.swing.GroupLayout bodyPanelLayout = new javax.swing.GroupLayout(bodyPanel);
        bodyPanel.setLayout(bodyPanelLayout);
        // Sizes given as PREFERRED_SIZE, n, PREFERRED_SIZE fix a component at exactly n pixels and
        // override its own preferred size. tableScroll is held at 217 although its preferred width
        // is 214. logScroll and addressField are held at 465, the progress bar at 264, the Stop
        // button at 75, formScroll and pathField at 270, filterField at 344 and the X button at
        // 29. The gaps of 110 and 111 spread Save Page, Clear and Delete Page across the 465-pixel
        // width under the address field. A parallel group created with false is not resizable: it
        // stays at its widest member's preferred width. emailField, whose maximum is
        // Short.MAX_VALUE, stretches to the wider of its own 214 pixels and the row of Save Word,
        // an 18-pixel gap and Delete Word. foundListScroll can shrink to its 50-pixel minimum but
        // never grows past its 706-pixel preferred width. The gap of 95, 154, Short.MAX_VALUE is
        // at least 95 pixels, prefers 154 and takes spare width. The 264-pixel gap after the
        // saved-search column is fixed.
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
        // BASELINE groups line up the text baselines of the labels, buttons and fields in one row.
        // The progress bar and the Found to R&D button are held at 23 pixels high and the X button
        // at 22. The final container gap is at least 41 pixels and absorbs any extra height, so
        // the rows stay at the top when the tab grows taller.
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
                            .addComponent(duckButton)
                            .addComponent(footerLabel))))
                .addContainerGap(41, Short.MAX_VALUE))
        );

        // addTab appends, so the order of these three calls fixes the tab indices: Words and Sites
        // is 0, Read & library is 1 and Preferences is 2. Anything that selects or tests a tab by
        // index depends on this order.
        tabPane.addTab("Words and Sites", bodyPanel);

        treePanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        treePanel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        treePanel.setMaximumSize(new java.awt.Dimension(1920, 1080));
        treePanel.setMinimumSize(new java.awt.Dimension(50, 50));
        treePanel.setName(""); // NOI18N
        // This explicit preferred size takes precedence over whatever AbsoluteLayout would compute
        // from the children's extents.
        treePanel.setPreferredSize(new java.awt.Dimension(1280, 680));
        treePanel.addMouseListener(new TreePanelMouseHandler(this));
        // AbsoluteConstraints take x, y, width and height in pixels from the panel's top-left
        // corner. A width or height of -1 means the component's preferred size. Nothing moves or
        // stretches when the window is resized. For example, the content scroll pane covers x 0 to
        // 701 and y 0 to 400, and the tree scroll pane starts at x 710, 9 pixels to the right, and
        // ends at 710 + 554 = 1264. Where -1 is given, this layout reads only the preferred size,
        // so the minimum and maximum sizes set on children such as doNotClearCheck do not change
        // where they go or how big they are.
        treePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        doNotClearCheck.setText("Do not clear");
        doNotClearCheck.setToolTipText("");
        doNotClearCheck.setMaximumSize(new java.awt.Dimension(87, 25));
        doNotClearCheck.setMinimumSize(new java.awt.Dimension(87, 25));
        // This name is shared by several check boxes in this class, and another shared name,
        // cbTryToFixHtpp, is set on others. A lookup by getName therefore matches more than one
        // box. Names set with setName are never shown to the user; they matter only to code that
        // finds components by name.
        doNotClearCheck.setName("cbOnLineSearch"); // NOI18N
        treePanel.add(doNotClearCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 410, -1, -1));

        // A key listener sees only keyboard events. Text pasted with the mouse, or set through
        // setText, changes the field without calling this handler.
        commentField.addKeyListener(new CommentFieldKeyHandler(this));
        treePanel.add(commentField, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 430, 550, -1));

        contentPane.setBorder(null);
        contentPane.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        contentPane.setToolTipText("For your content");
        contentPane.setMaximumSize(null);
        contentPane.setName("jTextPlaiN"); // NOI18N
        // A caret listener fires on every caret move. That includes moves that follow typing and
        // programmatic text changes, not only clicks, so its handler runs often.
        contentPane.addCaretListener(new ContentCaretHandler(this));
        contentPane.addInputMethodListener(new ContentInputMethodHandler(this));
        textScroll.setViewportView(contentPane);

        treePanel.add(textScroll, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 701, 400));

        autoSaveCheck.setText("Auto Save");
        autoSaveCheck.setToolTipText("");
        autoSaveCheck.setName("cbTryToFixHtpp"); // NOI18N
        autoSaveCheck.setPreferredSize(new java.awt.Dimension(97, 25));
        treePanel.add(autoSaveCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 410, -1, -1));

        navTree.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // Until a model is set elsewhere, the tree keeps the sample nodes that the no-argument
        // JTree constructor builds.
        navTree.setModel(navTree.getModel());
        // This is a mouse handler, so selections made in the tree with the arrow keys do not reach
        // it.
        navTree.addMouseListener(new NavTreeMouseHandler(this));
        treeScroll.setViewportView(navTree);

        treePanel.add(treeScroll, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 0, 554, 400));

        imageLabel.setText("lblMediaPreview");
        imageLabel.setToolTipText("Place for media");
        imageLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        imageLabel.setMaximumSize(new java.awt.Dimension(820, 200));
        // With -1 for width and height below, the label takes its preferred 391 by 220 and covers
        // x 10 to 401 and y 424 to 644. The 820 by 200 maximum plays no part under AbsoluteLayout.
        imageLabel.setPreferredSize(new java.awt.Dimension(391, 220));
        imageLabel.addMouseListener(new ImageLabelMouseHandler(this));
        treePanel.add(imageLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 424, -1, -1));

        noteLabel.setText("lblMediaFileNaziv");
        noteLabel.setToolTipText("FileName");
        noteLabel.addMouseListener(new NoteLabelMouseHandler(this));
        treePanel.add(noteLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 400, 480, -1));

        encodingLabel.setText("Target node");
        encodingLabel.addMouseListener(new EncodingLabelMouseHandler(this));
        treePanel.add(encodingLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 570, 250, 20));

        levelLabel.setText("Source node");
        levelLabel.addMouseListener(new LevelLabelMouseHandler(this));
        treePanel.add(levelLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(990, 570, 279, 20));

        timeLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        timeLabel.setText("Target");
        timeLabel.setMinimumSize(new java.awt.Dimension(38, 16));
        timeLabel.addMouseListener(new TimeLabelMouseHandler(this));
        treePanel.add(timeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 550, -1, -1));

        languageLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        languageLabel.setText("Source");
        languageLabel.addMouseListener(new LanguageLabelMouseHandler(this));
        treePanel.add(languageLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(990, 550, -1, -1));

        infoLabel2.setText("lbl Status");
        // A property change listener on a label hears every bound property, not only the text:
        // font, icon, border and others fire it too, so the handler has to test getPropertyName.
        // setText with the text already shown fires nothing. The listener is added after the
        // setText call above, so the initial text is never reported.
        infoLabel2.addPropertyChangeListener(new InfoLabel2PropertyHandler(this));
        treePanel.add(infoLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 410, 500, -1));

        errorLabel.setText("media");
        treePanel.add(errorLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 440, 60, 20));

        bookmarkButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        bookmarkButton.setText("btnImportMedia");
        bookmarkButton.setToolTipText("Import file");
        bookmarkButton.setMinimumSize(new java.awt.Dimension(69, 23));
        bookmarkButton.setPreferredSize(new java.awt.Dimension(69, 23));
        bookmarkButton.addActionListener(new BookmarkButtonActionHandler(this));
        treePanel.add(bookmarkButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 460, 80, -1));

        clearMediaButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        clearMediaButton.setText("btnClearMedia");
        clearMediaButton.setToolTipText("Clear imported file");
        clearMediaButton.setMinimumSize(new java.awt.Dimension(69, 23));
        clearMediaButton.setName(""); // NOI18N
        clearMediaButton.setPreferredSize(new java.awt.Dimension(69, 23));
        clearMediaButton.addMouseListener(new ClearMediaMouseHandler(this));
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
        nextButton.addMouseListener(new NextButtonMouseHandler(this));
        treePanel.add(nextButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 520, 100, -1));

        clearFieldButton.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        clearFieldButton.setText("x");
        clearFieldButton.addActionListener(new ClearFieldActionHandler(this));
        treePanel.add(clearFieldButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 410, 40, 20));

        clearContentButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        clearContentButton.setText("btnClearContent");
        clearContentButton.setToolTipText("Clear Content field");
        clearContentButton.addMouseListener(new ClearContentMouseHandler(this));
        treePanel.add(clearContentButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 460, 100, -1));

        addPeerButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        addPeerButton.setText("btnAddPeer");
        addPeerButton.setToolTipText("Add a Peer to tree row selected");
        addPeerButton.addMouseListener(new AddPeerMouseHandler(this));
        treePanel.add(addPeerButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(810, 470, -1, -1));

        saveButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        saveButton.setText("btnAddChild");
        saveButton.setToolTipText("Add a Child to tree row selected");
        saveButton.addMouseListener(new SaveButtonMouseHandler(this));
        treePanel.add(saveButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(920, 470, 100, -1));

        firstButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        firstButton.setText("btnRemove");
        firstButton.setToolTipText("Remove row");
        firstButton.addMouseListener(new FirstButtonMouseHandler(this));
        treePanel.add(firstButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(1020, 510, -1, -1));

        confirmButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        confirmButton.setText("btnRename");
        confirmButton.setToolTipText("Rename row");
        treePanel.add(confirmButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(925, 510, 90, -1));

        exitButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        exitButton.setText("btnFind");
        exitButton.setToolTipText("Find word in tree from command line");
        exitButton.addMouseListener(new ExitButtonMouseHandler(this));
        treePanel.add(exitButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(1030, 470, -1, -1));

        execButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        execButton.setText("btnExec");
        execButton.setToolTipText("Execute line command");
        execButton.addMouseListener(new ExecMouseHandler(this));
        execButton.addActionListener(new ExecActionHandler(this));
        treePanel.add(execButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(1200, 460, 60, -1));

        linkButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        linkButton.setText("btnNodeMove");
        linkButton.setToolTipText("Move row from Source to Target node");
        linkButton.addActionListener(new LinkButtonActionHandler(this));
        treePanel.add(linkButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 510, 90, -1));

        closeButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        closeButton.setText("btnNodeCopy");
        closeButton.setToolTipText("Copy row from Source to Target node");
        closeButton.addMouseListener(new CloseButtonMouseHandler(this));
        treePanel.add(closeButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(820, 510, 100, -1));

        nodeExportButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        nodeExportButton.setText("btnNodeExport");
        nodeExportButton.addActionListener(new NodeExportActionHandler(this));
        treePanel.add(nodeExportButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(1030, 620, -1, -1));

        exportButton2.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        exportButton2.setText("btnNodeImport");
        treePanel.add(exportButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(1150, 620, -1, -1));

        headerLabel.setText("Drag & drop image");
        headerLabel.setToolTipText("Drag and drop image or file here");
        headerLabel.setMaximumSize(new java.awt.Dimension(6000, 1000));
        treePanel.add(headerLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 586, 230, 60));

        // This bordered separator only draws a frame around the media controls. At x 470 to 570
        // and y 436 to 583 it encloses the label at y 440 and the four 80-pixel buttons at x 480.
        // Swing paints the child added first on top, so the frame must stay added after those
        // controls; added earlier, its border and line would be painted over them.
        menuSeparator.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        treePanel.add(menuSeparator, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 436, 100, 147));

        columnLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        columnLabel.setText("Node");
        treePanel.add(columnLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 470, -1, -1));

        applyButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        applyButton.setText("btnNodeSync");
        // This button starts disabled and stays greyed out until code calls setEnabled(true).
        applyButton.setEnabled(false);
        applyButton.setMaximumSize(new java.awt.Dimension(95, 23));
        applyButton.setMinimumSize(new java.awt.Dimension(95, 23));
        applyButton.setName(""); // NOI18N
        applyButton.setPreferredSize(new java.awt.Dimension(95, 23));
        applyButton.addMouseListener(new ApplyButtonMouseHandler(this));
        treePanel.add(applyButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(1120, 510, 60, -1));

        // This is a frame around the node buttons, spanning x 710 to 1190 and y 460 to 540. It
        // encloses the Node label and the buttons in the rows at y 470 and y 510, the last of
        // which (x 1120, 60 wide) ends at 1180. All of them are added before it, so they paint
        // above the frame. The Exec button at x 1200 lies just outside it.
        contentSeparator.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        treePanel.add(contentSeparator, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 460, 480, 80));

        treePanel.add(readSeparator, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 80, -1, -1));

        // java.awt.TextArea is a heavyweight AWT component, not a Swing one. It brings its own
        // scrollbars, so it sits in the panel without a JScrollPane. Set read-only, its text can
        // still be selected and copied but not typed into.
        infoArea.setEditable(false);
        infoArea.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        treePanel.add(infoArea, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 600, 550, 40));

        modeLabel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        modeLabel.setText("-> Go");
        modeLabel.setToolTipText("Show Source in Tree");
        modeLabel.addMouseListener(new ModeLabelMouseHandler(this));
        treePanel.add(modeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(1040, 546, -1, 20));

        tabPane.addTab("Read & library", treePanel);

        mainPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        mainPanel.setMaximumSize(new java.awt.Dimension(1280, 750));
        mainPanel.setMinimumSize(new java.awt.Dimension(50, 50));
        mainPanel.setPreferredSize(new java.awt.Dimension(1920, 1080));
        mainPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The same classpath rule applies as for the icon on the first tab: without this image,
        // building the window fails.
        pathLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/32obloPwd.png"))); // NOI18N
        pathLabel2.setText("https://www.author-site.example");
        pathLabel2.setToolTipText("Visit web site");
        pathLabel2.addMouseListener(new PathLabel2MouseHandler(this));
        mainPanel.add(pathLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(680, 614, -1, -1));

        // Each database slot button is 100 by 100, and slots step 110 pixels to the right: 100
        // wide plus a 10-pixel gap. Slot n, for n from 0 to 7, sits at x = 390 + 110 * n, y = 150;
        // slot 3, for example, is at x 720. Slots 8 and 9 start a second row at y 280, at x 390
        // and 500. The label, not the field name, gives the slot. closeAllButton holds slot 0,
        // backButton2 slot 1, dbButton2 slot 2, boldButton slot 3, dbButton4 and dbButton5 slots 4
        // and 5, alignLeftButton slot 6, alignCenterButton slot 7, alignRightButton slot 8 and
        // colorButton slot 9.
        dbButton4.setText("Baza 4");
        dbButton4.setToolTipText("Click to open database");
        // The slot buttons react only through mouse listeners. Pressing Space on a focused slot
        // button, or calling doClick on it, does not reach these handlers.
        dbButton4.addMouseListener(new DbButton4MouseHandler(this));
        mainPanel.add(dbButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(830, 150, 100, 100));

        dbButton5.setText("Baza 5");
        dbButton5.setToolTipText("Click to open database");
        dbButton5.addMouseListener(new DbButton5MouseHandler(this));
        mainPanel.add(dbButton5, new org.netbeans.lib.awtextra.AbsoluteConstraints(940, 150, 100, 100));

        alignLeftButton.setText("Baza 6");
        alignLeftButton.setToolTipText("Click to open database");
        alignLeftButton.addMouseListener(new AlignLeftMouseHandler(this));
        mainPanel.add(alignLeftButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(1050, 150, 100, 100));

        boldButton.setText("Baza 3");
        boldButton.setToolTipText("Click to open database");
        boldButton.addMouseListener(new BoldButtonMouseHandler(this));
        mainPanel.add(boldButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 150, 100, 100));

        dbButton2.setText("Baza 2");
        dbButton2.setToolTipText("Click to open database");
        dbButton2.addMouseListener(new DbButton2MouseHandler(this));
        mainPanel.add(dbButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 150, 100, 100));

        backButton2.setText("Baza 1");
        backButton2.setToolTipText("Click to open database");
        backButton2.addMouseListener(new BackButton2MouseHandler(this));
        mainPanel.add(backButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 150, 100, 100));

        alignCenterButton.setText("Baza 7");
        alignCenterButton.setToolTipText("Click to open database");
        alignCenterButton.addMouseListener(new AlignCenterMouseHandler(this));
        // Slot 7 alone also has an action listener. A mouse click runs both handlers, while
        // keyboard activation or doClick runs only the action handler.
        alignCenterButton.addActionListener(new AlignCenterActionHandler(this));
        mainPanel.add(alignCenterButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(1160, 150, 100, 100));

        alignRightButton.setText("Baza 8");
        alignRightButton.setToolTipText("Click to open database");
        alignRightButton.addMouseListener(new AlignRightMouseHandler(this));
        mainPanel.add(alignRightButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 280, 100, 100));

        colorButton.setText("Baza 9");
        colorButton.setToolTipText("Click to open database");
        colorButton.addMouseListener(new ColorButtonMouseHandler(this));
        mainPanel.add(colorButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 280, 100, 100));

        closeAllButton.setText("Baza 0");
        closeAllButton.setToolTipText("Click to open database");
        closeAllButton.addMouseListener(new CloseAllMouseHandler(this));
        mainPanel.add(closeAllButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 150, 100, 100));

        dimensionLabel.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        dimensionLabel.setText("poruka iz mre\u017ee");
        mainPanel.add(dimensionLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 10, -1, 20));

        autoSaveBox.setText("cbPluginDownload");
        autoSaveBox.setToolTipText("");
        autoSaveBox.setName("cbOnLineSearch"); // NOI18N
        // With only an action listener, this box's handler runs on a user click or on doClick.
        // setSelected from code does not run it, so restoring a saved state that way leaves the
        // handler unrun.
        autoSaveBox.addActionListener(new AutoSaveBoxActionHandler(this));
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
        // A change listener fires on every model change: arm, press and selection, and rollover
        // where rollover is enabled. One click fires it several times, so the handler has to read
        // isSelected rather than count events.
        matchCaseBox.addChangeListener(new MatchCaseChangeHandler(this));
        mainPanel.add(matchCaseBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 120, -1, -1));
        // The accessible name is separate from getName. Assistive tools read this value, while the
        // component name stays cbOnLineSearch.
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
        autoSavePrefCheck.addActionListener(new AutoSavePrefActionHandler(this));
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

        // This is literal field content, not a hint. Reading the field before the user edits it
        // returns this text.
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
        chooseDbButton.addActionListener(new ChooseDbActionHandler(this));
        mainPanel.add(chooseDbButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 340, -1, -1));

        databaseCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // An item listener on a combo box fires twice per change: DESELECTED for the old item,
        // then SELECTED for the new one. It also fires when code calls setSelectedItem or
        // setSelectedIndex. Picking the item already shown fires nothing.
        databaseCombo.addItemListener(new DatabaseComboItemHandler(this));
        databaseCombo.addMouseListener(new DatabaseComboMouseHandler(this));
        mainPanel.add(databaseCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 380, 330, -1));

        headerLabel2.setText("lblPassword");
        mainPanel.add(headerLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 450, -1, -1));
        // Password fields are read with getPassword, which returns a char array the caller can
        // clear after use. getText is deprecated on JPasswordField.
        mainPanel.add(passwordField, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 450, 220, -1));
        mainPanel.add(confirmField, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 480, 220, -1));

        footerLabel2.setText("lblPasswordNew");
        mainPanel.add(footerLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 490, -1, -1));

        captionLabel.setText("lblPasswordRetype");
        mainPanel.add(captionLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 520, -1, -1));
        mainPanel.add(newPasswordField, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 520, 220, -1));

        copyButton.setText("set password");
        copyButton.setToolTipText("For Local and Cloud");
        copyButton.addMouseListener(new CopyButtonMouseHandler(this));
        mainPanel.add(copyButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 550, -1, -1));

        cancelButton2.setText("remove password");
        cancelButton2.setToolTipText("Enter pasword from mail");
        mainPanel.add(cancelButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 550, -1, -1));

        aboutButton.setText("register");
        aboutButton.setToolTipText("in Cloud");
        aboutButton.addMouseListener(new AboutButtonMouseHandler(this));
        aboutButton.addActionListener(new AboutButtonActionHandler(this));
        mainPanel.add(aboutButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 590, -1, -1));

        autoLoginCheck.setText("cbAutoLogin");
        mainPanel.add(autoLoginCheck, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 620, -1, -1));

        caseSensitiveBox.setText("cbLimitReceive");
        mainPanel.add(caseSensitiveBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 590, -1, -1));

        deregisterButton.setText("deregister");
        deregisterButton.setToolTipText("From Cloud");
        deregisterButton.addMouseListener(new DeregisterMouseHandler(this));
        deregisterButton.addActionListener(new DeregisterActionHandler(this));
        mainPanel.add(deregisterButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 590, -1, -1));

        // These three disabled separators with line borders frame the option groups on the left.
        // rightSeparator spans y 10 to 90 around the General group, leftSeparator y 100 to 200
        // around the Word and Sites group, and middleSeparator y 210 to 320 around the Read and
        // library group. For example, the SAVE pref button at y 290, 23 high, ends at 313, inside
        // the last frame. Each frame is added after the boxes it surrounds, so the boxes paint
        // above it. A box moved out of its band ends up outside its frame.
        middleSeparator.setToolTipText("Opened database");
        middleSeparator.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        middleSeparator.setEnabled(false);
        middleSeparator.setPreferredSize(new java.awt.Dimension(3, 3));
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

        // With -1 height, the scroll pane takes its preferred height, which follows from the text
        // area's 2 rows. Its width is fixed at 390.
        mainPanel.add(editorScroll, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 30, 390, -1));
        mainPanel.add(loadBar, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 100, 390, 25));

        countLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        mainPanel.add(countLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 490, 240, 30));

        indentButton.setText("start");
        indentButton.addMouseListener(new IndentButtonMouseHandler(this));
        mainPanel.add(indentButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 70, 70, -1));

        // This vertical separator with a line border frames the message area from x 380 to 790 and
        // y 10 to 140. Inside it are the label at y 10, the message box and progress bar at x 390
        // to 780, and the start and stop buttons at y 70, the stop button ending at 770. All of
        // them are added before it, so they paint above it.
        topSeparator.setOrientation(javax.swing.SwingConstants.VERTICAL);
        topSeparator.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        topSeparator.setPreferredSize(new java.awt.Dimension(3, 3));
        mainPanel.add(topSeparator, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 10, 410, 130));

        boldCountLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        mainPanel.add(boldCountLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 490, 240, 30));

        repeatPasswordLabel2.setText("ponovi zaporku");
        mainPanel.add(repeatPasswordLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(11, 1221, -1, -1));

        scDbButton.setText("btnSCbTDb");
        scDbButton.addMouseListener(new ScDbMouseHandler(this));
        mainPanel.add(scDbButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 340, -1, -1));

        tabPane.addTab("Preferences", mainPanel);

        mainMenuBar.setMaximumSize(new java.awt.Dimension(1950, 32769));

        viewMenu.setText("Datoteka");
        viewMenu.setFont(new java.awt.Font("Segoe UI", 1, 12)); // NOI18N

        saveMenu.setText("Spremi");

        helpItem.setText("Kao rRTF");
        helpItem.addActionListener(new HelpItemActionHandler(this));
        saveMenu.add(helpItem);

        csvItem.setText("Kao CSV");
        // This item starts disabled and stays greyed out until code calls setEnabled(true).
        csvItem.setEnabled(false);
        saveMenu.add(csvItem);

        viewMenu.add(saveMenu);

        reloadItem.setText("Ispis");
        viewMenu.add(reloadItem);

        importMenuItem.setText("Uvoz");
        importMenuItem.setToolTipText("Import text or rtf file to Content");
        // This is a mouse handler on a menu item. Choosing the item from the keyboard with the
        // arrow keys and Enter activates it without a mouse event, so that route skips this
        // handler.
        importMenuItem.addMouseListener(new ImportMenuItemMouseHandler(this));
        viewMenu.add(importMenuItem);
        viewMenu.add(separator16);

        openItem.setText("Otvori");
        openItem.setToolTipText("Open file from file system");
        openItem.addActionListener(new OpenItemActionHandler(this));
        viewMenu.add(openItem);
        viewMenu.add(separator13);

        exitFileItem.setText("Izlaz");
        exitFileItem.addActionListener(new ExitFileActionHandler(this));
        viewMenu.add(exitFileItem);

        mainMenuBar.add(viewMenu);

        debugMenu.setText("Uredi");
        debugMenu.setFont(new java.awt.Font("Segoe UI", 1, 12)); // NOI18N
        debugMenu.addActionListener(new DebugMenuActionHandler(this));

        copyMenuItem.setText("miKopiraj");
        copyMenuItem.addActionListener(new CopyMenuItemActionHandler(this));
        debugMenu.add(copyMenuItem);

        pasteItem.setMnemonic('V');
        pasteItem.setText("miZalijepi");
        // The accelerator works while the menu is closed, and the V mnemonic applies once the menu
        // is open. When a focused text component binds Ctrl+V itself, that binding takes the key
        // before this accelerator does.
        pasteItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, java.awt.event.InputEvent.CTRL_DOWN_MASK));
        pasteItem.addActionListener(new PasteItemActionHandler(this));
        debugMenu.add(pasteItem);
        debugMenu.add(separator18);

        selectAllMenuItem.setText("miOdaberiSve");
        debugMenu.add(selectAllMenuItem);

        unselectItem.setText("miDeselkt");
        unselectItem.addActionListener(new UnselectItemActionHandler(this));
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
        // A mouse listener on a menu fires when the menu title is clicked. Opening the menu with
        // its mnemonic or from the keyboard does not reach it.
        navMenu.addMouseListener(new NavMenuMouseHandler(this));

        boldOnlyItem2.setText("Bold Odabrano");
        boldOnlyItem2.addActionListener(new BoldOnlyItem2ActionHandler(this));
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
        increaseItem.addActionListener(new IncreaseItemActionHandler(this));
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
        initCaseItem.addMouseListener(new InitCaseMouseHandler(this));
        navMenu.add(initCaseItem);

        allCaseItem.setText("Sve u po\u010detno");
        allCaseItem.addActionListener(new AllCaseActionHandler(this));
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
        helpMenu2.addMouseListener(new HelpMenu2MouseHandler(this));

        nodeLinkItem.setText("Node link");
        nodeLinkItem.setToolTipText("Internal database link");
        nodeLinkItem.addMouseListener(new NodeLinkMouseHandler(this));
        helpMenu2.add(nodeLinkItem);

        folderLinkItem.setText("Folder link");
        folderLinkItem.setToolTipText("Explorer link to folder");
        folderLinkItem.addMouseListener(new FolderLinkMouseHandler(this));
        helpMenu2.add(folderLinkItem);
        helpMenu2.add(separator14);

        internetLinkItem.setText("Internet link");
        internetLinkItem.setToolTipText("http or https link");
        internetLinkItem.addMouseListener(new InternetLinkMouseHandler(this));
        helpMenu2.add(internetLinkItem);

        mailItem.setText("Mail");
        mailItem.addMouseListener(new MailItemMouseHandler(this));
        helpMenu2.add(mailItem);

        addressMenuItem.setText("Address");
        addressMenuItem.setToolTipText("Adress link for location services ");
        addressMenuItem.addMouseListener(new AddressMouseHandler(this));
        helpMenu2.add(addressMenuItem);

        telephoneItem.setText("Telephone");
        telephoneItem.setToolTipText("Insert telephone number to call");
        telephoneItem.addMouseListener(new TelephoneMouseHandler(this));
        helpMenu2.add(telephoneItem);

        locationItem.setText("Location");
        locationItem.setToolTipText("Location with numerical values");
        locationItem.addMouseListener(new LocationMouseHandler(this));
        helpMenu2.add(locationItem);

        mainMenuBar.add(helpMenu2);

        tableMenu2.setText("Tabela");
        tableMenu2.setToolTipText("Work with table formatted data");
        tableMenu2.setFont(new java.awt.Font("Segoe UI", 1, 12)); // NOI18N

        addTableItem.setText("Dodaj");
        addTableItem.addMouseListener(new AddTableMouseHandler(this));
        addTableItem.addActionListener(new AddTableActionHandler(this));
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
        addRowItem.addMouseListener(new AddRowMouseHandler(this));
        rowMenu.add(addRowItem);

        deleteRowItem.setText("Obri\u0161i");
        deleteRowItem.addMouseListener(new DeleteRowMouseHandler(this));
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
        readStopItem.addActionListener(new ReadStopActionHandler(this));
        readMenu.add(readStopItem);

        toolsMenu2.add(readMenu);

        statMenu.setText("mnToolsStat");

        statSearchWordItem.setText("miToolsStatSeaWord");
        statSearchWordItem.addActionListener(new StatSearchWordActionHandler(this));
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

        // These labels are read from AppSettings once, here. Assigning new values to those fields
        // later leaves the menu unchanged until setText is called again.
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

        // This is a blank menu used as a spacer. Its fixed preferred width of 182 pixels, not the
        // length of the blank text, decides how far to the right the following menus start.
        spacerMenu.setText("                                                                                                                                                               ");
        spacerMenu.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        spacerMenu.setPreferredSize(new java.awt.Dimension(182, 19));
        mainMenuBar.add(spacerMenu);

        contentMenu2.setText("U sadr\u017eaj");
        contentMenu2.setToolTipText("");
        contentMenu2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        contentMenu2.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        contentMenu2.addMouseListener(new ContentMenuMouseHandler(this));
        // A component listener fires when this menu moves, is resized, is shown or is hidden.
        // Selecting the menu does not fire it.
        contentMenu2.addComponentListener(new ContentMenuComponentHandler(this));

        todoTodayItem.setText("miToDoToday");
        todoTodayItem.setToolTipText("Check To do for a day or interval");
        todoTodayItem.addMouseListener(new TodoTodayMouseHandler(this));
        todoTodayItem.addActionListener(new TodoTodayActionHandler(this));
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
        changedTodayItem.addActionListener(new ChangedTodayActionHandler(this));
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
        treeContentMenu2.addMouseListener(new TreeContentMenuMouseHandler(this));

        pathItem.setText("Staza");
        pathItem.addMouseListener(new PathItemMouseHandler(this));
        treeContentMenu2.add(pathItem);

        nodeItem.setText("\u010cvor");
        nodeItem.addMouseListener(new NodeItemMouseHandler(this));
        treeContentMenu2.add(nodeItem);

        contentMenu2.add(treeContentMenu2);

        treeContentMenu3.setText("mnUSadrzajStabloISadrzaj");

        flatItem.setText("Ravno");
        flatItem.addMouseListener(new FlatItemMouseHandler(this));
        treeContentMenu3.add(flatItem);

        andRowItem.setText("I redak");
        andRowItem.addMouseListener(new AndRowMouseHandler(this));
        andRowItem.addActionListener(new AndRowActionHandler(this));
        treeContentMenu3.add(andRowItem);

        contentMenu2.add(treeContentMenu3);

        treeAttachmentItem2.setText("mnUSadrzajStabloIDodatke");
        treeAttachmentItem2.addMouseListener(new TreeAttachmentMouseHandler(this));
        treeAttachmentItem2.addActionListener(new TreeAttachmentActionHandler(this));
        contentMenu2.add(treeAttachmentItem2);
        contentMenu2.add(separator6);

        numberItem.setText("miUSadrzajStablojBroj");
        numberItem.addMouseListener(new NumberItemMouseHandler(this));
        contentMenu2.add(numberItem);

        treeContentEnumItem2.setText("mnUSadrzajStabloISadrzajBroj");
        treeContentEnumItem2.addMouseListener(new TreeContentEnumMouseHandler(this));
        contentMenu2.add(treeContentEnumItem2);

        treeAttachmentEnumItem2.setText("mnUSadrzajStabloIDodatakBroj");
        treeAttachmentEnumItem2.addMouseListener(new TreeAttachmentEnumMouseHandler(this));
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
        importTreeContentItem.addMouseListener(new ImportTreeContentMouseHandler(this));
        importMenu.add(importTreeContentItem);

        importTreeItem.setText("miUvozTree");
        importTreeItem.addMouseListener(new ImportTreeMouseHandler(this));
        importMenu.add(importTreeItem);

        mainMenuBar.add(importMenu);

        fontMenu.setText("Font");

        fontIncreaseItem.setText("miFontIncrease");
        fontIncreaseItem.addMouseListener(new FontIncreaseMouseHandler(this));
        fontMenu.add(fontIncreaseItem);

        fontDecreaseItem.setText("miFontDecrease");
        fontDecreaseItem.addMouseListener(new FontDecreaseMouseHandler(this));
        fontMenu.add(fontDecreaseItem);

        mainMenuBar.add(fontMenu);

        pluginMenu.setText("mnPlugin");
        pluginMenu.setActionCommand("plugin");

        pluginPullMenu.setText("mnPluginPull");

        pluginPullItem.setText("miPluginPull");
        pluginPullItem.addMouseListener(new PluginPullMouseHandler(this));
        pluginPullItem.addActionListener(new PluginPullActionHandler(this));
        pluginPullMenu.add(pluginPullItem);

        pluginMenu.add(pluginPullMenu);

        pluginDetailsItem.setText("miPluginDeatails");
        pluginDetailsItem.addMouseListener(new PluginDetailsMouseHandler(this));
        pluginMenu.add(pluginDetailsItem);

        pullPluginAllItem.setText("miPullPluginAll");
        pullPluginAllItem.addMouseListener(new PullPluginAllMouseHandler(this));
        pluginMenu.add(pullPluginAllItem);

        mainMenuBar.add(pluginMenu);

        cloudMenu.setText("Oblak");

        cloudMenuNo.setText("mngurni");
        // A disabled menu cannot be opened, so its items are out of reach while it stays disabled,
        // even though the items themselves are enabled. The shared-tree menu below starts the same
        // way.
        cloudMenuNo.setEnabled(false);

        cloudTreeItem.setText("miGurniDrvo");
        cloudTreeItem.addMouseListener(new CloudTreeMouseHandler(this));
        cloudTreeItem.addActionListener(new CloudTreeActionHandler(this));
        cloudMenuNo.add(cloudTreeItem);

        cloudNodeItem.setText("miGurniNode");
        cloudNodeItem.addMouseListener(new CloudNodeMouseHandler(this));
        cloudMenuNo.add(cloudNodeItem);

        cloudMenu.add(cloudMenuNo);
        cloudMenu.add(separator7);

        cloudPullItem.setText("mnvuci");
        // Like the other cloud items below, it starts disabled, so it has no effect until it is
        // enabled.
        cloudPullItem.setEnabled(false);
        cloudPullItem.addMouseListener(new CloudPullMouseHandler(this));
        cloudMenu.add(cloudPullItem);
        cloudMenu.add(separator10);

        cloudRemoveItem.setText("mnremovnode");
        cloudRemoveItem.setEnabled(false);
        cloudRemoveItem.addMouseListener(new CloudRemoveMouseHandler(this));
        cloudMenu.add(cloudRemoveItem);
        cloudMenu.add(separator8);

        cloudListItem.setText("miListFiles");
        cloudListItem.setEnabled(false);
        cloudListItem.addMouseListener(new CloudListMouseHandler(this));
        cloudMenu.add(cloudListItem);

        cloudDeleteItem.setText("miDeleteFile");
        cloudDeleteItem.setEnabled(false);
        cloudDeleteItem.addMouseListener(new CloudDeleteMouseHandler(this));
        cloudMenu.add(cloudDeleteItem);
        cloudMenu.add(separator12);

        cloudShMenu.setText("mngurnish");
        cloudShMenu.setAutoscrolls(true);
        cloudShMenu.setEnabled(false);

        cloudShTreeItem.setText("miGurniDrvoSh");
        cloudShTreeItem.addMouseListener(new CloudShTreeMouseHandler(this));
        cloudShTreeItem.addActionListener(new CloudShTreeActionHandler(this));
        cloudShMenu.add(cloudShTreeItem);

        cloudShNodeItem.setText("miGurniNodeSh");
        cloudShNodeItem.addMouseListener(new CloudShNodeMouseHandler(this));
        cloudShMenu.add(cloudShNodeItem);

        cloudMenu.add(cloudShMenu);
        cloudMenu.add(separator11);

        cloudLoginItem.setText("milogin");
        cloudLoginItem.addMouseListener(new CloudLoginMouseHandler(this));
        cloudMenu.add(cloudLoginItem);

        mainMenuBar.add(cloudMenu);

        imageMenu.setText("Slika");

        imageTreeItem.setText("miImageTree");
        imageTreeItem.addMouseListener(new ImageTreeMouseHandler(this));
        imageTreeItem.addActionListener(new ImageTreeActionHandler(this));
        imageMenu.add(imageTreeItem);

        imageSplitItem.setText("miImageSplit");
        imageSplitItem.addMouseListener(new ImageSplitMouseHandler(this));
        imageMenu.add(imageSplitItem);

        mainMenuBar.add(imageMenu);

        rootMenu.setText("Alati");

        rootSetMenu.setText("mnSetNodeAsRoot");
        rootSetMenu.addMouseListener(new RootSetMenuMouseHandler(this));

        rootSetItem.setText("miToolsMapAsRootSet");
        rootSetItem.addMouseListener(new RootSetMouseHandler(this));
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
        fixDbItem.addActionListener(new FixDbActionHandler(this));
        rootMenu.add(fixDbItem);

        openTempItem.setText("miToolsOpenTemp");
        openTempItem.addMouseListener(new OpenTempMouseHandler(this));
        openTempItem.addActionListener(new OpenTempActionHandler(this));
        rootMenu.add(openTempItem);

        mainMenuBar.add(rootMenu);

        // This is the bar installed on the frame. It is set before pack so that the packed height
        // includes it.
        setJMenuBar(mainMenuBar);

        // The maximum given here is Short.MAX_VALUE, so in this layout the tab pane is not capped
        // by its own 1920 by 1080 maximum. The container gaps on either side can also grow without
        // limit and share the extra width with it. Vertically, the tab pane fills the frame.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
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

        // pack makes the frame displayable and sizes it to the layout's preferred size, raised to
        // at least the 1280 by 700 minimum set above. It comes last so that every tab, the menu
        // bar and the content layout are already in place.
        pack();
    }

}
