package evmelor;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import app.cloud.CloudAccount;
import evmelor.cloud.LinkTexts;
import evmelor.editor.AppContext;
import evmelor.editor.AppSettings;
import evmelor.editor.CloudSync;
import evmelor.editor.DateSearchActions;
import evmelor.editor.ImportExportActions;
import evmelor.editor.MaintenanceActions;
import evmelor.editor.NodeActions;
import evmelor.editor.PluginSync;
import evmelor.editor.SyncOptions;
import evmelor.editor.TreeImageExporter;
import evmelor.editor.TreeReloader;
import evmelor.files.FileLister;
import evmelor.info.InfoDialog;
import evmelor.text.PathTools;

/** Top-level window with the menus and the tree. */
public final class MainWindow extends JFrame {

	private AppSettings settings;

	final CloudAccount linkOpener = new CloudAccount();
	final TreeImageExporter fileExporter;
	private final NodeActions session;
	final MaintenanceActions pageActions;
	final ImportExportActions catalog;
	final DateSearchActions displayOptions;
	final PluginSync contextMenu;

	CloudSync currentProject;

	private JButton saveButton;
	JButton backButton2;
	private JButton cancelButton;
	JMenuItem defaultViewItem;
	JMenuItem alternateViewItem;
	JMenuItem todoTodayOrTillItem;
	JMenuItem todoTomorrowItem;
	JMenuItem changedTodayItem;
	JMenuItem changedByDateItem;
	JMenuItem recentItemC;
	JMenuItem recentItemD;
	JMenuItem andRowItem;
	JMenuItem flatItem;
	JMenuItem treeEnumItem;
	JMenu changedItemsMenu;
	JMenu treeMenu;
	JMenuItem treeAttachmentEnumItem;
	JMenuItem treeAttachmentItem;
	JMenu treeContentMenu;
	JMenuItem treeContentEnumItem;

	static void onInfoClicked(MainWindow window, MouseEvent event) {
		new InfoDialog().open();
	}

	static void onInfoKeyPressed(MainWindow window, KeyEvent event) {
		InfoDialog dialog = new InfoDialog();
		dialog.open();
	}

	static void onHomePageClicked(MainWindow window, MouseEvent event) {
		window.linkOpener.showLinkDialog(window, LinkTexts.homeTitle, LinkTexts.homeText, "https://www.homepage.example/");
	}

	static void onProjectPageClicked(MainWindow window, MouseEvent event) {
		window.linkOpener.showLinkDialog(window, LinkTexts.projectTitle, LinkTexts.projectText, AppConfig.projectUrl);
	}

	static void onManualPageClicked(MainWindow window, MouseEvent event) {
		window.linkOpener.showLinkDialog(window, LinkTexts.manualTitle, LinkTexts.manualText, AppConfig.manualUrl);
	}

	static void onViewMenuPressed(MainWindow window, MouseEvent event) {
		// Labels are set on every press, and the two view labels are read from AppContext at that
		// moment, so changes there show the next time the menu opens.
		window.todoTodayOrTillItem.setText("To do Today Or Till");
		window.todoTomorrowItem.setText("To do Tomorrow");
		window.changedItemsMenu.setText("Changed Items");
		window.defaultViewItem.setText(AppContext.defaultViewLabel);
		window.alternateViewItem.setText(AppContext.alternateViewLabel);
		window.treeMenu.setText("Tree");
		window.treeAttachmentItem.setText("Tree with Attachment");
		window.treeEnumItem.setText("Tree - enum");
		window.treeContentEnumItem.setText("Tree Content - enum");
		window.treeAttachmentEnumItem.setText("Tree with Attchment - enum");
		window.changedByDateItem.setText("Changed by Date");
		window.changedTodayItem.setText("Changed Today");
		window.recentItemD.setText("Tree - Path");
		window.recentItemC.setText("Tree - Node");
		window.treeContentMenu.setText("Tree with Content");
		window.flatItem.setText("Flat");
		window.andRowItem.setText("And Row");
	}

