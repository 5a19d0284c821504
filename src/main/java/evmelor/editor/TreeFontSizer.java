/*
 * Gives the folder tree a font of the same name and style at the given size, then stores it back
 * in AppState.
 */
package evmelor.editor;

import java.awt.Font;

import javax.swing.JTree;

public final class TreeFontSizer {
	public static void setTreeFontSize(int size) {
		JTree tree = AppState.getFolderTree();
		Font font = tree.getFont();
		tree.setFont(new Font(font.getFontName(), font.getStyle(), size));
		AppState.setFolderTree(tree);
	}
}
