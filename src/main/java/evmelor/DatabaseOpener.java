/*
 * Opens the application database and sets the shared path state in AppSettings as it does so.
 * isArchiveLocked, hasPuticEntry and resolveArchive count rows of the archive table's putic column
 * through AppState's node store. openDatabase first derives default folders from the working
 * directory, then tries each source in turn: the first entry of the DbPathDatoteka file if that
 * file exists, otherwise the default database file, and finally a file chosen in an open dialog if
 * there is still no connection. An open counts as successful when AppSettings.getConnection
 * becomes non-null, after which archiveStore.createWorkDir is called.
 */
package evmelor;

import java.io.File;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.filechooser.FileNameExtensionFilter;

import evmelor.archive.DbConnection;
import evmelor.dialog.FileDialogs;
import evmelor.fileutil.FileUtil;
import evmelor.editor.AppState;
import evmelor.util.TextUtils;

public class DatabaseOpener {
    DbConnection archiveStore = new DbConnection();
    FileUtil fileUtil=new FileUtil();
    
    /**
     * Returns true when at least one archive row's putic equals the given path with its last
     * segment removed.
     */
    public static boolean isArchiveLocked(String sourcePath) {
        boolean archived = false;
        AppState.getTextHelper();
        String path = TextUtils.removeLastSegment(sourcePath);

        int putCount = AppState.getNodeStore().countWhere(
                "archive", "putic", path);
        if (putCount > 0) {
            archived = true;
        }

        return archived;
    }
    
    /**
     * Needs more than one matching row, so a count of exactly 1 returns false.
     */
    public static boolean hasPuticEntry(String fullPath) {
        int count = AppState.getNodeStore().countLike(
                "archive", "putic", fullPath);
        return count > 1;
    }
    
    /**
     * Returns the shortened path when no archive row has it as putic, and the text 1 when at least
     * one row does, so a caller gets either a path or 1.
     */
    public static String resolveArchive(String fullPath) {
        AppState.getTextHelper();
        String archiveId = TextUtils.removeLastSegment(fullPath);

        int count = AppState.getNodeStore().countWhere(
                "archive", "putic", archiveId);
        if (count > 0) {
            archiveId = "1";
        }

        return archiveId;
    }
    
