package evmelor.archive;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import evmelor.AppSettings;
import evmelor.editor.AppState;
import evmelor.util.IdGenerator;
import evmelor.util.TextUtils;

/** Imports nodes from expimptable and copies archive nodes. */
public final class ArchiveImporter extends QueryExecutor {

    private TextUtils splitter = new TextUtils();
    private ArchiveQuery database = new ArchiveQuery();

    /**
     * Imports all rows of expimptable, each node path prefixed with {@code uniprefix}. The prefix is dropped
     * when it is the product prefix and the node already belongs to that product.
     *
     * @param uniprefix prefix put before every node path
     * @return status message of the import, or AppSettings.NO_DATA when the table could not be read
     */
    public final String importExport(String uniprefix) throws SQLException {

        String type;
        ResultSet exprs = database.query(
            "select * from expimptable order by putic");

        if (exprs == null) {
            return AppSettings.NO_DATA;
        }

        String result = "";
        ArchiveInsert arch = new ArchiveInsert();
        int impops = 0;

        String nodeEditId;
        IdGenerator idg = new IdGenerator();

        String currentpath;
        String filegroup, isFolder;

        while (exprs.next()) {

            currentpath = exprs.getString("putic");

            if (result.equals("")) {
                result = currentpath;
            }

            type = exprs.getString("sadrzaj");

            nodeEditId = idg.generateId();

            isFolder = exprs.getString("yr");

            byte[] zip = "".getBytes();

            byte[] zip2 = "".getBytes();
            byte[] zip3 = "".getBytes();

            try {
                zip = queryBlob("select media from expimptable where putic='" +
                    escapeQuotes(currentpath) + "'");
            } catch (IOException e) {
                TextUtils.printLine("Ucitavanje bloba za copy u Bazu - 4523\n" + e.getMessage());
            }
            try {
                zip2 = queryBlob("blob2", "select blob2 from expimptable where putic='" +
                    escapeQuotes(currentpath) + "'");
            } catch (IOException ignored) {
            }
            try {
                zip3 = queryBlob("blob3", "select blob3 from expimptable where putic='" +
                    escapeQuotes(currentpath) + "'");

            } catch (IOException ioe) {
                TextUtils.printLine("Gr. 3213 blob3" + "\n" + ioe.getMessage());
            } catch (SQLException sql) {

                //blob3 could not be read - the node is inserted with what was read so far
                filegroup = splitter.prefixUntilNth(currentpath, AppSettings.SEPARATOR, 1);
                String nodeprefix = uniprefix;
                if (uniprefix.equals("Zoopam" + AppSettings.SEPARATOR) && filegroup.equals("Zoopam")) {

                    nodeprefix = "";
                    result = splitter.prefixUntilNth(currentpath, AppSettings.SEPARATOR, 2);
                }

                arch.insertArchiveEntry(nodeprefix + currentpath, type, zip, zip2, isFolder, zip3, nodeEditId);

                continue;
            }

            //drop the prefix when the node already belongs to the prefixed product
            filegroup = splitter.prefixUntilNth(currentpath, AppSettings.SEPARATOR, 1);
            String nodeprefix = uniprefix;
            if (uniprefix.equals("Zoopam" + AppSettings.SEPARATOR) && filegroup.equals("Zoopam")) {

                nodeprefix = "";
            }

            int idimpexp;

            String folderpathuniprefix = nodeprefix + currentpath;

            if (!AppSettings.isCompactMode()) {
                type = "";
                isFolder = "";

                zip = "".getBytes();
                zip2 = "".getBytes();
                zip3 = "".getBytes();
            }

            if ((idimpexp = arch.insertArchiveEntry(folderpathuniprefix, type, zip, zip2,
                isFolder, zip3, nodeEditId)) < 0) {

                result = "Import failed on node " + folderpathuniprefix.replace(AppSettings.SEPARATOR, "-");
                break;
            }

            impops++;

            result = "Imported " + String.valueOf(impops) + " node(s)";
        }

        if (!DbConnection.secondaryConnection.isClosed()) {
            AppState.getDbConnection().close();
        }

        return result;
    }

