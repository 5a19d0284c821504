package evmelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import app.activity.RemoteQuery;
import app.cloud.CloudAccount;
import evmelor.editor.AppState;

/**
 * The cloud jobs from their widgets against the stand-ins (stubs/run.sh): one user is registered,
 * logs in, pushes, pulls on a second database, removes and unregisters, in that order.
 */
@TestMethodOrder(OrderAnnotation.class)
class CloudTest {

    static final String USER = System.getProperty("cloudtest.user", "t" + System.currentTimeMillis() + "@mail.example");
    static final String KEY = USER.replace(".", "_").replace("@", "$");
    static final String PASSWORD = "secret77";
    static final String FTP_ROOT = "stubs/target/ftproot";
    /** An answer that closes the dialog instead of choosing a button. */
    static final String CLOSE = "(close)";

    @TempDir
    static Path dir;
    static MainWindow window;

    @BeforeAll
    static void start() throws Exception {
        ProgramFixture.useStandIns();
        ProgramFixture.makeDatabase(dir.resolve("one"),
                "INSERT INTO archive(putic, yq, blob2, blob3) VALUES('Zoopam_;Zoopam_;notes_;', '000101-AAAAA-000000001', zeroblob(5000), 'text of notes')",
                "INSERT INTO archive(putic, yq, blob3) VALUES('Zoopam_;Zoopam_;notes_;table_;', '000101-AAAAA-000000002', '<table><tr><td>1</td></tr></table>')",
                "INSERT INTO archive(putic, yq, yr, media) VALUES('Zoopam_;Zoopam_;notes_;file_;', '000101-AAAAA-000000003', 'a.txt', X'6174746163686564')");
        window = ProgramFixture.start();
        List<String> said = answer(() -> new CloudAccount().checkCloudVersion(window));
        assertTrue(said.isEmpty(), said.toString());
        assertEquals("127.0.0.1", app.cloud.AppSettings.getCurrentUser());
    }

    @Test
    @Order(1)
    void registerAfterSavePrefAndSetPasswordMakesTheCloudUserAndItsFolder() throws Exception {
        window.setUrlField(USER);
        List<String> said = answer(() -> button("Save Pref").doClick());
        assertEquals(List.of("New setup saved."), said);
        passwords("", PASSWORD, PASSWORD);
        said = answer(() -> click(button("Set password"), MouseEvent.MOUSE_CLICKED));
        assertEquals(List.of("Local password has been set!"), said);
        passwords(PASSWORD, "", "");
        said = answer(() -> click(button("Register"), MouseEvent.MOUSE_CLICKED));
        assertEquals(List.of("New Cloud user " + USER + " has been created "), said);
        assertEquals(1, cloud("SELECT postavkee FROM razno WHERE postavkee = '" + KEY + "'").size());
        assertTrue(new File(FTP_ROOT, KEY).isDirectory());
    }

    @Test
    @Order(2)
    void loginWithAWrongPasswordIsRefusedAndWithTheRightOneEnablesPushAndPull() throws Exception {
        JMenuItem login = item("Login");
        passwords("wrong", "", "");
        answer(() -> click(login, MouseEvent.MOUSE_RELEASED));
        assertEquals("Local password does not match.", window.getInfoText().trim());
        assertFalse(item("Pull nodes").isEnabled());
        passwords(PASSWORD, "", "");
        answer(() -> click(login, MouseEvent.MOUSE_RELEASED));
        assertTrue(item("Pull nodes").isEnabled(), window.getInfoText());
        assertTrue(menu("Push").isEnabled());
        assertTrue(menu("Share").isEnabled());
        assertFalse(login.isEnabled());
    }

