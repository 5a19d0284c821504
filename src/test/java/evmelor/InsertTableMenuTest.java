package evmelor;

import static evmelor.MenuDriver.answer;
import static evmelor.MenuDriver.button;
import static evmelor.MenuDriver.choose;
import static evmelor.MenuDriver.chooseLater;
import static evmelor.MenuDriver.input;
import static evmelor.MenuDriver.item;
import static evmelor.MenuDriver.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import evmelor.editor.AppState;

/** The Insert and Table menus of the content view, and a node's text and table saved and shown again. */
@Timeout(30)
class InsertTableMenuTest {

    @TempDir
    static Path dir;
    static MainWindow window;
    static JTextPane pane;

    @BeforeAll
    static void start() throws Exception {
        window = MenuDriver.startOnNote(dir, "INSERT INTO archive(putic, yq) VALUES('Zoopam_;Zoopam_;other_;', '260101-OTHER-000000002')",
                "INSERT INTO archive(putic, yq) VALUES('Zoopam_;Zoopam_;plain_;', '260101-PLAIN-000000003')",
                "INSERT INTO archive(putic, yq) VALUES('Zoopam_;Zoopam_;blank_;', '260101-BLANK-000000004')");
        pane = window.getBodyPane();
    }

    private String text() throws Exception {
        return onEdt(() -> pane.getDocument().getText(0, pane.getDocument().getLength()));
    }

