/*
 * Carries out the editor's node operations on the "archive" table, where each row is identified by
 * a delimiter-separated path in its "putic" column: searching, adding, renaming and deleting
 * nodes, importing a local file and downloading one from cloud storage. Each action reads its
 * input from the main view and the shared AppState/AppSettings values, writes rows through the
 * store helpers, then reloads the plugin tree and reselects a path. loadFile and addNode share
 * state through settings: loadFile records the file's folder and name and sets the saving flag,
 * and a following addNode reads these to attach the file to the new node.
 */
package evmelor.editor;

import static evmelor.editor.AppState.*;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import evmelor.AppSettings;
import evmelor.MainWindow;
import evmelor.actions.view.TextHighlighter;
import evmelor.archive.ArchiveQueries;
import evmelor.archive.ArchiveQuery;
import evmelor.archive.ArchiveUpdate;
import evmelor.command.CommandParser;
import evmelor.dialog.FileDialogs;
import evmelor.fileutil.FileUtil;
import app.ftp.FtpManager;
import evmelor.image.ImageHolder;
import evmelor.image.ImageScaler;
import evmelor.util.IdGenerator;
import evmelor.util.TextUtils;

public final class NodeActions {
	private FileUtil fileLoader = new FileUtil();
	/**
	 * Set by loadFile from files[0]; used there to build the preview icon and read the file
	 * extension.
	 */
	private String filePath;
	private final FileDialogs dialogs = new FileDialogs();
	/**
	 * Used only by downloadFromCloud to fetch a remote document into the local import folder.
	 */
	private FtpManager downloader  =  new FtpManager();

	/**
	 * Choice 1 in the confirmation dialog cancels and returns false. Otherwise the document is
	 * downloaded, its bytes are stored in the "media" column under the current root path, and the
	 * local copy is opened with the desktop's default application. Returns true only when
	 * updateMedia returns 1; the file is opened whether or not that update succeeded.
	 */
	public final boolean downloadFromCloud(
			MainWindow mainFrame, String doc) {
		int res; 
		if ( (res =FileDialogs.showChoiceDialog(mainFrame, 
				"Please confirm", "Download from Cloud?", 1) )
				==1) { 
			
			getMainView().setCursorMode(0);
			return(false);
			}
		getMainView().setCursorMode(1);
		int error;
		boolean success = false;
		// Element 0 of the result is the document's last path segment, used as the local file
		// name.
		String[] lastPath=getTextHelper().lastSegmentWithIndex(doc); 
		// The local target is the last import folder plus the last segment of doc. loadFile ends
		// that folder with a separator, so the two join into a path.
		String txt = AppSettings.getLastSearch() 
			+ lastPath[0];
		String message = downloader.downloadFile(doc, txt); 
		// downloadFile returns "1" on success; any other string is treated as an error message and
		// shown to the user.
		if (message.equals("1")) {
			byte[] image1 = FileUtil.readBytes(txt); 
			if ((error=getPathStore().updateMedia("media", image1, 
					AppSettings.getRootPath()))==1) {
				
				getMainView().setInfoText("File downloaded");
			 
				success=true; 
				
			}
			File f = new File(txt);
			try {
				Desktop.getDesktop().open(f);
			} catch (IOException e) {
			}
			
		} else {
			getNotifier().showMessage(message, true); 	
			success=false; 
		}
		getMainView().setCursorMode(0);
		return success; 
		
	}