    @Test
    @Order(3)
    void pushTreeSendsTheSubtreeRowsAndTheAttachmentButNotOverTheQuota() throws Exception {
        double quota = app.cloud.AppSettings.getSpacing();
        app.cloud.AppSettings.setSpacing(0.001);
        select("Zoopam_;Zoopam_;notes_;");
        answer(() -> click(item("Tree"), MouseEvent.MOUSE_RELEASED));
        assertTrue(AppState.getLastSearch().contains("Used space 0.0 of 0.001 MegaBytes."), AppState.getLastSearch());
        assertTrue(cloud("SELECT putic FROM podaci WHERE vlasnik = '" + KEY + "'").isEmpty());

        app.cloud.AppSettings.setSpacing(quota);
        select("Zoopam_;Zoopam_;notes_;");
        answer(() -> click(item("Tree"), MouseEvent.MOUSE_RELEASED));
        List<HashMap<String, String>> rows = cloud("SELECT putic FROM podaci WHERE vlasnik = '" + KEY + "' ORDER BY putic");
        assertEquals(3, rows.size(), rows + " " + AppState.getLastSearch());
        // the job's own message stays in view after the tree reload
        assertTrue(window.getInfoText().startsWith("Inserted 3. Updated 0. Deleted 0. Failed 0."), window.getInfoText());
        File[] files = new File(FTP_ROOT, KEY).listFiles();
        assertEquals(1, files.length);
        assertEquals("attached", Files.readString(files[0].toPath()));
        Thread.sleep(500);
        assertEquals(1, cloud("SELECT lastupdate FROM lstupd WHERE appname = '" + KEY + "'").size());

        // a node moved since its push: the next push replaces its row and its attachment on the FTP server
        evmelor.archive.ArchiveUpdate.updateColumnByPutic("archive", "putic", "Zoopam_;Zoopam_;notes_;moved_;", "Zoopam_;Zoopam_;notes_;file_;");
        select("Zoopam_;Zoopam_;notes_;");
        answer(() -> click(item("Tree"), MouseEvent.MOUSE_RELEASED));
        Thread.sleep(500);
        files = new File(FTP_ROOT, KEY).listFiles();
        assertEquals(1, files.length, AppState.getLastSearch());
        assertTrue(files[0].getName().endsWith("moved_;a.txt"), files[0].getName());
        evmelor.archive.ArchiveUpdate.updateColumnByPutic("archive", "putic", "Zoopam_;Zoopam_;notes_;file_;", "Zoopam_;Zoopam_;notes_;moved_;");
        select("Zoopam_;Zoopam_;notes_;");
        answer(() -> click(item("Tree"), MouseEvent.MOUSE_RELEASED));
    }

    @Test
    @Order(4)
    void treeShareAndNodeShareSendTheSelectedNodeToTheReceiversArea() throws Exception {
        String receiver = "r" + USER;
        String receiverKey = "r" + KEY;
        new app.activity.FormPoster().postQuery(new HashMap<>(java.util.Map.of("sqlsql",
                "INSERT INTO razno (postavkea, postavkee) VALUES ('RECEIVER000000001', ?)", "p1", receiverKey)));
        select("Zoopam_;Zoopam_;notes_;table_;");
        window.setInputField(receiver);
        answer(() -> click(item("Tree Share"), MouseEvent.MOUSE_RELEASED));
        assertEquals(1, cloud("SELECT putic FROM podaci WHERE vlasnik = '" + receiverKey + "'").size(), AppState.getLastSearch());
        assertEquals("Inserted 1. Updated 0. Deleted 0. Failed 0.", window.getInfoText());
        new app.activity.DeleteRequest().deleteByValue("podaci", "vlasnik", receiverKey, true);
        answer(() -> click(item("Node Share"), MouseEvent.MOUSE_RELEASED));
        window.setInputField("");
        assertEquals(1, cloud("SELECT putic FROM podaci WHERE vlasnik = '" + receiverKey + "'").size(), window.getInfoText());
        assertEquals("Inserted 1 Updated 0 Deleted 0 Failed 0", window.getInfoText());
        new app.activity.DeleteRequest().deleteByValue("podaci", "vlasnik", receiverKey, true);
        // the receiver has no FTP folder: the attachment's upload fails, and so does the node's push
        select("Zoopam_;Zoopam_;notes_;file_;");
        window.setInputField(receiver);
        answer(() -> click(item("Tree Share"), MouseEvent.MOUSE_RELEASED));
        assertEquals("Inserted 0. Updated 0. Deleted 0. Failed 1.", window.getInfoText());
        answer(() -> click(item("Node Share"), MouseEvent.MOUSE_RELEASED));
        window.setInputField("");
        assertEquals("Inserted 0 Updated 0 Deleted 0 Failed 1", window.getInfoText());
        assertTrue(cloud("SELECT putic FROM podaci WHERE vlasnik = '" + receiverKey + "'").isEmpty());
        new app.activity.DeleteRequest().deleteByValue("podaci", "vlasnik", receiverKey, true);
        new app.activity.DeleteRequest().deleteByValue("razno", "postavkee", receiverKey, true);
    }

