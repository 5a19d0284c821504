package evmelor.editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import evmelor.AppSettings;
import app.activity.InsertRequest;
import app.activity.PageWarmer;
import app.activity.RemoteQuery;
import evmelor.archive.ArchiveQueries;
import evmelor.archive.ArchiveUpdate;
import app.codec.Base64Codec;
import app.codec.ShiftCipher;
import app.codec.XorCipher;
import evmelor.fileutil.FileUtil;
import app.ftp.FtpManager;
import evmelor.net.Alerter;
import evmelor.util.DateUtil;
import evmelor.util.TextUtils;

/**
 * Parser and utility class for cloud/archive row data.
 * Handles fetching from various tables, encoding/decoding values,
 * and uploading media.
 */
public final class RowParser {

    static {
        // Runs once when the class is loaded, before any instance exists; the PageWarmer instance
        // is not kept.
        new PageWarmer();
    }

    // Core dependencies
    RemoteQuery remoteQuery = new RemoteQuery();
    private String lastError;

    // ── Constructor ──────────────────────────────────────────────────────────

    public RowParser() {
        // Created only for their constructors' effects; neither reference is kept.
        new Alerter();
        new ArchiveQueries();
    }

    // ── Generic Cloud Queries ────────────────────────────────────────────────

    /**
     * Fetch data from the "podaci" table by "putic" and "VLASNIK", ordered by "putic".
     *
     * @param searchTerm  The "putic" value to search for
     * @param owner       The "VLASNIK" value to search for
     * @param columnA     First column name to return
     * @param columnB     Second column name to return
     * @param columnC     Third column name to return
     * @return ArrayList<String[]> where each string array holds column values
     */
    public final ArrayList fetchPodaci(String searchTerm, String owner,
            String columnA, String columnB, String columnC) {

        // The three column names fix result positions: index 0 holds columnA, 1 columnB, 2
        // columnC.
        String token = searchTerm;
        String cA = columnA;
        String cB = columnB;
        String cC = columnC;
        String[] colNames = { cA, cB, cC };
        String searchField = "putic";
        String searchValue = token;

        // Matches "putic" against searchTerm and "VLASNIK" against owner, with results sorted by
        // "putic".
        ArrayList rawResults = remoteQuery.selectByFieldLike("podaci", colNames, searchField, searchValue, "VLASNIK", owner,
                " order by putic;", true);

        HashMap<String, String> firstRecord = null;
        // An error is recognised only when exactly one row comes back, it passes isErrorResponse
        // and it carries an "Error" value.
        if (rawResults.size() == 1) {
            firstRecord = (HashMap<String, String>) rawResults.get(0);
        }
        ArrayList records = new ArrayList();

        // Check for errors
        if (rawResults.size() == 1 && ShiftCipher.isErrorResponse(firstRecord) && firstRecord.get("Error") != null) {
            lastError = "Error reading Cloud" + "\n" + firstRecord.get("Error");
            // Error results are a single two-element row with "0" first, unlike the three-element
            // data rows.
            String errorRow[] = new String[2];
            errorRow[0] = "0";
            errorRow[1] = lastError;
            records.add(errorRow);
            return records;
        }

        // Parse result rows
        String dataRow[] = new String[3];
        for (int i = 0; i < dataRow.length; i++) {
            dataRow[i] = "";
        }

        // No rows gives an empty list. Columns are matched by exact, case-sensitive name; a column
        // not among cA, cB, cC is dropped.
        for (int i = 0; i < rawResults.size(); i++) {
            HashMap<String, String> row = (HashMap<String, String>) rawResults.get(i);
            Set entrySet = row.entrySet();
            Iterator iter = entrySet.iterator();
            while (iter.hasNext()) {
                Map.Entry me = (Map.Entry) iter.next();
                String colName = (String) me.getKey();
                // If two requested column names are equal, both slots receive the same value.
                if (colName.equals(cA)) {
                    dataRow[0] = (String) me.getValue();
                }
                if (colName.equals(cB)) {
                    dataRow[1] = (String) me.getValue();
                }
                if (colName.equals(cC)) {
                    dataRow[2] = (String) me.getValue();
                }
            }

            // A fresh array per row stops later rows overwriting ones already added.
            records.add(dataRow);
            dataRow = new String[3];
        }

        return records;
    }

