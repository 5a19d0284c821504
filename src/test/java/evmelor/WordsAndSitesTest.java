package evmelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.codec.ShiftCipher;
import evmelor.search.WebSearch;
import evmelor.web.DictionaryFetcher;

/**
 * The jobs of the "Words and sites" tab, through the window as the program joins them, against the
 * web stand-in of stubs/ (started here when it does not answer): one program start for the class,
 * whose periodic check at start runs the rule stored under "Check periodically".
 */
class WordsAndSitesTest {

    static final String SITE = "http://127.0.0.1:8901/";
    static final String FRUIT = SITE + "fruit.html";
    static final String VEGETABLES = SITE + "vegetables.html";

    @TempDir
    static Path dir;
    static Path db;
    static MainWindow window;
    static String startCheck;

    @BeforeAll
    static void startTheProgram() throws Exception {
        ProgramFixture.useStandIns();
        // The saved copy of fruit.html that the periodic check reads when "Online search" is off.
        Files.createDirectories(dir.resolve("baZa/teMp"));
        Files.writeString(dir.resolve("baZa/teMp/127.zup"), "<div class=\"lead\">An apple a day, and a banana for the road.</div>");
        db = ProgramFixture.makeDatabase(dir,
                "INSERT INTO words(pretraga, pretragarijec, pretragastranica) VALUES('Fruit check', 'banana;', '" + FRUIT + ";')",
                "INSERT INTO archive(putic, yq) VALUES('Zoopam_;Check periodically_;', 'p1')",
                "INSERT INTO archive(putic, yq, blob3) VALUES('Zoopam_;Check periodically_;Bananas_;', 'p2', X'"
                        + rtfHex("{\"Name\":\"Fruit check\",\"Phrase\":\"banana\"}") + "')");
        window = ProgramFixture.start();
        startCheck = answerDialog();
        waitFor(() -> Color.green.equals(window.getPrimaryButton().getBackground()));
        onEdt(() -> window.showTab(0));
    }

    @Test
    void saveWordListsAndStoresEachWordNotAnEmptyFieldAndDeleteWordRemovesTheWordsInTheField() throws Exception {
        int rows = count("select count(*) from words");
        onEdt(() -> window.setNameField("  "));
        click("Save Word");
        assertEquals(rows, count("select count(*) from words"));

        for (String word : List.of("kiwi", "mango", "plum")) {
            onEdt(() -> window.setNameField(word));
            click("Save Word");
        }
        assertTrue(items(list("------- Clear field Word -------")).containsAll(List.of("kiwi", "mango", "plum")));
        assertEquals(3, count("select count(*) from words where rijec in ('kiwi','mango','plum')"));

        onEdt(() -> window.setNameField(""));
        press(list("------- Clear field Word -------"), "kiwi");
        press(list("------- Clear field Word -------"), "plum");
        assertEquals("kiwi;plum;", window.getNameField());
        click("Delete Word");
        List<String> words = items(list("------- Clear field Word -------"));
        assertTrue(words.contains("mango") && !words.contains("kiwi") && !words.contains("plum"), words.toString());
        assertEquals(1, count("select count(*) from words where rijec in ('kiwi','mango','plum')"));
    }

    @Test
    void savePageListsAndStoresThePageAClickPutsItInTheFieldAndDeletePageRemovesIt() throws Exception {
        for (String page : List.of(FRUIT, VEGETABLES)) {
            onEdt(() -> window.setAddressField(page));
            click("Save Page");
        }
        assertTrue(items(list("------- Clear field Page -------")).containsAll(List.of(FRUIT, VEGETABLES)));
        assertEquals(2, count("select count(*) from words where stranica in ('" + FRUIT + "','" + VEGETABLES + "')"));

        onEdt(() -> window.setAddressField(""));
        press(list("------- Clear field Page -------"), VEGETABLES);
        assertEquals(VEGETABLES + ";", window.getAddressField());
        click("Delete Page");
        assertFalse(items(list("------- Clear field Page -------")).contains(VEGETABLES));
        assertEquals(0, count("select count(*) from words where stranica = '" + VEGETABLES + "'"));

        // Clear, under the page field, empties that field and not the command field
        onEdt(() -> { window.setAddressField(FRUIT + ";" + VEGETABLES + ";"); window.setInputField("keep"); });
        AbstractButton clear = ProgramFixture.find(window.getContentPane(), AbstractButton.class).stream()
                .filter(b -> "Clear".equals(b.getText())).findFirst().orElseThrow();
        mouse(clear, MouseEvent.MOUSE_RELEASED, new Rectangle(clear.getSize()));
        assertEquals("", window.getAddressField());
        assertEquals("keep", window.getInputField());
    }

