/*
 * Builds and navigates the Swing JTree that shows plugin records. loadPluginTree asks the editor
 * for a tree rooted at the current hint, wraps it in a JTree, attaches listeners and selection
 * binding, and publishes it through AppState and the main view. refreshPluginView saves or updates
 * the current node through the editor and reports the result. selectPath finds a node by comparing
 * a path string with the toString form of every TreePath, collected depth-first by getAllPaths and
 * collectPaths, then scrolls to, selects and expands it.
 */
package evmelor.editor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import evmelor.AppSettings;
import evmelor.actions.view.TextHighlighter;
import evmelor.util.TextUtils;

public final class PluginTree {

	public static String loadPluginTree() {
		AppSettings.setMessage("");
		
		AppSettings.setTempPath("");

		final NodeEditor editor = AppState.getEditor();
		
		final String pKey = AppSettings.getHint();
		final boolean darkMode = AppState.getMainView().isDarkMode();

		// create tree with parent node and add nodes
		TreeNode parentNode = editor.buildTree(pKey);
		JTree tree = null;
		// When the editor returns no root, tree stays null, so both error dialogs are shown one
		// after the other and the method returns "0".
		if (parentNode == null) {

			JOptionPane.showMessageDialog(AppState.getMainView(), "2059 - Database loading issue.");
			tree = null;
		} else {
			DefaultTreeModel treeModel = new DefaultTreeModel(parentNode);

			tree = new JTree(treeModel);
			tree.putClientProperty("JTree.lineStyle", "Angled");

			// The root node is shown only in dark mode.
			if (darkMode) {
				tree.setRootVisible(true);
			} else {
				tree.setRootVisible(false);
			}
		}

		if (tree == null) {
			JOptionPane.showMessageDialog(AppState.getMainView(), "2004 - Database is empty or corrupted.");
			return "0";
		}

		AppState.setFolderTree(tree);
		
		AppState.getFolderTree().putClientProperty("JTree.lineStyle", "Angled");

		AppState.getFolderTree().addMouseListener(new ContextMenuListener());
		
		AppState.getFolderTree().addKeyListener(new ModifierKeyListener());

		// Binds tree selection to node loading for the new tree.
		NodeLoader treeToggler = new NodeLoader(tree);
		treeToggler.bindSelection(true);
        
		AppState.setFolderTree(tree);
		AppState.getMainView().setTree(tree);
		
		AppState.getMainView().setCursorMode(java.awt.Cursor.DEFAULT_CURSOR);
		
		return "1";
	}

	public static void refreshPluginView() {

		AppState.getMainView().setCursorMode(1);

		// the last search path is only used while saving
		String dataFilePath = AppState.isSaving() ? AppSettings.getLastSearch() : "";

		// tree path loading
		NodeEditor editor = AppState.getEditor();
		String dataString = AppSettings.getMessage();
		AppState.getMainView().getSearchField();
		TextUtils.trimTrailingWhitespace(AppState.getMainView().getInputField());
		AppState.getMainView().getSelectedTreePaths();
		AppState.getMainView();

		// The returned label carries success as text "1" and the message to show as its tooltip.
		final JLabel label = editor.updateNode(dataFilePath, dataString);

		if (label.getText().trim().equals("1")) {
			// let's make that filename highlighted
			TextHighlighter highlighter = new TextHighlighter();
			highlighter.highlightAll(AppState.getMainView(), false, false);

			// show the result in the status bar
			AppState.getNotifier().showMessage(
					label.getToolTipText(), true);
			// While saving, the label's icon and the current message are copied to the main view.
			if (AppState.isSaving()) {
				AppState.getMainView().setImageIcon(label.getIcon());
				AppState.getMainView().setStatusText(AppSettings.getMessage());
			}

			// The saving, keyboard and editing flags are cleared only on success, while the lock
			// is released in both cases.
			AppState.setSaving(false);
			AppState.setKeyboardActive(false);
			AppState.setEditing(false);
		} else {
			
			AppState.getNotifier().showMessage(
					label.getToolTipText(), true);
		}

		AppState.setLocked(false);
		
		AppState.getMainView().setCursorMode(java.awt.Cursor.DEFAULT_CURSOR);
	}
	
	/**
	 * Walks the tree in pre-order: it adds the prefix path first and then recurses into each
	 * child, appending to the shared list that it also returns.
	 */
	private List collectPaths(JTree tree, TreePath prefix, boolean visibleOnly, List paths) {
		if (visibleOnly) {
			tree.isVisible(prefix);
		}
		paths.add(prefix);

		TreeNode node = (TreeNode) prefix.getLastPathComponent();

		if (node.getChildCount() >= 0) {
			for (Enumeration e = node.children(); e.hasMoreElements();) {
				TreeNode n = (TreeNode) e.nextElement();
				TreePath path = prefix.pathByAddingChild(n);
				collectPaths(tree, path, visibleOnly, paths);
			}
		}

		return paths;
	}
	
	public final TreePath[] getAllPaths(JTree tree, boolean visibleOnly) {
		TreeModel model = tree.getModel();

		TreeNode root = (TreeNode) model.getRoot();
		List paths = new ArrayList();

		// The list starts with the root path, followed by every descendant in depth-first order.
		collectPaths(tree, new TreePath(root), true, paths);
		
		TreePath[] treepaths = new TreePath[paths.size()];
		
		for (int i = 0; i < paths.size(); ++i) {
			treepaths[i] = (TreePath) paths.get(i);
		}

		return treepaths;
	}
	
	public final boolean selectPath(String path) {
		JTree tree = AppState.getFolderTree();
		final TreePath[] paths = getAllPaths(tree, true);
		
		// build the TreePath.toString() form of the path
		String commaPath = path.replace(AppSettings.separator, ", ") + "]";
		String closedPath = commaPath.replace(", ]", "]");
		String treePathText = "[" + closedPath;
		
		TreePath treePath = null;
		
		for (TreePath p : paths) {
			// The first path whose text matches is scrolled to, selected and expanded, and the
			// tree font size is then reapplied.
			if (treePathText.equals(p.toString())) {
				treePath = p;
				tree.scrollPathToVisible(treePath);
				tree.setSelectionPath(treePath);
				tree.expandPath(treePath);
				
				TreeFontSizer fontSizer = new TreeFontSizer();
				fontSizer.setTreeFontSize(AppSettings.getFontSize());
				break;
			}
		}
		
		// Returns false when no path text matched, leaving the selection unchanged.
		return treePath != null;
	}

}
