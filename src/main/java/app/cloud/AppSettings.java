/*
 * Holds process-wide settings, UI texts and shared session state as static fields. Any code can
 * read or write them through static getters and setters, with no synchronization. Host addresses
 * and the FTP port are fixed once, at class load, from system properties with built-in defaults.
 * The block at the end gives cloud-facing names to the generic fields: cloud limit, used space,
 * push permission, login state and the database list all read or write spacing, offsetX, offsetY,
 * autoSave, dateStamp and selectedItems, so writing through either name changes both. The title
 * and text aliases copy label references when the class initializes, so they must stay declared
 * after the fields they copy.
 */
package app.cloud;

import java.util.ArrayList;

import org.apache.commons.net.ftp.FTPClient;

public final class AppSettings {
    public static String appVersion = "20251130";
    /**
     * Tab captions in display order, so index 0 is the first tab shown.
     */
    public static final String[] tabNames = new String[]{"Words and sites", "Content & Tree", "Preferences"};

    /**
     * Starts true, so the application counts as running from class load until setRunning(false) is
     * called.
     */
    private static boolean running = true;
    public static String chooseLabel = "Choose";
    static String ftpDirectory = "sitewindows";
    public static String ftpUser = "ftpuser@files.example";
    public static String ftpPassword = "FTP_PASSWORD";
    /**
     * Integer.getInteger reads the system property and returns 21 when the property is absent or
     * not a valid integer, so -Devmelor.ftpPort=2121 yields 2121 while -Devmelor.ftpPort=abc still
     * yields 21.
     */
    public static int ftpPort = Integer.getInteger("evmelor.ftpPort", 21);
    /** Addresses of the cloud endpoint and of the web search and dictionary hosts; -D settings point them elsewhere (stubs/). */
    public static String cloudHost = System.getProperty("evmelor.cloudHost", "https://www.dataserver.example/");
    public static String duckduckgoHost = System.getProperty("evmelor.duckduckgoHost", "http://api.duckduckgo.com");
    public static String seekstormHost = System.getProperty("evmelor.seekstormHost", "https://seekstorm.com");
    public static String dictionaryHost = System.getProperty("evmelor.dictionaryHost", "http://dictionary.reference.com");
    public static String bosiljakHost = System.getProperty("evmelor.bosiljakHost", "http://www.bosiljak.hr");

    /**
     * Null until setSelectedItems runs, so getItemNames returns null before any database list has
     * been set.
     */
    private static String[] selectedItems;


    /**
     * Null until setCurrentSite is called; the getter hands out the shared instance itself, not a
     * copy.
     */
    private static DatabaseManager currentSite;

    /**
     * Read back by baseLimit, which therefore reports 0.0 until setScale is called.
     */
    private static double scale = 0.0;
    public static String pluginDownloadLabel = "Plugin download";
    public static String aboutLabel = "About";
    public static String aboutProjectLabel = "About Project";
    public static String projectSupportLabel = "Project support";
    public static String aboutText = "\n" +
            "Orbit Notes project consitsts of MS Windows and Android part.".concat("") + "Click on button Visit to open home site.";
    public static String supportText = "\n" +
            "Orbit Notes project needs fund support.".concat("") + "Click on button Visit to open support page. Thank you.";
    public static String usedJarHeading = "Used jar";
    /**
     * Starting with <html> makes Swing labels and dialogs render the <br> tags as line breaks
     * instead of literal text; manualText reuses this same string.
     */
    public static String usedJarsHtml = "<html>This product uses jars as follows:" +
            "<br>AbsoluteLayout.jar - for more details follow link https://mvnrepository.com/artifact/org.netbeans.external/AbsoluteLayout" +
            "<br>beansbinding-1.2.1.jar - for more details follow link https://mvnrepository.com/artifact/org.jdesktop/beansbinding" +
            "<br>cmu-us-kal.jar - for more details follow link https://mvnrepository.com/artifact/org.mobicents.external.freetts/cmu_us_kal/1.0" +
            "<br>cmulex.jar - for more details follow link https://mvnrepository.com/artifact/org.mobicents.external.freetts/cmulex" +
            "cmutimelex.jar - for more details follow link https://mvnrepository.com/artifact/org.mobicents.external.freetts/cmutimelex" +
            "<br>commons-codec-1.9.jar - for more details follow link http://commons.apache.org/proper/commons-codec/" +
            "<br>commons-httpclient-3.\\n0.jar - for more details follow link http://hc.apache.org/httpclient-3.x/" +
            "<br>commons-net-3.6.jar - for more details follow link http://hc.apache.org/httpclient-3.x/" +
            "<br>en-us.jar - for more details follow link https://mvnrepository.com/artifact/org.mobicents.external.freetts" +
            "<br>freetts.jar - for more details follow link https://freetts.sourceforge.io/" +
            "<br>httpclient-4.5.jar - for more details follow link http://hc.apache.org/" +
            "<br>httpcore-4.4.1.jar - for more details follow link http://hc.apache.org/httpcomponents-core-ga/" +
            "<br>httpmime-4.5.jar - for more details follow link http://hc.apache.org/" +
            "<br>jar-in-jar-loader.zip - for more details follow link https://docs.oracle.com/javase/tutorial/index.html" +
            "<br>java-json.jar - for more details follow link https://github.com/stleary/JSON-java or https://github.com/stleary/JSON-java" +
            "<br>jsapi.jar - for more details follow link https://freetts.sourceforge.io/docs/jsapi_setup.html" +
            "<br>json-simple-1.1.1.jar - for more details follow link https://code.google.com/archive/p/json-simple/" +
            "<br>junit.jar - for more details follow link https://junit.org/junit5/" +
            "<br>org.eclipse.core.commands-3.6.1\\n0\\n0.v2\\n013\\n0515-1857.jar  - for more details follow link https://github.com/sample-dev/swt-maven-repository/blob/master/docs/org/eclipse/core/commands/org.eclipse.core.commands/3.6.1\\n0\\n0.v2\\n013\\n0515-1857/org.eclipse.core.commands-3.6.1\\n0\\n0.v2\\n013\\n0515-1857.jar.sha1" +
            "<br>sqlite-jdbc-3.7.2.jar - for more details follow link https://mvnrepository.com/artifact/org.xerial/sqlite-jdbc/3.7.2" +
            "</html>";

