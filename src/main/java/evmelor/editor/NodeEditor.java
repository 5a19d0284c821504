/*
 * Stores, updates and reads note records kept in an archive table keyed by a separator-joined path
 * (putic), and mirrors them in the application's Swing folder tree. saveNode and updateNode take a
 * body from a text pane or table, pass it through XorCipher.encrypt, write content, image and
 * preview blobs, then report a numeric status code as the returned JLabel's text with a message as
 * its tooltip. Flags in AppState and AppSettings (saving, editing, keyboard active, loading,
 * locked, dirty) pick branches and are also set as side effects. buildTree splits every stored
 * path into levels and rebuilds a node hierarchy with four private matrix helpers.
 */
package evmelor.editor;

import java.awt.Desktop;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.text.BadLocationException;
import javax.swing.text.rtf.RTFEditorKit;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import evmelor.AppSettings;
import evmelor.DatabaseOpener;
import evmelor.MainController;
import evmelor.archive.ArchiveInsert;
import evmelor.archive.ArchiveQuery;
import evmelor.archive.ArchiveSearch;
import evmelor.archive.ArchiveUpdate;
import app.cloud.StatusReporter;
import app.codec.ShiftCipher;
import app.codec.XorCipher;
import evmelor.fileutil.FileUtil;
import evmelor.headeredit.TableEditor;
import evmelor.image.ImageHolder;
import evmelor.image.ImageScaler;
import evmelor.util.DateUtil;
import evmelor.util.IdGenerator;
import evmelor.util.TextUtils;

public final class NodeEditor
{
  private RowParser helper = new RowParser();
  
  /**
   * Sums the byte lengths of the blob2, blob3 and media columns over every archive row whose putic
   * begins with the given prefix, and converts the sum to megabytes with the text helper; a null
   * prefix becomes the text "null" through String.valueOf.
   */
  public static double getStoredSize(String putic)
  {
    ArchiveSearch archive = AppState.getMediaStore();
    // The same expression serves as the SELECT list and as the column label passed to queryValue,
    // so both must stay identical.
    String opcija = "sum(LENGTH(blob2)) + sum(LENGTH(blob3)) + sum(LENGTH(media))";
    // Doubling single quotes keeps a quote inside the path from ending the SQL literal; the
    // appended % turns the match into a prefix match so all descendants are counted.
    String sql = archive.queryValue("SELECT " + opcija + " FROM archive where putic like '" + String.valueOf(putic).replace("'", "''") + "%'", opcija);
    double novSN = AppState.getTextHelper().parseMegabytes(sql);
    
    return novSN;    
  }
  
  /**
   * Takes a node path, loads its blob3 through loadBlob (decrypted when it carries the cipher
   * header), parses it as RTF into a throwaway JTextPane document and returns the pane's plain
   * text; an RTF read failure yields "".
   */
  public final String rtfToText(String str)
  {
    byte[] bajti = loadBlob(str);
    RTFEditorKit rtfp = new RTFEditorKit();
    JTextPane replaceTextPane = new JTextPane();
    ByteArrayInputStream in = new ByteArrayInputStream(bajti);
    BufferedInputStream is = new BufferedInputStream(in);
    try
    {
      rtfp.read(is, replaceTextPane.getDocument(), 0);
    } catch (IOException e)
    {
      return "";
    } catch (BadLocationException e)
    {
      return "";
    }
    // The stream is closed only after a successful read; a close failure is ignored because the
    // text has already been parsed.
    try
    {
      is.close();
    }
    catch (IOException e) {}
    return replaceTextPane.getText();
  }
  
  public static void copyToClipboard(String s)
  {
    StringSelection stringSelection = new StringSelection(s);
    Clipboard clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();
    // The StringSelection is passed both as the contents and as the clipboard owner.
    clpbrd.setContents(stringSelection, stringSelection);
  }
  
  /**
   * Returns the system clipboard's text, or "" when the clipboard holds no string flavour or
   * cannot be read; both failures are logged at SEVERE under the ClipboardEditor class name.
   */
  public static String pasteFromClipboard()
  {
    Clipboard clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();
    String text;
    try
    {
      text = (String)clpbrd.getData(DataFlavor.stringFlavor);
    } catch (UnsupportedFlavorException ex)
    {
      text = "";
      Logger.getLogger(ClipboardEditor.class.getName()).log(Level.SEVERE, null, ex);
    } catch (IOException ex)
    {
      text = "";
      Logger.getLogger(ClipboardEditor.class.getName()).log(Level.SEVERE, null, ex);
    }
    return text;
  }
  
  /**
   * Returns one path string per selected tree path, built by treePathToString; with no selection
   * it returns a one-element array holding "" rather than an empty array, so callers can always
   * read index 0.
   */
  public static String[]getSelectedPaths()
  {
    String[] pg = {""};
    TreePath[] tpa = AppState.getFolderTree().getSelectionPaths();
    if ((tpa != null) && (tpa.length > 0))
    {
      pg = new String[tpa.length];
      for(int i = 0; i < tpa.length; i++)
      {
        pg[i] = AppState.getTextHelper().treePathToString(tpa, i);
      }
    }
    return pg;
  };
  