    /**
     * Fetch data from the "podaci" table by "putic" and "VLASNIK" through the
     * alternative query.
     *
     * @param searchTerm  The "putic" value to search for
     * @param owner       The "VLASNIK" value to search for
     * @param columnA     First column name to return
     * @param columnB     Second column name to return
     * @param columnC     Third column name to return
     * @param shouldParse Not read by this method
     * @return ArrayList<String[]> with column values
     */
    public final ArrayList fetchPodaciFiltered(String searchTerm, String owner, String columnA,
            String columnB, String columnC, boolean shouldParse) {

        String token = searchTerm;
        String cA = columnA;
        String cB = columnB;
        String cC = columnC;
        String[] colNames = { cA, cB, cC };
        String searchField = "putic";
        String searchValue = token;

        // Same as fetchPodaci but through selectWhereLike, with no ordering clause.
        ArrayList rawResults = remoteQuery.selectWhereLike("podaci", colNames, searchField, searchValue, "VLASNIK", owner,
                ";", true);

        HashMap<String, String> firstRecord = null;
        if (rawResults.size() == 1) {
            firstRecord = (HashMap<String, String>) rawResults.get(0);
        }
        ArrayList records = new ArrayList();

        // Check for errors
        if (rawResults.size() == 1 && ShiftCipher.isErrorResponse(firstRecord)) {
            // Unlike fetchPodaci, the "Error" value is not checked first, so a missing one makes
            // the message end in "null".
            lastError = "Error reading Cloud" + "\n" + firstRecord.get("Error");
            String errorRow[] = new String[2];
            errorRow[0] = "0";
            errorRow[1] = lastError;
            records.add(errorRow);
            return records;
        }

        // Parse result rows
        String dataRow[] = new String[3];
        for (int i = 0; i < dataRow.length; i++) {
            dataRow[i] = "";
        }

        for (int i = 0; i < rawResults.size(); i++) {
            HashMap<String, String> row = (HashMap<String, String>) rawResults.get(i);
            Set entrySet = row.entrySet();
            Iterator iter = entrySet.iterator();
            while (iter.hasNext()) {
                Map.Entry me = (Map.Entry) iter.next();
                String colName = (String) me.getKey();
                if (colName.equals(cA)) {
                    dataRow[0] = (String) me.getValue();
                }
                if (colName.equals(cB)) {
                    dataRow[1] = (String) me.getValue();
                }
                if (colName.equals(cC)) {
                    dataRow[2] = (String) me.getValue();
                }
            }

            records.add(dataRow);
            dataRow = new String[3];
        }

        return records;
    }

    /**
     * Fetch a setting from the "razno" table by its "postavkee" key.
     *
     * @param settingKey  The setting name to search for
     * @param columnA     First column name to return
     * @param columnB     Second column name to return
     * @param columnC     Third column name to return
     * @return ArrayList<String[]> with the setting's value(s)
     */
    public final ArrayList fetchRazno(String settingKey, String columnA, String columnB, String columnC) {

        String token = settingKey;
        String cA = columnA;
        String cB = columnB;
        String cC = columnC;
        String[] colNames = { cA, cB, cC };
        String searchField = "postavkee";
        String searchValue = token;

        // The setting key is passed as both conditions, so "postavkee" is matched against
        // settingKey twice.
        ArrayList rawResults = remoteQuery.selectByFieldLike("razno", colNames, searchField, searchValue, searchField,
                searchValue, ";", true);

        HashMap<String, String> firstRecord = null;
        if (rawResults.size() == 1) {
            firstRecord = (HashMap<String, String>) rawResults.get(0);
        }
        ArrayList records = new ArrayList();

        // Check for errors
        if (rawResults.size() == 1 && ShiftCipher.isErrorResponse(firstRecord)) {
            lastError = "Error reading Cloud" + "\n" + firstRecord.get("Error");
            String errorRow[] = new String[2];
            errorRow[0] = "0";
            errorRow[1] = lastError;
            records.add(errorRow);
            return records;
        }

        // Parse result rows
        String dataRow[] = new String[3];
        for (int i = 0; i < dataRow.length; i++) {
            dataRow[i] = "";
        }

        for (int i = 0; i < rawResults.size(); i++) {
            HashMap<String, String> row = (HashMap<String, String>) rawResults.get(i);
            Set entrySet = row.entrySet();
            Iterator iter = entrySet.iterator();
            while (iter.hasNext()) {
                Map.Entry me = (Map.Entry) iter.next();
                String colName = (String) me.getKey();
                if (colName.equals(cA)) {
                    dataRow[0] = (String) me.getValue();
                }
                if (colName.equals(cB)) {
                    dataRow[1] = (String) me.getValue();
                }
                if (colName.equals(cC)) {
                    dataRow[2] = (String) me.getValue();
                }
            }

            records.add(dataRow);
            dataRow = new String[3];
        }

        return records;
    }

