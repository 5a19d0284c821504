/*
 * Wraps a single TextUtils instance, created in the constructor.
 */
package app.activity;

import evmelor.util.TextUtils;

public final class ModuleWarmer {

    private TextUtils splitter;

    public ModuleWarmer() {
        splitter = new TextUtils();
    }
}