  /**
   * Returns four strings: [0] the lead selection's node text, [1] the first selection path joined
   * with the separator, [2] the lead node's parent text and [3] the path prefix up to the parent.
   * It also switches the tree to discontiguous selection. With several nodes selected, [0] and [2]
   * come from the lead node while [1] and [3] come from getSelectionPath, so they can describe
   * different nodes.
   */
  public static String[] getSelectionInfo(JTree fTree) {
    String[] selInfo = {"", "", "", ""};
    fTree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)fTree.getLastSelectedPathComponent();

    if (node != null)
    {

      selInfo[0] = node.toString();
      TreeNode p = node.getParent();
      if (p != null) {
        selInfo[2] = p.toString();
      }
    }
    TreePath pathIneka = fTree.getSelectionPath();
    if (pathIneka != null)
    {

      // Example with path Root > A > B and separator "/": the steps give "Root/", then "Root/A/"
      // (copied into [3] because index 1 equals count minus 2), then "Root/A/B/".
      for (int i = 0; i < pathIneka.getPathCount(); i++)
        {

          Object o = pathIneka.getPathComponent(i);
                   selInfo[1] = selInfo[1] + pathIneka.getPathComponent(i);
          // The test holds for every index, so a separator follows every component, including the
          // last.
          if (i <= pathIneka.getPathCount() - 1){ selInfo[1] = selInfo[1] + AppSettings.separator;}
          if (i == pathIneka.getPathCount() - 2) {  //nadredjeni children
            selInfo[3] = selInfo[1];
          }          
        }
    }
    return selInfo;
  }


  /**
   * Creates a new record at parentPutic + nodeName + separator and, when the store reports exactly
   * one affected row, inserts a matching node into the folder tree as the last child of the
   * selected node or right after it as a sibling. Status codes: -53 missing parent, -5 or -51 node
   * exists, -531 id clash, -611 or -621 media write failure, -11 no tree selection, -10 other
   * failure, 1 saved.
   */
  public final JLabel saveNode(boolean child, String imgPath, String imageName, String imgYR, String nodeName, String parentPutic, JTextPane text_a)
  {
    //Provera da li vec postoji node
    int priznak = 0;
    String nodePutic = parentPutic + nodeName + AppSettings.separator;
    JLabel status_lbl = new JLabel();
    String ins_content = text_a.getText();
    int npre;
    // A parent with no row is tolerated only when its path has at most one part, that is, when the
    // new node sits at the top level.
    npre = AppState.getNodeStore().countWhere("archive", "putic", parentPutic);
    
    if (npre == 0)
    {
      
      if (AppState.getTextHelper().countParts(parentPutic, AppSettings.separator) > 1) {
        status_lbl.setText("-53");
        status_lbl.setToolTipText("Node Not saved. Parent node does not exist.");
        return status_lbl;
      }
    }
    
    // npre is reused here for the node's own path; any existing row stops the save, so control
    // only continues when it is 0.
    npre = AppState.getNodeStore().countWhere("archive", "putic", nodePutic);
    if (npre > 0)
    {
      
      // A non-empty imgYR also reloads the plugin tree and selects the existing node before
      // returning -5.
      if (!imgYR.equals(""))
      {
        status_lbl.setText("-5");
        AppState.getStatusBar();
        PluginTree.loadPluginTree();
        AppState.getStatusBar().selectPath(nodePutic);
        status_lbl.setToolTipText("Node Not saved. Node exists.");
      }
      else
      {
        status_lbl.setText("-51");
        status_lbl.setToolTipText("Node Not saved. Select parent node.");
      }
      return status_lbl;
    }
    
    byte[] ins_bajti;
    
    // The body is stored as UTF-8 plain text or as RTF depending on the application setting, and
    // in both cases is encrypted before it is written.
    if (AppSettings.isPlainText())
    {
      ins_bajti = AppState.getTextHelper().toUtf8Bytes(text_a.getText());
    }
    else
    {
      ins_bajti = AppState.getTextHelper().paneToRtfBytes(text_a);
    }
    byte[] zib = XorCipher.encrypt(ins_bajti);
    
    IdGenerator idi = new IdGenerator();
    String blok = idi.generateId();
    int n2 = 0;
    // A freshly generated id that already appears in the yq column aborts the save instead of
    // overwriting another record.
    n2 = AppState.getNodeStore().countWhere("archive", "yq", blok);
    if (n2 > 0)
    {
      status_lbl.setText("-531");
      status_lbl.setToolTipText("Node Not saved. UID exists.");
      return status_lbl;
    }
    if (npre == 0)
    {
      // The row stores the id, the path, the shift-encoded pane text and the encrypted body; a
      // negative result means nothing was written.
      priznak = AppState.getExportStore().insertNode(blok, nodePutic, ShiftCipher.shiftEncodeWithPrefix(ins_content), zib);
      if (priznak < 0)
      {
        status_lbl.setText("-1");
        status_lbl.setText("Data not written");
        return status_lbl;
      }
      


    }
    else
    {
      String[] ns = AppState.getPathStore().updateContent(zib, ShiftCipher.shiftEncodeWithPrefix(ins_content), nodePutic, blok);
      if (Integer.parseInt(ns[0]) <= 0)
      {
        status_lbl.setText(ns[0]);
        status_lbl.setToolTipText(ns[1]);
        return status_lbl;
      }
    }

    // The one-byte placeholder marks "no image read"; the check further down relies on its length
    // staying 1.
    byte[] picZadatak = new byte[1];
    // Only paths containing a drive or scheme marker such as ":\" or ":/" are read as image files.
    if ((imgPath.contains(":\\")) || (imgPath.contains(":/"))) {
      try
      {
        File file = new File(imgPath);
        picZadatak = AppState.getTextHelper().readFileBytes(file);
        byte[] b = XorCipher.encrypt(picZadatak);
        // The full encrypted file goes into the media column, and the quoted putic doubles single
        // quotes for the same SQL-literal reason as elsewhere.
        String[] ns = AppState.getPathStore().updateBlob("media", b, imageName, "putic='" + nodePutic.replace("'", "''") + "'");
        if (Integer.parseInt(ns[0]) <= 0)
        {
          status_lbl.setText(ns[0]);
          status_lbl.setToolTipText(ns[1]);
          return status_lbl;
        }
        else if (!AppState.isLoading())
        {
          if (Integer.parseInt(ns[0]) > 0)
          {
            AppSettings.setImageName(imageName);
            status_lbl.setToolTipText(AppSettings.getMessage());
            status_lbl.setText("1");                             
            priznak = 1;
            AppState.setLocked(true);
          }
        }
        else
        {
          ImageScaler is = new ImageScaler();
          ImageIcon inIcon = new ImageIcon(imgPath);
          ImageIcon tmpIcon = is.scaleIconToBounds(inIcon, AppState.getContentHeight(), AppState.getSidebarWidth());
          ImageIcon scaledImg = tmpIcon;
          Image img = tmpIcon.getImage();
          BufferedImage bi = MainController.toBufferedImage(img);
          b = XorCipher.encrypt(MainController.toPngBytes(bi));
          ns = AppState.getPathStore().updateBlob("blob2", b, imageName, "putic='" + nodePutic.replace("'", "''") + "'");
          if (Integer.parseInt(ns[0]) <= 0)
          {
            status_lbl.setText(ns[0]);
            status_lbl.setToolTipText(ns[1]);
            return status_lbl;
          }
          status_lbl.setIcon(scaledImg);
          AppSettings.setImageName(imageName);
          status_lbl.setToolTipText(AppSettings.getMessage());
          status_lbl.setText("1");
          priznak = 1;
          AppState.setLocked(true);
        }
      }
      catch (IOException io)
      {
        status_lbl.setToolTipText("Saved with error: " + io.getLocalizedMessage());
        AppState.getStatusBar();
        PluginTree.loadPluginTree();
        AppState.getStatusBar().selectPath(nodePutic);
        return status_lbl;
      }
    }
    // With no image path and no image name, the one-byte placeholder is written into both media
    // and blob2, and priznak takes the blob2 row count.
    if ((picZadatak.length == 1) && (imageName.equals("")))
    {
      n2 = AppState.getPathStore().updateMedia(picZadatak, imageName, "putic='" + nodePutic.replace("'", "''") + "'");
      if (n2 <= 0)
      {
        status_lbl.setText("-611");
        status_lbl.setToolTipText("Media not Saved");
        return status_lbl;
      }
      String[] ns = AppState.getPathStore().updateBlob("blob2", picZadatak, imageName, "putic='" + nodePutic.replace("'", "''") + "'");
      
      priznak = Integer.parseInt(ns[0]);
      if (priznak <= 0)
      {
        status_lbl.setText("-621");
        status_lbl.setToolTipText("Media not Saved");
        return status_lbl;
      }
    }

    // The dirty flag is cleared before the tree is updated, so it stays cleared even when the -11
    // branch returns.
    AppSettings.setDirty(false);
    // priznak holds the result of the last store call; only exactly one affected row counts as
    // success, and any other positive count falls through to -10.
    if (priznak == 1)
    {
      status_lbl.setText("1");
      status_lbl.setToolTipText("Saved");
      DefaultMutableTreeNode selNode = (DefaultMutableTreeNode)AppState.getFolderTree().getLastSelectedPathComponent();
      if (selNode == null)
      {
        status_lbl.setText("-11");
        status_lbl.setToolTipText("Failed. Select parent or peer node.");
        return status_lbl;
      }
      

      DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)selNode.getParent();
      DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(nodeName);
      int selIndex;
      if (parentNode != null)
      {
        // selIndex is the selected node's position among its siblings, so a sibling is inserted
        // directly after it at selIndex + 1.
        selIndex = parentNode.getIndex(selNode);
      }
      else
      {
        selIndex = selNode.getChildCount();
      }
      DefaultTreeModel model = (DefaultTreeModel)AppState.getFolderTree().getModel();
      if (child)
      {
        model.insertNodeInto(newNode, selNode, selNode.getChildCount());
      }
      else
      {
        model.insertNodeInto(newNode, parentNode, selIndex + 1);
      }
    
      model = (DefaultTreeModel)AppState.getFolderTree().getModel();
      // The new node's path from the root is rebuilt so the tree can scroll to it and make it the
      // only selection.
      TreeNode[] nodes = model.getPathToRoot(newNode);
      
      TreePath tp = new TreePath(nodes);      
      AppState.getFolderTree().scrollPathToVisible(tp);
      AppState.getFolderTree().clearSelection();
      AppState.getFolderTree().addSelectionPath(tp);
      AppState.setFolderTree(AppState.getFolderTree());     
      
      return status_lbl;
    }
    status_lbl.setText("-10");
    status_lbl.setToolTipText("Not Saved - Insert error" + Integer.toString(0));
    
    return status_lbl;
  }
  
  
  /**
   * Stores an incoming record at the normalized path and returns that path when the insert reports
   * exactly one row, or "" otherwise. When the insert succeeds and the path already had an id
   * other than AppSettings.emptyId, the older row with that id is deleted so the new row replaces
   * it.
   */
  public final String insertRecord(String putic, String yr, String adresa, String lica, String sadrzaj, String komentar, String media)
  {      
    // Unlike yr and komentar, the main content is converted with textToBytes and is not
    // Base64-decoded.
    byte[] sadrzajBajti = AppState.getTextHelper().textToBytes(sadrzaj);
    // The cloud sends the content and preview Base64-encoded (RowParser.saveMedia) and the plain FTP
    // path, which is kept Base64-encoded as saveMedia keeps it.
    byte[] yrBajti = AppState.getTextHelper().decodeBase64(yr);
    byte[] komentarBajti = AppState.getTextHelper().decodeBase64(komentar);
    String nodePutic = AppState.getTextHelper().normalizePath(putic);
    String archYq = AppState.getNodeStore().getValueWhere("archive", "yq", "putic", nodePutic);
    String insMedia = RowParser.encodeValue(media);
    int n = AppState.getExportStore().insertFull(nodePutic, yr, adresa, lica, sadrzajBajti, komentarBajti, yrBajti, insMedia);
    if ((n == 1) && (!archYq.equals(AppSettings.emptyId)))
    {
      AppState.getFileStore().deleteByValue("archive", "yq", archYq);
    }
    
    // add empty records for ancestor nodes that do not exist yet
    int level = AppState.getTextHelper().countLevels(nodePutic);
    new DatabaseOpener();
    // Each pass inserts an empty row for the current path's parent under a fresh id and moves one
    // level up; it stops at level 2 or as soon as DatabaseOpener reports the current path's
    // archive as locked.
    for (; (level > 2) && (!DatabaseOpener.isArchiveLocked(nodePutic)); level--)
    {
      String parentPutic = AppState.getTextHelper().parentPath(nodePutic);
      IdGenerator idi = new IdGenerator();
      String parentYq = idi.generateId();
      AppState.getExportStore().insertEmpty(parentPutic, "", parentYq, "", "".getBytes(), "".getBytes(), "".getBytes());
      nodePutic = parentPutic;
    }
    
    String insSadrzaj;
    if (n == 1)
    {
      // the record's own path; nodePutic has climbed to the last ancestor added
      insSadrzaj = AppState.getTextHelper().normalizePath(putic);
    }
    else
    {
      insSadrzaj = "";
    }
    return insSadrzaj;
  }

  /**
   * Saves the selected tree node's body (from the result table or the body pane) and, in saving
   * mode, its image and preview. It first makes sure the row exists, then inserts or updates the
   * content, then rotates the row's id and writes the media and blob2 blobs. Status codes: -517 no
   * selection, -58 root, 100 no changes, -515 relative work directory, -575 path missing, -507
   * insert failed, -59 I/O error, -1 preview failed, 1 saved.
   */
  public final JLabel updateNode(String imgPath, String
   imgName)
  {
    byte[] insBajti;
    String insSadrzaj = "";
    String nviYq = ""; 
    String novSadrzaj = "";

    JLabel statusLabel = new JLabel();
    
    String[] selPath = getSelectionInfo(AppState.getFolderTree());
    String putic = selPath[1];
    if (putic.equals(""))
    {
      statusLabel.setText("-517");
      statusLabel.setToolTipText("Not saved - Select node" + statusLabel.getText());
      return statusLabel;
    }
    // The parent's name plus a separator must yield at least one part; when it yields none, the
    // selection is treated as the root and rejected.
    String validTree = selPath[2] + AppSettings.separator;    
    if (AppState.getTextHelper().countParts(validTree, AppSettings.separator) <= 0)
    {
      statusLabel.setText("-58");
      statusLabel.setToolTipText(AppSettings.selectNodeText + " Root node");
      return statusLabel;
    }


IdGenerator idi = new IdGenerator();
int n2 = 1;
    // n2 starts at 1 so the loop runs at least once, and it repeats until the generated id matches
    // no existing yq value.
    for (;n2 > 0;) {
      nviYq = idi.generateId();
      n2 = AppState.getNodeStore().countWhere("archive", "yq", nviYq);
    }
   
    
    
    // With none of the saving, keyboard or editing flags set, nothing has changed, and the method
    // returns 100 before touching the store.
    if ((!AppState.isSaving()) && (!AppState.isKeyboardActive())&& (!AppState.isEditing() ))
    {
      statusLabel.setText("100");
      statusLabel.setToolTipText("Node Not saved. No changes - " + statusLabel.getText());
      return statusLabel;
    }
    

// In saving or keyboard mode a missing row is created first, so the path lookup below can find it.
if (( AppState.isSaving())||
   ( AppState.isKeyboardActive()))
    {
      String foundYq = AppState.getNodeStore().findFieldByPutic("archive", "putic", putic);
      if (foundYq == null)
      {
        AppState.getExportStore(); 
        ArchiveInsert.insertArchive(putic, "");
      }
    }
    
    if (!new File(AppSettings.getWorkDir()).isAbsolute())
     

      {
        statusLabel.setText(" - 515");
        statusLabel.setToolTipText("Node Not saved. Already saved." + statusLabel.getText());
        return statusLabel;
      }
      

      String pathYq = AppState.getNodeStore().findFieldByPutic("archive", "putic", putic);
      if (pathYq == null)
      {
        statusLabel.setText("-575");
        statusLabel.setToolTipText("Node Not saved. Path does not exist." + statusLabel.getText());
        return statusLabel;
      }
      

      String stariSadrzaj = AppState.getNodeStore().getValue("archive", "sadrzaj", putic);
    


      
      // A shown result table is serialized by TableEditor; otherwise the body pane's content is
      // taken as RTF bytes and its plain text becomes the shift-encoded content.
      if (AppState.getMainView().isTableShown())
      {
        JTable table = AppState.getResultTable();
        TableEditor tableEditor = new TableEditor();
        insBajti = tableEditor.serializeTable(table);
      }
      else
      {
        JTextPane textPane = AppState.getMainView().getBodyPane();
        novSadrzaj = textPane.getText();
        insBajti = AppState.getTextHelper().paneToRtfBytes(textPane);
  
      }      

      byte[] zib = XorCipher.encrypt(insBajti);
      insSadrzaj = novSadrzaj;
      // In editing mode the stored plain text is the fixed marker "Table is here." rather than the
      // pane text.
      if (AppState.isEditing())
      {
        insSadrzaj = "Table is here.";
      }      
      


      // With no previous content a new row is inserted under the new id. Otherwise the content is
      // rewritten only in keyboard or editing mode; in saving mode alone the body is left as it is
      // and only the image path below changes the row.
      if (stariSadrzaj == null)
      {
        n2 = AppState.getExportStore().insertNode(nviYq, putic, ShiftCipher.shiftEncodeWithPrefix(insSadrzaj), zib);
        if (n2 < 0)
        {
          statusLabel.setText("-507");
          statusLabel.setText("Data not written" + statusLabel.getText());
          return statusLabel;
        }
        
  
      }
      else
      {
        String[] ns;
        if ((AppState.isKeyboardActive()) || (AppState.isEditing()))
        {
          ns = AppState.getPathStore().updateContent(zib, ShiftCipher.shiftEncodeWithPrefix(insSadrzaj), putic, nviYq);
          if (Integer.parseInt(ns[0]) <= 0)
          {
            statusLabel.setText(ns[0]);
            statusLabel.setToolTipText(ns[1] + statusLabel.getText());
            return statusLabel;
          }
          statusLabel.setText("1");
          statusLabel.setToolTipText(AppSettings.savedText);
        }
      }
      
      // Saving mode first gives the row a fresh id in place of its current one, and stops with the
      // current label unless the image path is absolute and exactly one row was updated.
      if (AppState.isSaving())
      {
        try
        {
          IdGenerator idGen = new IdGenerator();
          String fakeYq = idGen.generateId();
          

          ArchiveQuery archiveQuery = new ArchiveQuery();
          String yq = archiveQuery.findFieldByPutic("archive", "yq", putic);
          
          n2 = ArchiveUpdate.updateColumnByYq("archive", "yq", fakeYq, yq);
          
          if ((!new File(imgPath).isAbsolute()) || (n2 != 1)) {
            AppSettings.setDirty(false);
            return statusLabel;
          }
          byte[] picZadatak;
          
          // Image bytes come from imgPath itself when it already contains the name, from imgPath +
          // the default image file otherwise (the default name is set first when blank), and are
          // empty when imgPath equals ":\" or no name is given.
          if ((imgPath.equals(":\\")) || (imgName.equals("")))
          {
            picZadatak = "".getBytes();
          }
          else if (imgPath.contains(imgName))
          {
            picZadatak = AppState.getTextHelper().readFileBytes(new File(imgPath));
          }
          else
          {
            if (AppSettings.getDefaultImage().equals("")) {
              AppSettings.setDefaultImage("sNeta.jpg");
            }
            picZadatak = AppState.getTextHelper().readFileBytes(new File(imgPath + AppSettings.getDefaultImage()));
          }
          byte[] b = XorCipher.encrypt(picZadatak);
  
          // The locked flag is cleared while the media blob is written and set again only after a
          // successful write.
          AppState.setLocked(false);
          String[] ns = AppState.getPathStore().updateBlob("media", b, imgName, "putic='" + putic.replace("'", "''") + "'");
          if (Integer.parseInt(ns[0]) <= 0)
          {
            statusLabel.setText(ns[0]);
            statusLabel.setToolTipText(ns[1]);
            return statusLabel;
          }
          AppState.setLocked(true);
          


          AppState.getTextHelper().textAfterLast(imgName, ".");
          {
            // In loading mode the preview is read from the image file, scaled to the content
            // height and sidebar width, encrypted as PNG and stored in blob2; the saved image name
            // has its diacritics stripped.
            if (AppState.isLoading())
            {
              String imgPathName = "";
              ImageScaler is = new ImageScaler();
              
              if (imgPath.contains(imgName)) {
                imgPathName = imgPath;
              } else {
                imgPathName = imgPath + imgName;
              }
              BufferedImage img = is.readImage(imgPathName);
              ImageIcon inIcon = new ImageIcon(img);
              ImageIcon tmpIcon = is.scaleIconToBounds(inIcon, AppState.getContentHeight(), AppState.getSidebarWidth());
              ImageIcon scaledImg = tmpIcon;
              Image image = tmpIcon.getImage();
              BufferedImage bi = MainController.toBufferedImage(image);
              b = XorCipher.encrypt(MainController.toPngBytes(bi));
              ns = AppState.getPathStore().updateBlob("blob2", b, imgName, "putic='" + putic.replace("'", "''") + "'");
              if (Integer.parseInt(ns[0]) <= 0)
              {
                statusLabel.setText(ns[0]);
                statusLabel.setToolTipText(ns[1]);
                return statusLabel;
              }
              statusLabel.setIcon(scaledImg);
              imgPathName = AppState.getTextHelper().stripDiacritics(imgName);
              AppSettings.setImageName(imgPathName);
              statusLabel.setToolTipText(AppSettings.savedText);
              statusLabel.setText("1");
              if (!AppState.isLoading())
              {
                n2 = Integer.parseInt(AppState.getPathStore().updateBlob("blob2", picZadatak, imgPathName, "putic='" + putic.replace("'", "''") + "'")[0]);
                if (n2 > 0)
                {
                  AppState.setSaving(true);
                  statusLabel.setText("1");
                  statusLabel.setToolTipText(AppSettings.savedText);
                  statusLabel.setIcon(null);
                }
                else
                {
                  statusLabel.setText("-1");
                  statusLabel.setToolTipText(AppSettings.failedText + " Image preview");
                }
              }
              return statusLabel;
            }
            BufferedImage bi = null;
            ImageIcon scaledImg = null;
            // Outside loading mode the preview comes from the image held in ImageHolder, which is
            // cleared at once so it is used only once; with no held image an encrypted empty array
            // is stored and the icon is removed.
            Image img = ImageHolder.getImage();
            ImageHolder.setImage(null);
            if (img == null)
            {
              statusLabel.setIcon(null);
              b = XorCipher.encrypt("".getBytes());
            }
            else
            {
              ImageIcon inIcon = new ImageIcon(img);
              ImageScaler is = new ImageScaler();
              ImageIcon tmpIcon = is.scaleIconToBounds(inIcon, AppState.getContentHeight(), AppState.getSidebarWidth());
              scaledImg = tmpIcon;
              img = tmpIcon.getImage();
              bi = MainController.toBufferedImage(img);
              b = XorCipher.encrypt(MainController.toPngBytes(bi));
            }
            n2 = Integer.parseInt(AppState.getPathStore().updateBlob("blob2", b, imgName, "putic='" + putic.replace("'", "''") + "'")[0]);
            // A successful preview write sets the saving flag and status 1; a failure gives -1 and
            // removes the icon.
            if (n2 > 0)
            {
              AppState.setSaving(true);
              statusLabel.setText("1");
              

              statusLabel.setToolTipText(AppSettings.savedText);
              statusLabel.setIcon(scaledImg);
            }
            else
            {
              statusLabel.setText("-1");
              statusLabel.setToolTipText(AppSettings.failedText + " Image preview");
              statusLabel.setIcon(null);
            }
            
          }
        }
        catch (IOException ex)
        {
          statusLabel.setText("-59");
          statusLabel.setToolTipText(ex.getLocalizedMessage() + statusLabel.getText());
          return statusLabel;
        }
      }
      AppSettings.setDirty(false);
      return statusLabel;
    
  }
  
  /**
   * Writes the stored attachment for the given id into the work directory under the file name kept
   * in the yr column and opens it with the desktop's default application; it returns whether the
   * file was opened. Blank ids, missing names and names that resolve outside the work directory
   * return false before anything is touched.
   */
  public static boolean openAttachment(String archYq)
  {
    boolean status = false;
    if (archYq.trim().equals("")) {
      return status = false;
    }
    String[] stoPise = new String[2];
    String imgPathName = AppState.getNodeStore().getValue("archive", "yr", archYq);
    if ((imgPathName == null) || (imgPathName.equals("")))
    {
      return status = false;
    }
    if (!isWithinWorkDir(imgPathName))
    {
      return status = false;
    }
    
    stoPise[0] = imgPathName;
    FileUtil fu = new FileUtil();
    // Any existing file of that name is deleted first, so the written copy always reflects the
    // stored bytes.
    fu.delete2(AppSettings.getWorkDir() + stoPise[0]);
    try
    {
      byte[] b = AppState.getNodeStore().getAttachment(archYq);
      if (b.length > 0)
      {
        boolean zamoff = false;
        // Bytes are decrypted only when they carry the cipher header; otherwise they are written
        // as stored.
        zamoff = XorCipher.hasHeader(b);
        if (zamoff)
        {
          b     = XorCipher.decrypt(b);
        }
        FileOutputStream fos = new FileOutputStream(AppSettings.getWorkDir() + stoPise[0]);
        fos.write(b);
        fos.flush();
        fos.close();
        Desktop desktop = Desktop.getDesktop();
        File f = new File(AppSettings.getWorkDir() + stoPise[0]);
        try
        {
          desktop.open(f);
          status = true;
        } catch (IOException ex)
        {
          status = false;
        }
      }
      else
      {
        // An empty attachment means the bytes are not stored locally; a cloud download is tried
        // only when the root path's second segment is a valid e-mail address and the status text
        // holds no ":\" path.
        AppState.getNotifier();
        StatusReporter.showMessage("Attachment not on local.", true);
        String email = TextUtils.secondSegment(AppSettings.getRootPath());
        
        if ((DateUtil.isValidEmail(email)) && (!AppState.getMainView().getStatusText().contains(":\\"))) {
          status = new PluginEventHandler().saveCloudFile(AppState.getMainView());
        }
      }
    }
    catch (IOException ie)
    {
      status = false;
      AppState.getNotifier();StatusReporter.showMessage("Error: " + ie.getLocalizedMessage(), true);
      
    }
    return status;
  }
  
  /**
   * Resolves the work directory and the requested name to canonical files and accepts the name
   * only when it lies strictly below that directory. Appending "a" and taking the parent yields
   * the directory itself when the work directory ends with a separator: "/w/" gives base "/w".
   * "../x" resolves to "/x" and is rejected, "" resolves to the base itself and is rejected, and
   * Path.startsWith compares whole components, so "/w2/x" is not inside "/w".
   */
  private static boolean isWithinWorkDir(String name)
  {
    try
    {
      File base = new File(AppSettings.getWorkDir() + "a").getCanonicalFile().getParentFile();
      File target = new File(AppSettings.getWorkDir() + name).getCanonicalFile();
      return (base != null) && !target.equals(base) && target.toPath().startsWith(base.toPath());
    }
    catch (IOException e)
    {
      return false;
    }
  }
  
  /**
   * Builds an icon from a one-byte buffer and, as a side effect, clears the loading flag.
   */
  public static ImageIcon createEmptyIcon()
  {
    byte[] b = new byte[1];
    Image img = Toolkit.getDefaultToolkit().createImage(b);
    ImageIcon mIcon = new ImageIcon(img);
    AppState.setLoading(false);
    
    return mIcon;
  }
  
  /**
   * Reads the blob3 column for the path and decrypts it only when the cipher header is present;
   * otherwise the raw bytes are returned.
   */
  public static byte [] loadBlob(String putic) {
    byte[] rezultat = AppState.getNodeStore().getBlob("blob3", putic);
    
    if (XorCipher.hasHeader(rezultat)){
      rezultat = XorCipher.decrypt(rezultat);
    }
    return rezultat;
  }
    
  /**
   * Builds a tree under a fixed root label from stored paths: all rows when putic is "", or only
   * rows found under putic, with each path cut from the index of putic's last piece. Paths are
   * split into a padded level matrix; nodes below the root come from the second component of each
   * path, and deeper levels attach under the node most recently created one level up. Returns null
   * when the lookup fails or no rows remain.
   */
  public final TreeNode buildTree(String putic)
  {
    String aa = "";
    String[][] a = new String[0][0];
    if (!putic.equals(""))
    {
      a = AppState.getMediaStore().findRows(putic, false);
      if (a == null) {
        return null;
      }
      aa = putic;
      

      // The second element of the result is the cut index; paths of at most one character, or no
      // longer than the index, are kept whole.
      String[] ns = AppState.getTextHelper().lastPieceWithIndex(aa, AppSettings.separator);
      int indeks = Integer.parseInt(ns[1]);
      
      for (String[] value : a) {
        if ((value[1] != null) && 
          (value[1].length() > 1)) {
          if (indeks < value[1].length()) {
            value[1] = value[1].substring(indeks, value[1].length());
          }
          
        }
      }
      
    }
    else
    {
      a = AppState.getNodeStore().getAllRows();
    }
    int kapacitet = a.length;
    if (kapacitet == 0)
    {
      return null;
    }
    
    // k is the column of the row arrays that holds the path.
    int k = 1;
    
    String[] ns = getMaxSplitLength(a, kapacitet, k);
    int m = Integer.parseInt(ns[1]);
    // After padding, column 0 of a holds each path's first component and column 1 its second;
    // column 0 is not used below because the fixed root takes its place.
    a = padRows(a, kapacitet, m, k);
    
    int g = 1;
    int velP = kapacitet;
    String[][] b = a;
    String[][] parents = b;
    String[] todiser = new String[velP];
    
    String korijen = "Zoopam";
    String zaPretrazivanje = "";
    
    // A null first entry shows a repair hint and is replaced by the configured error text, so the
    // first top-level node still gets a name.
    String cr = parents[0][1];
    if (cr == null)
    {
      JOptionPane.showMessageDialog(AppState.getMainView(), "Error in tree structure. Use menu Tools -> Fix DB");
      parents[0][1] = AppSettings.treeErrorMessage;
    }
    int j = -1;
    

    // Only changes between consecutive rows are collected, so a name is listed once only when its
    // rows are adjacent; todiser is trimmed to its j + 1 filled entries next.
    for (int i = 0; i < velP; i++)
    {
      cr = parents[i][1];
      if ((cr != null) && 
        (!zaPretrazivanje.equals(cr)))
      {

        j++;
        todiser[j] = parents[i][1];
        zaPretrazivanje = todiser[j];
      }
      
    }
    
    String[] todid = new String[j + 1];
    System.arraycopy(todiser, 0, todid, 0, j + 1);
    
    j = 0;
    String[] todis = todid;
    // m levels times the row count bounds how many nodes can be created, since each row adds at
    // most one node per level.
    int capa = m * kapacitet;
    DefaultMutableTreeNode[] hijerarhija = new DefaultMutableTreeNode[capa];
    hijerarhija[0] = new DefaultMutableTreeNode(korijen);
    
    todiser = todis;
    String[] rootNames;
    int i = (rootNames = todiser).length;
    for (int level = 0; level < i; level++)
    {
      String cd = rootNames[level];
      String[][] bp = filterRows(parents, cd, kapacitet, m, k);
      int nvelP = bp.length;
      int nm = maxNonNullCount(bp, nvelP, m);
      
      j++;
      hijerarhija[j] = new DefaultMutableTreeNode(cd);
      
      hijerarhija[0].add(hijerarhija[j]);
      
      // pos[level] holds the index in hijerarhija of the node most recently created at that level,
      // and new nodes attach under pos[level - 1].
      int[] pos = new int[nm];
      pos[0] = 0;
      pos[1] = j;
      
      for (int row = 0; row < nvelP; row++)
      {
        for (int level2 = 2; level2 < nm; level2++)
        {
          cr = bp[row][level2];
          String zaPretrazivanje1 = "";
          if (row - 1 < 0) {
            zaPretrazivanje1 = "";
          } else
            zaPretrazivanje1 = bp[(row - 1)][level2];
          // a name equal to the row above is a new node when a level above it differs
          if ((cr != null) && (!cr.equals(zaPretrazivanje1) || ((row > 0) && !java.util.Arrays.equals(bp[row], 0, level2, bp[(row - 1)], 0, level2))))
          {

            j++;          
            hijerarhija[j] = new DefaultMutableTreeNode(cr);
            pos[level2] = j;
            hijerarhija[pos[(level2 - 1)]].add(hijerarhija[j]);
          }
        }
      }
    }
    DefaultMutableTreeNode korijenCvor = hijerarhija[0];
    
    return korijenCvor;
  }
      
  /**
   * Returns {status, maximum part count, message}: status "1" and message "0" unless some row's
   * path cell is null, in which case status becomes "0" and the message counts the null rows. The
   * maximum stays -1 when every cell is null. String.split treats the separator as a regular
   * expression and drops trailing empty parts, so "R/A/x/" split on "/" gives 3 parts.
   */
  private static String[] getMaxSplitLength(String[][] arr, int velP, int k)
  {
    String[] rv = { "1", "-1", "0" };
    String cr = "";
    String[] ts = null;int m = -1;
    int nullRows = 0;
    for (int i = 0; i < velP; i++)
    {
      try
      {
        cr = arr[i][k];
        ts = cr.split(AppSettings.separator);
      }
      catch (NullPointerException np)
      {
        rv[0] = "0";
        nullRows++;
        rv[2] = ("Error. " + String.valueOf(nullRows) + " database raw(s) is null-1990");
      }
      // After a null cell ts still holds the previous row's parts, which cannot change the
      // maximum.
      if ((ts != null) && (ts.length > m)) {
        m = ts.length;
      }
    }
    rv[1] = String.valueOf(m);
    return rv;
  }
  /**
   * Copies each row's split path into a velP by m matrix, leaving unused trailing cells null; a
   * row whose path cell cannot be split gets an empty array, so its whole row stays null. m must
   * be at least the longest split for the copy to fit.
   */
  private static String[][] padRows(String[][] arr, int velP, int m, int k)
  {
    String[][] b = new String[velP][m];
    String cr = "";
    String[] ts = null;
    
    int tsLen = 0;
    for (int i = 0; i < velP; i++)
    {
      try
      {
        cr = arr[i][k];
        ts = cr.split(AppSettings.separator);
      }
      catch (Exception localException) { ts = new String[0]; }
      if (ts != null) {
        tsLen = ts.length;
      }
      System.arraycopy(ts, 0, b[i], 0, tsLen);
    }
    
    return b;
  }
  
  /**
   * Keeps, in their original order, the rows whose column b equals cd, trimmed to the number of
   * matches; null cells never match. With no match it returns a zero-length array.
   */
  private static String[][] filterRows(String[][] arr, String cd, int velP, int multi, int b)
  {
    String[][] temp = new String[velP][multi];
    int j = -1;
    for (int i = 0; i < velP; i++)
    {
      if (cd.equals(arr[i][b]))
      {
        j++;
        System.arraycopy(arr[i], 0, temp[j], 0, multi);
      }
    }
    j++;
    String[][] filtered = new String[j][multi];
    for (int i = 0; i < j; i++) {
      System.arraycopy(temp[i], 0, filtered[i], 0, multi);
    }
    return filtered;
  }
  
  /**
   * Returns the largest number of non-null cells in any row. Because padRows fills cells from the
   * left, this equals the longest path's level count among the rows, and it is 0 for an empty
   * array.
   */
  private static int maxNonNullCount(String[][] arr, int velP, int multi)
  {
    int m = 0;int j = 0;
    for (int i = 0; i < velP; i++)
    {
      for (int col = 0; col < multi; col++)
      {
        if (arr[i][col] != null) {
          j++;
        }
      }
      if (j > m) {
        m = j;
      }
      j = 0;
    }
    return m;
  }
}
