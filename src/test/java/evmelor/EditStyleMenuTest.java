package evmelor;

import static evmelor.MenuDriver.choose;
import static evmelor.MenuDriver.item;
import static evmelor.MenuDriver.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.nio.file.Path;

import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import evmelor.editor.AppState;
import evmelor.util.DateUtil;

/** The Edit, Style and D&T menus of the content view, on the text of a node. */
@org.junit.jupiter.api.Timeout(30)
class EditStyleMenuTest {

    @TempDir
    static Path dir;
    static MainWindow window;
    static JTextPane pane;

    @BeforeAll
    static void start() throws Exception {
        window = MenuDriver.startOnNote(dir);
        pane = window.getBodyPane();
    }

    @BeforeEach
    void freshText() throws Exception {
        type("red apple and green apple");
    }

    private void type(String text) throws Exception {
        onEdt(() -> {
            pane.setText("");
            pane.getDocument().insertString(0, text, null);
            return null;
        });
    }

    private void selectText(int start, int end) throws Exception {
        onEdt(() -> {
            pane.setCaretPosition(start);
            pane.moveCaretPosition(end);
            return null;
        });
    }

    private String text() throws Exception {
        return onEdt(() -> pane.getDocument().getText(0, pane.getDocument().getLength()));
    }

    private boolean bold(int at) throws Exception {
        return onEdt(() -> StyleConstants.isBold(pane.getStyledDocument().getCharacterElement(at).getAttributes()));
    }

    private boolean italic(int at) throws Exception {
        return onEdt(() -> StyleConstants.isItalic(pane.getStyledDocument().getCharacterElement(at).getAttributes()));
    }

    @Test
    void selectAllUnselectAndClearAll() throws Exception {
        choose(item(window, "Edit", "Select all"));
        assertEquals("red apple and green apple", onEdt(pane::getSelectedText));
        choose(item(window, "Edit", "Unselect"));
        assertEquals(null, onEdt(pane::getSelectedText));
        choose(item(window, "Edit", "Clear all"));
        assertEquals("", text());
    }

    @Test
    void undoAndRedoFromTheMenuAndTheKeys() throws Exception {
        onEdt(() -> {
            pane.getDocument().insertString(0, "ripe ", null);
            return null;
        });
        choose(item(window, "Edit", "Undo"));
        assertEquals("red apple and green apple", text());
        choose(item(window, "Edit", "Redo"));
        assertEquals("ripe red apple and green apple", text());
        onEdt(() -> {
            pane.getDocument().insertString(0, "one ", null);
            return null;
        });
        key(KeyEvent.VK_Z);
        assertEquals("ripe red apple and green apple", text());
        key(KeyEvent.VK_Y);
        assertEquals("one ripe red apple and green apple", text());
    }

    private void key(int code) throws Exception {
        EventQueue.invokeAndWait(() -> {
            pane.requestFocusInWindow();
            javax.swing.KeyStroke stroke = javax.swing.KeyStroke.getKeyStroke(code, java.awt.event.InputEvent.CTRL_DOWN_MASK);
            Object name = pane.getInputMap().get(stroke);
            pane.getActionMap().get(name).actionPerformed(new java.awt.event.ActionEvent(pane, 0, String.valueOf(name)));
        });
    }

