/*
 * Wraps a single TextUtils instance, created in the constructor.
 */
package app.activity;

import evmelor.util.TextUtils;

public final class PageWarmer {
    private TextUtils splitter;

    public PageWarmer() {
        splitter = new TextUtils();
    }
}
