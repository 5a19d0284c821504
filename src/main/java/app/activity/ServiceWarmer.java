/*
 * The constructor builds and keeps text, date and archive helpers plus a ModuleLoader.
 */
package app.activity;

import evmelor.archive.ArchiveQueries;
import evmelor.archive.ArchiveQuery;
import evmelor.archive.ArchiveInsert;
import evmelor.util.DateUtil;
import evmelor.util.TextUtils;

public final class ServiceWarmer {
    private TextUtils splitter;
    private DateUtil msu;
    private ArchiveQueries pipeLine;
    private ArchiveQuery database;
    private ModuleLoader moduleLoader;
    private ArchiveInsert insdb;

    public ServiceWarmer() {

        splitter = new TextUtils();
        msu = new DateUtil();

        pipeLine = new ArchiveQueries();

        database = new ArchiveQuery();
        // If ModuleLoader is not yet initialized, this also creates its shared ArchiveQuery and
        // ModuleWarmer.
        moduleLoader = new ModuleLoader();
        insdb = new ArchiveInsert();
    }
}