	/**
	 * Parses the phrase into a command code and search terms, collects matching archive paths,
	 * then walks the folder tree and selects each match in turn. When there is more than one
	 * match, a navigation dialog lets the user step between matches. Returns "1" if the user
	 * stopped the search from that dialog, otherwise "0".
	 */
	public final String findNode(MainWindow mainFrame, String phrase) {
		String error = "0";
		String[] query = { "", "" };
		String command = "";
		boolean compound = false;
		new TextUtils();
		// Exactly two "+" characters mark a compound search; for commands other than "51" every
		// returned row then counts as a match with no further filtering.
		int pos = TextUtils.countOccurrences(phrase, "+");
		if (pos == 2)
			compound = true;
		// command starts empty, so parseSearch runs on every call; element 0 is the command code
		// and element 1 holds the search terms.
		if (command.isEmpty()) {
			new CommandParser();
			command = (query = CommandParser.parseSearch(phrase))[0];
		}
		String rootpath = AppSettings.getRootPath();
		// An empty root path falls back to the top node "Zoopam" followed by the delimiter.
		if (rootpath.equals("")) {
			rootpath = "Zoopam" + AppSettings.delimiter;
		}
		String[] usages = null;
		HashMap<Integer, String> pages = new HashMap<Integer,String>();
		String data; 
		// data only decides whether there is anything to search; the query itself always comes
		// from the parsed phrase.
		if (phrase.equals("")) {
			data = TextUtils.trimTrailingWhitespace(getMainView().getInputField());   
		} else
		{ data=phrase;
		 
		}
		
		int nodecount = -1;
		JTree tree = getFolderTree();
		if (!data.trim().equals("")) {
			// "51b" reads phrases[0] and phrases[1], so its terms must contain at least two
			// space-separated words.
			String[] phrases = query[1].split(" ");
			if (command.equals("51")) {
				usages = getNodeStore().searchRowsBoth("archive", "putic", "putic", rootpath, query[1]);
			} else if (command.equals("51b")) {
				usages = getNodeStore().searchRowsTriple("archive", "putic", "putic", rootpath, phrases[0], phrases[1]);
			}
			if (usages != null) {
				getNotifier().showMessage("Searching for " + data.replace(new CommandParser().findWord+" ", ""), true);
				getTextHelper();
				// For "51" the whole term must appear in a row's last path part. Otherwise, for a
				// non-compound search, every word must appear: terms "red car" against a last part
				// holding both words give stat 2, which equals phrases.length, so the row matches.
				if (query[0].equals("51")) {
					for (int s = 0; s < usages.length; s++) {
						
						if (TextUtils.containsInLastPart(usages[s], query[1], AppSettings.delimiter)==1) {
							nodecount++;
							pages.put(nodecount, usages[s]);
						}
					}
				} else if (compound)  	{
				
					for (int s=0; s<usages.length;s++) {
						nodecount++;
						pages.put(nodecount, usages[s]);
						
					}
					
				} else
				{
						for (int i = 0; i < usages.length; i++) {  
							int stat = 0;
							for (String child : phrases) {	
							
								if (TextUtils.containsInLastPart(usages[i], child,AppSettings.delimiter)==1) { 
									stat++;
								}
								
							}
							
							if (stat == phrases.length) {
								nodecount++;
								pages.put(nodecount, usages[i]);
							}
						}
				}
				// nodecount starts at -1 and is incremented before each put, so the keys run
				// 0..size-1 and pas receives the matches in the order found.
				String[] pas = new String[pages.size()];
				for (int i = 0; i < pages.size(); i++) {
					pas[i] = pages.get(i);
				}
				int i = 0;
				int result =99; 
				
				new FileDialogs();
				TreePath [] pathlist = getStatusBar().getAllPaths(tree, true);
				nodeloop: 
				for (i=0; i<pas.length;i++) {  
					
					// Converts a stored path to the form TreePath.toString produces. With a
					// delimiter of "/", "Zoopam/Cars/" becomes "Zoopam, Cars, ]" and then
					// "[Zoopam, Cars]".
					String pattern = pas[i]
							.replace(AppSettings.delimiter, ", ")+"]";
					pattern = "[" + pattern.replace(", ]", "]"); 
					
					// Every tree path is compared with the pattern. A matching path is scrolled
					// into view, selected, and handed to the status bar without its brackets.
					for (TreePath e:pathlist) { String w=e.toString(); 
						if (pattern.equals(w)) { tree.scrollPathToVisible(e);
							tree.setSelectionPath(e);
							w=w.replace("[", "");
							String f=w.replace("]", "");
							getStatusBar().selectPath(f);
						if (pas.length>1) {
							String ffix;			
							// Builds the ordinal suffix. Numbers ending in 11, 12 or 13 get "th";
							// otherwise a last digit of 1, 2 or 3 gives "st", "nd" or "rd". So 1
							// gives "1st", 12 gives "12th" and 22 gives "22nd".
							String lastdigit = String.valueOf(i+1);
							if ((lastdigit.endsWith("11")) || lastdigit.endsWith("12") || lastdigit.endsWith("13")) {
								ffix = "th";
							} else if (lastdigit.endsWith("1")) {
								ffix = "st";
							} else {
								if (lastdigit.endsWith("2")) {
									ffix = "nd";
								} else if (lastdigit.endsWith("3")) {
									ffix = "rd";
								} else {
									ffix = "th";
								}
							}
						// The dialog shows the root path prefixed with "*" and with its delimiters
						// replaced by "*", together with text such as "2nd of 5".
						result = FileDialogs.showPageNavigation(
								"*"+rootpath.replace(AppSettings.delimiter, "*"),
								 String.valueOf(i+1) + ffix+" of "
										+ String.valueOf(pas.length)); 
						} else
						{
							// With a single match no dialog is shown, and 99 lets the scan of the
							// remaining tree paths continue.
							result=99; 
						}		
						// 0 steps back, 1 stops the search, 2 moves to the next match, anything else keeps scanning
						if (result==0) {
							// The loop's i++ runs after continue, so i-2 lands on the previous
							// match: from i=3, i becomes 1 and then 2. At i=0, i becomes -1 and
							// then 0 again, so the first match is shown again.
							if (i==0) i--;
							if (i>0) i=i-2;  
							continue nodeloop;
						} else 
						if ( result==1)	   { 
							// Pushing i past the end and returning "1" tells the caller that the
							// user ended the search.
							i=pas.length+1;
							error = "1";
							break nodeloop;  
						} else
						if (result==2) { 
							continue nodeloop;
						}
					
						}
					}
				}
				
			} else {
				// Reached when the store returned null for the query.
				getMainView().focusInputField();
				String notFound = "Nothing has been found in "
						+ rootpath.replace(AppSettings.delimiter, "/") + ". Searched " + "0" + " nodes.";
				getNotifier().showMessage(notFound, true);

				// When the search did not start at the top node, the user may reset the root to
				// the top node and rerun. The rerun cannot ask again, because its root is then the
				// top node.
				if (!AppSettings.getRootPath()
						.equals("Zoopam" + AppSettings.delimiter)) {
					int replaceRoot;

					if ((replaceRoot = FileDialogs.showYesNoDialog(mainFrame,
							"Node not found", "Start from top node Zoopam?")) == 0) {
						AppSettings.setRootPath("Zoopam" + AppSettings.delimiter);
                       getStatusBar().selectPath(AppSettings.getRootPath());
						findNode(mainFrame,data);
					}
				}
			}
		} else {
			getMainView().focusInputField();
			getNotifier().showMessage("Enter node name to find in to Data field.", true);
		}
		return error;

	}

