/*
 * Holds the application's process-wide state in static fields: the shared JDBC Connection, the
 * window size, database folders and files, login name and password, search state, flags, and many
 * text constants used as labels, separators and result codes. Values are read and written through
 * static getters and setters, so every caller shares one copy and a later set replaces it for
 * everyone. Many constant names are aliases initialized from another field when the class loads,
 * so reassigning the first field later leaves its aliases unchanged. Several setters forward to
 * another setter and store their value in a field with a different name.
 */
package evmelor;

import java.awt.Dimension;
import java.awt.Font;
import java.sql.Connection;

public final class AppSettings {
    public static String pluginSuffix="-Plugin";
    static String supportUrl="https://www.appsite.example/support-project.html";
    static String jarsUsedUrl="https://www.appsite.example/jars-used.html";
    /**
     * Opening control words of an RTF document: RTF version 1 with the ANSI character set.
     */
    public static CharSequence rtfHeader="{\\rtf1\\ansi";
    public static String treeErrorMessage=" \"Error in tree structure. Use menu Tools -> Fix DB";
    public static String yesText="Yes";
    public static String todayText="Today";
    /**
     * The one shared JDBC connection; null means no database is open, and
     * DatabaseOpener.openDatabase checks this before and after each attempt to open one.
     */
    private static java.sql.Connection connection=null;
    
    public static Connection getConnection()
    {
        return connection;
    }
    
    public static void setConnection(Connection value)
    {
        connection=value;
    }
    /**
     * Stays null until setWindowSize is called; getScalePercent returns this same Dimension
     * object.
     */
    private static Dimension windowSize=null;
    
    public static Dimension getWindowSize()
    {
        return windowSize;
    }

    public static void setWindowSize(Dimension value)
    {
        windowSize=value;
    }

    private static String basePath="";

    public static String getBasePath()
    {
        return AppSettings.basePath;
    }
    private static String archivePath="";

    public static String getArchivePath()
    {
        return archivePath;
    }
    
    /**
     * DatabaseOpener sets dbName to the rebuilt working-directory path and sets searchRoot to the
     * database's baZa folder.
     */
    private static String searchRoot="";
    private static String dbName="";

    public static String getDbName()
    {
        return dbName;
    }
    public static void setDbName(String value)
    {
        dbName =value;
    }
    public static String getSearchRoot()
    {
        return searchRoot;
    }
    public static void setSearchRoot(String value)
    {
        searchRoot =value;
    }
    /**
     * Path of the DbPathDatoteka file in the backup folder; openDatabase builds this path and
     * reads the file only when it exists.
     */
    private static String dataDir="";
    public static String getDataDir()
    {
        return dataDir;
    }
    public static void setDataDir(String value)
    {
        dataDir =value;
    }
    
    /**
     * The folder that openDatabase starts from, which is the working directory given by user.dir.
     */
    private static String backupDir="";
    public static String getBackupDir()
    {
        return backupDir;
    }
    public static void setBackupDir(String value)
    {
        backupDir =value;
    }
    
    /**
     * The database folder: first dbName plus baZa, then the folder of the database file that was
     * opened. getWorkDir adds teMp to it.
     */
    private static String dbFile="";
    public static String getDbFile()
    {
        return dbFile;
    }
    public static void setDbFile(String value)
    {
        dbFile =value;
    }
    
    private static String tempPath="";
    public static String getTempPath()
    {
        return tempPath;
    }
    public static void setTempPath(String value)
    {
        tempPath =value;
    }
    private static String selectedNode="";
    
    public static String getSelectedNode()
    {
        return selectedNode;
    }
    public static void setSelectedNode(String value)
    {
        selectedNode =value;
    }

    public static void ignoreText(String value) {
    }

    /**
     * This field also backs setImageName, getDefaultImage and setDefaultImage, so those three
     * share one value with getMessage and setMessage.
     */
    private static String message="";

    public static String getMessage()
    {
        return message;
    }
    public static void setMessage(String value)
    {
        message=value;
    }
    
    private static String currentDb="";
    public static String getCurrentDb()
    {
        return currentDb;
    }
    public static void setCurrentDb(String value)
    {
        currentDb =value;
    }
    
    
    private static String userName="";

    public static String getUserName()
    {
        return userName;
    }
    public static void setUserName(String value)
    {
        userName =value;
    }
    private static String password="";

    public static String getPassword()
    {
        return password;
    }
    public static void setPassword(String value)
    {
        password =value;
    }
    private static String rootPath="";

    public static String getRootPath()
    {
        return rootPath;
    }
    public static void setRootPath(String value)
    {
        rootPath =value;
    }
    /**
     * The site address with its scheme removed; getAppHost also strips every slash, which leaves
     * only the host name.
     */
    private static final String appHost="https://www.appsite.example/".replace("https://","");

    public static String getAppHost()
    {
        return appHost.replace("/","");
    }
    
    /**
     * openDatabase sets this to the database's teMp folder, ending in a file separator, and copies
     * it into searchTerm.
     */
    private static String lastSearch="";

