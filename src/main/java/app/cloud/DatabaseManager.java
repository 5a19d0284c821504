/*
 * Opens a database file, either under the stored search root or picked by the user, and rebuilds
 * the application state around it. The constructor relabels the main view's fields and builds the
 * search controller, so AppState's main view must already exist. openDatabase swaps the
 * connection, records the paths in AppSettings, writes a work directory and backup, clears the
 * search lists, calls applySettings to copy stored flags onto the main view and loads the plugin
 * tree. Only when that load succeeds is the window retitled and centred. Results and errors reach
 * the status line through StatusReporter.
 */
package app.cloud;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.sql.SQLException;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import evmelor.AppSettings;
import evmelor.MainWindow;
import evmelor.archive.ArchiveUpdate;
import evmelor.archive.DbConnection;
import evmelor.dialog.FileDialogs;
import evmelor.editor.AppState;
import evmelor.editor.PluginTree;
import evmelor.search.SearchController;
import evmelor.util.SettingsXml;

public final class DatabaseManager {

    /**
     * Source of the settings text that applySettings parses; getUserId is read once per call.
     */
    private final UserIdReader settings;   //settings
    private ArchiveUpdate database;
    /**
     * Message carried between the steps of openDatabase and shown on the status line at the end;
     * as a field it keeps its last value between calls.
     */
    private String statusText = "";
    /**
     * Used by openDatabase to reset the three search lists after a database opens.
     */
    private SearchController searchController;

    CloudAccount cloudAccount = new CloudAccount();

    /**
     * Reads AppState's main view several times, so it must be created only after that view is set;
     * it also takes the current path store from AppState.
     */
    public DatabaseManager() {

        this.settings = new UserIdReader();

        AppState.getMainView().setHeaderText("Password :");
        AppState.getMainView().setFooterText("Password - new :");
        AppState.getMainView().setCaptionText("Password - retype:");

        this.searchController = new SearchController(AppState.getMainView());

        AppState.getMainView().enableProgressText();

        database = AppState.getPathStore();
    }

    //load settings from xml and apply them

    public final void applySettings(boolean isNew) {

        //load setting xml text 
        String xmlNode, xmlText = settings.getUserId();
        // Every flag below follows one pattern: the tag's text is cut out of the settings text and
        // isEnabled turns it into a boolean for the one main-view setter beside it. Each tag is
        // tied to its setter only by position, so keep the pairings as written.
        boolean flip;

        //windowslook
        xmlNode = "windowslook";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainView().setAutoSave(flip);

        // showlinks 
        xmlNode = "showlinks";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainView().setLinksEnabled(flip);

        //trytofixhttp
        xmlNode = "trytofixhttp";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainView().setSkipScripts(flip);

        //readlbstamp
        xmlNode = "readlbstamp";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainView().setRemoveAds(flip);

        //onlineread
        xmlNode = "onlineread";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainView().setMatchCase(flip);

        //showrootnode 
        xmlNode = "showrootnode";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainView().setDarkMode(flip);

        //datestamp
        xmlNode = "datestamp";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainView().setSaveHistory(flip);

        //timestamp
        xmlNode = "timestamp";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainView().setFollowLinks(flip);

        //usepassword
        xmlNode = "usepassword";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainView().setKeepCookies(flip);

        //autoSaveStamp
        xmlNode = "autoSaveStamp";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainView().setShowSidebar(flip);

        //speakToMe
        xmlNode = "speakToMe";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainView().setEnableScript(flip);

        //beep
        xmlNode = "beep";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainView().setAutoScroll(flip);

        //limitReceive
        xmlNode = "limitReceive";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainView().setShowImages(flip);

        //autologinset
        xmlNode = "autologinset";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainView().setShowHidden(flip);

        //mailAdresa
        xmlNode = "mailAdresa";
        // Unlike the flags, this tag's text goes to the view as is, without isEnabled.
        AppState.getMainView().setUrlText(SettingsXml.extractXmlTag(xmlText, xmlNode));

        // Reads back the sidebar flag set from the autoSaveStamp tag above, so the toolbar mirrors
        // it; this step must stay after that setter.
        AppState.getMainView().setShowToolbar(AppState.getMainView().isShowSidebar());
    }