    // ── Static Row Parser ────────────────────────────────────────────────────

    /**
     * Parse rows from database results and extract specific columns.
     * Handles error detection and "0"/"1" status rows.
     *
     * @param rawResults      List of HashMap rows from database
     * @param colCount        Number of columns to extract
     * @return ArrayList<String[]> with extracted values
     */
    public static ArrayList parseRows(ArrayList rawResults, int colCount) {

        HashMap<String, String> firstRecord = null;

        ArrayList records = new ArrayList();

        // An empty input yields an empty list, not an error row.
        if (rawResults.isEmpty()) {
            return records;
        }

        // Check for errors
        if (rawResults.size() == 1) {
            firstRecord = (HashMap<String, String>) rawResults.get(0);
        }
        // Status checks apply only to single-row results; a larger result is always treated as
        // data.
        if (rawResults.size() == 1 && ShiftCipher.isErrorResponse(firstRecord)) {
            String errorMsg = "Error reading Cloud" + "\n" + firstRecord.get("Error");
            String errorRow[] = new String[2];
            errorRow[0] = "0";
            errorRow[1] = errorMsg;
            records.add(errorRow);
            return records;
        }

        if (rawResults.size() == 1) {
            firstRecord = (HashMap<String, String>) rawResults.get(0);
            // Key "0" means the cloud returned nothing; key "1" carries a message that becomes the
            // error text. Both come back as a "0"-led two-element row.
            if (firstRecord.containsKey("0")) {
                ArrayList emptyResult = new ArrayList<String[]>();
                String errorRow[] = new String[2];
                errorRow[0] = "0";
                errorRow[1] = "No info from Cloud";
                emptyResult.add(errorRow);
                return emptyResult;
            }
            if (firstRecord.containsKey("1")) {
                ArrayList databaseResult = new ArrayList<String[]>();
                String errorRow[] = new String[2];
                errorRow[0] = "0";
                errorRow[1] = firstRecord.get("1");
                databaseResult.add(errorRow);
                return databaseResult;
            }
        }

        // Slots 0 to 5 are fixed by column name; colCount below 6 throws
        // ArrayIndexOutOfBoundsException when a row holds a column mapped past it, and slots from
        // 6 up stay null.
        String dataRow[] = new String[colCount];
        for (int i = 0; i < rawResults.size(); i++) {
            Set entrySet;
            HashMap<String, String> row;
            row = (HashMap<String, String>) rawResults.get(i);
            entrySet = row.entrySet();
            Iterator iter = entrySet.iterator();
            while (iter.hasNext()) {
                Map.Entry me = (Map.Entry) iter.next();
                String colName = (String) me.getKey();
                if (colName.equals("yr")) // 0
                    dataRow[0] = (String) me.getValue();
                if (colName.equals("sadrblst")) // 1
                    dataRow[1] = (String) me.getValue();
                if (colName.equals("mediashblst")) // 2
                    dataRow[2] = (String) me.getValue();
                if (colName.equals("puticftp")) // 3
                    dataRow[3] = (String) me.getValue();
                if (colName.equals("putic")) // 4
                    dataRow[4] = (String) me.getValue();
                if (colName.equals("mzuid")) // 5
                    dataRow[5] = (String) me.getValue();
            }
            records.add(dataRow);
            dataRow = new String[colCount];
        } // for

        return records;
    }

    // ── Media & File Operations ──────────────────────────────────────────────