	/**
	 * Renames the selected node by rewriting the path prefix of every row under the current root.
	 * Each row also gets a fresh yq id. A top node, with sibling count 1 at level 0, cannot be
	 * renamed.
	 */
	public static void renameNode(MainWindow mainFrame) {
		mainFrame.setCursorMode(1);

		DefaultMutableTreeNode selection = (DefaultMutableTreeNode) (getFolderTree()
				.getLastSelectedPathComponent());
		if (selection == null) {
			getNotifier().showMessage("Node not renamed. Node not selected", true);
			return;
		}
		int depth = selection.getLevel();
		int subnodecount = selection.getSiblingCount();
		if (subnodecount == 1 && depth == 0) {
			getNotifier().showMessage("Not allowed to rename Top node", true);
			return;
		}
		new TextUtils();
		String[] message;
		String name = TextUtils.trimTrailingWhitespace(mainFrame
				.getInputField());
		// replaceInvalidChars returns "1" in element 0 when it had to replace characters. In that
		// case the corrected name from element 1 is put back in the input field and the rename
		// stops, so the user can review it.
		if (!(message = TextUtils.replaceInvalidChars(name, AppSettings.pathSeparator))[0]
				.equals("1")) {
		} else {
			getNotifier().showMessage(("Some characters in name is(are) replaced with "
							+ AppSettings.pathSeparator + ". Not renamed."), true);
			mainFrame.setInputField(message[1]);
			return;
		}
		String rootpath = AppSettings.getRootPath();
		String selectedNode = AppSettings.getSelectedNode();
		// The new path must not already exist as a putic value, or the rename is refused.
		String neu = selectedNode + name + AppSettings.delimiter;
		String result = getNodeStore().findFieldByPutic("archive", "putic",
				neu);
		if (result != null) {
			getNotifier().showMessage(
					"Node Not renamed. Path exists. Choose different node name", true);
			return;
		}
		String[] allnodes = getMediaStore().searchPrefix(
				"archive", "putic", rootpath);

		if (allnodes == null) {
			getNotifier().showMessage("Failed. Can not find source node(s).", true);
			return;
		}
		int i = 0;
		for (i = 0; i < allnodes.length; i++) {
			// Replaces every occurrence of the root prefix. With root "Zoopam/Old/" and neu
			// "Zoopam/New/", the path "Zoopam/Old/Sub/" becomes "Zoopam/New/Sub/".
			String wordother = allnodes[i].replace(rootpath, neu);
			String yq = new IdGenerator().generateId();
			// The yq lookup uses the old path, so it must run before the putic update changes that
			// path.
			int yqUpdated = ArchiveUpdate.updateColumnByYq("archive","yq",
					yq, new ArchiveQuery().findFieldByPutic("archive", "yq",
							allnodes[i]));
			int f1 = yqUpdated + ArchiveUpdate.updateColumnByPutic("archive","putic",
					wordother, allnodes[i]);
		// Both updates must report at least one row between them, a sum of 2. Otherwise the loop
		// stops, leaving rows already processed under their new path.
		if (f1 < 2) {
				getNotifier().showMessage("Node not renamed as required. Check database", true);
				return;
			}
		}
		getStatusBar();
		PluginTree.loadPluginTree();
		getStatusBar().selectPath(neu);
		String wordszz;
		// After a full loop, i equals allnodes.length and is used as the count of renamed nodes.
		if (i == 1) {
			wordszz = "One node renamed.";
		} else {
			wordszz = String.valueOf(i) + " nodes renamed.";
		}
		getNotifier().showMessage(wordszz, true);
	}

