/*
 * Gives each instance its own text, date, settings, archive and dictionary helpers, while one
 * ArchiveQuery and one ModuleWarmer are shared through static fields.
 */
package app.activity;

import evmelor.archive.ArchiveQuery;
import evmelor.archive.ArchiveQueries;
import evmelor.archive.ArchiveInsert;
import evmelor.util.DateUtil;
import evmelor.util.SettingsXml;
import evmelor.util.TextUtils;
import evmelor.web.DictionaryFetcher;

public final class ModuleLoader {

    /**
     * Static, so it is created once at class initialization and shared by every ModuleLoader.
     */
    private static final ArchiveQuery database = new ArchiveQuery();
    /**
     * The first use of this class therefore also builds a ModuleWarmer, which creates its own
     * TextUtils.
     */
    private static final ModuleWarmer moduleWarmer = new ModuleWarmer();

    private final TextUtils splitter = new TextUtils();
    private final DateUtil doMisc = new DateUtil();

    private final SettingsXml serverSets = new SettingsXml();
    private final ArchiveQueries arcQuery = new ArchiveQueries();

    private final DictionaryFetcher dicFetcher = new DictionaryFetcher();

    private final ArchiveInsert insdb = new ArchiveInsert();

    public ModuleLoader() {
    }
}