    @Test
    void saveSearchStoresWordsAndPagesSelectingTheSearchLoadsThemAndDeleteSearchRemovesIt() throws Exception {
        onEdt(() -> {
            window.setNameField("apple;banana;");
            window.setAddressField(FRUIT + ";" + VEGETABLES + ";");
            window.setTitleField("Orchard");
        });
        click("Save Search");
        assertEquals(1, count("select count(*) from words where pretraga = 'Orchard' and pretragarijec = 'apple;banana;'"
                + " and pretragastranica = '" + FRUIT + ";" + VEGETABLES + ";'"));

        // The saved search stays selected: the clear entry first, as a user empties the fields.
        press(list("------- Clear field Search -------"), "------- Clear field Search -------");
        assertEquals("", window.getNameField() + window.getAddressField() + window.getTitleField());
        press(list("------- Clear field Search -------"), "Orchard");
        assertEquals("apple;banana;", window.getNameField());
        assertEquals(FRUIT + ";" + VEGETABLES + ";", window.getAddressField());
        click("Delete Search");
        assertFalse(items(list("------- Clear field Search -------")).contains("Orchard"));
        assertEquals(0, count("select count(*) from words where pretraga = 'Orchard'"));
    }

    @Test
    void findOnlineListsTheHitsOfEachPageForEachWordAndTheFiltersKeepTheirKind() throws Exception {
        click("Online search");
        try {
            onEdt(() -> {
                window.setNameField("apple;banana;");
                window.setAddressField(FRUIT + ";" + VEGETABLES + ";");
            });
            click("Find");
            waitFor(() -> items(window.getPrimaryList()).stream().filter(("Link > " + VEGETABLES)::equals).count() == 2);
            List<String> found = items(window.getPrimaryList());
            assertEquals("Link > " + FRUIT, found.get(0));
            String page = "";
            for (String hit : found) {
                page = hit.startsWith("Link > ") ? hit : page;
                if (hit.startsWith("Text > ")) {
                    assertEquals("Link > " + FRUIT, page, found.toString());
                    assertTrue(hit.contains("apple") && hit.contains("banana"), hit);
                }
            }
            assertEquals(2, found.stream().filter(h -> h.startsWith("Text > ")).count(), found.toString());

            click("Text only");
            assertTrue(items(window.getPrimaryList()).stream().allMatch(h -> h.startsWith("Text > ") || h.equals("_;")));
            click("Links only");
            assertTrue(items(window.getPrimaryList()).stream().allMatch(h -> h.startsWith("Link > ") || h.equals("_;")));
            assertTrue(items(window.getPrimaryList()).contains("Link > " + VEGETABLES));
            click("All");
            assertEquals(found, items(window.getPrimaryList()));
            click("Clear Found");
            assertEquals(List.of(), items(window.getPrimaryList()));
        } finally {
            click("Online search");
        }
    }

    @Test
    void findOnlineListsTheLinksMatchedByAddressOrByTextWithTheirFullAddress() throws Exception {
        click("Online search");
        try {
            onEdt(() -> {
                window.setNameField("vegetables;Vegetables;");
                window.setAddressField(FRUIT + ";");
            });
            click("Find");
            waitFor(() -> items(window.getPrimaryList()).stream().filter(("Link > " + FRUIT)::equals).count() == 2);
            List<String> found = items(window.getPrimaryList());
            assertEquals(2, found.stream().filter(("Link > " + VEGETABLES)::equals).count(), found.toString());
        } finally {
            click("Online search");
        }
    }