	/**
	 * Deletes every selected path and all rows whose putic matches it, after a confirmation
	 * dialog. The parent of the shallowest selected path is then reselected in the reloaded tree.
	 */
	public static void deleteNode() {
		getMainView().setCursorMode(1);
		DefaultMutableTreeNode selection = (DefaultMutableTreeNode) (getFolderTree()
				.getLastSelectedPathComponent());
		if (selection == null) {
			getNotifier().showMessage("Not deleted. Node not selected", true);
			return;
		}
		String[] paths = getEditor().getSelectedPaths();
		new TextUtils();
		for (String e : paths) {
			// A path with one segment or fewer is a top node; a single such path blocks the whole
			// deletion.
			if (TextUtils.countSegments(e) <= 1) {
				getNotifier().showMessage("Not deleted. Top node can not be deleted.", true);
				return;
			}
		}
		String selectedpath = getTextHelper().splitParent(paths[0])[0];
		// selectedpath keeps the parent with the fewest segments. 100 is the starting bound, so a
		// parent with 100 or more segments never replaces the initial paths[0] parent.
		int mlen = 100;
		for (String m : paths) {
			if (TextUtils.countSegments(getTextHelper().splitParent(m)[0]) < mlen) {
				mlen = TextUtils.countSegments(
								getTextHelper().splitParent(m)[0]);
				selectedpath = getTextHelper().splitParent(m)[0];
			}

		}
		String html = "<html>";
		for (int i = 0; i < paths.length; i++) {
			// Shows each path with " * " between segments. Dropping the last character trims the
			// trailing space left by the path's closing delimiter, so "A/B/" displays as "A * B
			// *".
			html = html + paths[i].replace(AppSettings.delimiter, " * ");
			html = html.substring(0, html.length() - 1);
			if (i < paths.length - 1)
				html += "<br/>";
		}
		html += "</html>";
		JLabel label = new JLabel("<html>Permanently remove :<br/>" + html
						+ " ?</html>", SwingConstants.CENTER);
		label.setFont(new Font("Tahoma", Font.PLAIN, AppSettings.getFontSize()));

		String[] options = { "Yes", "No" };

		int i1;
		// Only the "No" button, index 1, cancels. Closing the dialog returns -1, and deletion
		// proceeds.
		if ((i1 = JOptionPane.showOptionDialog(AppState.getMainView(),
				label, "Node removing from database", JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE, null,
				options, options[1])) == 1) {
			getNotifier().showMessage("Node not removed", true);
			return;
		}
		int depth = selection.getLevel();
		int subnodecount = selection.getSiblingCount();
		if (subnodecount == 1 && depth == 0) {
			getNotifier().showMessage("Not allowed to delete Top node", true);
			return;
		} else if (subnodecount == 1 && depth == 1) {
			AppSettings.setHint("Zoopam");
			AppSettings.setCaption("Zoopam");
		}
		int combined = 0;
		ArchiveQueries queries = new ArchiveQueries();
		for (String path : paths) {
			combined = combined + queries.deleteWhereLike("archive", "putic", path);
			// The running total is checked only for exactly -1, which occurs when the first delete
			// returns -1.
			if (combined == -1) {
				getMainView().setInfoText(AppSettings.getLabelText());
		getMainView().setCursorMode(0);
				return;
			}
		}

		getStatusBar();
		PluginTree.loadPluginTree();
		getStatusBar().selectPath(selectedpath);

		String words = "node removed";
		// A total of 0 or 1 gives "0 node removed" or "1 node removed"; 3 gives "3 nodes
		// removed.".
		if (combined <= 1) {
			words = String.valueOf(combined) + " " + words;
		} else {
			words = String.valueOf(combined) + " nodes removed.";
		}
		getNotifier().showMessage(words, true);
		getMainView().setCursorMode(0);
		
	}

