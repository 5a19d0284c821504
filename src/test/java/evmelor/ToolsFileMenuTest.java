package evmelor;

import static evmelor.MenuDriver.answer;
import static evmelor.MenuDriver.button;
import static evmelor.MenuDriver.choose;
import static evmelor.MenuDriver.chooseLater;
import static evmelor.MenuDriver.item;
import static evmelor.MenuDriver.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import evmelor.dialog.FileDialogs;
import evmelor.dialog.FindTextDialog;
import evmelor.editor.AppState;

/** Find and the Tools menu (left), and the File menu of the content view. */
@Timeout(30)
class ToolsFileMenuTest {

    @TempDir
    static Path dir;
    static MainWindow window;
    static JTextPane pane;

    @BeforeAll
    static void start() throws Exception {
        // where this machine has no audio device, FreeTTS's own player without a line takes the voice's output
        System.setProperty("com.sun.speech.freetts.voice.defaultAudioPlayer", "com.sun.speech.freetts.audio.NullAudioPlayer");
        window = MenuDriver.startOnNote(dir, "INSERT INTO archive(putic, yq) VALUES('Zoopam_;Zoopam_;other_;', '260101-OTHER-000000002')");
        pane = window.getBodyPane();
    }

    private static void type(String text) throws Exception {
        onEdt(() -> {
            pane.setText("");
            pane.getDocument().insertString(0, text, null);
            pane.setCaretPosition(0);
            return null;
        });
    }

    private static String text() throws Exception {
        return onEdt(() -> pane.getDocument().getText(0, pane.getDocument().getLength()));
    }