    public final void openDatabase(boolean isNew) {

        // Switches the view to busy mode; every exit path below, including both early returns,
        // sets it back to 0.
        AppState.getMainView().setCursorMode(1);

        AppState.getMainView().setInfoText("");

        AppState.getMainView().clearPasswords();

        String theRoot, currentDir;

        // A new database always goes through the file dialog, because an empty root selects it
        // below; otherwise the stored search root is reused.
        if (isNew) {
            theRoot = "";
        } //select database directory
        else {
            theRoot = AppSettings.getSearchRoot();
        }

        String[] result;

        // if theRoot is empty call file dialog
        if (theRoot.equals("")) {

            FileDialogs fileDialogs = new FileDialogs();

            // The dialog starts in the stored search root and filters for .db files; its result is
            // read as the file path at index 0 and the directory at index 1.
            result = fileDialogs.chooseFileOrAll("Choose database", AppSettings.getSearchRoot(),
                    new FileNameExtensionFilter("Choose database", "db"));

        } else {
            // Rebuilds the pair from the stored root: with root /data the path becomes /data, a
            // separator, then the database file name, and the directory stays /data. The replace
            // removes the separator-plus-file-name text wherever it occurs in the root.
            currentDir = theRoot.replace(java.io.File.separator + "Zoopam.db", "");
            result = new String[]{theRoot + java.io.File.separator + "Zoopam.db", currentDir};

            //define search root 
            AppSettings.setSearchRoot(result[0]);
        }

        // check database name - selected or not
        if (result[0].contains("Zoopam.db")) {

            //use database connection routines
            DbConnection dbConnection;

            // Reached only when the chosen path contains the expected file name anywhere in it;
            // any other choice ends in the warning dialog below.
            dbConnection = new DbConnection();

            try {

                // The old connection is closed before the new path is stored as status and
                // openConnection is called with two empty strings. A ClassNotFoundException or
                // SQLException from here on jumps to the catch below.
                DbConnection.closeConnection();

                //save new status
                AppSettings.setStatus(result[0]);

                //try to connect with database 
                DbConnection.openConnection("", "");

                // Only with a live connection are the settings saved and the view reset; otherwise
                // none of this runs, and the end of the method shows statusText as it was before.
                if (AppSettings.getConnection() != null) {

                    // save new app settings
                    AppSettings.setDbFile(result[1]);
                    AppSettings.setStatus(result[0]);
                    // The work path is the database directory plus a teMp subfolder with a
                    // trailing separator; Updater appends the setup file name straight to it.
                    AppSettings.setLastSearch(AppSettings.getDbFile() + java.io.File.separator + "teMp" + java.io.File.separator);
                    // Storing the directory as the search root lets the next openDatabase(false)
                    // rebuild the full path from it.
                    AppSettings.setSearchRoot(result[1]);

                    dbConnection.createWorkDir();

                    // write backup of database 
                    dbConnection.writeBackup();

                    //clear word, page and search fields
                    searchController.refreshList("rijec", "------- Clear field Word -------");
                    searchController.refreshList("stranica", "------- Clear field Page -------");
                    searchController.refreshList("pretraga", "------- Clear field Search -------");

                    AppState.getMainView().updateVersionLabel();

                    if (theRoot.equals("")) {
                        // The language list is cleared only when the database came from the
                        // dialog, not when the stored root was reused.
                        AppState.getMainView().setLanguages((String[]) null);
                    }

                    applySettings(true);

                    // reset menu states
                    AppState.getMainView().setSearchMenuEnabled(false);
                    // Search, navigate, help, print and clipboard start disabled and undo enabled,
                    // with edit mode and the modified flag cleared, all before the plugin tree
                    // loads.
                    AppState.getMainView().setNavigateMenuEnabled(false);
                    AppState.getMainView().setHelpItemEnabled(false);
                    AppState.getMainView().setPrintItemEnabled(false);
                    AppState.getMainView().setClipboardEnabled(false);
                    AppState.getMainView().setUndoEnabled(true);
                    app.cloud.AppSettings.setEditMode(false);
                    app.cloud.AppSettings.setModified(false);

                    AppState.resetState();

                    // loadPluginTree reports success as the string "1"; any other value is treated
                    // as failure.
                    statusText = PluginTree.loadPluginTree();

                    // The cursor is reset before the check so the failure branch can return
                    // without doing it again.
                    AppState.getMainView().setCursorMode(0);

                    if (!statusText.equals("1")) {

                        statusText = "Error : Database not opened. ";

                        AppState.refresh();

                        StatusReporter.showMessage(statusText, true);

                        return;
                    }

                    //restore main window and set window title
                    
                    MainWindow mainWin;

                    mainWin = AppState.getMainView();

                    // A code of exactly "0000" is stored as "0"; other values are left alone.
                    if (AppSettings.code.equals("0000")) {
                        AppSettings.code = "0";
                    }
 
                    String title;
                    
                    // The title is a fixed text followed by the database path stored as status.
                    title = "Pepi Zoopam - 01.12.2024.01"+ "- " + AppSettings.getStatus();

                    // center window horizontally at top of the screen
                    Dimension dim;

                    dim = Toolkit.getDefaultToolkit().getScreenSize();

                    mainWin.setTitle(title);

                    // Height and width are kept; only the position changes.
                    int startY = (int) mainWin.getHeight();
                    int width = (int) mainWin.getWidth();
                    int startX;

                    // Worked case: a screen 1920 wide and a window 1200 wide give startX =
                    // (1920-1200)/2 = 360. A window as wide as or wider than the screen gives 0,
                    // so it never starts off the left edge.
                    if ((dim.width - width) / 2 > 0) {
                        startX = (dim.width - width) / 2;
                    } else {
                        startX = 0;
                    }
                    // Y is 0, pinning the window to the top of the screen.
                    mainWin.setBounds(new Rectangle(startX, 0, width, startY));

                    statusText = "New database opened.";

                }
            } catch (ClassNotFoundException | SQLException ex) {
                // A failed open reports the exception's message, restores the cursor and returns
                // before the common reporting at the end.
                statusText = "Error : " + ex.getLocalizedMessage();
                AppState.getMainView().setCursorMode(0);
                AppState.refresh();
                StatusReporter.showMessage(statusText, true);
                return;
            }

        } else {

            //panel to display text with style
            JLabel pTop;
            pTop = new JLabel();
            pTop.setText("Invalid database name. Expected Zoopam.db");
            // The warning text uses the configured font size.
            pTop.setFont(new Font("Tahoma", Font.PLAIN, AppSettings.getFontSize()));
            //display panel and close dialog when Ok pushed					
            JOptionPane.showOptionDialog(AppState.getMainView(), pTop, "Database opening",
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                    null, new String[]{"OK"}, "OK");

            // The dialog's only button is OK; the status then reports the failure through the
            // common end steps.
            statusText = "New database not opened.";
        }

        // This is the shared end for success, a missing connection and an invalid name; the
        // earlier error paths do the same three steps themselves before returning.
        AppState.refresh();
        StatusReporter.showMessage(statusText, true);

        AppState.getMainView().setCursorMode(0);
    }
}
