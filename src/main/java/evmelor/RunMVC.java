/*
 * Starts the program on the Swing event thread. It places a 1300 by 750 main window, stores scale
 * percentages in AppSettings, runs the full MainController setup, and only then shows the window.
 */
package evmelor;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;

import app.codec.ShiftCipher;
import evmelor.editor.AppState;

public class RunMVC {
    public static void main(String[] args) {
        EventQueue.invokeLater(() -> {
            MainWindow mainWindow = new MainWindow();
            AppState.setMainView(mainWindow);

            Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
            int w = screen.width;
            int h = screen.height;

            // Screens wider than 1600 pixels are treated as 1920 wide, so x becomes (1920 - 1300)
            // / 2 = 310.
            if (w > 1600) {
                w = 1920;
            }

            // Centering logic
            int x = (w - 1300) / 2;
            int y = 0;
            mainWindow.setBounds(x, y, 1300, 750);

            // Scale factors in percent of the 1300x750 base layout
            double wRatio = w / 1300.0 * 100.0;
            // Leaves 50 pixels of screen height; a 1080-high screen gives 1030 / 750 * 100, about
            // 137.
            double hRatio = (h - 50) / 750.0 * 100.0;

            if (w > 1600) {
                AppSettings.setWindowSize(new Dimension((int) wRatio, (int) hRatio));
            } else {
                // Narrower screens get fixed percentages of 118 and 108.
                AppSettings.setWindowSize(new Dimension(118, 108));
            }

            new ShiftCipher();
            new MainController(mainWindow, (byte) 0);

            if (w > 1600) {
                // Turns the percentages back into pixels; for example, 147 * 1300 / 100 = 1911.
                AppState.getMainView().layoutEditorPanel(AppSettings.getWindowSize().width * 1300 / 100, AppSettings.getWindowSize().height * 750 / 100);
                AppState.getMainView().layoutFormPanel(AppSettings.getWindowSize().width * 1300 / 100, AppSettings.getWindowSize().height * 750 / 100);
                AppState.getMainView().layoutListPanel(AppSettings.getWindowSize().width * 1300 / 100, AppSettings.getWindowSize().height * 750 / 100);
            }
            mainWindow.setVisible(true);
        });
    }
}
