package evmelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTree;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Typed commands on the Read &amp; library tab: Enter in the command field or a click on Exec runs
 * CloudAccount.runCommand, whose result or error shows in the info pane. Translate uses the
 * dictionary stand-in (stubs/run.sh, started here when it is not answering).
 */
class CommandFieldTest {

    @TempDir
    static Path dir;

    static Path db;
    static MainWindow window;

    @BeforeAll
    static void startProgram() throws Exception {
        ProgramFixture.useStandIns();
        db = ProgramFixture.makeDatabase(dir,
                "INSERT INTO pokretacka VALUES('alpha', '/files/a.txt'), ('beta', '/files/b.txt'), ('gamma', '/files/g.txt')",
                "INSERT INTO archive(putic, yq) VALUES('Zoopam_;Zoopam_;Kitchen_;', '000101-AAAAA-000000001')",
                "INSERT INTO archive(putic, yq) VALUES('Zoopam_;Zoopam_;Garden_;', '000101-AAAAA-000000002')",
                "INSERT INTO archive(putic, yq) VALUES('Zoopam_;Zoopam_;Garden_;Red Roses_;', '000101-AAAAA-000000003')");
        window = ProgramFixture.start();
    }


    /** Types the command and presses Enter in the command field; runCommand runs on the event thread. */
    static void enter(String command) throws Exception {
        EventQueue.invokeAndWait(() -> {
            window.commentField.setText(command);
            pressEnter();
        });
    }

    /** Enter released in the command field, handed to the field's key listeners. */
    static void pressEnter() {
        KeyEvent enter = new KeyEvent(window.commentField, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
                KeyEvent.VK_ENTER, '\n');
        for (KeyListener l : window.commentField.getKeyListeners()) {
            l.keyReleased(enter);
        }
    }

    /** Types the command and clicks Exec. */
    static void exec(String command) throws Exception {
        JButton exec = ProgramFixture.find(window.getContentPane(), JButton.class).stream()
                .filter(b -> "Execute line command".equals(b.getToolTipText())).findFirst().get();
        EventQueue.invokeAndWait(() -> {
            window.commentField.setText(command);
            exec.dispatchEvent(new MouseEvent(exec, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false,
                    MouseEvent.BUTTON1));
        });
    }

