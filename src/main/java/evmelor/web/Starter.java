/*
 * Creating a Starter instantiates ArchiveQueries, AppSettings and TextUtils once each, in that
 * order.
 */
package evmelor.web;

import evmelor.AppSettings;
import evmelor.archive.ArchiveQueries;
import evmelor.util.TextUtils;

public final class Starter {
    
    public Starter() {

        new ArchiveQueries();
        new AppSettings();
        new TextUtils();
    }
}