	/**
	 * With persist set, keyboard input is re-enabled and the changed-text notice is shown. In
	 * every case the body pane is cleared and its formatting reset, and showContentTable is called
	 * when the table is shown.
	 */
	public static void resetForm( boolean persist) {
		if (persist) {
			AppState.setKeyboardActive(true);
		  getNotifier().showMessage(
				AppSettings.changedText, true);
		}

	if (getMainView().isTableShown()) {
			getMainView().showContentTable();

		} 
		getMainView().setBodyPaneText("");
		new TextHighlighter().resetFormatting(getMainView().getBodyPane(), true);

	}

	/**
	 * Adds a child of the selected node, or a peer sharing its parent, using the trimmed input
	 * field as the name. Rejected when the name is empty, when a peer is requested and
	 * selection[2] is empty, or when the name contains invalid characters.
	 */
	public final void addNode(boolean addchild) {
		resetForm(false);
		MainWindow clerk = getMainView();
		clerk.setCursorMode(1);
		String data = getMainView().getInputField();
		String name = TextUtils.trimTrailingWhitespace(data);
		if (name.equals("")) {
			clerk.setCursorMode(0);
			String msg = "Not added. No peer name.";
			if (addchild)
				msg = "Not added. No child name.";
			getNotifier().showMessage(msg, true);
			return;
		}
		String[] selection = getEditor().getSelectionInfo(getFolderTree());
		if (selection[2].equals("") && !addchild) {
			clerk.setCursorMode(0);
			getNotifier().showMessage("Not added. Peer to root is not allowed. Select peer node.",
					true);
			return;
		}
		String[] outcome;
		if ((outcome = getTextHelper().replaceInvalidChars(name,
				AppSettings.pathSeparator))[0].equals("1")) {
			getNotifier().showMessage(("Some character(s( in node name is(are) replaced with "
							+ AppSettings.pathSeparator + "."), true);
			getMainView().setInputField(outcome[1]);
			return;
		}
		String parentField;
		String imgPath="";
		String parentPath;
		if (addchild) {
		
			parentField = selection[0];
			parentPath = selection[1];
		} else {
			// A peer takes selection[2] as its parent field and the selected path minus its last
			// segment as its parent path.
			parentField = selection[2];
			parentPath = getTextHelper().cutLastSegmentBy(selection[1],
					AppSettings.delimiter)[0];
		}
		// The saving flag is set by loadFile. Without it, the image preview and message are
		// cleared and an empty image path is passed. With it, the last import folder is passed
		// along with the file name that loadFile stored as the message.
		if (!AppState.isSaving()) {
			clerk.setImageIcon(getEditor().createEmptyIcon());
			clerk.setImageCaption("");
			clerk.setStatusText("");
			getMainView().setInfoText("");
			AppSettings.setMessage("");
			AppState.setLoading(false);
			imgPath="";
		} else
		imgPath = AppSettings.getLastSearch(); 
		getMainView().setBodyPaneText("");
		new TextHighlighter().resetFormatting(getMainView().getBodyPane(), true);
		JLabel saveoutcome = getEditor().saveNode(addchild, imgPath, AppSettings.getMessage(),
				parentField, name, parentPath, getMainView()
						.getBodyPane());

		// saveNode reports success as label text "1"; on failure its tooltip carries the message
		// shown to the user.
		if (saveoutcome.getText().trim().equals("1")) {
			getNotifier().showMessage("Saved", true);
			if (!AppState.isLocked()) {

				clerk.setImageIcon((Icon) null);
				clerk.setImageCaption("");
				clerk.setStatusText("");
				AppState.setLocked(false);
			}

		} else {
			getNotifier().showMessage(saveoutcome.getToolTipText(), true);

		}
		clerk.setTree(getFolderTree()); 
		
		clerk.setCursorMode(0);
	}

	

