package evmelor;

import static evmelor.MenuDriver.answer;
import static evmelor.MenuDriver.button;
import static evmelor.MenuDriver.chooseLater;
import static evmelor.MenuDriver.choose;
import static evmelor.MenuDriver.item;
import static evmelor.MenuDriver.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.codec.ShiftCipher;
import evmelor.archive.DbConnection;
import evmelor.util.SettingsXml;

/** The Preferences tab (check boxes, Save Pref, Set password, Limit receive, Auto Login), Tools on the right, and About. */
class PreferencesToolsAboutTest {

    @TempDir
    Path dir;
    MainWindow window;

    void start() throws Exception {
        DbConnection.closeConnection();
        app.cloud.AppSettings.setSelectedItems(null);
        window = ProgramFixture.start();
    }

    <T extends AbstractButton> T widget(Class<T> type, String text) {
        return ProgramFixture.find(window.getContentPane(), type).stream().filter(b -> text.equals(b.getText())).findFirst()
                .orElseThrow(() -> new AssertionError("no " + text));
    }

    static void mouse(JComponent c, int id) throws Exception {
        EventQueue.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
    }

    /** Types into the three password fields, top to bottom: password, new, retype. */
    void passwords(String... values) throws Exception {
        List<JPasswordField> fields = ProgramFixture.find(window.getContentPane(), JPasswordField.class);
        fields.sort(Comparator.comparingInt(f -> f.getY()));
        onEdt(() -> {
            for (int i = 0; i < 3; i++) {
                fields.get(i).setText(values[i]);
            }
            return null;
        });
    }

    String savePref() throws Exception {
        EventQueue.invokeLater(widget(javax.swing.JButton.class, "Save Pref")::doClick);
        return answer(button("OK"));
    }

