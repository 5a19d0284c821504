/*
 * Holds one ArchiveQuery and one DictionaryFetcher, each created when a BlobWarmer is built.
 */
package app.activity;

import evmelor.archive.ArchiveQuery;
import evmelor.web.DictionaryFetcher;

public final class BlobWarmer {

    private ArchiveQuery database = new ArchiveQuery();

    private DictionaryFetcher dicFetcher = new DictionaryFetcher();

    public BlobWarmer() {
    }
}
