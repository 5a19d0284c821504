/*
 * Holds the editor's shared state in static fields: the database connection, the main window and
 * the other views and archive stores, UI sizes and labels, interaction flags, and the lists of
 * clickable text ranges. Other classes register objects through the setters and read them back
 * through the getters. A getter returns null until its setter has run, unless the field has an
 * initial value or, as with the result table, is created on first read. No access is synchronized.
 * resetState clears three change flags and refresh repaints the registered main window.
 */
package evmelor.editor;

import java.awt.Dimension;
import java.awt.Font;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.text.MutableAttributeSet;

import evmelor.MainWindow;
import evmelor.DatabaseOpener;
import app.activity.ServiceWarmer;
import evmelor.archive.ArchiveEditor;
import evmelor.archive.ArchiveInsert;
import evmelor.archive.ArchiveQuery;
import evmelor.archive.ArchiveSearch;
import evmelor.archive.ArchiveUpdate;
import app.cloud.StatusReporter;
import evmelor.net.StorageQuota;
import evmelor.search.SearchController;
import evmelor.search.WebSearch;
import evmelor.util.TextUtils;

/**
 * All members are static, so callers use the class directly and never need an instance.
 */
public final class AppState {

    /**
     * The connection stays null until setDbConnection is called; nothing in this class opens or
     * closes it.
     */
    private static Connection dbConnection;
    /**
     * Starts at 0 and is changed only through setPendingCount.
     */
    private static int pendingCount = 0;
    /**
     * Starts true; only isEnabled and setEnabled use it here.
     */
    private static boolean enabled = true;

    /**
     * Must be set before refresh is called or before any listener in this package fires, because
     * they dereference the returned window without a null check.
     */
    private static MainWindow mainView = null;
    private static String selectedPath = "";
    /**
     * These public labels are plain mutable fields with no accessors, so any class may reassign
     * them at runtime.
     */
    public static String allLanguagesLabel = "all lang.";
    public static String pullAboutLabel = "pull About";
    public static String pullRowsLabel = "pull Rows";
    public static String columnLabel = "Column";
    public static String rowLabel = "Row";
    /**
     * Plain style (0) at 12 points, which matches fontSize's starting value; the two are stored
     * separately, so changing one leaves the other as it was.
     */
    private static Font tableFont = new Font("Tahoma", 0, 12);
    /**
     * Package-private keys that NodeMouseListener removes from map-place entries before it splits
     * them.
     */
    static CharSequence longitudeKey = "Longitude";
    static CharSequence latitudeKey = "Latitude";
    private static int fontSize = 12;
    
    private static StorageQuota navigator;
    public static String pullPrefix = "pull";
    
    private static NodeLoader leftPanel;
    
    private static DatabaseOpener databaseOpener;
    private static PluginTree statusBar;
    /**
     * Each entry list holds strings of a target, a start offset and an end offset joined by
     * AppSettings.DELIMITER; NodeMouseListener reads them through the getters below.
     */
    private static ArrayList folderEntries = new ArrayList();
    /**
     * The lists are raw ArrayLists and NodeMouseListener casts every element to String, so adding
     * any other type makes that cast throw when the pointer is released.
     */
    private static ArrayList linkEntries = new ArrayList();
    private static ArrayList mapEntries = new ArrayList();
    private static ArrayList mapPlaceEntries = new ArrayList();
    private static ArrayList urlEntries = new ArrayList();
    private static ArrayList fileEntries = new ArrayList();
    /**
     * Position that NodeMouseListener compares with each entry's start and end offsets; it starts
     * at 0.
     */
    private static int mouseX = 0;
    /**
     * ModifierKeyListener keeps this true while a key is pressed with Ctrl or Shift held.
     */
    private static boolean modifierDown = false;
    private static boolean loading = false;
    private static boolean locked = false;
    
    /**
     * editing, keyboardActive and saving are the change flags that
     * ContextMenuListener.mouseEntered tests and that resetState clears together;
     * EditorKeyListener sets keyboardActive on text-changing keys.
     */
    private static boolean editing = false;
    private static boolean keyboardActive = false;
    private static boolean saving = false;
    
    private static CloudSync popupMenu;
    private static WebSearch dataModel;
    private static NodeEditor editor;
    public static String defaultSelectionLabel = "Selected to Default";
    /**
     * Starts at 10 by 436 and is independent of sidebarWidth and contentHeight, which are stored
     * as separate ints.
     */
    private static Dimension sidebarSize = new Dimension(10, 436);
    
    private static StatusReporter notifier;
    private static NodeActions renameDialog;
    private static int sidebarWidth = 220;
    private static int contentHeight = 391;
    private static JTree folderTree = null;
    
