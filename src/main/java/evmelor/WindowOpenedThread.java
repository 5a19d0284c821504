/*
 * Runs one plugin sync on its own thread, started by WindowOpenedHandler after the window opens
 * when auto-save is on.
 */
package evmelor;

import evmelor.editor.PluginSync;

final class WindowOpenedThread extends Thread
{
    private WindowOpenedHandler owner;

    WindowOpenedThread(WindowOpenedHandler owner, String str) { super(str); this.owner = owner; }

    /**
     * Builds a PluginSync with byte argument 0 and calls syncPlugin(true, ""), off the event
     * dispatch thread.
     */
    public final void run()
    {
       (new PluginSync((byte) 0)).syncPlugin(true, "");
    }

}