    private static JFrame findFrame() throws Exception {
        for (int i = 0; i < 50; i++) {
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing() && "Enter text to find".equals(f.getTitle())) {
                    return (JFrame) f;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no find window");
    }

    private static void submit(String find) throws Exception {
        JFrame frame = findFrame();
        EventQueue.invokeAndWait(() -> {
            ProgramFixture.find(frame.getContentPane(), JTextField.class).get(0).setText(find);
            ProgramFixture.find(frame.getContentPane(), JButton.class).get(0).doClick(0);
        });
    }

    private static Color background(int at) throws Exception {
        return onEdt(() -> StyleConstants.getBackground(pane.getStyledDocument().getCharacterElement(at).getAttributes()));
    }

    @Test
    void findFromTheMenuAndFromCtrlF() throws Exception {
        type("red apple and green apple");
        choose(item(window, "Tools", "Find"));
        submit("");
        assertEquals("No text to find", window.getInfoText());
        choose(item(window, "Tools", "Find"));
        JFrame shown = findFrame();
        submit("apple");
        assertEquals(WindowConstants.HIDE_ON_CLOSE, shown.getDefaultCloseOperation());
        assertEquals("apple", onEdt(pane::getSelectedText));
        assertEquals(20, (int) onEdt(pane::getSelectionStart));
        assertEquals(Color.YELLOW, background(4));
        onEdt(() -> {
            pane.setCaretPosition(0);
            return null;
        });
        choose(item(window, "Tools", "Find"));
        submit("d");
        assertEquals(12, (int) onEdt(pane::getSelectionStart));
        assertEquals(Color.YELLOW, background(2));

        onEdt(() -> {
            pane.select(14, 19);
            pane.dispatchEvent(new KeyEvent(pane, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_F, 'f'));
            return null;
        });
        assertEquals(Color.YELLOW, background(14));
    }

    @Test
    void findShownTwiceSearchesOnceOnEnterAndItsWindowOnlyHides() throws Exception {
        type("red apple and green apple");
        onEdt(() -> {
            FindTextDialog find = new FindTextDialog();
            find.showFindDialog();
            find.showFindDialog();
            return null;
        });
        JTextField field = null;
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && "Enter text to find".equals(f.getTitle()) && !ProgramFixture.find(f, JTextField.class).isEmpty()) {
                field = ProgramFixture.find(f, JTextField.class).get(0);
            }
        }
        JTextField typed = field;
        onEdt(() -> {
            typed.setText("apple");
            typed.dispatchEvent(new KeyEvent(typed, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
            return null;
        });
        assertEquals(1, typed.getKeyListeners().length);
        assertEquals(WindowConstants.HIDE_ON_CLOSE, ((JFrame) SwingUtilities.getWindowAncestor(typed)).getDefaultCloseOperation());
        assertEquals("apple", onEdt(pane::getSelectedText));
        onEdt(() -> {
            for (Frame f : Frame.getFrames()) {
                if ("Enter text to find".equals(f.getTitle())) {
                    f.dispose();
                }
            }
            return null;
        });
    }

    @Test
    void confirmedSaveChooserWithoutAnExtensionOffersAllFiles() throws Exception {
        String[][] chosen = new String[1][];
        EventQueue.invokeLater(() -> chosen[0] = new FileDialogs().chooseSaveFileConfirmed("Save", "Any file", "", "plain", dir + "/"));
        answer(MenuDriver.file(dir.resolve("plain.out").toFile()));
        assertEquals(dir.resolve("plain.out").toString(), chosen[0][0]);
    }

    @Test
    void wordCountSelectedWordAndSearchedWords() throws Exception {
        type("Searched Words: apple;.\nred apple and green apple pie");
        choose(item(window, "Tools", "Stats>Word & row count"));
        assertEquals("Number of words is 9 in 2 row(s). Number of characters is 53.", window.getInfoText());

        onEdt(() -> {
            pane.select(28, 33);
            return null;
        });
        choose(item(window, "Tools", "Stats>Selected word"));
        assertTrue(text().contains("Appearance count for apple :  is  2"), text());
        choose(item(window, "Tools", "Stats>Searched words"));
        assertTrue(text().contains("Appearance count for : apple is  "), text());
        // a ";." without a list leaves the text; a time row below the first, a keyword with a dot, one ending the text
        type("Buy milk;. Then bread.");
        choose(item(window, "Tools", "Stats>Searched words"));
        assertEquals("Buy milk;. Then bread.", text());
        type("Results\r\nTime: 10:00\r\nSearched Words: 3.5;tea;.\r\n3.5 kg and 345 g, then tea");
        choose(item(window, "Tools", "Stats>Searched words"));
        assertTrue(text().contains("Statistics:\r\n\r\n10:00\r\nAppearance count for : 3.5 is  1\r\nAppearance count for : tea is  1"), text());
    }

    @Test
    void openLinkHandsTheAddressBeforeTheCaretToTheDesktop() throws Exception {
        type("see http://127.0.0.1/page.html here");
        onEdt(() -> {
            pane.setCaretPosition(20);
            return null;
        });
        // the address is handed to the desktop's browser; where this machine has none, the desktop refuses it
        try {
            choose(item(window, "Tools", "Open link"));
            assertTrue(window.getInfoText().isEmpty() || window.getInfoText().contains("http://127.0.0.1/page.html"), window.getInfoText());
        } catch (InvocationTargetException refused) {
            assertTrue(java.util.Arrays.toString(refused.getCause().getStackTrace()).contains("TextUtils.openLinkInBrowser"), refused.toString());
        }
    }

    @Test
    void readStartSpeaksWithKevinAndStopEndsIt() throws Exception {
        type("");
        AppState.setKeyboardActive(false);
        choose(item(window, "Tools", "Read>Start"));
        assertEquals("Nothing to read. Is coursor at the start of text?", window.getInfoText());

        type("One line to read. ".repeat(200));
        choose(item(window, "Tools", "Read>Start"));
        Thread reader = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Pricam")).findFirst().get();
        boolean speaking = false;
        for (int i = 0; i < 200 && !speaking; i++) {
            Thread.sleep(50);
            speaking = java.util.Arrays.toString(reader.getStackTrace()).contains("Voice.speak");
        }
        assertTrue(speaking, "the voice kevin16 was not found or allocated");
        choose(item(window, "Tools", "Read>Stop"));
        reader.join(TimeUnit.SECONDS.toMillis(10));
        assertTrue(!reader.isAlive() && AppState.isEnabled());
    }

    @Test
    void compareListsTheRowsOfTheTwoLastChosenNodes() throws Exception {
        for (String[] node : new String[][] {{"other", "kept row\nold row"}, {"note", "kept row\nnew row"}}) {
            MenuDriver.select(node[0]);
            type(node[1]);
            AppState.setKeyboardActive(true);
            onEdt(() -> {
                evmelor.editor.PluginTree.refreshPluginView();
                return null;
            });
        }
        MenuDriver.select("other");
        MenuDriver.select("note");
        choose(item(window, "Tools", "Stats>Compare"));
        assertTrue(text().startsWith("Compare\nnote and other"), text());
        assertEquals("Compare\nnote and other\n\n***New on page:\nold row\n\n***Removed from page:\nnew row", text());
    }

    @Test
    void asRtfImportToContentOpenAnyAndPrint() throws Exception {
        type("rich text for the file");
        Path rtf = dir.resolve("out.rtf");
        chooseLater(item(window, "File", "Save>as Rtf"));
        answer(MenuDriver.file(rtf.toFile()));
        assertTrue(Files.readString(rtf).startsWith("{\\rtf1") && Files.readString(rtf).contains("rich text for the file"));
        // a file that cannot be written or read is reported as such
        Path missing = dir.resolve("missing/out.rtf");
        chooseLater(item(window, "File", "Save>as Rtf"));
        answer(MenuDriver.file(missing.toFile()));
        assertTrue(window.getInfoText().startsWith("Error: "), window.getInfoText());
        chooseLater(item(window, "File", "Import to Content"));
        answer(MenuDriver.file(missing.toFile()));
        assertTrue(window.getInfoText().startsWith("Error: "), window.getInfoText());

        Path txt = Files.writeString(dir.resolve("in.txt"), "imported line\n");
        chooseLater(item(window, "File", "Import to Content"));
        answer(MenuDriver.file(txt.toFile()));
        assertTrue(text().matches("imported line\n *rich text for the file\\s*"), text());
        // an .rtf file brings in its text and nothing else
        type("existing text");
        chooseLater(item(window, "File", "Import to Content"));
        answer(MenuDriver.file(rtf.toFile()));
        assertEquals("existing textrich text for the file\n", text());

        // the chosen file is handed to the desktop: opened, or the desktop's refusal shown
        chooseLater(item(window, "File", "Open any"));
        answer(MenuDriver.file(txt.toFile()));
        assertTrue(window.getInfoText().matches("File (not )?opened.*in\\.txt.*"), window.getInfoText());

        chooseLater(item(window, "File", "Print"));
        String printDialog = answer(d -> d.dispose());
        assertTrue(printDialog.contains("print"), printDialog);
        assertEquals("4045 - Print failed", answer(button("OK")));
    }

    @Test
    void exitClosesTheProgram() throws Exception {
        Process child = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), ExitChild.class.getName(), dir.resolve("exit").toString())
                .redirectErrorStream(true).start();
        assertTrue(child.waitFor(25, TimeUnit.SECONDS), "the program did not close");
        assertEquals(0, child.exitValue(), new String(child.getInputStream().readAllBytes()));
    }

    public static final class ExitChild {
        public static void main(String[] args) throws Exception {
            MainWindow window = MenuDriver.startOnNote(Path.of(args[0]));
            choose(item(window, "File", "Exit"));
            Thread.sleep(20000);
            System.exit(3);
        }
    }
}
