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

    private final UserIdReader settings;   //settings
    private ArchiveUpdate database;
    private String statusText = "";
    private SearchController passwordForm;

    CloudAccount cache = new CloudAccount();

    public DatabaseManager() {

        this.settings = new UserIdReader();

        AppState.getMainWindow().setHeaderText("Password :");
        AppState.getMainWindow().setFooterText("Password - new :");
        AppState.getMainWindow().setCaptionText("Password - retype:");

        this.passwordForm = new SearchController(AppState.getMainWindow());

        AppState.getMainWindow().enableProgressText();

        database = AppState.getArchiveUpdate();
    }

    //load settings from xml and apply them

    public final void applySettings(boolean isNew) {

        //load setting xml text 
        String xmlNode, xmlText = settings.getUserId();
        boolean flip;

        //windowslook
        xmlNode = "windowslook";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainWindow().setAutoSave(flip);

        // showlinks 
        xmlNode = "showlinks";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainWindow().setLinksEnabled(flip);

        //trytofixhttp
        xmlNode = "trytofixhttp";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainWindow().setSkipScripts(flip);

        //readlbstamp
        xmlNode = "readlbstamp";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainWindow().setRemoveAds(flip);

        //onlineread
        xmlNode = "onlineread";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainWindow().setMatchCase(flip);

        //showrootnode 
        xmlNode = "showrootnode";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainWindow().setDarkMode(flip);

        //datestamp
        xmlNode = "datestamp";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainWindow().setSaveHistory(flip);

        //timestamp
        xmlNode = "timestamp";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainWindow().setFollowLinks(flip);

        //usepassword
        xmlNode = "usepassword";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainWindow().setKeepCookies(flip);

        //autoSaveStamp
        xmlNode = "autoSaveStamp";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainWindow().setShowSidebar(flip);

        //speakToMe
        xmlNode = "speakToMe";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainWindow().setEnableScript(flip);

        //beep
        xmlNode = "beep";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainWindow().setAutoScroll(flip);

        //limitReceive
        xmlNode = "limitReceive";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainWindow().setShowImages(flip);

        //autologinset
        xmlNode = "autologinset";
        flip = SettingsXml.isEnabled(SettingsXml.extractXmlTag(xmlText, xmlNode));
        AppState.getMainWindow().setShowHidden(flip);

        //mailAdresa
        xmlNode = "mailAdresa";
        AppState.getMainWindow().setUrlText(SettingsXml.extractXmlTag(xmlText, xmlNode));

        AppState.getMainWindow().setShowToolbar(AppState.getMainWindow().isShowSidebar());
    }

    public final void openDatabase(boolean isNew) {

        AppState.getMainWindow().setCursorMode(1);

        AppState.getMainWindow().setInfoText("");

        AppState.getMainWindow().clearPasswords();

        String theRoot, currentDir;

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

            result = fileDialogs.chooseFileOrAll("Choose database", AppSettings.getSearchRoot(),
                    new FileNameExtensionFilter("Choose database", "db"));

        } else {
            currentDir = theRoot.replace("\\" + "Zoopam.db", "");
            result = new String[]{theRoot + "\\" + "Zoopam.db", currentDir};

            //define search root 
            AppSettings.setSearchRoot(result[0]);
        }

        // check database name - selected or not
        if (result[0].contains("Zoopam.db")) {

            //use database connection routines
            DbConnection dbConnection;

            dbConnection = new DbConnection();

            try {

                DbConnection.closeConnection();

                //save new status
                AppSettings.setStatus(result[0]);

                //try to connect with database 
                DbConnection.openConnection("", "");

                if (AppSettings.getConnection() != null) {

                    // save new app settings
                    AppSettings.setDbFile(result[1]);
                    AppSettings.setStatus(result[0]);
                    AppSettings.setLastSearch(AppSettings.getDbFile() + "\\" + "teMp" + "\\");
                    AppSettings.setSearchRoot(result[1]);

                    dbConnection.clearArchive();

                    // write backup of database 
                    dbConnection.writeBackup();

                    //clear word, page and search fields
                    passwordForm.refreshList("rijec", "------- Clear field Word -------");
                    passwordForm.refreshList("stranica", "------- Clear field Page -------");
                    passwordForm.refreshList("pretraga", "------- Clear field Search -------");

                    AppState.getMainWindow().updateVersionLabel();

                    if (theRoot.equals("")) {
                        AppState.getMainWindow().setLanguages((String[]) null);
                    }

                    applySettings(true);

                    // reset menu states
                    AppState.getMainWindow().setSearchMenuEnabled(false);
                    AppState.getMainWindow().setNavigateMenuEnabled(false);
                    AppState.getMainWindow().setHelpItemEnabled(false);
                    AppState.getMainWindow().setPrintItemEnabled(false);
                    AppState.getMainWindow().setClipboardEnabled(false);
                    AppState.getMainWindow().setUndoEnabled(true);
                    AppConfig.setEditMode(false);
                    AppConfig.setModified(false);

                    AppState.resetState();

                    statusText = PluginTree.loadPluginTree();

                    AppState.getMainWindow().setCursorMode(0);

                    if (!statusText.equals("1")) {

                        statusText = "Error : Database not opened. ";

                        AppState.refresh();

                        StatusReporter.showMessage(statusText, true);

                        return;
                    }

                    //restore main window and set window title
                    
                    MainWindow mainWin;

                    mainWin = AppState.getMainWindow();

                    if (AppSettings.code.equals("0000")) {
                        AppSettings.code = "0";
                    }
 
                    String title;
                    
                    title = "Pepi Zoopam - 01.12.2024.01"+ "- " + AppSettings.getStatus();

                    // center window horizontally at top of the screen
                    Dimension dim;

                    dim = Toolkit.getDefaultToolkit().getScreenSize();

                    mainWin.setTitle(title);

                    int startY = (int) mainWin.getHeight();
                    int width = (int) mainWin.getWidth();
                    int startX;

                    if ((dim.width - width) / 2 > 0) {
                        startX = (dim.width - width) / 2;
                    } else {
                        startX = 0;
                    }
                    mainWin.setBounds(new Rectangle(startX, 0, width, startY));

                    statusText = "New database opened.";

                }
            } catch (ClassNotFoundException | SQLException ex) {
                statusText = "Error : " + ex.getLocalizedMessage();
                AppState.getMainWindow().setCursorMode(0);
                AppState.refresh();
                StatusReporter.showMessage(statusText, true);
                return;
            }

        } else {

            //panel to display text with style
            JLabel pTop;
            pTop = new JLabel();
            pTop.setText("Invalid database name. Expected Zoopam.db");
            pTop.setFont(new Font("Tahoma", Font.PLAIN, AppSettings.getFontSize()));
            //display panel and close dialog when Ok pushed					
            JOptionPane.showOptionDialog(AppState.getMainWindow(), pTop, "Database opening",
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                    null, new String[]{"OK"}, "OK");

            statusText = "New database not opened.";
        }

        AppState.refresh();
        StatusReporter.showMessage(statusText, true);

        AppState.getMainWindow().setCursorMode(0);
    }
}
