package evmelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to PluginSync, switching the cursor mode around the call.
 */
public final class PluginActionListener implements ActionListener {

    private final PluginSync pluginSync = new PluginSync();

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Cursor mode 1 stays set while the plugin handler runs; mode 0 restores it afterwards.
        AppState.getMainView().setCursorMode(1);
        pluginSync.onPluginSelected(e);
        AppState.getMainView().setCursorMode(0);
    }
}