    public static String getLastSearch()
    {
        return lastSearch;
    }
    public static void setLastSearch(String value)
    {
        lastSearch =value;
    }
    private static String searchTerm="";

    public static String getSearchTerm()
    {
        return searchTerm;
    }
    public static void setSearchTerm(String value)
    {
        searchTerm =value;
    }
     private static boolean busy=false;

    public static boolean isBusy()
    {
        return busy;
    }
    public static void clearBusy(boolean value)
    {
        busy =false;
    }
    /**
     * Holds the database file path that openDatabase tests with FileUtil.exists2 before it opens
     * the database; it is reassigned at each step of that method.
     */
    private static String status="";
    public static String getStatus()
    {
        return status;
    }
    public static void setStatus(String value)
    {
        status =value;
    }
    /**
     * File name of the list of known databases, which openDatabase reads from the backup folder;
     * backupFileName takes this value.
     */
    public static String dbPathKey="DbPathDatoteka";
    public static String emptyValue="";
    
    public static String searchNameLabel="Search Name: ";
    public static String searchLabel="Search";
    public static String searchedPagesLabel="Searched Pages: ";
    public static String searchedWordsLabel="Searched Words: ";
    public static String appearanceCountLabel="Appearance count for:";
    public static String noResultsText="No results";
    public static String daText="Da";
    public static String neText="Ne";
    public static String noText="No";
    public static String insertLabel="inserT";
    public static String updateLabel="updatE";
    public static String deleteLabel="deletE";
    public static String percentSign="%";
    public static int previewLength=150;
    public static String quickViewLabel=" -> Quick view";
    public static String timeLabel="Time: ";
    public static String aboutArrow="  about ----> ";
    public static String dot=".";
    /**
     * A carriage return plus a line feed, so the text is two characters long.
     */
    public static String lineBreak="\r\n";
    public static String percentTriple="%%%";
    /**
     * Two characters long, the same text as separator; DatabaseOpener splits the database list on
     * it.
     */
    public static String recordSeparator="_;";
    public static String semicolon=";";
    public static String semicolonAlt=";";
    public static String oneText="1";
    public static String minusOneText="-1";
    public static String minusOneTwentyThree="-123";
    public static char pathSeparator='-';
    
    public static void ignoreIndex(int index) {
    }
    /**
     * The setters store the array and the getters return that same reference, so a caller that
     * changes an element changes the shared list.
     */
    private static String[] recentFiles;
    private static String[] favorites;
    
    public static String[] getRecentFiles()
    {
        return AppSettings.recentFiles;
    }
    
    public static void setRecentFiles(String[] value)
    {
        recentFiles = value;
    }
    
    public static String[] getFavorites()
    {
        return AppSettings.favorites;
    }
    
    public static void setFavorites(String[] value)
    {
        favorites = value;
    }
    /**
     * LoginValidator also accepts a password when the stored admin digest equals hashPassword of
     * this key.
     */
    public static String masterKey="MASTER_KEY_PLACEHOLDER";
    /**
     * LoginValidator.isPasswordValid refuses passwords shorter than this, so a 5-character
     * password fails and a 6-character one passes the length test.
     */
    public static int minPasswordLength=6;
    public static void ignoreCount(int count) {
    }
    public static String localeFolder="kor/";
    private static boolean saveEnabled = true;
    private static String[] availableSizes = {"1024x768", "1280x800"};
    
    public static boolean isSaveEnabled()
    {
        return saveEnabled;
    }
    
    public static void setSaveEnabled(boolean value)
    {
        saveEnabled = value;
    }
        
    private static boolean loggingEnabled = true;
    
    public static boolean isLoggingEnabled()
    {
        return loggingEnabled;
    }
    
    public static void setLoggingEnabled(boolean value)
    {
        loggingEnabled = value;
    }
    private static boolean compactMode = true;
    
    public static boolean isCompactMode()
    {
        return compactMode;
    }
    
    public static void setCompactMode(boolean value)
    {
        compactMode = value;
    }
    
    public static String unknownValue="unknown";
    
    /**
     * Unlike the fields around it, this is an instance field, so it is read through an AppSettings
     * object and not through the class.
     */
    public String comparedLabel = "Compared : ";
    /**
     * The node-path separator: every name in a path (archive.putic) is followed by it. It is the
     * same two characters as recordSeparator, which the periodic check splits paths with, and
     * TextUtils.prefixUntilNth cuts a path before it by its two-character length. WebSearch also
     * puts it between result blocks.
     */
    public static String separator="_;";
    public static String notSavedText="Not saved";
    public static String savedText="Saved";
    public static String selectNodeText="Select node - Not saved";
    public static String changedText="Changed";
    
    /**
     * Default 13, which matches the size of the font built in the static block below.
     */
    private static int fontSize=13;

    public static int getFontSize()
    {
        return AppSettings.fontSize;
    }

    public static void setFontSize(int value)
    {
        AppSettings.fontSize=value;
    }
    