    public final void openDatabase(String dbPath, String password) {
        String defaultSource = "";
        // defaultSource is empty, so selectedPath becomes the user.dir working directory here.
        String selectedPath = defaultSource;

        if (selectedPath.equals("")) {
            selectedPath = System.getProperty("user.dir");
        }

        if (selectedPath != null) {
            AppSettings.setBackupDir(selectedPath);
            AppSettings.setDbName(TextUtils.rebuildPath(selectedPath));

            // Example: with dbName /home/u/app this sets dbFile to /home/u/app/baZa, lastSearch to
            // /home/u/app/baZa/teMp/ and searchRoot to /home/u/app/baZa.
            AppSettings.setDbFile(AppSettings.getDbName() + File.separator + "baZa");
            AppSettings.setLastSearch(AppSettings.getDbFile() + File.separator + "teMp" + File.separator);
            AppSettings.setSearchRoot(AppSettings.getDbFile());

        }
        AppSettings.setDataDir(new StringBuilder(AppSettings.getBackupDir())
                .append(File.separator).append((AppSettings.dbPathKey)).toString());

        // Default database file inside baZa, used by the else-if branch below when no
        // DbPathDatoteka file exists.
        AppSettings.setStatus(AppSettings.getDbFile() + File.separator + "Zoopam.db");
        AppSettings.setSearchTerm(AppSettings.getLastSearch());

        // Tries to open from stored paths only while no connection is set yet.
        if (AppSettings.getConnection() == null) {
            if (FileUtil.exists2(AppSettings.getDataDir())) {
                String directoryPath = AppSettings.getBackupDir();
                String rawContent = 
                        FileUtil.readText(directoryPath + File.separator + AppSettings.dbPathKey);
                // The file holds database details before an optional <D> tag; the text inside the
                // D tag, when present, is a list of databases separated by recordSeparator.
                String[] segments = rawContent.split("<D>");
                String storedLanguages = "";

                if (segments.length > 1) {
                    storedLanguages = AppState.getTextHelper()
                            .textInTag(rawContent, "D");
                }
                String dbInfo = segments[0];
                // The details are fields separated by ';'; status ends up as the second field for
                // the existence test, and the first field is restored before the connection is
                // opened.
                if (dbInfo.contains(";")) {
                    String[] dbDetails = dbInfo.split(";");
                    AppSettings.setStatus(dbDetails[0]);
                    AppSettings.setStatus(dbDetails[1]);

                    if (FileUtil.exists2(AppSettings.getStatus())) {
                        try {
                            AppSettings.setStatus(dbDetails[0]);
                            DbConnection.openConnection(dbPath, password);

                            if (AppSettings.getConnection() != null) {
                                // Removes the separator and database file name from the status
                                // path, which leaves the folder that holds the database.
                                AppSettings.setDbFile(AppSettings.getStatus()
                                        .replace(File.separator + "Zoopam.db", ""));
                                AppSettings.setLastSearch(AppSettings.getDbFile()
                                        + File.separator + "teMp" + File.separator);
                                AppSettings.setSearchRoot(AppSettings.getDbFile());

                                this.archiveStore.createWorkDir();

                                if (!storedLanguages.equals("")) {
                                    String[] langItems = 
                                            storedLanguages.split(AppSettings.recordSeparator);
                                    String primaryPath = AppSettings.getDbFile() + File.separator + "Zoopam.db";
                                    int validCount = 0;

                                    // Put the current database first and drop its other entries from the list.
                                    for (int i = 0; i < langItems.length; i++) {
                                        if (langItems[i].contains(primaryPath)) {
                                            langItems[i] = "";
                                        } else {
                                            validCount++;
                                        }
                                    }

                                    // Example: with items [X, P, Y], where only P contains
                                    // primaryPath, validCount is 2 and filteredItems is
                                    // [primaryPath, X, Y]; the extra slot holds primaryPath at
                                    // index 0.
                                    String[] filteredItems = new String[validCount + 1];
                                    filteredItems[0] = primaryPath;
                                    int filterIndex = 1;

                                    for (String langItem : langItems) {
                                        if (!langItem.equals("")) {
                                            filteredItems[filterIndex++] = langItem;
                                        }
                                    }

                                    // The reordered list goes both to the cloud module's settings
                                    // and to the main view.
                                    app.cloud.AppSettings.setSelectedItems(filteredItems);
                                    AppState.getMainView()
                                            .setLanguages(filteredItems);
                                }
                            }
                        } catch (ClassNotFoundException | SQLException ex) {
                            Logger.getLogger(DatabaseOpener.class.getName()).log(Level.SEVERE, null, ex);
                            fileUtil = new FileUtil();
                            // Besides logging, a failure writes a fixed marker text to logger.zhp
                            // in the working directory.
                            FileUtil.writeText(System.getProperty("user.dir") + "/logger.zhp", "bazuOtvori");
                        }
                    }
                }
            } else if (FileUtil.exists2(AppSettings.getStatus())) {
                try {
                    DbConnection.openConnection(dbPath, password);
                    if (AppSettings.getConnection() != null) {
                        this.archiveStore.createWorkDir();
                        this.archiveStore.writeBackup();
                    }
                } catch (ClassNotFoundException | SQLException ex) {
                    Logger.getLogger(DatabaseOpener.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        // Still no connection: asks the user for a file and accepts only a path that contains the
        // expected database file name.
        if (AppSettings.getConnection() == null) {
            FileDialogs openDialog = new FileDialogs();
            FileNameExtensionFilter filter =
                    new FileNameExtensionFilter("Database extension", "db");
            String[] pickedFile = 
                    openDialog.chooseOpenFile("Choose database", "Zoopam", filter);
            String selectedFile = pickedFile[0];

            if (selectedFile.contains("Zoopam.db")) {
                if (FileUtil.exists2(selectedFile)) {
                    AppSettings.setStatus(selectedFile);
                    try {
                        DbConnection.openConnection(dbPath, password);
                        if (AppSettings.getConnection() != null) {
                            // The second element of the dialog result becomes dbFile, and teMp is
                            // derived from it.
                            AppSettings.setDbFile(pickedFile[1]);
                            AppSettings.setLastSearch(AppSettings.getDbFile()
                                    + File.separator + "teMp" + File.separator);

                            this.archiveStore.createWorkDir();
                            this.archiveStore.writeBackup();
                        }
                    } catch (ClassNotFoundException | SQLException ex) {
                        Logger.getLogger(DatabaseOpener.class.getName()).log(Level.SEVERE, null, ex);
                        new FileDialogs();
                        FileDialogs.showMessageDialog(AppState.getMainView(), ex.getLocalizedMessage(), "Database opening");
                        // Returning here skips the reset of archiveStore below.
                        return;
                    }
                }

                // Runs after any attempt that did not throw, whether or not the chosen file
                // existed.
                this.archiveStore = new DbConnection();
            } else {
                new FileDialogs();
                FileDialogs.showMessageDialog(AppState.getMainView(), "Invalid database name. Expected Zoopam.db", "Database opening");
            }
        }
    }
}