    private void insert(String menuItem, String clipboard) throws Exception {
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(clipboard), null);
        onEdt(() -> {
            pane.setCaretPosition(pane.getDocument().getLength());
            return null;
        });
        choose(item(window, "Insert", menuItem));
        onEdt(() -> {
            pane.getDocument().insertString(pane.getDocument().getLength(), " ", null);
            return null;
        });
    }

    private void save() throws Exception {
        for (JButton b : ProgramFixture.find(window.getContentPane(), JButton.class)) {
            if (b.getText().equals("Save")) {
                EventQueue.invokeAndWait(() -> b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED,
                        System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
            }
        }
    }

    private void reopen(String node) throws Exception {
        MenuDriver.select("Zoopam");
        MenuDriver.select(node);
    }

    private Color color(String of) throws Exception {
        int at = text().indexOf(of);
        return onEdt(() -> StyleConstants.getForeground(pane.getStyledDocument().getCharacterElement(at).getAttributes()));
    }

    @Test
    void insertedLinksAreSavedAndShownAsLinks() throws Exception {
        MenuDriver.select("note");
        onEdt(() -> {
            window.refreshAll();
            return null;
        });
        choose(item(window, "Insert", AppState.pathInsertLabel));
        insert("Folder link", "/tmp/docs");
        insert("Internet link", "http://127.0.0.1/page.html");
        insert("Mail", "ana@example.com");
        insert("Address", "Main Street 1");
        insert("Telephone", "(01) 234-567");
        insert("Location", "45.81 15.98");
        insert("Mail", "anamarijakovacevichorvatova1990");
        String typed = text();
        assertTrue(typed.contains("<K>/tmp/docs</K> http://127.0.0.1/page.html <M>ana@example.com</M> <H>Main Street 1</H> <T>01 234 567</T> <N>45.81 15.98</N> anamarijakovacevichorvatova1990 "), typed);
        assertTrue(typed.startsWith("<i>Zoopam"), typed);

        save();
        reopen("note");
        assertEquals(typed.trim(), text().trim());
        assertEquals(Color.BLUE, color("http://"));
        assertEquals(Color.BLUE.darker(), color("ana@"));
        assertEquals(Color.BLUE.darker(), color("/tmp/docs"));
        assertEquals(Color.MAGENTA.darker(), color("45.81"));
        assertTrue(AppState.getFileEntries().toString().contains("ana@example.com"), AppState.getFileEntries().toString());
        // a link that ends the text is coloured alone and kept as a link
        onEdt(() -> {
            pane.getDocument().insertString(pane.getDocument().getLength(), "http://127.0.0.1/end.html", null);
            AppState.setKeyboardActive(true);
            return null;
        });
        save();
        assertEquals(Color.BLACK, color("<K>"));
        assertEquals(Color.BLUE, color("end.html"));
        assertTrue(AppState.getFolderEntries().toString().contains("http://127.0.0.1/end.html" + AppSettings.fieldSeparator), AppState.getFolderEntries().toString());
    }

    private JTable table() throws Exception {
        return onEdt(() -> window.isTableShown() ? AppState.getResultTable() : null);
    }

    private void addTable(String columns, String rows) throws Exception {
        chooseLater(item(window, "Table", "Add"));
        answer(input(columns));
        answer(input(rows));
    }

    @Test
    void tableAddedEditedRenamedSavedExportedAndImportedIntoAnotherNode() throws Exception {
        MenuDriver.select("note");
        addTable("2", "3");
        JTable table = table();
        assertEquals(3, table.getRowCount());
        assertEquals(2, table.getColumnCount());
        onEdt(() -> {
            table.setValueAt("pear", 0, 0);
            table.setValueAt("7", 0, 1);
            return null;
        });

        JTableHeader header = table.getTableHeader();
        EventQueue.invokeAndWait(() -> {
            Rectangle r = header.getHeaderRect(0);
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    r.x + 5, r.y + 5, 2, false, MouseEvent.BUTTON1));
        });
        EventQueue.invokeAndWait(() -> {
            for (JTextField f : ProgramFixture.find(window.getLayeredPane(), JTextField.class)) {
                if (f.getParent() instanceof JPopupMenu) {
                    f.setText("Fruit");
                    f.postActionEvent();
                }
            }
        });
        assertEquals("Fruit", table().getColumnModel().getColumn(0).getHeaderValue());

        save();
        reopen("note");
        JTable again = table();
        assertEquals("Fruit", again.getColumnName(0));
        assertEquals("pear", again.getValueAt(0, 0));
        assertEquals(3, again.getRowCount());

        Path tsv = dir.resolve("fruit.txt");
        onEdt(() -> {
            AppState.getResultTable().changeSelection(0, 0, false, false);
            return null;
        });
        chooseLater(item(window, "Table", "Export"));
        answer(MenuDriver.file(tsv.toFile()));
        String exported = Files.readString(tsv);
        assertTrue(exported.startsWith("Zoopam export\n") && exported.contains("Fruit\t") && exported.contains("pear\t7\t"), exported);

        MenuDriver.select("other");
        chooseLater(item(window, "Table", "Import"));
        answer(button("Yes"));
        answer(MenuDriver.file(tsv.toFile()));
        JTable imported = table();
        assertEquals("Fruit", imported.getColumnName(0));
        assertEquals("pear", imported.getValueAt(0, 0));

        // a header dragged to another place keeps its column through a row added
        onEdt(() -> {
            AppState.getResultTable().moveColumn(0, 1);
            AppState.getResultTable().clearSelection();
            return null;
        });
        choose(item(window, "Table", AppState.rowLabel + ">Add"));
        JTable moved = table();
        assertEquals("B=7 Fruit=pear", moved.getColumnName(0) + "=" + moved.getValueAt(0, 0) + " " + moved.getColumnName(1) + "=" + moved.getValueAt(0, 1));

        // closing the replace question keeps the file
        Files.writeString(tsv, "kept");
        chooseLater(item(window, "Table", "Export"));
        answer(MenuDriver.file(tsv.toFile()));
        assertEquals(tsv + " exists. Replace?", answer(d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING))));
        assertEquals("kept", Files.readString(tsv));
    }

    @Test
    void anExportedTableWhoseFirstRowEndsBlankIsImportedAndExportedWhole() throws Exception {
        MenuDriver.select("blank");
        Path tsv = Files.writeString(dir.resolve("blank.txt"), "Zoopam export\n75\t80\t90\t\nA\tB\t\t\nx\t\t\t\ny\tz\tw\t\n");
        chooseLater(item(window, "Table", "Import"));
        answer(button("Yes"));
        answer(MenuDriver.file(tsv.toFile()));
        assertEquals(3, table().getColumnCount());
        assertEquals("w", table().getValueAt(1, 2));
        assertEquals(90, table().getColumnModel().getColumn(2).getWidth());

        Path out = dir.resolve("blank-out.txt");
        chooseLater(item(window, "Table", "Export"));
        answer(MenuDriver.file(out.toFile()));
        assertTrue(Files.readString(out).endsWith("A\tB\t\t\nx\t\t\t\ny\tz\tw\t\n"), Files.readString(out));
    }

    @Test
    void columnsAndRowsAddedAndDeletedAndTheTableDeleted() throws Exception {
        MenuDriver.select("plain");
        chooseLater(item(window, "Table", AppState.columnLabel + ">Delete"));
        assertEquals("Table not selected.", answer(button("OK")));

        addTable("2", "2");
        choose(item(window, "Table", AppState.columnLabel + ">Add"));
        choose(item(window, "Table", AppState.rowLabel + ">Add"));
        assertEquals(3, table().getColumnCount());
        assertEquals(3, table().getRowCount());
        onEdt(() -> {
            AppState.getResultTable().changeSelection(1, 1, false, false);
            return null;
        });
        choose(item(window, "Table", AppState.columnLabel + ">Delete"));
        onEdt(() -> {
            AppState.getResultTable().changeSelection(1, 1, false, false);
            return null;
        });
        choose(item(window, "Table", AppState.rowLabel + ">Delete"));
        assertEquals(2, table().getColumnCount());
        assertEquals(2, table().getRowCount());

        chooseLater(item(window, "Table", "Delete"));
        answer(button("Yes"));
        assertEquals(null, table());
    }
}