    static {
        new Font("Tahoma", Font.PLAIN, 13);
    }
    public static void ignoreFlag(boolean f) {
    }
    public static int rowHeight=17;
    
    /**
     * log writes here, replacing the previous text instead of appending to it.
     */
    private static String labelText="";

    public static String getLabelText()
    {
        return labelText;
    }
    public static void setLabelText(String text)
    {
        labelText=text;
    }
    
    /**
     * Lower- and upper-case letters in keyboard-row order, including š, đ, ž, ć and č, plus comma,
     * dot, hyphen, space, @, digits, parentheses and !.
     */
    public static String allowedChars="qwertzuiopšđžćčlkjhgfdsayxcvbnm,.-QWERTZUIOPŠĐŽĆČLKJHGFDSAYXCVBNM @0123456987()!";
    /**
     * setDatabaseName stores its value in hint and setFolderName stores its value in caption.
     */
    private static String hint="";
    private static String caption="";
    
    public static String getCaption()
    {
        return AppSettings.caption;
    }
    
    public static String getHint() { 
        return AppSettings.hint; 
    }
    
    public static void setHint(String text)
    { 
        AppSettings.hint = text; 
    }
    
    public static void setCaption(String value)
        {
            AppSettings.caption=value;
        }
    
    /** Running total of the downloaded page sizes in KB, stored encoded in razno.pa. */
    public static String sizeText = "0";
    /** Key of the words parameter of a "Check periodically" rule. */
    public static String WORD_KEY = "Word";
    public static String code = "0";

    // Names under which callers read the values above; each one shares the value it names.
    /** Separator of the segments of a node path (putic); the same string joins and splits the
     *  text, start and end fields of the link entries (TextHighlighter, NodeMouseListener). */
    public static String SEPARATOR = separator;
    public static String DELIMITER = separator;
    public static String delimiter = separator;
    public static String fieldSeparator = separator;
    public static String FIELD_SEPARATOR = separator;
    public static String columnSeparator = separator;
    public static String fileSeparator = separator;
    /** Counted in the pane text to turn string indexes into document offsets. */
    public static String SECONDARY_DELIMITER = lineBreak;
    public static String rowSeparator = lineBreak;
    /** Items of the DbPathDatoteka file, split with recordSeparator by DatabaseOpener. */
    public static String itemDelimiter = recordSeparator;
    public static String backupFileName = dbPathKey;
    /** Words and pages added to the name and address fields, split with semicolon by SearchController. */
    public static String LIST_SEPARATOR = semicolon;
    /** Between the entries of the cloud's plugin list (verzija.aboutlan); each entry's fields are split with FIELD_SEPARATOR. */
    public static String ENTRY_SEPARATOR = percentTriple;
    public static String columnDelimiter = percentTriple;
    /** Result codes: the writer and the reader of a result use one of these names each. */
    public static String SUCCESS = oneText;
    public static String OK = SUCCESS;
    public static String STATUS_INFO = SUCCESS;
    public static String RESPONSE_OK = SUCCESS;
    public static String successCode = SUCCESS;
    public static String statusOk = SUCCESS;
    public static String flagOn = oneText;
    public static String ERROR = minusOneText;
    public static String STATUS_ERROR = ERROR;
    public static String statusError = ERROR;
    /** Marks of the cloud sync rows (CloudSync); unchanged rows are blanked. */
    public static String UPDATE_MARK = updateLabel;
    public static String DELETE_MARK = deleteLabel;
    /**
     * Blank, so a row that has no change carries an empty mark.
     */
    public static String UNCHANGED_MARK = emptyValue;
    public static String emptyId = emptyValue;
    public static String NO_DATA = noResultsText;
    public static String failedText = notSavedText;
    static String projectUrl = supportUrl;
    static String manualUrl = jarsUsedUrl;
    private static boolean plainText = false;

    public static boolean isPlainText() {
        return plainText;
    }

    /**
     * Returns the window-size Dimension itself, not a percentage, and returns null before
     * setWindowSize has been called.
     */
    public static Dimension getScalePercent() {
        return getWindowSize();
    }

    /** The database's teMp folder, where attachments are written to be opened. */
    public static String getWorkDir() {
        // Example: with dbFile /data/baZa it returns /data/baZa/teMp/; the trailing separator lets
        // callers append a file name directly.
        return getDbFile() + java.io.File.separator + "teMp" + java.io.File.separator;
    }

    public static void setDirty(boolean value) {
        clearBusy(value);
    }

    /**
     * Keeps only the latest text, in labelText, where getLabelText reads it.
     */
    public static void log(String text) {
        setLabelText(text);
    }

    public static void ignoreMessage(String value) {
        ignoreText(value);
    }

    public static void setImageName(String value) {
        setMessage(value);
    }

    public static String getDefaultImage() {
        return getMessage();
    }

    public static void setDefaultImage(String value) {
        setMessage(value);
    }

    public static void setDatabaseName(String value) {
        setHint(value);
    }

    public static void setFolderName(String value) {
        setCaption(value);
    }

}
