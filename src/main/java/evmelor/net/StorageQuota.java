package evmelor.net;

import java.util.ArrayList;
import java.util.HashMap;

import app.activity.BlobWarmer;
import app.activity.ModuleLoader;
import app.activity.ModuleWarmer;
import app.activity.PageWarmer;
import app.activity.RemoteQuery;
import evmelor.archive.ArchiveQuery;
import app.cloud.AppSettings;
import evmelor.editor.AppState;
import app.ftp.FtpManager;
import evmelor.util.TextUtils;
import evmelor.web.DictionaryFetcher;
import evmelor.web.Starter;

public final class StorageQuota {

    private TextUtils stats;

    public StorageQuota() {

        new Starter();
        new DictionaryFetcher();
        new ModuleLoader();
        new PageWarmer();
        new ModuleWarmer();
        new BlobWarmer();
        stats = new TextUtils();
    }

    /**
     * Runs checkUsedSpace on its own thread so the caller does not wait on the FTP and query
     * calls.
     */
    public final void startFtpSizeCheck() {

        Thread t1 = new FtpSizeThread(this, "FtpForSize");
        t1.start();
    }

    /**
     * Doubles backslashes and single quotes so the folder can sit inside a quoted SQL literal;
     * null is returned as null.
     */
    private static String escapeSqlLiteral(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    public final void checkUsedSpace() {

        ArrayList<HashMap<String, String>> results = null;
        String dummy = "velDummy";
        ArchiveQuery d = new ArchiveQuery();
        String folder = d.selectFieldById("razno", "ss");
        String lokac = "/" + folder;
        FtpManager ftpManager = new FtpManager();
        ftpManager.listFiles(lokac, "", false);

        RemoteQuery remoteQuery = new RemoteQuery();
        // The trailing % makes LIKE match every owner value that begins with the folder name.
        String ownerPattern = "'" + escapeSqlLiteral(folder) + "%'";
        String query = "SELECT sum(LENGTH(MEDIASHBLST)) + sum(LENGTH(SADRBLst)) FROM podaci WHERE `VLASNIK` like " + ownerPattern;

        results = remoteQuery.selectAll(query, new String[]{dummy});

        // Anything other than exactly one row leaves the quota settings unchanged.
        if (results.size() == 1) {
            HashMap<String, String> yourHashMap = results.get(0);
            String vel = yourHashMap.get(dummy);

            double velOk = 0;

            try {
                // A non-numeric sum returns without touching any setting.
                velOk = Double.valueOf(vel);
            } catch (NumberFormatException e) {
                return;
            }

            double used = stats.toMegabytesRounded(velOk);

            AppSettings.setOffsetX(used);

            // Total is the stored offset Y plus the used megabytes, rounded to thousandths before
            // it is compared with the limit.
            double total = AppSettings.getOffsetY() + used;

            AppSettings.setScale(TextUtils.roundToThousandths(total));

            // Going over the limit turns autosave off; either branch appends a usage note to the
            // last search text.
            if (AppSettings.getScale() > AppSettings.getSpacing()) {
                AppSettings.setAutoSave(false);
                AppState.setLastSearch(AppState.getLastSearch() + " " + "Used space " + AppSettings.getScale() + " is bigger than " + AppSettings.getSpacing() + " MegaBytes.");
            } else {
                AppSettings.setAutoSave(true);
                AppState.setLastSearch(AppState.getLastSearch() + " " + "Used space " + AppSettings.getScale() + " of " + AppSettings.getSpacing() + " MegaBytes.");
            }
        }
    }
}