    private static SearchController searchPanel;
    /**
     * Five archive stores, each with its own setter; setInsertStore and setUpdateStore write
     * exportStore and pathStore, which also have setters of their own.
     */
    private static ArchiveQuery nodeStore;
    private static ArchiveSearch mediaStore;
    private static ArchiveEditor fileStore;
    private static ArchiveUpdate pathStore;
    private static ArchiveInsert exportStore;
    public static String pathCopyLabel = "Path Copy";
    private static String lastSearch = "";
    public static String pathInsertLabel = "Path Insert";
    private static TextUtils textHelper;
    public static String compareLabel = "Compare";
    private static JTextPane infoPane;
    private static JTable resultTable;

    public static Font getTableFont() {
        return tableFont;
    }

    public static void setTableFont(Font value) {
        tableFont = value;
    }

    public static int getFontSize() {
        return fontSize;
    }

    public static void setFontSize(int value) {
        fontSize = value;
    }

    public static void applyStyle(MutableAttributeSet attributes) {
    }

    public static void handleEvent(ServiceWarmer evt) {
    }

    /**
     * MainController registers its StatusReporter here; getNotifier() hands it out.
     */
    public static void handleEvent(StatusReporter evt) {
        notifier = evt;
    }

    public static StorageQuota getNavigator() {
        return navigator;
    }

    public static void setNavigator(StorageQuota value) {
        navigator = value;
    }

	public static void handleNotice(DateSearchActions txt) {
		
	}

	public static NodeLoader getLeftPanel() {
		return leftPanel;
	}

	/**
	 * The parameter shadows the field, so the assignment names the field as AppState.leftPanel;
	 * the setters below follow the same pattern.
	 */
	public static void setLeftPanel(NodeLoader leftPanel) {
		AppState.leftPanel = leftPanel;
	}

	public static DatabaseOpener getDatabaseOpener() {
		return databaseOpener;
	}

	public static void setDatabaseOpener(DatabaseOpener databaseOpener) {
		AppState.databaseOpener = databaseOpener;
	}

	public static PluginTree getStatusBar() {
		return statusBar;
	}

	public static void setStatusBar(PluginTree statusBar) {
		AppState.statusBar = statusBar;
	}

	public static CloudSync getPopupMenu() {
		return popupMenu;
	}

	public static void setPopupMenu(CloudSync popupMenu) {
		AppState.popupMenu = popupMenu;
	}

	public static void setDataModel(WebSearch dataModel) {
		AppState.dataModel = dataModel;
	}

	public static WebSearch getDataModel() {
		return dataModel;
	}

	public static NodeEditor getEditor() {
		return editor;
	}

	public static void setEditor(NodeEditor editor) {
		AppState.editor = editor;
	}

	public static StatusReporter getNotifier() {
		return notifier;
	}

	public static void setNotifier(StatusReporter notifier) {
		AppState.notifier = notifier;
	}

	public static NodeActions getRenameDialog() {
		return renameDialog;
	}

	public static SearchController getSearchPanel() {
		return searchPanel;
	}

	public static void setSearchPanel(SearchController searchPanel) {
		AppState.searchPanel = searchPanel;
	}

	public static void setRenameDialog(NodeActions renameDialog) {
		AppState.renameDialog = renameDialog;
	}

	public static ArchiveQuery getNodeStore() {
		return nodeStore;
	}

	public static void setNodeStore(ArchiveQuery nodeStore) {
		AppState.nodeStore = nodeStore;
	}

	public static ArchiveSearch getMediaStore() {
		return mediaStore;
	}

	public static void setMediaStore(ArchiveSearch mediaStore) {
		AppState.mediaStore = mediaStore;
	}

	public static ArchiveEditor getFileStore() {
		return fileStore;
	}

	public static void setFileStore(ArchiveEditor fileStore) {
		AppState.fileStore = fileStore;
	}

	public static ArchiveUpdate getPathStore() {
		return pathStore;
	}

	public static void setPathStore(ArchiveUpdate pathStore) {
		AppState.pathStore = pathStore;
	}

	public static ArchiveInsert getExportStore() {
		return exportStore;
	}

	public static void setExportStore(ArchiveInsert exportStore) {
		AppState.exportStore = exportStore;
	}

	/**
	 * Alias of setExportStore: both write exportStore, so whichever of the two is called last
	 * decides the value.
	 */
	public static void setInsertStore(ArchiveInsert insertStore) {
		setExportStore(insertStore);
	}

	/**
	 * Alias of setPathStore: both write pathStore.
	 */
	public static void setUpdateStore(ArchiveUpdate updateStore) {
		setPathStore(updateStore);
	}

	public static String getSelectedPath() {
		return selectedPath;
	}

	public static void setSelectedPath(String selectedPath) {
		AppState.selectedPath = selectedPath;
	}

	public static TextUtils getTextHelper() {
		return textHelper;
	}

	public static void setTextHelper(TextUtils textHelper) {
		AppState.textHelper = textHelper;
	}

	/**
	 * Alias of setTextHelper: both write textHelper.
	 */
	public static void setTextUtils(TextUtils textUtils) {
		setTextHelper(textUtils);
	}

	public static MainWindow getMainView() {
		return mainView;
	}

	public static void setMainView(MainWindow mainView) {
		AppState.mainView = mainView;
	}