    /**
     * Inserts the archive node {@code id} as a new entry at the path {@code uniprefix}.
     *
     * @return "1" when done, "0" on a database error
     */
    public final String loadArchive(String id, String uniprefix, boolean includeFolders) {

        String type;

        String sql = "select putic,sadrzaj,yr,yq from archive where putic = '" + escapeQuotes(id) + "'";
        database.rs = database.queryStored(sql);
        ResultSet rs = database.rs;

        ArchiveInsert archiveInsert = new ArchiveInsert();

        String isFolder;
        String currentpath;

        IdGenerator idGen = new IdGenerator();
        String nodeEditId;

        try {

            while (rs.next()) {

                currentpath = rs.getString("putic");

                type = rs.getString("sadrzaj");
                isFolder = rs.getString("yr");

                nodeEditId = idGen.generateId();

                archiveInsert.insertArchiveEntry(uniprefix, type, queryBytes("media",
                    "select media from archive where putic='" + escapeQuotes(currentpath) + "'"),
                    queryBytes("blob2", "select blob2 from archive where putic='" + escapeQuotes(currentpath) + "'"),
                    isFolder,
                    queryBytes("blob3", "select blob3 from archive where putic='" + escapeQuotes(currentpath) + "'"),
                    nodeEditId);
            }

            return "1";

        } catch (SQLException ex) {
            return "0";
        }
    }

    /**
     * Copies the archive nodes whose path starts with {@code uniprefix} into new entries; each new path starts at
     * the last occurrence of {@code newuniprefix} in {@code uniprefix}. Node content and blobs are copied only
     * when {@code includeFolders} is set. Copying stops at the first failed insert.
     *
     * @return number of copied nodes
     */
    public final int copyArchive(String newuniprefix, String uniprefix, boolean includeFolders) throws SQLException {

        int selops = 0;
        int insertops;

        String type;

        //puticftp is selected only when the archive table has that column
        QueryExecutor pq = new QueryExecutor();
        String qr = "SELECT sql FROM sqlite_master where tbl_name = 'archive'";

        qr = pq.queryValueOrMessage(qr, "sql");

        boolean columnexists = qr.contains("puticftp");

        String ftpp = "";

        String sql = "select putic,sadrzaj,yr,yq from archive where putic like '";
        if (columnexists) {
            sql = "select putic,sadrzaj,yr,yq, puticftp from archive where putic like '";
        }

        database.rs = database.queryStored(sql + escapeQuotes(uniprefix) + "%' order by putic");

        try (ResultSet rs = database.rs) {
            String currentpath;
            String relativepath;

            int relativeStart = uniprefix.lastIndexOf(newuniprefix);

            ArchiveInsert aii = new ArchiveInsert();

            while (rs.next()) {

                currentpath = rs.getString("putic");

                type = rs.getString("sadrzaj");

                if (columnexists) {

                    ftpp = rs.getString("puticftp");
                }

                relativepath = currentpath.substring(relativeStart, currentpath.length());

                if (includeFolders) {

                    String nodeEditId = rs.getString("yq");
                    String isFolder = rs.getString("yr");

                    byte[] zip = queryBytes("media", "select media from archive where putic='" + escapeQuotes(currentpath) + "'");
                    byte[] zip2 = queryBytes("blob2", "select blob2 from archive where putic='" + escapeQuotes(currentpath) + "'");
                    byte[] zip3 = queryBytes("blob3", "select blob3 from archive where putic='" + escapeQuotes(currentpath) + "'");

                    insertops = aii.insertExpimpEntry(relativepath, type, zip, zip2,
                        isFolder, zip3, nodeEditId, ftpp);

                } else {

                    byte[] zip = "".getBytes();
                    byte[] zip2 = "".getBytes();
                    byte[] zip3 = "".getBytes();

                    String isFolder = "";
                    String nodeEditId = "";

                    type = "";

                    insertops = aii.insertExpimpEntry(relativepath, type, zip, zip2,
                        isFolder, zip3, nodeEditId, ftpp);
                }

                if (insertops == -1) {
                    break;
                }

                selops++;
            }

            rs.close();

        } catch (SQLException ex) {
            throw sneakyThrow(ex);
        }

        return selops;
    }

    // doubles single quotes so that a value can be placed inside an SQL string literal
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