    @Test
    void theAnalyzeBoxSearchesTheRawTextOfThePageAndStoresTheTotalOfThePageSizes() throws Exception {
        click("Online search");
        click("Alex's web page analyze");
        try {
            onEdt(() -> {
                window.setNameField("banana;");
                window.setAddressField(FRUIT + ";");
            });
            click("Find");
            waitFor(() -> items(window.getPrimaryList()).size() > 1);
            List<String> found = items(window.getPrimaryList());
            assertEquals("Link > " + FRUIT, found.get(0));
            assertTrue(found.contains("Text > The apple grows on trees in cool orchards. The banana grows in warm lands and is picked green."),
                    found.toString());
            assertFalse(found.contains("Link > null"), found.toString());
            assertEquals(AppSettings.sizeText, ShiftCipher.shiftDecode(raznoPa()));
        } finally {
            click("Alex's web page analyze");
            click("Online search");
        }
    }

    @Test
    void theSizesOfTheReadPagesAddUpInKilobytesInRaznoPa() throws Exception {
        onEdt(() -> {
            AppSettings.sizeText = "0";
            new WebSearch().buildRows(new String[] {"", "x".repeat(3 * 1024)}, SITE, "y", false);
            new WebSearch().buildRows(new String[] {"", "x".repeat(2 * 1024 + 500)}, SITE, "y", false);
        });
        assertEquals("5", ShiftCipher.shiftDecode(raznoPa()));
        // an empty word, as between the two semicolons of "apple;;banana", finds no rows
        onEdt(() -> assertEquals(0, new WebSearch().buildRows(new String[] {"", "<p>apple</p>"}, SITE, "", false).length));
    }

    @Test
    void theDictionariesLookUpTermsWithASpaceAndReportAnAnswerOtherThan200AsAnError() {
        String[] croatian = DictionaryFetcher.lookupBosiljak("green apple,enhr");
        assertEquals(AppSettings.SUCCESS, croatian[0]);
        assertTrue(croatian[1].contains("prijevod (enhr): green apple"), croatian[1]);
        assertEquals(AppSettings.SUCCESS, DictionaryFetcher.lookupDictionary("apple,enhr")[0]);
        // the stand-in knows no "green apple": 404
        assertEquals(AppSettings.ERROR, DictionaryFetcher.lookupDictionary("green apple,enhr")[0]);
        String host = app.cloud.AppSettings.bosiljakHost;
        app.cloud.AppSettings.bosiljakHost = SITE + "gone";
        try {
            assertEquals(AppSettings.ERROR, DictionaryFetcher.lookupBosiljak("apple,enhr")[0]);
        } finally {
            app.cloud.AppSettings.bosiljakHost = host;
        }
    }

    @Test
    void foundToRAndLShowsTheFoundListWithTheSearchInTheContentTab() throws Exception {
        onEdt(() -> {
            window.setFilterText("apple soup");
            window.setTitleField("Soups");
        });
        click("DuckDuckGo");
        click("Found to R&L");
        assertTrue(window.getBodyPaneText().contains("Soups") && window.getBodyPaneText().contains("Link > " + VEGETABLES),
                window.getBodyPaneText());
        onEdt(() -> window.showTab(0));
    }

    @Test
    void duckDuckGoAndSeekStormListTheStandInPagesHoldingEveryWordOfTheQuery() throws Exception {
        onEdt(() -> window.setFilterText("apple soup"));
        click("DuckDuckGo");
        List<String> found = items(window.getPrimaryList());
        assertTrue(found.stream().anyMatch(h -> h.startsWith("Link > " + VEGETABLES)), found.toString());
        assertFalse(found.stream().anyMatch(h -> h.contains("fruit.html")), found.toString());

        onEdt(() -> window.setFilterText("apple banana"));
        click("SeekStorm");
        found = items(window.getPrimaryList());
        assertTrue(found.stream().anyMatch(h -> h.startsWith("Link > " + FRUIT)), found.toString());
        assertFalse(found.stream().anyMatch(h -> h.contains("vegetables.html")), found.toString());
        click("X");
        assertEquals("", window.getFilterText());
    }

