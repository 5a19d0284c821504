package evmelor.editor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

import evmelor.AppSettings;
import evmelor.util.TextUtils;

/** How a node's stored path (archive.putic) is built from the tree and cut back: every name followed by "_;". */
class NodePathTest {

    static final String R = "Zoopam_;Zoopam_;";

    /** Top > root > x > y > x, the tree the program builds from the archive rows. */
    static JTree tree(DefaultMutableTreeNode[] nodes) {
        String[] names = { "Zoopam", "Zoopam", "x", "y", "x" };
        for (int i = 0; i < names.length; i++) {
            nodes[i] = new DefaultMutableTreeNode(names[i]);
            if (i > 0) {
                nodes[i - 1].add(nodes[i]);
            }
        }
        return new JTree(nodes[0]);
    }

    @Test
    void theSelectionGivesNameParentPathAndParentPathInStoredForm() {
        DefaultMutableTreeNode[] nodes = new DefaultMutableTreeNode[5];
        JTree tree = tree(nodes);
        tree.setSelectionPath(new TreePath(nodes[3].getPath()));
        assertArrayEquals(new String[] { "y", R + "x_;y_;", "x", R + "x_;" }, NodeEditor.getSelectionInfo(tree));

        AppState.setFolderTree(tree);
        AppState.setTextHelper(new TextUtils());
        tree.setSelectionPaths(new TreePath[] { new TreePath(nodes[2].getPath()), new TreePath(nodes[4].getPath()) });
        assertArrayEquals(new String[] { R + "x_;", R + "x_;y_;x_;" }, NodeEditor.getSelectedPaths());

        new PluginTree().selectPath(R + "x_;y_;");
        assertEquals(new TreePath(nodes[3].getPath()), tree.getSelectionPath());
    }

    @Test
    void aPeerGoesUnderTheParentEvenWhereNamesRepeat() {
        TextUtils text = new TextUtils();
        assertEquals("Zoopam_;", text.cutLastSegmentBy(R, AppSettings.separator)[0]);
        assertEquals(R + "x_;y_;", text.cutLastSegmentBy(R + "x_;y_;x_;", AppSettings.separator)[0]);
        assertEquals(R, text.cutLastSegmentBy(R + "a b_;", AppSettings.separator)[0]);
        assertEquals(3, TextUtils.countSegments(R + "x_;"));
    }
}
