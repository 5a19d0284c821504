package evmelor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowOpenedHandler extends WindowAdapter
{
    final MainWindow window;
    private MainController controller;

    WindowOpenedHandler(MainController controller, MainWindow window) { this.controller = controller; this.window = window; }

    /**
     * Runs once, when the window is first shown.
     */
    public final void windowOpened(WindowEvent e)
    {
        // The start-up update check fills the plugin list that the plugin menu is built from next.
        controller.availability.checkForUpdate(window);
        window.addLanguageListeners(controller.actionListener);

        // Plugin sync runs on its own thread so this event handler returns immediately.
        if (window.isAutoSave())
        {
            (new WindowOpenedThread(this, "")).start();
        }
    }
}
