package evmelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTree;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @TempDir
    Path dir;

    @Test
    void windowOpensOnItsDatabaseWithTheRootNodeAndTheThreeLists() throws Exception {
        Path db = ProgramFixture.makeDatabase(dir,
                "INSERT INTO words(rijec) VALUES('apple')",
                "INSERT INTO words(stranica) VALUES('http://127.0.0.1/fruit.html')",
                "INSERT INTO words(pretraga) VALUES('fruit search')");
        MainWindow window = ProgramFixture.start();

        String title = window.getTitle();
        assertEquals(db, Path.of(title.substring(title.lastIndexOf(" - ") + 3)).normalize());
        JTree tree = ProgramFixture.find(window.getContentPane(), JTree.class).get(0);
        assertTrue(tree.getModel().getRoot().toString().contains(ProgramFixture.ROOT), String.valueOf(tree.getModel().getRoot()));
        List<String> items = new ArrayList<>();
        for (JList<?> list : ProgramFixture.find(window.getContentPane(), JList.class)) {
            for (int i = 0; i < list.getModel().getSize(); i++) {
                items.add(String.valueOf(list.getModel().getElementAt(i)));
            }
        }
        assertTrue(items.containsAll(List.of("apple", "http://127.0.0.1/fruit.html", "fruit search")), items.toString());

        JTabbedPane tabs = ProgramFixture.find(window.getContentPane(), JTabbedPane.class).get(0);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            int tab = i;
            EventQueue.invokeAndWait(() -> tabs.setSelectedIndex(tab));
            assertEquals(tab, tabs.getSelectedIndex());
        }
        assertTrue(window.isDisplayable());
    }
}
