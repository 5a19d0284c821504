package evmelor;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/** Drives the content view's menus as a user does: a menu item's click or release, and the dialogs that follow. */
final class MenuDriver {

    private MenuDriver() {
    }

    /** Starts the program on a database holding a node "note" under the root, shows the content view and selects the node. */
    static MainWindow startOnNote(java.nio.file.Path dir, String... sql) throws Exception {
        String[] all = new String[sql.length + 1];
        all[0] = "INSERT INTO archive(putic, yq) VALUES('Zoopam_;Zoopam_;note_;', '260101-NOTEA-000000001')";
        System.arraycopy(sql, 0, all, 1, sql.length);
        ProgramFixture.makeDatabase(dir, all);
        MainWindow window = ProgramFixture.start();
        EventQueue.invokeAndWait(() -> ProgramFixture.find(window.getContentPane(), JTabbedPane.class).get(0).setSelectedIndex(1));
        select("note");
        return window;
    }

    /** Selects the tree node of that name, as a click in the tree does. */
    static void select(String name) throws Exception {
        onEdt(() -> {
            JTree tree = evmelor.editor.AppState.getFolderTree() != null ? evmelor.editor.AppState.getFolderTree()
                    : ProgramFixture.find(evmelor.editor.AppState.getMainView().getContentPane(), JTree.class).get(0);
            for (int i = 0; i < tree.getRowCount(); i++) {
                tree.expandRow(i);
            }
            for (int i = 0; i < tree.getRowCount(); i++) {
                TreePath p = tree.getPathForRow(i);
                if (((DefaultMutableTreeNode) p.getLastPathComponent()).toString().equals(name)) {
                    tree.setSelectionPath(p);
                }
            }
            return null;
        });
    }

    /** The menu item of the menu bar with that caption. */
    static JMenuItem item(MainWindow window, String menu, String caption) {
        for (int m = 0; m < window.getJMenuBar().getMenuCount(); m++) {
            JMenu jm = window.getJMenuBar().getMenu(m);
            if (jm != null && jm.getText().equals(menu)) {
                String[] steps = caption.split(">");
                for (int i = 0; i < steps.length - 1; i++) {
                    jm = (JMenu) find(jm, steps[i]);
                }
                JMenuItem found = find(jm, steps[steps.length - 1]);
                if (found != null) {
                    return found;
                }
            }
        }
        throw new AssertionError("no item " + menu + " > " + caption);
    }

    /** The item of that menu (or its submenus) with that action command. */
    static JMenuItem command(MainWindow window, String menu, String command) {
        for (int m = 0; m < window.getJMenuBar().getMenuCount(); m++) {
            JMenu jm = window.getJMenuBar().getMenu(m);
            if (jm != null && jm.getText().equals(menu)) {
                for (Component c : jm.getMenuComponents()) {
                    for (Component d : c instanceof JMenu ? ((JMenu) c).getMenuComponents() : new Component[] {c}) {
                        for (Component e : d instanceof JMenu ? ((JMenu) d).getMenuComponents() : new Component[] {d}) {
                            if (e instanceof JMenuItem && command.equals(((JMenuItem) e).getActionCommand())) {
                                return (JMenuItem) e;
                            }
                        }
                    }
                }
            }
        }
        throw new AssertionError("no item " + menu + " > " + command);
    }

    private static JMenuItem find(JMenu menu, String caption) {
        for (Component c : menu.getMenuComponents()) {
            if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(caption)) {
                return (JMenuItem) c;
            }
            if (c instanceof JMenu) {
                JMenuItem found = find((JMenu) c, caption);
                if (found != null) {
                    return found;
                }
            } else if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(caption)) {
                return (JMenuItem) c;
            }
        }
        return null;
    }

    /** Chooses the item with the mouse: its listeners get the release, and its action listeners the click. */
    static void choose(JMenuItem item) throws Exception {
        EventQueue.invokeAndWait(() -> {
            item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
            item.doClick(0);
        });
    }

    /** As choose, without waiting: for items that open a modal dialog. */
    static void chooseLater(JMenuItem item) {
        EventQueue.invokeLater(() -> {
            item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
            item.doClick(0);
        });
    }

    static <T> T onEdt(Callable<T> work) throws Exception {
        Object[] out = new Object[1];
        Exception[] err = new Exception[1];
        EventQueue.invokeAndWait(() -> {
            try {
                out[0] = work.call();
            } catch (Exception e) {
                err[0] = e;
            }
        });
        if (err[0] != null) {
            throw err[0];
        }
        @SuppressWarnings("unchecked")
        T t = (T) out[0];
        return t;
    }

    /** Waits for the next modal dialog, hands it to the answer on the event thread, and returns its message (or title). */
    static String answer(Consumer<JDialog> answer) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JDialog d = (JDialog) w;
                    String said = onEdt(() -> {
                        List<JOptionPane> panes = ProgramFixture.find(d.getContentPane(), JOptionPane.class);
                        Object m = panes.isEmpty() ? d.getTitle() : panes.get(0).getMessage();
                        return m instanceof javax.swing.JLabel ? ((javax.swing.JLabel) m).getText() : String.valueOf(m);
                    });
                    EventQueue.invokeAndWait(() -> answer.accept(d));
                    for (int j = 0; j < 50 && d.isShowing(); j++) {
                        Thread.sleep(20);
                    }
                    EventQueue.invokeAndWait(() -> { });
                    return said;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog opened");
    }

    /** Clicks the dialog's button with that caption. */
    static Consumer<JDialog> button(String caption) {
        return d -> {
            for (JButton b : ProgramFixture.find(d.getContentPane(), JButton.class)) {
                if (caption.equals(b.getText())) {
                    b.doClick(0);
                    return;
                }
            }
            throw new AssertionError("no button " + caption);
        };
    }

    /** Types the value into an input dialog and confirms it. */
    static Consumer<JDialog> input(String value) {
        return d -> {
            JOptionPane pane = ProgramFixture.find(d.getContentPane(), JOptionPane.class).get(0);
            pane.setInputValue(value);
            pane.setValue(JOptionPane.OK_OPTION);
        };
    }

    /** Picks the file in a file chooser dialog. */
    static Consumer<JDialog> file(File file) {
        return d -> {
            JFileChooser chooser = ProgramFixture.find(d.getContentPane(), JFileChooser.class).get(0);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        };
    }
}