    @Test
    @Order(4)
    void removeNodeDeletesTheAttachmentOfTheNodeAndOfItsChildrenFromTheFtpServer() throws Exception {
        String sql = "INSERT INTO podaci (vlasnik, mzuid, putic, yr, sadrblst, mediashblst, puticftp) VALUES (?, ?, ?, '', '', '', ?)";
        String notes = "Zoopam_;Zoopam_;notes_;";
        // {node removed, node holding the one attachment}: the node itself, then its parent
        for (String[] c : new String[][] {{"file_;", "file_;"}, {"", "table_;"}}) {
            File attached = new File(new File(FTP_ROOT, KEY), c[1].replace("_;", ".txt"));
            Files.writeString(attached.toPath(), "attached");
            new app.activity.FormPoster().postQuery(new HashMap<>(java.util.Map.of("sqlsql", sql, "p1", KEY,
                    "p2", "000101-AAAAA-00000002" + c[0].length(), "p3", notes + c[1], "p4", "/" + KEY + "/" + attached.getName())));
            if (!c[0].equals(c[1])) {
                new app.activity.FormPoster().postQuery(new HashMap<>(java.util.Map.of("sqlsql", sql, "p1", KEY,
                        "p2", "000101-AAAAA-000000029", "p3", notes + c[0], "p4", "")));
            }
            select(notes + c[0]);
            answer(() -> click(item("Remove node(s)"), MouseEvent.MOUSE_RELEASED));
            assertFalse(attached.exists(), window.getInfoText());
        }
        assertTrue(cloud("SELECT putic FROM podaci WHERE vlasnik = '" + KEY + "' AND putic LIKE 'Zoopam_;Zoopam_;%'").isEmpty());
    }

