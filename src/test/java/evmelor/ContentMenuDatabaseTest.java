package evmelor;

import static evmelor.MenuDriver.answer;
import static evmelor.MenuDriver.choose;
import static evmelor.MenuDriver.chooseLater;
import static evmelor.MenuDriver.file;
import static evmelor.MenuDriver.item;
import static evmelor.MenuDriver.onEdt;
import static evmelor.MenuDriver.select;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenu;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import evmelor.archive.ArchiveImporter;
import evmelor.archive.DbConnection;

/** The "To Content" listings, tree export and import (.zhp), and the database choice on the Preferences tab. */
class ContentMenuDatabaseTest {

    static final String TODAY = LocalDate.now().toString();
    static final String TOMORROW = LocalDate.now().plusDays(1).toString();
    static final String YQ = LocalDate.now().format(DateTimeFormatter.ofPattern("yyMMdd")) + "-AAAAA-00000000";

    @TempDir
    Path dir;
    MainWindow window;

    static String node(String putic, String text, int n) {
        return "INSERT INTO archive(putic, sadrzaj, yq, media, blob2, blob3) VALUES('" + putic + "', '" + text + "', '" + YQ + n
                + "', X'', X'', CAST('" + text + "' AS BLOB))";
    }

    MainWindow start(Path at, String... sql) throws Exception {
        ProgramFixture.makeDatabase(at, sql);
        DbConnection.closeConnection();
        app.cloud.AppSettings.setSelectedItems(null);
        window = ProgramFixture.start();
        return window;
    }

    String content() throws Exception {
        return onEdt(() -> window.getBodyPane().getText());
    }