	static void onTodoTodayClicked(MainWindow window, MouseEvent event) {
		// As in most handlers here, wait state is 1 before the action and 0 after it; keep the
		// pair around any new action.
		window.setWaitState(1);
		window.displayOptions.listTodoToday();
		// Sets to false the do-not-clear flag that onListFilesClicked sets to true.
		AppContext.getMainWindow().setDoNotClear(false);
		window.setWaitState(0);
	}

	static void onTodoTomorrowClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.displayOptions.listTodoTomorrow();
		AppContext.getMainWindow().setDoNotClear(false);
		window.setWaitState(0);
	}

	static void onChangedTodayClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.displayOptions.listChangedToday();
		window.setWaitState(0);
	}

	static void onChangedByDateClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.displayOptions.listChangedByDate();
		window.setWaitState(0);
	}

	static void onUndoClicked(MainWindow window, MouseEvent event) {
		window.undo();
	}

	static void onRedoClicked(MainWindow window, MouseEvent event) {
		window.redo();
	}

	static void onListFlatClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.displayOptions.listFlat(false);
		window.setWaitState(0);
	}

	static void onListTreeClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		// All three flags are false here; the attachment, content and enum lists below pass (true,
		// false, false), (true, true, false) and (true, false, true).
		window.displayOptions.listTree(false, false, false);
		window.setWaitState(0);
	}

	static void onListTreeWithAttachmentClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.displayOptions.listTree(true, false, false);
		window.setWaitState(0);
	}

	static void onListTreeWithContentClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.displayOptions.listTree(true, true, false);
		window.setWaitState(0);
	}

	static void onListRowsClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.displayOptions.listRows(true);
		window.setWaitState(0);
	}

	static void onListFlatAllClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		// Differs from onListFlatClicked only in passing true.
		window.displayOptions.listFlat(true);
		window.setWaitState(0);
	}

	static void onListTreeEnumClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.displayOptions.listTree(true, false, true);
		window.setWaitState(0);
	}

	static void onAndRowClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		// Makes the same call as onListRowsClicked.
		window.displayOptions.listRows(true);
		window.setWaitState(0);
	}

	static void onExportFolderClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.catalog.exportFolder();
		window.setWaitState(0);
	}

	static void onExportFileClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.catalog.exportFile();
		window.setWaitState(0);
	}

	static void onImportFolderClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.catalog.importFolder();
		window.setWaitState(0);
	}

	static void onImportFileClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.catalog.importFile();
		window.setWaitState(0);
	}

	static void onFontLargerClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		int step = 1;
		JTree tree = AppContext.getTree();
		Font font = tree.getFont();
		// Keeps name and style and adds one point, for example 12 to 13; size and font are stored
		// in AppContext before the tree is updated.
		Font larger = new Font(font.getFontName(), font.getStyle(), font.getSize() + 1);
		tree.setFont(larger);
		AppContext.setTreeFontSize(larger.getSize());
		AppContext.setTreeFont(larger);
		AppContext.updateTree(tree);
		window.setWaitState(0);
	}

	static void onFontSmallerClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		JTree tree = AppContext.getTree();
		Font font = tree.getFont();
		// No lower bound is checked: each click takes one point off, so size 1 becomes 0.
		Font smaller = new Font(font.getFontName(), font.getStyle(), font.getSize() - 1);
		tree.setFont(smaller);
		AppContext.setTreeFontSize(smaller.getSize());
		AppContext.setTreeFont(smaller);
		AppContext.updateTree(tree);
		window.setWaitState(0);
	}

	static void onPluginAction(MainWindow window, ActionEvent event) {
		window.contextMenu.handleAction(event);
	}

	static void onSyncUpClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.contextMenu.syncUp();
		window.setWaitState(0);
	}

	static void onSyncDownClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.contextMenu.syncDown();
		window.setWaitState(0);
	}

	static void onUploadClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.currentProject.upload(false);
		// Upload, download, synchronize and clean refresh the tree view afterwards; listing the
		// remote and uploading all do not.
		AppContext.getTreeView().refresh();
		window.setWaitState(0);
	}

	static void onDownloadClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.currentProject.download(false);
		AppContext.getTreeView().refresh();
		window.setWaitState(0);
	}

	static void onListRemoteClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.currentProject.listRemote();
		window.setWaitState(0);
	}

	static void onSynchronizeClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.currentProject.synchronize();
		AppContext.getTreeView().refresh();
		window.setWaitState(0);
	}

	// Lists the files below the configured folder in the editor, with auto save off.
	static void onListFilesClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		String folder = AppContext.getSettings().getValue("razno", "ss");
		String root = new StringBuilder("/").append(folder).toString();
		FileLister lister = new FileLister();
		ArrayList list = lister.listFiles(root, "", true);
		String text = "";
		for (int i = 0; i < list.size(); i++) {
			// Each listed path gets "/" separators, then "Zoopam" and the root are cut out. With
			// setting "notes", root is "/notes" and "Zoopam/notes/a/b.txt" becomes "/a/b.txt"
			// before display naming.
			String path = ((String) list.get(i)).replace(AppConfig.fileSeparator, "/").replace("Zoopam", "").replace(root, "");
			AppContext.getPathTools();
			String name = PathTools.toDisplayName(path).replaceAll(AppConfig.fileSeparator, "");
			// Every entry, the first included, is preceded by a newline, so a non-empty result
			// starts with "\n" and an empty listing leaves the text "".
			text = text + "\n" + name;
		}
		// Do-not-clear and auto save are switched before the listing replaces the editor text; the
		// to-do handlers set do-not-clear back to false.
		AppContext.getMainWindow().setDoNotClear(true);
		AppContext.getMainWindow().setAutoSave(false);
		AppContext.getMainWindow().setStatusText("Auto save set to false. Do not clear set to true.");
		AppContext.getMainWindow().setEditorText(text);
		AppContext.getTreeView().refresh();
		window.setWaitState(0);
	}

	static void onCleanRemoteClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.currentProject.cleanRemote();
		AppContext.getTreeView().refresh();
		window.setWaitState(0);
	}

	static void onSyncOptionsClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		new SyncOptions().open(true);
		window.setWaitState(0);
	}

	static void onUploadAllClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		// Passes true where onUploadClicked passes false.
		window.currentProject.upload(true);
		window.setWaitState(0);
	}

	static void onConnectClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		// Takes the shared sync object from AppContext before connecting; the upload, download,
		// list, synchronize and clean handlers all act on whatever this field holds.
		window.currentProject = AppContext.getCloudSync();
		window.setWaitState(1);
		window.currentProject.connect();
		window.setWaitState(0);
	}

	static void onExportImageClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		try {
			window.fileExporter.exportImage(window);
		} catch (CloneNotSupportedException ex) {
			Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
		}
		window.setWaitState(0);
	}

	static void onExportAllImagesClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.fileExporter.exportAllImages(window);
		window.setWaitState(0);
	}

	static void onCompactClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.pageActions.compact();
		window.setWaitState(0);
	}

	static void onReloadClicked(MainWindow window, MouseEvent event) {
		// Wait state and status go through AppContext.getMainWindow() here, not through the window
		// argument.
		AppContext.getMainWindow().setWaitState(1);
		AppContext.getMainWindow().setStatusText("");
		// Database and folder names are set before reloadData so the reload uses "Zoopam"; the
		// tree is rebuilt only after the data, and the view is refreshed last.
		AppConfig.setDatabaseName("Zoopam");
		AppConfig.setFolderName("Zoopam");
		AppContext.reloadData();
		TreeReloader.reload();
		AppContext.getMainWindow().refreshView(true);
		AppContext.getMainWindow().setWaitState(0);
	}

	static void onBackupClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.pageActions.backup();
		window.setWaitState(0);
	}

	static void onRestoreClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.pageActions.restore();
		window.setWaitState(0);
	}

	static void onRepairClicked(MainWindow window, MouseEvent event) {
		window.setWaitState(1);
		window.pageActions.repair();
		window.setWaitState(0);
	}

	static void onCleanUpClicked(MainWindow window, MouseEvent event) {
		// Unlike the other maintenance handlers, no wait state is set around the clean up.
		window.pageActions.cleanUp();
	}

}