    @Test
    void theDuckDuckGoAndSeekStormLogosHandTheirSitesToTheDesktop() throws Exception {
        assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
        for (String site : List.of("https://duckduckgo.com", "https://seekstorm.com")) {
            JLabel logo = ProgramFixture.find(window.getContentPane(), JLabel.class).stream()
                    .filter(l -> site.equals(l.getToolTipText())).findFirst().orElseThrow();
            InvocationTargetException e = assertThrows(InvocationTargetException.class,
                    () -> mouse(logo, MouseEvent.MOUSE_PRESSED, new Rectangle(0, 0, 2, 2)));
            assertInstanceOf(UnsupportedOperationException.class, e.getCause());
        }
    }

    @Test
    void thePeriodicCheckRunsItsRuleAtStartAndFromItsButton() throws Exception {
        assertTrue(startCheck.contains("Fruit check") && startCheck.contains("An apple a day, and a banana for the road."), startCheck);
        mouse(window.getPrimaryButton(), MouseEvent.MOUSE_RELEASED, new Rectangle(0, 0, 2, 2));
        assertTrue(answerDialog().contains("Fruit check"));
        waitFor(() -> Color.green.equals(window.getPrimaryButton().getBackground()));
    }

    // ---- helpers --------------------------------------------------------------------------------

    static String rtfHex(String text) throws Exception {
        RTFEditorKit kit = new RTFEditorKit();
        Document doc = kit.createDefaultDocument();
        doc.insertString(0, text, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        kit.write(out, doc, 0, doc.getLength());
        return HexFormat.of().formatHex(out.toByteArray());
    }

    static void onEdt(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        EventQueue.invokeAndWait(() -> { });
        assertTrue(condition.getAsBoolean(), "timed out");
    }

    /** Clicks the first button or box of the window with this caption. */
    static void click(String caption) throws Exception {
        AbstractButton button = ProgramFixture.find(window.getContentPane(), AbstractButton.class).stream()
                .filter(b -> caption.equals(b.getText())).findFirst().orElseThrow(() -> new AssertionError(caption));
        onEdt(button::doClick);
    }

    /** The list whose first entry is the header. */
    static JList<?> list(String header) {
        return ProgramFixture.find(window.getContentPane(), JList.class).stream()
                .filter(l -> l.getModel().getSize() > 0 && header.equals(l.getModel().getElementAt(0)))
                .findFirst().orElseThrow();
    }

    static List<String> items(JList<?> list) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            items.add(String.valueOf(list.getModel().getElementAt(i)));
        }
        return items;
    }

    /** Presses the mouse on the entry of the list, as a user picks it. */
    static void press(JList<?> list, String entry) throws Exception {
        mouse(list, MouseEvent.MOUSE_PRESSED, list.getCellBounds(items(list).indexOf(entry), items(list).indexOf(entry)));
        mouse(list, MouseEvent.MOUSE_RELEASED, list.getCellBounds(items(list).indexOf(entry), items(list).indexOf(entry)));
    }

    static void mouse(Component c, int id, Rectangle at) throws Exception {
        EventQueue.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                at.x + at.width / 2, at.y + at.height / 2, 1, false, MouseEvent.BUTTON1)));
    }

    /** Waits for the message dialog, answers it and returns its text. */
    static String answerDialog() throws Exception {
        for (int i = 0; i < 400; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = ProgramFixture.find(((JDialog) w).getContentPane(), JOptionPane.class).get(0);
                    String text = pane.getMessage() instanceof JLabel ? ((JLabel) pane.getMessage()).getText() : String.valueOf(pane.getMessage());
                    AbstractButton ok = ProgramFixture.find(pane, AbstractButton.class).get(0);
                    EventQueue.invokeAndWait(ok::doClick);
                    return text;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }

    static int count(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); ResultSet r = c.createStatement().executeQuery(sql)) {
            return r.getInt(1);
        }
    }

    static String raznoPa() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db);
                ResultSet r = c.createStatement().executeQuery("select pa from razno where id = 1")) {
            return r.getString(1);
        }
    }
}
