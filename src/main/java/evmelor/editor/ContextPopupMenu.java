package evmelor.editor;

import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

/**
 * Context popup menu with two actions, a separator and a "Remove" item,
 * all shown in a bold font two points larger than the table font.
 */
public final class ContextPopupMenu extends JPopupMenu {

    /**
     * Labels for the first two items come from AppState; only "Remove" has fixed text.
     */
    public ContextPopupMenu() {
        JMenuItem copyMenuItem   = new JMenuItem(AppState.pathCopyLabel);
        JMenuItem insertMenuItem = new JMenuItem(AppState.pathInsertLabel);
        JMenuItem deleteMenuItem = new JMenuItem("Remove");

        copyMenuItem.addActionListener(
            (ActionEvent e) -> AppState.getMainView().refreshAll());

        insertMenuItem.addActionListener(
            (ActionEvent e) -> AppState.getMainView().refreshView());

        deleteMenuItem.addActionListener(
            (ActionEvent e) -> {
                // The rename dialog is fetched before deleteNode runs; its return value is not
                // kept.
                AppState.getRenameDialog();
                NodeActions.deleteNode();
            });

        // Style and add items
        Font baseFont = AppState.getTableFont();
        // Each item gets its own Font built from the table font, e.g. size 12 gives bold 14.
        copyMenuItem.setFont(
            new Font(baseFont.getFontName(), Font.BOLD, baseFont.getSize() + 2));
        this.add(copyMenuItem);

        insertMenuItem.setFont(
            new Font(baseFont.getFontName(), Font.BOLD, baseFont.getSize() + 2));
        this.add(insertMenuItem);

        this.add(new JSeparator());

        deleteMenuItem.setFont(
            new Font(baseFont.getFontName(), Font.BOLD, baseFont.getSize() + 2));
        this.add(deleteMenuItem);
    }
}