	/**
	 * Returns the stored list itself, so anything a caller adds is seen by NodeMouseListener on
	 * the next release.
	 */
	public static ArrayList getFileEntries() {
		return fileEntries;
	}

	/**
	 * Replaces the reference; a caller still holding the old list no longer affects what the
	 * getter returns.
	 */
	public static void setFileEntries(ArrayList fileEntries) {
		AppState.fileEntries = fileEntries;
	}

	public static ArrayList getUrlEntries() {
		return urlEntries;
	}

	public static void setUrlEntries(ArrayList urlEntries) {
		AppState.urlEntries = urlEntries;
	}

	public static ArrayList getMapPlaceEntries() {
		return mapPlaceEntries;
	}

	public static void setMapPlaceEntries(ArrayList mapPlaceEntries) {
		AppState.mapPlaceEntries = mapPlaceEntries;
	}

	public static ArrayList getMapEntries() {
		return mapEntries;
	}

	public static void setMapEntries(ArrayList mapEntries) {
		AppState.mapEntries = mapEntries;
	}

	public static ArrayList getLinkEntries() {
		return linkEntries;
	}

	public static void setLinkEntries(ArrayList linkEntries) {
		AppState.linkEntries = linkEntries;
	}

	public static ArrayList getFolderEntries() {
		return folderEntries;
	}

	public static void setFolderEntries(ArrayList folderEntries) {
		AppState.folderEntries = folderEntries;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean enabled) {
		AppState.enabled = enabled;
	}

	public static int getPendingCount() {
		return pendingCount;
	}

	public static void setPendingCount(int pendingCount) {
		AppState.pendingCount = pendingCount;
	}

	public static int getMouseX() {
		return mouseX;
	}

	public static void setMouseX(int mouseX) {
		AppState.mouseX = mouseX;
	}

	public static Connection getDbConnection() {
		return dbConnection;
	}

	public static void setDbConnection(Connection dbConnection) {
		AppState.dbConnection = dbConnection;
	}

	public static boolean isModifierDown() {
		return modifierDown;
	}

	public static void setModifierDown(boolean modifierDown) {
		AppState.modifierDown = modifierDown;
	}

	public static boolean isLoading() {
		return loading;
	}

	public static void setLoading(boolean loading) {
		AppState.loading = loading;
	}

	public static boolean isLocked() {
		return locked;
	}

	public static boolean isEditing() {
		return editing;
	}

	public static void setEditing(boolean editing) {
		AppState.editing = editing;
	}

	public static boolean isKeyboardActive() {
		return keyboardActive;
	}

	public static void setKeyboardActive(boolean keyboardActive) {
		AppState.keyboardActive = keyboardActive;
	}

	public static boolean isSaving() {
		return saving;
	}

	public static void setSaving(boolean saving) {
		AppState.saving = saving;
	}

	public static void setLocked(boolean locked) {
		AppState.locked = locked;
	}

	public static Dimension getSidebarSize() {
		return sidebarSize;
	}

	public static void setSidebarSize(Dimension sidebarSize) {
		AppState.sidebarSize = sidebarSize;
	}

	public static int getSidebarWidth() {
		return sidebarWidth;
	}

	public static void setSidebarWidth(int sidebarWidth) {
		AppState.sidebarWidth = sidebarWidth;
	}

	public static int getContentHeight() {
		return contentHeight;
	}

	public static void setContentHeight(int contentHeight) {
		AppState.contentHeight = contentHeight;
	}

	public static JTree getFolderTree() {
		return folderTree;
	}

	public static void setFolderTree(JTree folderTree) {
		AppState.folderTree = folderTree;
	}

	public static String getLastSearch() {
		return lastSearch;
	}

	public static void setLastSearch(String lastSearch) {
		AppState.lastSearch = lastSearch;
	}

	public static void setInfoPane(JTextPane jTextPaneInfo) {
		AppState.infoPane = jTextPaneInfo;
	}

	public static JTextPane getInfoPane() {
		return AppState.infoPane;
	}

	public static void setResultTable(JTable jTable) {
		AppState.resultTable=jTable;
	}

	/**
	 * Never returns null: if no table has been set, or null was set, an empty JTable is created
	 * and stored, and later calls return that same table until setResultTable replaces it.
	 */
	public static JTable getResultTable() {
		if(AppState.resultTable==null) {
			AppState.resultTable = new JTable();
		}
		return AppState.resultTable;
	}

	/**
	 * Drops the unsaved-change flags of the database that was open before; DatabaseManager calls
	 * it after opening another one.
	 */
	public static void resetState() {
		// Only these three flags are cleared; loading, locked, modifierDown and the entry lists
		// keep their values.
		setSaving(false);
		setKeyboardActive(false);
		setEditing(false);
	}

	/**
	 * Repaints the main view; DatabaseManager calls it before it reports how opening a database
	 * went.
	 */
	public static void refresh() {
		// setMainView must have been called first, because a null main view makes this call throw
		// NullPointerException.
		getMainView().repaint();
	}
}