    @Test
    @Order(5)
    void onASecondDatabaseResetPasswordLoginAndPullBringTheNodesAndTheAttachmentDownloadsWhenOpened() throws Exception {
        Process child = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dcloudtest.user=" + USER, "-cp", System.getProperty("java.class.path"), SecondDatabase.class.getName(),
                dir.resolve("two").toString()).redirectErrorStream(true).start();
        String out = new String(child.getInputStream().readAllBytes());
        assertEquals(0, child.waitFor(), out);
        assertTrue(out.contains("RESET [Local user " + USER + " has been updated , Cloud user " + USER + " has been updated ]"), out);
        assertTrue(out.contains("PULLED a.txt"), out);
        assertTrue(out.contains("OPENED attached"), out);
        assertTrue(out.contains("CONTENT <table><tr><td>1</td></tr></table>"), out);
        assertTrue(out.contains("REMOVED 2"), out);
        assertTrue(out.contains("LISTED |///notes/file/a.txt"), out);
        assertTrue(out.contains("KEPT 1"), out);
        assertEquals(0, new File(FTP_ROOT, KEY).listFiles().length);
    }

    @Test
    @Order(6)
    void unregisterLeavesNothingOfTheUserInTheCloud() throws Exception {
        passwords(PASSWORD, "", "");
        List<String> said = answer(() -> click(button("Unregister"), MouseEvent.MOUSE_CLICKED), CLOSE);
        assertEquals("Your information stay in Cloud", said.get(1));
        assertEquals(1, cloud("SELECT postavkee FROM razno WHERE postavkee = '" + KEY + "'").size());
        said = answer(() -> click(button("Unregister"), MouseEvent.MOUSE_CLICKED), "Yes");
        assertTrue(said.get(1).startsWith("Cloud user " + USER + " has been DELETED."), said.toString());
        assertTrue(cloud("SELECT postavkee FROM razno WHERE postavkee = '" + KEY + "'").isEmpty());
        assertTrue(cloud("SELECT putic FROM podaci WHERE vlasnik = '" + KEY + "'").isEmpty());
        assertFalse(new File(FTP_ROOT, KEY).exists());
    }

    /** The second database, in a JVM of its own: the user binds it to the cloud account and pulls. */
    public static final class SecondDatabase {
        public static void main(String[] args) throws Exception {
            ProgramFixture.useStandIns();
            ProgramFixture.makeDatabase(Path.of(args[0]));
            window = ProgramFixture.start();
            answer(() -> new CloudAccount().checkCloudVersion(window));
            window.setUrlField(USER);
            answer(() -> button("Save Pref").doClick());
            // The "given password" of a reset is the one the cloud holds, mailed to the user.
            passwords(cloud("SELECT postavkec FROM razno WHERE postavkee = '" + KEY + "'").get(0).get("a"), PASSWORD, PASSWORD);
            System.out.println("RESET " + answer(() -> button("Reset password").doClick()));
            passwords(PASSWORD, "", "");
            answer(() -> click(item("Login"), MouseEvent.MOUSE_RELEASED));
            answer(() -> click(item("Pull nodes"), MouseEvent.MOUSE_RELEASED));
            String file = "Zoopam_;" + USER + "_;Zoopam_;" + USER + "_;notes_;file_;";
            System.out.println("INFO " + window.getInfoText());
            System.out.println("PULLED " + AppState.getNodeStore().getValueWhere("archive", "yr", "putic", file));
            select(file);
            Component icon = field(window, "imageLabel");
            System.out.println("OPEN " + answer(() -> icon.dispatchEvent(new MouseEvent(icon, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2,
                    false, MouseEvent.BUTTON1)), "Yes"));
            System.out.println("OPENED " + new String(AppState.getNodeStore().getAttachment(file)));
            String table = "Zoopam_;" + USER + "_;Zoopam_;" + USER + "_;notes_;table_;";
            System.out.println("CONTENT " + new String(AppState.getNodeStore().getBlob("blob3", table)));
            select(table);
            answer(() -> click(item("Remove node(s)"), MouseEvent.MOUSE_RELEASED));
            System.out.println("REMOVED " + cloud("SELECT putic FROM podaci WHERE vlasnik = '" + KEY + "'").size());
            answer(() -> click(item("List attachment(s)"), MouseEvent.MOUSE_RELEASED));
            System.out.println("LISTED " + window.getBodyPaneText().replace("\n", "|"));
            answer(() -> click(item("Delete attachment(s)"), MouseEvent.MOUSE_RELEASED), CLOSE);
            System.out.println("KEPT " + new File(FTP_ROOT, KEY).listFiles().length);
            answer(() -> click(item("Delete attachment(s)"), MouseEvent.MOUSE_RELEASED), "Yes");
            System.exit(0);
        }
    }

    @Test
    @Order(7)
    void pluginDownloadAtWindowOpenInsertsTheCloudPlugins() throws Exception {
        String plugin = "p" + KEY.substring(1) + "_Zoopam";
        new app.activity.FormPoster().postQuery(new HashMap<>(java.util.Map.of("sqlsql",
                "INSERT INTO razno (postavkee, demo) VALUES (?, 'da')", "p1", plugin)));
        window.setAutoSave(true);
        assertTrue(window.isAutoSave());
        WindowOpenedThread open = new WindowOpenedThread(null, "");
        open.start();
        open.join(20000);
        new app.activity.DeleteRequest().deleteByValue("razno", "postavkee", plugin, true);
        String node = "Zoopam_;" + AppSettings.pluginSuffix + "_;" + evmelor.util.TextUtils.decodeSafeName(plugin) + "_;";
        assertEquals(node, AppState.getNodeStore().getValueWhere("archive", "putic", "putic", node), window.getInfoText());
    }

    @Test
    @Order(8)
    void versionCheckOffersTheNewVersionAndDownloadsTheSetupFileOnYesOrOnStart() throws Exception {
        File setup = new File(AppSettings.getLastSearch() + "SetupZoopam.exe");
        for (String reply : new String[] {"Yes", "No"}) {
            setup.delete();
            window.setBodyText("Volimit1");
            List<String> said = new ArrayList<>(answer(() -> new CloudAccount().checkCloudVersion(window), reply, "No"));
            assertEquals("New version is available - v. 37. Download?", said.get(0));
            if (reply.equals("No")) {
                assertEquals("New version is ready for download: version - 37.", window.getBodyText());
                EventQueue.invokeAndWait(() -> click(button("Start"), MouseEvent.MOUSE_RELEASED));
            }
            for (int i = 0; i < 100 && said.size() < 2; i++) {
                Thread.sleep(100);
                said.addAll(answer(() -> { }, "No"));
            }
            assertTrue(said.get(1).contains("new installation will start"), said.toString());
            assertEquals(Files.size(Path.of("stubs/www/download/SetupZoopam.exe")), setup.length());
        }
    }

    @Test
    @Order(9)
    void pluginMenuItemsPullAPluginItsAboutAndItsRows() throws Exception {
        String key = "h" + KEY.substring(1, 8) + "$zoopam_About";
        String plugin = "Zoopam_;" + AppSettings.pluginSuffix + "_;" + evmelor.util.TextUtils.decodeSafeName(key) + "_;";
        String sql = "INSERT INTO podaci (vlasnik, mzuid, putic, yr, sadrblst, mediashblst, puticftp) VALUES (?, ?, ?, '', ?, '', '')";
        new app.activity.FormPoster().postQuery(new HashMap<>(java.util.Map.of("sqlsql",
                "INSERT INTO razno (postavkee, demo) VALUES (?, 'da')", "p1", key)));
        new app.activity.FormPoster().postQuery(new HashMap<>(java.util.Map.of("sqlsql", sql, "p1", key,
                "p2", "000101-AAAAA-000000011", "p3", "Zoopam_;" + key + "_;en_;", "p4", "YWJvdXQ=")));
        new app.activity.FormPoster().postQuery(new HashMap<>(java.util.Map.of("sqlsql", sql, "p1", key,
                "p2", "000101-AAAAA-000000012", "p3", "Zoopam_;" + key + "_;en_;rows_;", "p4", "cm93cw==")));
        // as WindowOpenedHandler does after the version check, with MainController's listener
        window.addLanguageListeners(new evmelor.editor.PluginActionListener());
        assertTrue(List.of(menu(AppState.pullPrefix).getMenuComponents()).containsAll(List.of(item("About"), item("Rows"), item(AppState.allLanguagesLabel))));
        answer(() -> item("About").doClick());
        assertEquals(plugin, AppState.getNodeStore().getValueWhere("archive", "putic", "putic", plugin), window.getInfoText());
        select(plugin);
        answer(() -> click(item(AppState.pullAboutLabel), MouseEvent.MOUSE_RELEASED));
        assertEquals("about", new String(AppState.getNodeStore().getBlob("blob3", plugin + "en_;")), window.getInfoText());
        answer(() -> click(item(AppState.pullRowsLabel), MouseEvent.MOUSE_RELEASED));
        assertEquals("rows", new String(AppState.getNodeStore().getBlob("blob3", plugin + "en_;rows_;")), window.getInfoText());
        // a sync of one language keeps the other languages' plugins and drops only its own stale ones
        String other = "Zoopam_;" + AppSettings.pluginSuffix + "_;h" + KEY.substring(1, 8) + "@zoopam.Rows_;";
        String stale = "Zoopam_;" + AppSettings.pluginSuffix + "_;old" + KEY.substring(1, 8) + "@zoopam.About_;";
        evmelor.archive.ArchiveInsert.insertArchive(other, "000101-AAAAA-000000013");
        evmelor.archive.ArchiveInsert.insertArchive(stale, "000101-AAAAA-000000014");
        answer(() -> item("About").doClick());
        assertEquals(other, AppState.getNodeStore().getValueWhere("archive", "putic", "putic", other));
        assertEquals(0, AppState.getNodeStore().countWhere("archive", "putic", stale));
        assertEquals("rows", new String(AppState.getNodeStore().getBlob("blob3", plugin + "en_;rows_;")), window.getInfoText());
        new app.activity.DeleteRequest().deleteByValue("podaci", "vlasnik", key, true);
        new app.activity.DeleteRequest().deleteByValue("razno", "postavkee", key, true);
    }

    @Test
    @Order(10)
    void remoteQueriesFindAValueWithAnApostropheAndGiveEveryFieldAsked() {
        String name = KEY + " O'Brien";
        new app.activity.FormPoster().postQuery(new HashMap<>(java.util.Map.of("sqlsql",
                "INSERT INTO razno (postavkee, demo, postavkea) VALUES (?, 'da', 'x')", "p1", name)));
        String[] two = {"postavkee", "demo"};
        String[] four = {"postavkee", "demo", "postavkea", "postavkeb"};
        RemoteQuery q = new RemoteQuery();
        List<ArrayList> answers = List.of(q.selectWhereEq("razno", two, "postavkee", name, ";", true),
                q.selectByField("razno", two, "postavkee", name, ";", true),
                q.selectByFieldLike("razno", two, "postavkee", KEY + " O'Bri", "demo", "da", ";", true),
                q.selectWhereLike("razno", four, "postavkee", KEY + " O'Bri", "demo", "da", ";", true),
                q.selectContains("razno", two, "demo", "da", "postavkee", KEY + " O'Bri", ";", true),
                q.selectOr("razno", four, "postavkee", name, "postavkea", "none", ";", true));
        new app.activity.DeleteRequest().deleteByValue("razno", "postavkee", name, true);
        for (ArrayList rows : answers) {
            HashMap row = (HashMap) rows.get(0);
            assertEquals(1, rows.size(), rows.toString());
            assertEquals(name, row.get("postavkee"), rows.toString());
            assertEquals("da", row.get("demo"), rows.toString());
        }
    }

    // ---- helpers ----

    static void passwords(String first, String second, String third) throws Exception {
        String[] names = {"passwordField", "confirmField", "newPasswordField"};
        String[] values = {first, second, third};
        for (int i = 0; i < 3; i++) {
            JPasswordField f = field(window, names[i]);
            String v = values[i];
            EventQueue.invokeAndWait(() -> f.setText(v));
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    static JButton button(String text) {
        return ProgramFixture.find(window.getContentPane(), JButton.class).stream()
                .filter(b -> text.equals(b.getText())).findFirst().orElseThrow();
    }

    static JMenuItem item(String text) {
        return (JMenuItem) menuItem(text, false);
    }

    static JMenu menu(String text) {
        return (JMenu) menuItem(text, true);
    }

    private static AbstractButton menuItem(String text, boolean isMenu) {
        List<JMenuItem> all = new ArrayList<>();
        for (int i = 0; i < window.getJMenuBar().getMenuCount(); i++) {
            if (window.getJMenuBar().getMenu(i) != null) {
                collect(window.getJMenuBar().getMenu(i), all);
            }
        }
        return all.stream().filter(m -> text.equals(m.getText()) && (m instanceof JMenu) == isMenu).findFirst().orElseThrow();
    }

    private static void collect(JMenu menu, List<JMenuItem> all) {
        all.add(menu);
        for (Component c : menu.getMenuComponents()) {
            if (c instanceof JMenu) {
                collect((JMenu) c, all);
            } else if (c instanceof JMenuItem) {
                all.add((JMenuItem) c);
            }
        }
    }

    static void click(Component c, int id) {
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
    }

    static void select(String... paths) throws Exception {
        JTree tree = AppState.getFolderTree();
        EventQueue.invokeAndWait(() -> tree.clearSelection());
        for (String p : paths) {
            EventQueue.invokeAndWait(() -> {
                for (int row = 0; row < tree.getRowCount(); row++) {
                    tree.expandRow(row);
                }
                for (int row = 0; row < tree.getRowCount(); row++) {
                    TreePath path = tree.getPathForRow(row);
                    if (AppState.getTextHelper().treePathToString(new TreePath[]{path}, 0).equals(p)) {
                        tree.addSelectionPath(path);
                    }
                }
            });
        }
    }

    /** Rows the stand-in's database gives for a query. */
    static List<HashMap<String, String>> cloud(String sql) {
        List<HashMap<String, String>> rows = new RemoteQuery().selectAll(sql, new String[]{"a"});
        rows.removeIf(r -> r.containsKey("1") || r.containsKey("0") || r.containsKey("-1"));
        return rows;
    }

    /**
     * Runs the action on the event thread, answers each dialog it opens with its first button (or
     * the button named in answers, in turn) and returns the dialogs' messages.
     */
    static List<String> answer(Runnable action, String... answers) throws Exception {
        List<String> said = new ArrayList<>();
        AtomicBoolean done = new AtomicBoolean();
        EventQueue.invokeLater(() -> {
            try {
                action.run();
            } finally {
                done.set(true);
            }
        });
        int next = 0;
        List<JDialog> answered = new ArrayList<>();
        for (int i = 0; i < 600 && !(done.get() && showing() == null); i++) {
            Thread.sleep(50);
            JDialog d = showing();
            if (d == null || answered.contains(d)) {
                continue;
            }
            answered.add(d);
            JOptionPane pane = ProgramFixture.find(d.getContentPane(), JOptionPane.class).get(0);
            Object m = pane.getMessage();
            said.add(m instanceof JLabel ? ((JLabel) m).getText() : String.valueOf(m));
            List<JButton> buttons = ProgramFixture.find(pane, JButton.class);
            JButton b = buttons.get(0);
            if (next < answers.length && answers[next].equals(CLOSE)) {
                next++;
                EventQueue.invokeLater(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
                continue;
            }
            if (next < answers.length) {
                String want = answers[next++];
                b = buttons.stream().filter(x -> want.equals(x.getText())).findFirst().orElse(b);
            }
            EventQueue.invokeLater(b::doClick);
        }
        assertTrue(done.get(), "the job did not end: " + said);
        return said;
    }

    private static JDialog showing() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                return (JDialog) w;
            }
        }
        return null;
    }
}