    static List<String> commandRows() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db);
                ResultSet rs = c.createStatement().executeQuery("select pokrecem || '=' || lokacija from pokretacka order by 1")) {
            List<String> rows = new java.util.ArrayList<>();
            while (rs.next()) {
                rows.add(rs.getString(1));
            }
            return rows;
        }
    }

    @Test
    void runAsksForTheFileOfANewWordAndStoresItOnceTheDesktopOpensIt() throws Exception {
        File file = Files.writeString(dir.resolve("notes.txt"), "notes").toFile();
        // The chooser is modal, so Enter is sent without waiting for it.
        EventQueue.invokeLater(() -> {
            window.commentField.setText("run notes");
            pressEnter();
        });
        JFileChooser chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    chooser = ProgramFixture.find(((JDialog) w).getContentPane(), JFileChooser.class).get(0);
                }
            }
        }
        JFileChooser found = chooser;
        assertEquals("notes", found.getSelectedFile().getName());
        EventQueue.invokeAndWait(() -> {
            found.setSelectedFile(file);
            found.approveSelection();
        });
        EventQueue.invokeAndWait(() -> { });
        // Desktop.open hands the file to the desktop; where none can open it the command stops there.
        if (window.getInfoText().equals("Command added")) {
            assertTrue(commandRows().contains("notes=" + file.getPath()), commandRows().toString());
        } else {
            assertTrue(window.getInfoText().startsWith("Failed to show URI"), window.getInfoText());
            assertTrue(commandRows().stream().noneMatch(r -> r.startsWith("notes=")));
        }
    }

    @Test
    void runOfAWordWhoseFileIsGoneSaysSo() throws Exception {
        enter("run gamma");
        assertTrue(window.getInfoText().contains("/files/g.txt"), window.getInfoText());
        assertTrue(commandRows().contains("gamma=/files/g.txt"), commandRows().toString());
    }

    @Test
    void listShowsTheCommandWordsWithTheirFiles() throws Exception {
        enter("list commands");
        assertTrue(window.getInfoText().contains("gamma -> /files/g.txt"), window.getInfoText());
    }

    @Test
    void deleteFromExecRemovesTheCommandWord() throws Exception {
        exec("delete alpha");
        assertEquals("Command deleted", window.getInfoText());
        assertTrue(commandRows().stream().noneMatch(r -> r.startsWith("alpha=")));
    }

    @Test
    void renameChangesTheCommandWord() throws Exception {
        enter("rename beta delta");
        assertEquals("Command renamed", window.getInfoText());
        assertTrue(commandRows().contains("delta=/files/b.txt"), commandRows().toString());
    }

    @Test
    void translateGoesEnglishToCroatianAndBack() throws Exception {
        enter("prevedi apple");
        assertTrue(window.getInfoText().startsWith("apple") && window.getInfoText().contains("jabuka"), window.getInfoText());
        enter("translate kuca");
        assertTrue(window.getInfoText().startsWith("kuca") && window.getInfoText().contains("house"), window.getInfoText());
        enter("translate ice cream");
        assertTrue(window.getInfoText().startsWith("Method failed"), window.getInfoText());
    }

    /**
     * Dictionary pages without the marks translate reads, served here: a Croatian page with fewer than three
     * "prijevod" or an entry without '=' falls back to the English definition; an English page with the Tweet
     * label but no share link has no definition.
     */
    @Test
    void translateFallsBackWhenAPageLacksItsMarks() throws Exception {
        String[] pages = new String[2];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = pages[exchange.getRequestURI().getPath().startsWith("/browse/") ? 1 : 0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String bosiljak = app.cloud.AppSettings.bosiljakHost;
        String reference = app.cloud.AppSettings.dictionaryHost;
        app.cloud.AppSettings.bosiljakHost = app.cloud.AppSettings.dictionaryHost = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            pages[1] = "<a class=\"social-share-twitter\" href=\"https://twitter.com/intent/tweet?text=pas: a dog&via=x\">Tweet</a>";
            for (String croatian : new String[] {"<p>Nema rezultata.</p>", "prijevod prijevod <h2>prijevod</h2><li>pas - dog</li>"}) {
                pages[0] = croatian;
                enter("prevedi pas");
                assertTrue(window.getInfoText().startsWith("pas: a dog"), window.getInfoText());
            }
            pages[1] = "<h1>pas</h1><a href=\"https://twitter.com/intent/tweet?text=pas&via=x\">Tweet</a>";
            enter("prevedi pas");
            assertEquals("No definition in English.", window.getInfoText());
        } finally {
            app.cloud.AppSettings.bosiljakHost = bosiljak;
            app.cloud.AppSettings.dictionaryHost = reference;
            server.stop(0);
        }
    }

    @Test
    void findSelectsTheNodeByNameOrByTwoWords() throws Exception {
        JTree tree = evmelor.editor.AppState.getFolderTree();
        evmelor.AppSettings.setRootPath("");
        enter("find kitchen");
        assertEquals("Kitchen", String.valueOf(tree.getSelectionPath().getLastPathComponent()));
        evmelor.AppSettings.setRootPath("");
        enter("find red+roses");
        assertEquals("Red Roses", String.valueOf(tree.getSelectionPath().getLastPathComponent()));
    }

    @Test
    void anUnknownCommandWordShowsTheParserError() throws Exception {
        enter("bogus word");
        assertEquals("Unknown first word", window.getInfoText());
        assertTrue(window.getBodyPaneText().contains("Allowed first words are:"), window.getBodyPaneText());
    }
}