    /**
     * Upload a media file from the archive to FTP and send the record to the cloud.
     *
     * @param key           The archive key ("putic")
     * @param ins           The insert request handler
     * @param subFolder     The FTP sub folder
     * @param uploadPath    The upload destination path
     * @param fileName      The file name
     * @param fileExtension The value passed on as notes
     * @return The insert response, or a message when staging or upload fails
     */
    public final String saveMedia(String key, InsertRequest ins, String subFolder, String uploadPath, String fileName,
            String fileExtension) {

        String mediaId = AppState.getNodeStore().getValueWhere(
                "archive",
                "yr",
                "putic",
                key);

        String ftpPath = "";

        // A blank "yr" value skips staging and upload; the record is still sent with an empty
        // ftpPath.
        if (!mediaId.trim().isEmpty()) {

            String tempFilePath = "";
            String[] ftpResponse;

            // Stage media file locally
            FileUtil fs = new FileUtil();
            byte[] fileBytes;

            // Try to get media file from the node
            fileBytes = AppState.getNodeStore().loadBytes(key);

            // Fewer than two bytes counts as no media: the loading flag is cleared and the message
            // is returned to the caller.
            if (fileBytes.length < 2) {
                AppState.setLoading(false);
                ftpResponse = new String[] { "0", "Invalid media file." };
            } else {
                // Bytes with the XorCipher header are decrypted before staging so the staged file
                // holds plain content.
                boolean isEncrypted = XorCipher.hasHeader(fileBytes);
                // The staged file goes to the last search path with mediaId appended, e.g. "/tmp/"
                // and "12" give "/tmp/12".
                String destPath = AppSettings.getLastSearch() + mediaId;

                if (isEncrypted) {
                    fileBytes = XorCipher.decrypt(fileBytes);
                }
                // writeBytes returning anything but 1 is reported as "-1".
                if (FileUtil.writeBytes(destPath, fileBytes) == 1) {
                    ftpResponse = new String[] { "1", destPath };
                } else {
                    ftpResponse = new String[] { "", "" };
                }
            }

            // Status "0" returns its message; any status other than "1" returns "-1"; only "1"
            // reaches the upload.
            if (ftpResponse[0].equals("0")) {
                // Staging failed
                return ftpResponse[1];
            } else if (!ftpResponse[0].equals("1")) {
                // File could not be written
                return "-1";
            }

            // From here tempFilePath is the staged local copy handed to the uploader.
            tempFilePath = ftpResponse[1];

            // Upload to FTP server
            FtpManager ftpMgr = new FtpManager();
            // Any exception from the upload or the archive update returns an empty string and
            // skips the cloud insert.
            try {
                ftpResponse = ftpMgr.uploadFile(tempFilePath, mediaId, "/" + subFolder, fileName, "640");
                // A failed upload returns its message, and the record is not sent.
                if (ftpResponse[0].equals("1")) {
                    ftpPath = ftpResponse[1];
                } else {
                    return ftpResponse[1];
                }

                if (ftpResponse[0].equals("1")) {
                    // Store the encoded remote media path in the archive record
                    String remoteMediaId = subFolder + "/" + fileName + mediaId;
                    String queryKey = key;
                    // For subFolder "img", fileName "a" and mediaId "12", mzPath is "/img/a12",
                    // stored Base64-encoded in "puticftp".
                    String mzPath = "/" + remoteMediaId;

                    ArchiveUpdate.updateColumnByPutic("archive", "puticftp",
                            Base64Codec.encode(mzPath), queryKey);
                }

            } catch (Exception ftpEx) {
                // FTP errors end with an empty result.
                return "";
            }
        }

        String[] configRow;
        String cloudResponse;

        cloudResponse = "";
        // "yq" of the archive row is sent as the folder number.
        String folderNumber = AppState.getNodeStore().getValueWhere(
                "archive",
                "yq",
                "putic",
                key);

        String mediaFileName = fileName;
        String mediaFileNameWithEncodedSpace = mediaFileName;
        mediaFileNameWithEncodedSpace = DateUtil.encodeSpecialChars(mediaFileName);

        // Only the first value of the row is sent.
        configRow = AppState.getNodeStore().loadRowValues(key);
        String encodedBlob2 = TextUtils
                .encodeBase64(AppState.getNodeStore().getBlob("blob2", key));
        String encodedBlob3 = TextUtils
                .encodeBase64(AppState.getNodeStore().getBlob("blob3", key));

        // fileExtension reaches insertRecord as the notes argument.
        String notes = fileExtension;

        cloudResponse = ins.insertRecord(subFolder, folderNumber, uploadPath, notes, mediaFileNameWithEncodedSpace,
                configRow[0], encodedBlob3, encodedBlob2, ftpPath);

        return cloudResponse;
    }

    // ── Encoding/Decoding Utilities ──────────────────────────────────────────

    public static String encodeValue(String value) {

        String str = value;
        String encoded = Base64Codec.encode(str);

        return encoded;
    }

    public static String decodeValue(String value) {

        String str = value;
        String decoded = Base64Codec.decode(str);

        return decoded;
    }

}
