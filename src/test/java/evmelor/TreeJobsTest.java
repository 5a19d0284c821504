package evmelor;

import static evmelor.MenuDriver.onEdt;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import com.sun.speech.freetts.Voice;

import evmelor.command.CommandHandler;
import evmelor.editor.AppState;
import evmelor.editor.ContextMenuListener;
import evmelor.editor.NodeMouseListener;

/**
 * The tree and node jobs of the "Read & library" tab, each from its widget in one program started
 * behind the release-date check; dialogs are answered from a queue by a helper thread. The last test
 * starts the program again on the same database.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TreeJobsTest {

    @TempDir
    static Path dir;
    static Path db;
    static MainWindow window;
    static final String R = "Zoopam_;Zoopam_;";
    static final ConcurrentLinkedQueue<Object> replies = new ConcurrentLinkedQueue<>();
    static final List<String> dialogs = Collections.synchronizedList(new ArrayList<>());

    @BeforeAll
    static void start() throws Exception {
        db = ProgramFixture.makeDatabase(dir);
        Files.createDirectories(dir.resolve("baZa/teMp"));
        window = ProgramFixture.start();
        Thread answerer = new Thread(TreeJobsTest::answerDialogs);
        answerer.setDaemon(true);
        answerer.start();
    }

    @AfterAll
    static void stop() throws Exception {
        EventQueue.invokeAndWait(window::dispose);
    }

    /** Answers each new dialog with the next reply: a file path for a chooser, an option index, or null to close. */
    static void answerDialogs() {
        List<Window> seen = new ArrayList<>();
        while (true) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
            for (Window w : Window.getWindows()) {
                if (!(w instanceof JDialog) || !w.isShowing() || seen.contains(w)) {
                    continue;
                }
                seen.add(w);
                Object reply = replies.poll();
                List<JFileChooser> choosers = ProgramFixture.find(((JDialog) w).getContentPane(), JFileChooser.class);
                List<JOptionPane> panes = ProgramFixture.find(((JDialog) w).getContentPane(), JOptionPane.class);
                dialogs.add(((JDialog) w).getTitle() + (panes.isEmpty() ? "" : " " + text(panes.get(0).getMessage())));
                EventQueue.invokeLater(() -> {
                    if (!choosers.isEmpty()) {
                        choosers.get(0).setSelectedFile(new File(String.valueOf(reply)));
                        choosers.get(0).approveSelection();
                    } else if (!panes.isEmpty() && reply instanceof Integer) {
                        panes.get(0).setValue(panes.get(0).getOptions()[(Integer) reply]);
                    }
                    w.dispose();
                });
            }
        }
    }

    static String text(Object message) {
        return message instanceof JLabel ? ((JLabel) message).getText() : String.valueOf(message);
    }

    static <T> T field(String name) throws Exception {
        Field f = MainWindow.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(window);
    }

    /** Runs the work on the event thread without waiting (it may open a dialog), then waits until it is done. */
    static void later(Runnable work) throws Exception {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        EventQueue.invokeLater(() -> {
            try {
                work.run();
            } finally {
                done.countDown();
            }
        });
        done.await(20, java.util.concurrent.TimeUnit.SECONDS);
        for (int i = 0; i < 100 && (i < 2 || dialogShowing()); i++) {
            Thread.sleep(60);
            EventQueue.invokeAndWait(() -> { });
        }
    }

    static boolean dialogShowing() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                return true;
            }
        }
        return false;
    }

    static void release(String widget) throws Exception {
        Component c = field(widget);
        later(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
    }

    static void click(String button) throws Exception {
        AbstractButton b = field(button);
        later(b::doClick);
    }

    static void select(String path) throws Exception {
        onEdt(() -> AppState.getStatusBar().selectPath(path));
    }

    static void input(String text) throws Exception {
        onEdt(() -> {
            window.setInputField(text);
            return null;
        });
    }

    /** Puts the text into the content pane as typing does: the pane's key listener marks it changed. */
    static void type(String text) throws Exception {
        onEdt(() -> {
            JTextPane pane = window.getBodyPane();
            pane.setText(text);
            KeyEvent key = new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a');
            for (KeyListener l : pane.getKeyListeners()) {
                l.keyPressed(key);
            }
            return null;
        });
    }

    static void add(String parent, String name, boolean child) throws Exception {
        select(parent);
        input(name);
        release(child ? "saveButton" : "addPeerButton");
    }

    static String selected() throws Exception {
        return onEdt(() -> String.valueOf(AppState.getFolderTree().getSelectionPath()));
    }

    static String tree() throws Exception {
        return onEdt(() -> dump((javax.swing.tree.TreeNode) AppState.getFolderTree().getModel().getRoot()));
    }

    static String dump(javax.swing.tree.TreeNode n) {
        StringBuilder b = new StringBuilder(n.toString());
        if (n.getChildCount() > 0) {
            b.append('(');
            for (int i = 0; i < n.getChildCount(); i++) {
                b.append(i > 0 ? "," : "").append(dump(n.getChildAt(i)));
            }
            b.append(')');
        }
        return b.toString();
    }

    static String[] paths(String prefix) {
        String[] found = AppState.getMediaStore().searchPrefix("archive", "putic", prefix);
        return found == null ? new String[0] : found;
    }

    @Test
    @Order(1)
    void nodesAreAddedRenamedMovedCopiedSyncedAndRemoved() throws Exception {
        select(R);
        click("linkButton");
        assertEquals("Target or source node is not selected S- T-" + R, window.getInfoText());

        add(R, "alpha", true);
        add(R + "alpha_;", "beta", false);
        add(R + "alpha_;", "delta", true);
        assertEquals("Saved", window.getInfoText());
        add(R, "mail@example.com", false);
        add("Zoopam_;mail@example.com_;", "note", true);
        assertArrayEquals(new String[] { "Zoopam_;mail@example.com_;", "Zoopam_;mail@example.com_;note_;" }, paths("Zoopam_;mail"));

        select(R + "beta_;");
        input("gamma");
        click("confirmButton");
        assertEquals("One node renamed.", window.getInfoText());
        select(R + "alpha_;delta_;");
        select(R + "gamma_;");
        click("linkButton");
        assertEquals("1 node moved", window.getInfoText());
        select(R + "gamma_;delta_;");
        select(R + "alpha_;");
        release("closeButton");
        assertEquals("1 node copied", window.getInfoText());
        select("Zoopam_;mail@example.com_;note_;");
        select(R + "alpha_;");
        JTree tree = AppState.getFolderTree();
        assertArrayEquals(tree.getSelectionPaths(), onEdt(window::getSelectedTreePaths));
        later(() -> tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false)));
        assertTrue(((AbstractButton) field("applyButton")).isEnabled());
        release("applyButton");
        assertEquals("1 node synced.", window.getInfoText());
        assertArrayEquals(new String[] { R + "alpha_;", R + "alpha_;delta_;", R + "alpha_;note_;" }, paths(R + "alpha_;"));
        assertTrue(tree().endsWith("Zoopam(Zoopam(alpha(delta,note),gamma(delta)),mail@example.com(note))"), tree());

        select(R + "alpha_;delta_;");
        release("modeLabel");
        assertEquals("[Zoopam, Zoopam, alpha]", selected());

        select(R + "alpha_;");
        replies.add(0);
        release("firstButton");
        assertEquals("3 nodes removed.", window.getInfoText());
        assertEquals(0, paths(R + "alpha_;").length);
        select(R + "gamma_;");
        JPopupMenu menu = null;
        for (MouseListener l : AppState.getFolderTree().getMouseListeners()) {
            if (l instanceof ContextMenuListener) {
                Field f = ContextMenuListener.class.getDeclaredField("rightClickMenu");
                f.setAccessible(true);
                menu = (JPopupMenu) f.get(l);
            }
        }
        AbstractButton remove = (AbstractButton) menu.getComponent(3);
        assertEquals("Remove", remove.getText());
        replies.add(0);
        later(remove::doClick);
        assertEquals("2 nodes removed.", window.getInfoText());

        // a moved node keeps the paths below it, also where they hold its parent's path again
        add(R, "gamma", true);
        add(R + "gamma_;", "Zoopam", true);
        add(R + "gamma_;Zoopam_;", "Zoopam", true);
        add(R, "alpha", true);
        select(R + "gamma_;");
        select(R + "alpha_;");
        click("linkButton");
        assertArrayEquals(new String[] { R + "alpha_;", R + "alpha_;gamma_;", R + "alpha_;gamma_;Zoopam_;", R + "alpha_;gamma_;Zoopam_;Zoopam_;" },
                paths(R + "alpha_;"));
        // the tree also shows a row whose parent row is missing
        evmelor.archive.ArchiveInsert.insertArchive(R + "beta_;gamma_;", "");
        later(evmelor.editor.PluginTree::loadPluginTree);
        assertTrue(tree().endsWith("Zoopam(Zoopam(alpha(gamma(Zoopam(Zoopam))),beta(gamma)),mail@example.com(note))"), tree());
        assertTrue(onEdt(() -> AppState.getStatusBar().selectPath(R + "beta_;gamma_;")));
        AppState.getFileStore().deleteByValue("archive", "putic", R + "beta_;gamma_;");
        // a record inserted with its parent row missing brings that row too, and gives back its own path
        assertEquals(R + "beta_;gamma_;", onEdt(() -> AppState.getEditor().insertRecord(R + "beta_;gamma_;", "", "260101-BETAG-000000001", "", "", "", "")));
        assertArrayEquals(new String[] { R + "beta_;", R + "beta_;gamma_;" }, paths(R + "beta_;"));
        AppState.getFileStore().deleteByValue("archive", "putic", R + "beta_;gamma_;");
        AppState.getFileStore().deleteByValue("archive", "putic", R + "beta_;");
        later(evmelor.editor.PluginTree::loadPluginTree);
        select(R + "alpha_;");
        replies.add(0);
        release("firstButton");
        assertEquals("4 nodes removed.", window.getInfoText());
        assertArrayEquals(new String[] { R }, paths(R));
    }

    @Test
    @Order(2)
    void contentIsSavedByTheSaveButtonAndOnEnteringTheTreeAndShownWithItsLinks() throws Exception {
        add(R, "text", true);
        add(R + "text_;", "auto", false);
        select(R + "text_;");
        type("Read http://127.0.0.1/page.html now");
        release("nextButton");
        assertEquals("Saved", window.getInfoText());

        select(R + "auto_;");
        onEdt(() -> {
            ((JCheckBox) field("autoSaveCheck")).setSelected(true);
            return null;
        });
        type("Saved on entering the tree");
        JTree tree = AppState.getFolderTree();
        later(() -> tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false)));
        assertEquals("Saved", window.getInfoText());
        release("nextButton");
        assertTrue(window.getInfoText().startsWith("Node Not saved. No changes"), window.getInfoText());

        select(R + "text_;");
        JTextPane pane = window.getBodyPane();
        assertEquals("Read http://127.0.0.1/page.html now\n", pane.getText());
        assertEquals(Color.BLUE, StyleConstants.getForeground(pane.getStyledDocument().getCharacterElement(8).getAttributes()));
        select(R + "auto_;");
        assertEquals("Saved on entering the tree\n", pane.getText());
        release("clearContentButton");
        assertEquals("", pane.getText());
        assertEquals("Changed", window.getInfoText());
    }

    /** The save, insert or update choice of NodeEditor.updateNode for the selected node. */
    @Test
    @Order(3)
    void updateNodeSavesOnlyChangesAndInsertsTheRowWhenMissing() throws Exception {
        add(R, "choice", true);
        select(R + "choice_;");
        release("nextButton");
        assertEquals("100", onEdt(() -> AppState.getEditor().updateNode("", "").getText()));
        onEdt(() -> AppState.getFileStore().deleteByValue("archive", "putic", R + "choice_;"));
        type("inserted");
        assertEquals("Saved", onEdt(() -> {
            AppState.getStatusBar();
            evmelor.editor.PluginTree.refreshPluginView();
            return window.getInfoText();
        }));
        assertNotNull(AppState.getNodeStore().findFieldByPutic("archive", "yq", R + "choice_;"));
        String firstYq = AppState.getNodeStore().findFieldByPutic("archive", "yq", R + "choice_;");
        type("updated");
        assertEquals("1", onEdt(() -> AppState.getEditor().updateNode("", "").getText()));
        assertEquals(1, AppState.getNodeStore().countWhere("archive", "putic", R + "choice_;"));
        assertFalse(firstYq.equals(AppState.getNodeStore().findFieldByPutic("archive", "yq", R + "choice_;")));
        assertTrue(AppState.getEditor().rtfToText(R + "choice_;").startsWith("updated"));
    }

    @Test
    @Order(4)
    void attachmentsAreImportedSavedViewedExportedClearedAndDropped() throws Exception {
        Path picture = dir.resolve("picture.png");
        BufferedImage image = new BufferedImage(1200, 800, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(50, 50, 100, 100);
        g.dispose();
        ImageIO.write(image, "png", picture.toFile());
        Path note = Files.writeString(dir.resolve("note.txt"), "an attached text");

        add(R, "media", true);
        select(R + "media_;");
        replies.add(picture.toString());
        click("bookmarkButton");
        assertTrue(window.getImageLabel().getIcon().getIconWidth() < 1200);
        release("nextButton");
        assertEquals("Saved", window.getInfoText());
        assertEquals("picture.png", AppState.getNodeStore().getValue("archive", "yr", R + "media_;"));

        click("renameButton");
        assertArrayEquals(Files.readAllBytes(picture), Files.readAllBytes(dir.resolve("baZa/teMp/picture.png")));
        Path exported = dir.resolve("exported.png");
        replies.add(exported.toString());
        click("exportButton");
        assertArrayEquals(Files.readAllBytes(picture), Files.readAllBytes(exported));
        Files.delete(dir.resolve("baZa/teMp/picture.png"));
        JLabel preview = window.getImageLabel();
        later(() -> preview.dispatchEvent(new MouseEvent(preview, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
        assertTrue(Files.exists(dir.resolve("baZa/teMp/picture.png")), window.getStatusText() + " " + AppSettings.getRootPath());

        release("clearMediaButton");
        release("nextButton");
        assertEquals("", AppState.getNodeStore().getValue("archive", "yr", R + "media_;"));

        JLabel header = field("headerLabel");
        Transferable dropped = new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] { DataFlavor.javaFileListFlavor };
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return DataFlavor.javaFileListFlavor.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
                if (!isDataFlavorSupported(flavor)) {
                    throw new UnsupportedFlavorException(flavor);
                }
                return List.of(note.toFile());
            }
        };
        later(() -> header.getTransferHandler().importData(new TransferHandler.TransferSupport(header, dropped)));
        release("nextButton");
        assertEquals("note.txt", AppState.getNodeStore().getValue("archive", "yr", R + "media_;"));
        assertTrue(AppState.getNodeStore().getBlob("blob2", R + "media_;").length > 1);
        select(R + "media_;");
        assertEquals("note.txt", window.getStatusText());
        assertNotNull(window.getImageLabel().getIcon());

        // an image dropped as a plain java.awt.Image is saved as sNeta.jpg in the last folder; a folder that is not there is told
        java.awt.Image plain = java.awt.Toolkit.getDefaultToolkit().createImage(Files.readAllBytes(picture));
        Transferable imageDrop = new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] { DataFlavor.javaFileListFlavor, DataFlavor.imageFlavor };
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return true;
            }

            public Object getTransferData(DataFlavor flavor) {
                return DataFlavor.imageFlavor.equals(flavor) ? plain : List.of(picture.toFile());
            }
        };
        String lastSearch = AppSettings.getLastSearch();
        boolean loading = AppState.isLoading(), saving = AppState.isSaving();
        boolean[] handled = new boolean[2];
        AppSettings.setLastSearch(dir + "/");
        later(() -> handled[0] = header.getTransferHandler().importData(new TransferHandler.TransferSupport(header, imageDrop)));
        assertEquals(1200, ImageIO.read(dir.resolve("sNeta.jpg").toFile()).getWidth());
        AppSettings.setLastSearch(dir + "/missing/");
        later(() -> handled[1] = header.getTransferHandler().importData(new TransferHandler.TransferSupport(header, imageDrop)));
        assertTrue(handled[0] && !handled[1] && window.getInfoText().startsWith("Image not saved."), window.getInfoText());
        AppSettings.setLastSearch(lastSearch);
        AppState.setLoading(loading);
        AppState.setSaving(saving);
    }

    @Test
    @Order(5)
    void nodesAreFoundFromTheFindButtonAndTheCommandField() throws Exception {
        add(R, "find", true);
        add(R + "find_;", "target", true);
        add(R + "find_;", "other", true);
        add(R + "find_;other_;", "target", true);
        select(R);
        input("target");
        dialogs.clear();
        replies.add(2);
        replies.add(1);
        release("exitButton");
        assertEquals(2, dialogs.size(), dialogs.toString());
        assertTrue(dialogs.get(0).contains("1st of 2"), dialogs.toString());
        assertEquals("[Zoopam, Zoopam, find, target]", selected());

        select(R);
        input("find other");
        javax.swing.JTextField command = field("commentField");
        later(() -> {
            KeyEvent enter = new KeyEvent(command, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n');
            for (KeyListener l : command.getKeyListeners()) {
                l.keyReleased(enter);
            }
        });
        assertEquals("[Zoopam, Zoopam, find, other]", selected());
    }

    @Test
    @Order(6)
    void clicksOnTaggedTextSelectNodesAndHandOverToTheDesktop() throws Exception {
        add(R, "links", true);
        add(R, "linked", true);
        select(R + "links_;");
        type("Go <i>Zoopam * Zoopam * linked * </i> or <K>" + dir.resolve("nowhere.txt") + "</K> end\n");
        release("nextButton");
        JTextPane pane = window.getBodyPane();
        clickAt(pane.getText().indexOf("linked"));
        assertEquals(R + "linked_;", AppSettings.getRootPath());
        select(R + "links_;");
        dialogs.clear();
        replies.add(0);
        clickAt(pane.getText().indexOf("nowhere"));
        assertTrue(dialogs.toString().contains("Trying to open disk location"), dialogs.toString());
    }

    static void clickAt(int position) throws Exception {
        JTextPane pane = window.getBodyPane();
        later(() -> {
            AppState.setMouseX(position + 1);
            for (MouseListener l : pane.getMouseListeners()) {
                if (l instanceof NodeMouseListener) {
                    l.mouseReleased(new MouseEvent(pane, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
                }
            }
        });
    }

    @Test
    @Order(7)
    void toolsSetAndResetTheRootResizeTheTreeFontAndImageTheTree() throws Exception {
        add(R, "top@example.com", false);
        add("Zoopam_;top@example.com_;", "inner", true);
        select("Zoopam_;top@example.com_;inner_;");
        release("rootSetItem");
        assertTrue(window.isEnabled());
        assertTrue(tree().endsWith("Zoopam(top@example.com(inner))"), tree());
        release("rootResetItem");
        assertTrue(tree().contains("Zoopam(Zoopam("), tree());

        float size = AppState.getFolderTree().getFont().getSize2D();
        release("fontIncreaseItem");
        assertEquals(size + 1, AppState.getFolderTree().getFont().getSize2D());
        release("fontDecreaseItem");
        assertEquals(size, AppState.getFolderTree().getFont().getSize2D());

        select(R);
        release("imageTreeItem");
        assertTrue(ImageIO.read(dir.resolve("baZa/teMp/Tree_image.png").toFile()).getHeight() > 0);
        release("imageSplitItem");
        assertEquals("Image does not need splitting.", window.getInfoText());
    }

    /** The Speak box speaks each new status text with FreeTTS "kevin16", found and allocated even with no audio device. */
    @Test
    @Order(8)
    void aStatusChangeBeepsAndSpeaksWithKevin16() throws Exception {
        Method load = CommandHandler.class.getDeclaredMethod("loadVoice");
        load.setAccessible(true);
        Voice voice = (Voice) load.invoke(null);
        assertNotNull(voice);
        assertEquals("kevin16", voice.getName());
        assertTrue(voice.isLoaded());
        voice.deallocate();
        onEdt(() -> {
            ((JCheckBox) field("autoScrollBox")).setSelected(true);
            ((JCheckBox) field("enableScriptBox")).setSelected(true);
            window.setInfoText("Status to speak");
            return null;
        });
    }

    @Test
    @Order(9)
    void afterARestartTheTreeTheContentAndTheAttachmentsComeBack() throws Exception {
        EventQueue.invokeAndWait(window::dispose);
        window = ProgramFixture.start();
        assertTrue(tree().endsWith("Zoopam(Zoopam(auto,choice,find(other(target),target),linked,links,media,text),"
                + "mail@example.com(note),top@example.com(inner))"), tree());
        select(R + "text_;");
        assertEquals("Read http://127.0.0.1/page.html now\n", window.getBodyPane().getText());
        select(R + "media_;");
        assertEquals("note.txt", window.getStatusText());
        assertNotNull(window.getImageLabel().getIcon());
        assertNull(AppState.getNodeStore().findFieldByPutic("archive", "yq", R + "alpha_;"));
    }
}