	/**
	 * Needs a non-empty search field as the save target. An empty first element from the chooser
	 * means no file was picked, and nothing happens.
	 */
	public final void importFile() {
		getNotifier().showMessage("", true);
		if (getMainView().getSearchField().equals("")) {
			getNotifier().showMessage("Select path to Save", true);
			return;
		}

		String[] file = new FileDialogs().chooseFileOrAll("Select file to import", AppSettings.getSearchRoot(),
				null);
		if (file[0].equals("")) {

		} else {

			loadFile(file);
		}
	}

	/**
	 * files[0] is the file opened for preview, files[1] becomes the import folder with a separator
	 * appended, and files[2] is stored as the temp path and then, without diacritics, as the
	 * message. files[2] is overwritten in the caller's array. Returns true on every path.
	 */
	public final boolean loadFile(String[] files) {

		getMainView().setCursorMode(1);

		filePath = files[0];

		AppSettings.setLastSearch(files[1] + File.separator);
		AppSettings.setTempPath(files[2]);
		files[2] = getTextHelper().stripDiacritics(files[2]);
		AppSettings.setMessage(files[2]);
		getMainView().setStatusText(files[0]);
		filePath = files[0];
	
		ImageIcon icon = new ImageIcon(filePath);

		// Positive dimensions mean the file decoded as an image; anything else gets a text
		// placeholder instead.
		if (icon.getIconWidth() > 0 && icon.getIconHeight() > 0) {

			ImageIcon icon2 = ImageScaler.scaleIcon(
					icon, AppState.getContentHeight(), AppState.getSidebarWidth() );

			getMainView().setImageIcon(icon2);
		
			AppState.setLoading(true);
		} else {
			AppState.setLoading(false);
			String[] cl = filePath.split("\\.");
			String txt;
			// The label comes from the text after the last dot, so "report.pdf" gives "pdf file";
			// a path with no dot gives "Unknown format.".
			if (cl.length > 1) {
				txt = cl[cl.length - 1] + " file";

			} else {
				txt = "Unknown format.";
			}
			ImageHolder ih = new ImageHolder();
			String vaz = txt;
			// The 1x1 canvas exists only to measure the text. The real canvas is then sized to the
			// text width and line height, and drawing at the ascent keeps the glyphs inside it.
			BufferedImage canvas = new BufferedImage(1, 1,
					BufferedImage.TYPE_INT_ARGB);
			Graphics2D graphics2D = canvas.createGraphics();
			Font font = new Font("Geneva", Font.ITALIC, 48);
			graphics2D.setFont(font);
			FontMetrics fontmetrics = graphics2D.getFontMetrics();

			int width = fontmetrics.stringWidth(vaz);
			int height = fontmetrics.getHeight();
			graphics2D.dispose();

			canvas = new BufferedImage(width, height,
					BufferedImage.TYPE_INT_ARGB);
			graphics2D = canvas.createGraphics();
			graphics2D.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,
					RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
			graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			graphics2D.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,
					RenderingHints.VALUE_COLOR_RENDER_QUALITY);
			graphics2D.setRenderingHint(RenderingHints.KEY_DITHERING,
					RenderingHints.VALUE_DITHER_ENABLE);
			graphics2D.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
					RenderingHints.VALUE_FRACTIONALMETRICS_ON);
			graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
					RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			graphics2D.setRenderingHint(RenderingHints.KEY_RENDERING,
					RenderingHints.VALUE_RENDER_QUALITY);
			graphics2D.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,
					RenderingHints.VALUE_STROKE_PURE);
			graphics2D.setFont(font);
			fontmetrics = graphics2D.getFontMetrics();
			graphics2D.setColor(Color.black);
			graphics2D.drawString(vaz, 0, fontmetrics.getAscent());
			graphics2D.dispose();

			ih.setImage(canvas);
			icon = new ImageIcon(canvas);

			getMainView().getImageLabel().setIcon(
					ImageScaler.scaleIcon(icon, AppState.getContentHeight(), AppState.getSidebarWidth() ));

		}
	getNotifier().showMessage(AppSettings.changedText, true);
		getMainView().setCursorMode(0);
		// Setting the saving flag makes the next addNode attach this file instead of clearing the
		// image.
		AppState.setSaving(true);
		return true;
	}
}