    public static String usedJarTitle = "Used jar";
    public static String versionLabel = "V./02";
    /**
     * Raw shared list: getEntries returns this very object, so additions made by one caller are
     * seen by every other caller until setEntries swaps in another list.
     */
    private static ArrayList entries = new ArrayList();
    /**
     * Shared the same way as entries: getItems returns this object and setItems replaces the
     * reference.
     */
    private static ArrayList items = new ArrayList();
    private static double offsetX = 0.0;
    private static double offsetY = 0.0;
    /**
     * Serves as the cloud limit in MB, so cloudLimit() and getCloudLimit() report 6.0 until
     * setSpacing changes it.
     */
    private static double spacing = 6.0;
    /**
     * Defaults to true, so pushing to the cloud is permitted from start-up.
     */
    private static boolean autoSave = true;

    /**
     * Written by setEditMode; starts false.
     */
    private static boolean dateStamp = false;
    /**
     * Set to true by the Stop menu command in MenuActionHandler.
     */
    private static boolean timeStamp = false;
    /**
     * Null until setFtpClient stores a client, so getFtpClient returns null before that.
     */
    private static FTPClient ftpClient = null;
    private static String currentUser = "";
    /**
     * An unset boolean field, so it starts false until setConnected(true) is called.
     */
    private static boolean connected;

    public static boolean getRunning() {
        return running;
    }

    public static void setRunning(boolean value) {
        running = value;
    }


    public static String[] getSelectedItems() {
        return selectedItems;
    }

    public static void setSelectedItems(String[] value) {
        selectedItems = value;
    }


    public static DatabaseManager getCurrentSite() {
        return currentSite;
    }

    public static void setCurrentSite(DatabaseManager value) {
        currentSite = value;
    }


    public static double getScale() {
        return scale;
    }

    public static void setScale(double value) {
        scale = value;
    }


    public static ArrayList getEntries() {
        return entries;
    }

    public static void setEntries(ArrayList value) {
        entries = value;
    }


    public static ArrayList getItems() {
        return items;
    }

    public static void setItems(ArrayList value) {
        items = value;
    }


    public static double getOffsetX() {
        return offsetX;
    }

    public static void setOffsetX(double value) {
        offsetX = value;
    }


    public static double getOffsetY() {
        return offsetY;
    }

    public static void setOffsetY(double value) {
        offsetY = value;
    }


    public static double getSpacing() {
        return spacing;
    }

    public static void setSpacing(double value) {
        spacing = value;
    }


    public static boolean getAutoSave() {
        return autoSave;
    }

    public static void setAutoSave(boolean value) {
        autoSave = value;
    }


    public static boolean getDateStamp() {
        return dateStamp;
    }

    public static void setDateStamp(boolean value) {
        dateStamp = value;
    }


    public static boolean getTimeStamp() {
        return timeStamp;
    }

    public static void setTimeStamp(boolean value) {
        timeStamp = value;
    }


    public static FTPClient getFtpClient() {
        return ftpClient;
    }

    public static void setFtpClient(FTPClient value) {
        ftpClient = value;
    }


    public static String getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(String value) {
        currentUser = value;
    }


    public static boolean getConnected() {
        return connected;
    }

    public static void setConnected(boolean value) {
        connected = value;
    }

    // Names under which callers read the values above.
    /** Texts of the About menu items (home page, project support, used jars). */
    public static String homeTitle = aboutProjectLabel;
    /**
     * Each alias copies the reference its source field holds at class initialization: reassigning
     * aboutText later does not change homeText, and moving these lines above their sources would
     * leave them null.
     */
    public static String homeText = aboutText;
    public static String projectTitle = projectSupportLabel;
    public static String projectText = supportText;
    public static String manualTitle = usedJarHeading;
    public static String manualText = usedJarsHtml;

    /** The cloud limit in MB is the spacing value; the used MB are offsetX (pictures) and offsetY. */
    public static double getCloudLimit() {
        // Returns the same value as cloudLimit(); both read spacing.
        return getSpacing();
    }

    public static double cloudLimit() {
        return getSpacing();
    }

    public static double cloudUsedPrimary() {
        // Used space for pictures; with offsetX at 2.5 and spacing at 6.0, the limit is 6.0 MB, of
        // which 2.5 MB are taken.
        return getOffsetX();
    }

    public static double cloudUsedSecondary() {
        return getOffsetY();
    }

    public static double baseLimit() {
        // Reads scale, so it returns 0.0 until setScale is called.
        return getScale();
    }

    /** Pushing to the cloud is allowed while autoSave is on. */
    public static void setCanPush(boolean value) {
        setAutoSave(value);
    }

    /** The database paths shown in the database combo box. */
    public static String[] getItemNames() {
        // Returns the shared array itself, or null if no list has been set yet.
        return getSelectedItems();
    }

    /** Cloud login state (dateStamp) and push permission (autoSave), reset when another database opens. */
    public static void setEditMode(boolean value) {
        setDateStamp(value);
    }

    /**
     * Writes the same autoSave flag as setCanPush, so marking the data unmodified also turns off
     * pushing.
     */
    public static void setModified(boolean value) {
        setAutoSave(value);
    }
}