    @Test
    void copyAndPaste() throws Exception {
        selectText(4, 9);
        choose(item(window, "Edit", "Copy"));
        assertEquals("apple", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("big "), null);
        onEdt(() -> {
            pane.setCaretPosition(0);
            return null;
        });
        choose(item(window, "Edit", "Paste"));
        assertEquals("big red apple and green apple", text());
        // a picture on the clipboard stays there, from the menu and from Ctrl+V, and nothing is pasted
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.imageFlavor};
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return DataFlavor.imageFlavor.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) {
                return new java.awt.image.BufferedImage(2, 2, java.awt.image.BufferedImage.TYPE_INT_RGB);
            }
        }, null);
        choose(item(window, "Edit", "Paste"));
        onEdt(() -> {
            pane.dispatchEvent(new KeyEvent(pane, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_V, 'v'));
            return null;
        });
        assertEquals("big red apple and green apple", text());
        assertTrue(Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.imageFlavor));
        choose(item(window, "Insert", "Mail"));
        assertTrue(Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.imageFlavor));
    }

    @Test
    void boldAndItalicSelectedAllAndBack() throws Exception {
        selectText(4, 9);
        choose(item(window, "Style", "Bold selected / all"));
        assertTrue(bold(4) && bold(20) && !bold(0));
        choose(item(window, "Style", "Italic selected / all"));
        assertTrue(italic(4) && italic(20) && !italic(10));
        selectText(0, 3);
        choose(item(window, "Style", "Selected to Bold"));
        choose(item(window, "Style", "Selected to Italic"));
        assertTrue(bold(0) && italic(0) && !bold(20 - 6));
        choose(item(window, "Style", "Selected to Default"));
        assertFalse(bold(0) || italic(0));
        assertTrue(bold(20));
        choose(item(window, "Style", "All to Default"));
        assertFalse(bold(4) || bold(20) || italic(4));
    }

    @Test
    void boldAndItalicSearched() throws Exception {
        type("Searched Words: green;. red apple and green apple");
        choose(item(window, "Tools", "Bold searched"));
        choose(item(window, "Tools", "Italic searched"));
        int green = text().lastIndexOf("green");
        assertTrue(bold(green) && italic(green) && !bold(text().indexOf("red")));
        // no list before the ";.", and a list with an empty entry: the text stays, the program goes on
        for (String plain : new String[] {"Buy milk;. Then bread.", "Searched Words: apple;;pear;. apple pear"}) {
            type(plain);
            choose(item(window, "Tools", "Bold searched"));
            choose(item(window, "Tools", "Italic searched"));
            assertEquals(plain, text());
        }
    }

    @Test
    void aSelectionKeptPastTheEndOfTheTextIsLeftAsItIs() throws Exception {
        for (String style : new String[] {"Selected to Bold", "Selected to Italic", "Selected to Default"}) {
            onEdt(() -> {
                AppState.setMouseX(20);
                AppState.setPendingCount(40);
                return null;
            });
            choose(item(window, "Style", style));
        }
        assertEquals("red apple and green apple", text());
        assertFalse(bold(20) || italic(20));
    }

    @Test
    void increaseDecreaseRemoveSelectedAndAddRow() throws Exception {
        selectText(0, 3);
        int size = onEdt(() -> StyleConstants.getFontSize(pane.getStyledDocument().getCharacterElement(1).getAttributes()));
        choose(item(window, "Style", "Increase +"));
        choose(item(window, "Style", "Increase +"));
        int bigger = onEdt(() -> StyleConstants.getFontSize(pane.getStyledDocument().getCharacterElement(1).getAttributes()));
        assertTrue(bigger > size, size + " " + bigger);
        choose(item(window, "Style", "Decrease -"));
        int smaller = onEdt(() -> StyleConstants.getFontSize(pane.getStyledDocument().getCharacterElement(1).getAttributes()));
        assertTrue(smaller < bigger, bigger + " " + smaller);
        selectText(0, 4);
        choose(item(window, "Style", "Remove selected"));
        assertEquals("apple and green apple", text());
        onEdt(() -> {
            pane.setCaretPosition(5);
            return null;
        });
        choose(item(window, "Style", "Add row"));
        assertEquals("apple\n and green apple", text());
    }

    @Test
    void dateAndTimeInsertsToContentAndToTheDataField() throws Exception {
        onEdt(() -> {
            window.setInputField("");
            return null;
        });
        String[] formats = {DateUtil.getFormattedDate(1), DateUtil.getFormattedDate(5), "\\d\\d:\\d\\d:\\d\\d"};
        for (int command = 1; command <= 6; command++) {
            onEdt(() -> {
                pane.setCaretPosition(0);
                return null;
            });
            choose(MenuDriver.command(window, "D&T", String.valueOf(command)));
        }
        assertTrue(text().matches(formats[2] + " +" + formats[1] + " +" + formats[0] + " +red apple.*"), text());
        assertTrue(window.getInputField().matches(String.join(" ", formats)), window.getInputField());
    }

    @Test
    void theEditingMenusShowOnTheContentViewOnly() throws Exception {
        javax.swing.JTabbedPane tabs = ProgramFixture.find(window.getContentPane(), javax.swing.JTabbedPane.class).get(0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            int tab = i;
            EventQueue.invokeAndWait(() -> tabs.setSelectedIndex(tab));
            boolean shown = onEdt(() -> {
                for (int m = 0; m < window.getJMenuBar().getMenuCount(); m++) {
                    if ("Table".equals(window.getJMenuBar().getMenu(m).getText())) {
                        return window.getJMenuBar().getMenu(m).isVisible();
                    }
                }
                return null;
            });
            assertEquals(tabs.getTitleAt(tab).equals("Content & Tree"), shown, tabs.getTitleAt(tab));
        }
        EventQueue.invokeAndWait(() -> tabs.setSelectedIndex(tabs.indexOfTab("Content & Tree")));
    }
}