    /** Opens the "To Content" menu (its press sets the captions), then chooses the item. */
    void toContent(String caption) throws Exception {
        EventQueue.invokeAndWait(() -> {
            for (int m = 0; m < window.getJMenuBar().getMenuCount(); m++) {
                JMenu menu = window.getJMenuBar().getMenu(m);
                if (menu != null && "To Content".equals(menu.getText())) {
                    menu.dispatchEvent(new MouseEvent(menu, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
                }
            }
        });
        choose(item(window, "To Content", caption));
    }

    static void release(JComponent c) throws Exception {
        EventQueue.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
    }

    @Test
    void toContentListsTheToDoNodesTheChangedNodesAndTheSubtree() throws Exception {
        start(dir, node("Zoopam_;To do_;", "", 1), node("Zoopam_;To do_;" + TODAY + " milk_;", "milk", 2),
                node("Zoopam_;To do_;" + TOMORROW + " bread_;", "bread", 3), node("Zoopam_;Zoopam_;Work_;", "work", 4),
                node("Zoopam_;Zoopam_;Work_;Plan_;", "plan", 5));

        toContent("To do Today Or Till");
        assertTrue(content().contains(TODAY + " milk") && !content().contains("bread"), content());
        toContent("To do Tomorrow");
        assertTrue(content().contains("Deadline passed") && content().contains(TOMORROW + " bread"), content());
        toContent("Changed Today");
        assertTrue(content().contains("Work * Plan"), content());
        onEdt(() -> {
            window.setInputField("abcdef");
            return null;
        });
        toContent("To do Today Or Till");
        assertEquals("Date must be in GGGG-MM-DD form", window.getInfoText());
        toContent("Changed by Date");
        assertEquals("Date must be in GG-MM-DD form", window.getInfoText());

        select("Plan");
        toContent("Tree - enum");
        assertTrue(content().contains("1. <i>Zoopam * Zoopam * Work * </i>") && content().contains("2. <i>Zoopam * Zoopam * Work * Plan * </i>"), content());
        toContent("Tree - Node");
        assertEquals("      Work\n        Plan\n", content());
        toContent("Tree with Attchment - enum");
        assertTrue(content().contains("2. Path: <i>Zoopam * Zoopam * Work * Plan * </i>") && content().contains("Total under selected"), content());
        toContent("Path Copy");
        onEdt(() -> {
            window.getBodyPane().setText("");
            return null;
        });
        toContent("Path Insert");
        assertEquals("<i>Zoopam * Zoopam * Work * </i>", content());
    }

    @Test
    void aSubtreeExportedWithContentIsImportedIntoASecondDatabaseChosenWithChooseAndASlotButtonSwitchesBack() throws Exception {
        Path second = ProgramFixture.makeDatabase(dir.resolve("second"), node("Zoopam_;Zoopam_;Home_;", "home", 1));
        Files.createDirectories(second.resolveSibling("teMp"));
        Path first = dir.resolve("baZa/Zoopam.db");
        start(dir, node("Zoopam_;Zoopam_;Work_;", "work", 1), node("Zoopam_;Zoopam_;Work_;Plan_;", "plan text", 2));
        Path zhp = dir.resolve("work.zhp");

        select("Work");
        chooseLater(item(window, "Export", "Tree export /w content"));
        answer(file(zhp.toFile()));
        onEdt(() -> null);
        assertEquals("Full export to " + zhp + ". Nodes: 2", window.getInfoText());
        // closing the "Replace?" question instead of answering it keeps the file
        byte[] exported = Files.readAllBytes(zhp);
        select("Plan");
        chooseLater(item(window, "Export", "Tree export /w content"));
        answer(file(zhp.toFile()));
        assertEquals(zhp + " exists. Replace?", answer(d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING))));
        assertArrayEquals(exported, Files.readAllBytes(zhp));

        JButton chooseDb = button(b -> "Choose".equals(b.getText()));
        EventQueue.invokeLater(chooseDb::doClick);
        answer(file(second.toFile()));
        onEdt(() -> null);
        assertTrue(window.getTitle().endsWith(second.toString()), window.getTitle());

        select("Home");
        chooseLater(item(window, "Import", "Tree import /w content"));
        answer(file(zhp.toFile()));
        onEdt(() -> null);
        assertEquals("Imported 2 node(s)", window.getInfoText());
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + second);
                ResultSet rs = c.createStatement().executeQuery("select sadrzaj, blob3 from archive where putic = 'Zoopam_;Zoopam_;Home_;Work_;Plan_;'")) {
            assertTrue(rs.next());
            assertEquals("plan text", rs.getString(1));
            assertEquals("plan text", new String(rs.getBytes(2)));
        }

        String recent = Files.readString(dir.resolve("app/DbPathDatoteka"));
        assertTrue(recent.startsWith(second + ";" + second.getParent() + "/teMp/<D>"), recent);
        assertTrue(List.of(recent.substring(recent.indexOf("<D>") + 3, recent.indexOf("</D>")).split("_;")).stream()
                .anyMatch(p -> Path.of(p).normalize().equals(first)), recent);
        JButton slot = button(b -> b.isVisible() && b.getToolTipText() != null && b.getToolTipText().endsWith(".db")
                && Path.of(b.getToolTipText()).normalize().equals(first));
        release(slot);
        assertEquals(first, Path.of(window.getTitle().substring(window.getTitle().lastIndexOf(" ") + 1)).normalize());

        @SuppressWarnings("unchecked")
        JComboBox<String> combo = ProgramFixture.find(window.getContentPane(), JComboBox.class).stream()
                .filter(c -> c.getItemCount() > 1 && String.valueOf(c.getItemAt(0)).endsWith("Zoopam.db")).findFirst().get();
        EventQueue.invokeAndWait(() -> combo.setSelectedIndex(combo.getSelectedIndex() == 0 ? 1 : 0));
        assertTrue(window.getTitle().endsWith(second.toString()), window.getTitle());
    }

    @Test
    void aStructureExportKeepsThePathsBelowTheNodeAndTheImportLeavesTheContentEmpty() throws Exception {
        start(dir, node("Zoopam_;Zoopam_;Work_;", "work", 1), node("Zoopam_;Zoopam_;Work_;Plan_;", "plan text", 2),
                node("Zoopam_;Zoopam_;Home_;", "home", 3));
        String zhp = dir.resolve("s.zhp").toString();
        onEdt(() -> {
            new DbConnection().createExpimpTableWith(new String[]{zhp, dir.toString()}, true, "", "");
            new ArchiveImporter().copyArchive("Work", "Zoopam_;Zoopam_;Work_;", false);
            DbConnection.closeActive();
            new DbConnection().connectAndReport(zhp, false, "", "");
            AppSettings.setCompactMode(false);
            return new ArchiveImporter().importExport("Zoopam_;Zoopam_;Home_;");
        });
        List<String> rows = new ArrayList<>();
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + zhp);
                ResultSet rs = c.createStatement().executeQuery("select putic, sadrzaj, length(blob3) from expimptable order by putic")) {
            while (rs.next()) {
                rows.add(rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getInt(3));
            }
        }
        assertEquals(List.of("Work_;||0", "Work_;Plan_;||0"), rows);
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + dir.resolve("baZa/Zoopam.db"));
                ResultSet rs = c.createStatement().executeQuery("select sadrzaj, length(blob3) from archive where putic = 'Zoopam_;Zoopam_;Home_;Work_;Plan_;'")) {
            assertTrue(rs.next());
            assertEquals("", rs.getString(1));
            assertFalse(rs.getInt(2) > 0);
        }
    }

    @Test
    void anImportIntoTheRootDropsThePrefixOnlyForTheNodesOfTheRootsGroup() throws Exception {
        start(dir);
        String zhp = dir.resolve("g.zhp").toString();
        onEdt(() -> {
            new DbConnection().createExpimpTableWith(new String[]{zhp, dir.toString()}, true, "", "");
            DbConnection.closeActive();
            try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + zhp)) {
                c.createStatement().executeUpdate("insert into expimptable(putic, sadrzaj, media, blob2, blob3) values"
                        + "('Zoopam_;Work_;', 'work', X'', X'', X''), ('notes_;', 'notes', X'', X'', X'')");
            }
            new DbConnection().connectAndReport(zhp, false, "", "");
            return new ArchiveImporter().importExport("Zoopam_;");
        });
        List<String> paths = new ArrayList<>();
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + dir.resolve("baZa/Zoopam.db"));
                ResultSet rs = c.createStatement().executeQuery("select putic from archive where putic <> 'Zoopam_;Zoopam_;' order by putic")) {
            while (rs.next()) {
                paths.add(rs.getString(1));
            }
        }
        assertEquals(List.of("Zoopam_;Work_;", "Zoopam_;notes_;"), paths);
    }

    JButton button(java.util.function.Predicate<JButton> which) {
        return ProgramFixture.find(window.getContentPane(), JButton.class).stream().filter(which).findFirst()
                .orElseThrow(() -> new AssertionError("no such button"));
    }
}
