package evmelor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.WindowListener;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program behind its release-date check: a database made from the shipped schema where
 * DatabaseOpener looks by default (the parent of the working directory, baZa/<Root>.db), then the
 * main window and MainController(window, (byte) 0) built as RunMVC builds them, without the
 * window-open event that runs the check.
 */
public final class ProgramFixture {

    public static final String ROOT = "Zoopam";

    private ProgramFixture() {
    }

    /** Makes the database from schema.sql, then the extra SQL, in dir/baZa; the working directory is dir/app. */
    public static Path makeDatabase(Path dir, String... sql) throws Exception {
        Path app = Files.createDirectories(dir.resolve("app"));
        Path db = Files.createDirectories(dir.resolve("baZa")).resolve(ROOT + ".db");
        try (InputStream in = ProgramFixture.class.getResourceAsStream("/schema.sql");
                Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
            c.createStatement().executeUpdate(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (String s : sql) {
                c.createStatement().executeUpdate(s);
            }
        }
        System.setProperty("user.dir", app.toString());
        return db;
    }

    /**
     * Points the program at the stand-ins of stubs/ through its host settings, and starts them
     * (stubs/run.sh) when they do not answer.
     */
    public static void useStandIns() throws Exception {
        try (java.net.Socket web = new java.net.Socket("127.0.0.1", 8901);
                java.net.Socket cloud = new java.net.Socket("127.0.0.1", 8902)) {
            // the stand-ins answer
        } catch (java.io.IOException notAnswering) {
            if (new ProcessBuilder("bash", "stubs/run.sh").inheritIO().start().waitFor() != 0) {
                throw new IllegalStateException("stubs/run.sh failed");
            }
        }
        for (String host : new String[] { "duckduckgoHost", "seekstormHost", "dictionaryHost", "bosiljakHost" }) {
            System.setProperty("evmelor." + host, "http://127.0.0.1:8901");
        }
        System.setProperty("evmelor.cloudHost", "http://127.0.0.1:8902/");
        System.setProperty("evmelor.ftpPort", "2121");
    }

    /** Builds the window and its controller on the event thread, as RunMVC does. */
    public static MainWindow start() throws Exception {
        MainWindow[] window = new MainWindow[1];
        EventQueue.invokeAndWait(() -> {
            MainWindow mainWindow = new MainWindow();
            evmelor.editor.AppState.setMainView(mainWindow);
            AppSettings.setWindowSize(new Dimension(118, 108));
            new MainController(mainWindow, (byte) 0);
            for (WindowListener l : mainWindow.getWindowListeners()) {
                if (l instanceof WindowOpenedHandler) {
                    mainWindow.removeWindowListener(l);
                }
            }
            mainWindow.setVisible(true);
            window[0] = mainWindow;
        });
        return window[0];
    }

    /** Every component of the given type under the container. */
    public static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }
}