    @Test
    void threeTickedPreferencesSavedWithThePasswordComeBackAtTheNextStartAndAWrongPasswordIsRefused() throws Exception {
        ProgramFixture.makeDatabase(dir);
        start();
        onEdt(() -> {
            for (String box : List.of("Show root node", "Date stamp", "Time stamp")) {
                widget(JCheckBox.class, box).doClick(0);
            }
            window.setUrlField("me@example.com");
            return null;
        });
        passwords("anything", "", "");
        assertEquals("New setup saved.", savePref());

        passwords("", "secret12", "secret12");
        javax.swing.JButton set = widget(javax.swing.JButton.class, "Set password");
        EventQueue.invokeLater(() -> set.dispatchEvent(new MouseEvent(set, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
        assertEquals("Local password has been set!", answer(button("OK")));
        passwords("wrong123", "", "");
        assertEquals("Passwords do not match. Enter Password.", savePref());
        passwords("secret12", "", "");
        assertEquals("New setup saved.", savePref());

        EventQueue.invokeLater(() -> widget(JCheckBox.class, "Limit receive").doClick(0));
        assertEquals("Click on Register to implement changes", answer(button("OK")));
        EventQueue.invokeLater(() -> widget(JCheckBox.class, "Auto Login").doClick(0));
        assertEquals("Auto login option setup", answer(button("OK")));

        EventQueue.invokeAndWait(window::dispose);
        start();
        List<String> ticked = onEdt(() -> ProgramFixture.find(window.getContentPane(), JCheckBox.class).stream()
                .filter(b -> b.isSelected() && b.isShowing()).map(AbstractButton::getText).sorted().toList());
        assertEquals(List.of("Date stamp", "Show root node", "Time stamp"), ticked);
    }

    @Test
    void fixDbRenamesADuplicatedPathAndTheOtherToolsReportWhereTheyEnd() throws Exception {
        String dup = "INSERT INTO archive(putic, yq, media, blob2, blob3) VALUES('Zoopam_;Zoopam_;Dup_;', '261217-AAAAA-00000000%d', X'', X'', X'')";
        Path db = ProgramFixture.makeDatabase(dir, String.format(dup, 1), String.format(dup, 2));
        start();

        choose(item(window, "Tools", "Fix Db"));
        assertEquals(" Fixed 1 path(s). NO empty UIDs.", window.getInfoText());
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db);
                ResultSet rs = c.createStatement().executeQuery("select putic from archive where putic like 'Zoopam_;Zoopam_;Dup%' order by putic")) {
            assertTrue(rs.next());
            assertEquals("Zoopam_;Zoopam_;Dup--Conflict1_;", rs.getString(1));
            assertTrue(rs.next());
            assertEquals("Zoopam_;Zoopam_;Dup_;", rs.getString(1));
        }
        evmelor.archive.ArchiveInsert.insertArchive("Zoopam_;Zoopam_;NoUid_;", "");
        choose(item(window, "Tools", "Fix Db"));
        assertEquals(" NO ConFLIcT path records. Fixed 1 empty uid(s).", window.getInfoText());
        choose(item(window, "Tools", "Check Db"));
        assertEquals("Nothing deleted", window.getInfoText());
        choose(item(window, "Tools", "Open temp directory"));
        assertNotEquals("File Not Found", window.getInfoText());
        // The ping is the system's; with the host out of reach it reports no connection or the failed run.
        choose(item(window, "Tools", "Check Cloud connection"));
        assertTrue(window.getInfoText().startsWith("No connection to Cloud") || window.getInfoText().startsWith("Error 2007"), window.getInfoText());
    }

    @Test
    void aboutItemsShowTheirLinkDialogsAndTheWebsiteLabelCopiesItsAddress() throws Exception {
        ProgramFixture.makeDatabase(dir);
        start();
        chooseLater(item(window, "About", "About Project"));
        assertTrue(answer(button("No, thanks")).contains("Click on button Visit to open home site."));
        chooseLater(item(window, "About", "Project support"));
        assertTrue(answer(button("No, thanks")).contains("open support page"));
        chooseLater(item(window, "About", "Used jar"));
        assertTrue(answer(button("No, thanks")).contains("This product uses jars as follows"));

        JLabel site = ProgramFixture.find(window.getContentPane(), JLabel.class).stream()
                .filter(l -> String.valueOf(l.getText()).startsWith("https://www.author-site")).findFirst().get();
        mouse(site, MouseEvent.MOUSE_CLICKED);
        assertEquals(site.getText(), Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    void settingsXmlStoredShiftEncodedReadsBackEachFlagByItsTag() {
        String xml = new SettingsXml().buildSettingsXml(true, false, true, false, "me@example.com", true, false, "1280x720",
                false, true, false, true, false, true, "", false, true);
        String stored = ShiftCipher.shiftDecode(ShiftCipher.shiftEncodeWithPrefix(xml));
        assertEquals(xml, stored);
        assertEquals("me@example.com", SettingsXml.extractXmlTag(stored, "mailAdresa"));
        for (String on : List.of("showlinks", "onlineread", "datestamp", "autoSaveStamp", "speakToMe", "limitReceive", "beep")) {
            assertTrue(SettingsXml.isEnabled(SettingsXml.extractXmlTag(stored, on)), on);
        }
        for (String off : List.of("trytofixhttp", "showrootnode", "timestamp", "readlbstamp", "usepassword", "windowslook", "autologinset")) {
            assertFalse(SettingsXml.isEnabled(SettingsXml.extractXmlTag(stored, off)), off);
        }
        assertEquals("", SettingsXml.extractXmlTag(stored, "missing"));
    }

    @Test
    void aNewPasswordMustBeLongEnoughRetypedTheSameAndHashesApartFromOthers() {
        assertTrue(new LoginValidator().isPasswordValid("secret12", "secret12"));
        assertFalse(new LoginValidator().isPasswordValid("secret12", "secret13"));
        assertFalse(new LoginValidator().isPasswordValid("ab", "ab"));
        assertEquals(LoginValidator.hashPassword("secret12"), LoginValidator.hashPassword("secret12"));
        assertNotEquals(LoginValidator.hashPassword("secret12"), LoginValidator.hashPassword("secret13"));
        assertFalse(new LoginValidator().isPasswordValid("my secret", "my secret2"));
        assertNotEquals(LoginValidator.hashPassword("a=b secret"), LoginValidator.hashPassword("c=d secret"));
    }
}
