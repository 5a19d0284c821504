/*
 * Connects the main window to the application's stores, search handlers and toolbar listeners,
 * then opens the database and fills the window from it. Only the constructor that takes a byte
 * does this full setup; the other two build the collaborators and record the view. After setup,
 * the instance methods and the static addSelected helpers copy list selections from the view into
 * its text fields, and processSearch turns the primary list's selection into body and input text.
 * The static helpers at the end hash strings to MD5 hex and convert images to PNG bytes.
 */
package evmelor;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.imageio.ImageIO;

import app.activity.ServiceWarmer;
import app.cloud.CloudAccount;
import app.cloud.DatabaseManager;
import app.cloud.MenuActionHandler;
import app.cloud.StatusReporter;
import evmelor.archive.ArchiveEditor;
import evmelor.archive.ArchiveInsert;
import evmelor.archive.ArchiveQuery;
import evmelor.archive.ArchiveSearch;
import evmelor.archive.ArchiveUpdate;
import evmelor.dialog.FileDialogs;
import evmelor.editor.AppState;
import evmelor.editor.NodeLoader;
import evmelor.editor.DateSearchActions;
import evmelor.editor.PluginActionListener;
import evmelor.editor.EditorKeyListener;
import evmelor.editor.NodeActions;
import evmelor.editor.NodeEditor;
import evmelor.editor.NodeMouseListener;
import evmelor.editor.PluginTree;
import evmelor.editor.ToolbarActionListener;
import evmelor.editor.EditMenuActionListener;
import evmelor.search.ActionHandler;
import evmelor.search.SearchController;
import evmelor.search.WebSearch;
import evmelor.util.DateUtil;
import evmelor.util.TextUtils;

public class MainController {
   MainWindow view;
   private final DatabaseManager model;
   /**
    * Maps tab indexes 0 to 2 to tab titles; only the full constructor fills it, and indexOfTab
    * reads it back by scanning those integer keys.
    */
   private final HashMap languages;
   private final ArchiveQuery archiveQuery;
   private final ArchiveUpdate extra;
   final CloudAccount availability;
   private StatusReporter model2;
   ActionListener actionListener;
   private ActionListener toolbar2Chooser;
   private ActionListener toolbarChooser;
   private ActionListener stringActionHandler;
   private ActionListener stringActionHandler2;
   private final PluginTree pluginTree;

   /**
    * Takes the view from AppState, so AppState's main view must already be set; this constructor
    * attaches no listeners and does not open the database.
    */
   public MainController() {
      new WebSearch();
      this.model = new DatabaseManager();
      this.languages = new HashMap();
      this.archiveQuery = new ArchiveQuery();
      this.extra = new ArchiveUpdate();
      this.availability = new CloudAccount();
      this.model2 = new StatusReporter();
      this.pluginTree = new PluginTree();
      this.view = AppState.getMainView();
   }

   /**
    * Builds the same collaborators as the no-argument constructor, and stores the given window
    * both here and as AppState's main view.
    */
   public MainController(MainWindow mainWindow) {
      new WebSearch();
      this.model = new DatabaseManager();
      this.languages = new HashMap();
      this.archiveQuery = new ArchiveQuery();
      this.extra = new ArchiveUpdate();
      this.availability = new CloudAccount();
      this.model2 = new StatusReporter();
      this.pluginTree = new PluginTree();
      this.view = mainWindow;
      AppState.setMainView(mainWindow);
   }

   /**
    * Full startup; the parameter list alone distinguishes this overload from the one-argument
    * constructor.
    */
   public MainController(MainWindow mainWindow, byte variant) {
      new WebSearch();
      this.model = new DatabaseManager();
      this.languages = new HashMap();
      this.archiveQuery = new ArchiveQuery();
      this.extra = new ArchiveUpdate();
      this.availability = new CloudAccount();
      this.model2 = new StatusReporter();
      this.pluginTree = new PluginTree();
      this.view = mainWindow;
      AppState.setMainView(mainWindow);
      // The stores and helpers are registered in AppState first, because the search panel,
      // handlers and database opener below fetch them back through AppState.
      AppState.setDataModel(new WebSearch());
      AppState.handleNotice(new DateSearchActions());
      AppState.handleEvent(this.model2);
      AppState.setStatusBar(this.pluginTree);
      AppState.handleEvent(new ServiceWarmer());
      ArchiveInsert archiveInsert = new ArchiveInsert();
      AppState.setFileStore(new ArchiveEditor());
      AppState.setInsertStore(archiveInsert);
      AppState.setNodeStore(this.archiveQuery);
      AppState.setUpdateStore(this.extra);
      AppState.setMediaStore(new ArchiveSearch());
      AppState.setDatabaseOpener(new DatabaseOpener());
      AppState.setRenameDialog(new NodeActions());
      // AppState.getMainView() already returns mainWindow here, since it was set just above; the
      // search controller depends on that order.
      AppState.setSearchPanel(new SearchController(AppState.getMainView()));
      // A single ActionHandler instance is attached to all thirteen buttons below, so any
      // per-button behavior has to come from the event it receives.
      this.stringActionHandler = new ActionHandler(AppState.getSearchPanel());
      this.view.addForwardListener(this.stringActionHandler);
      this.view.addCancelListener(this.stringActionHandler);
      this.view.addPreviewListener(this.stringActionHandler);
      this.view.addSubmitListener(this.stringActionHandler);
      this.view.addNewListener(this.stringActionHandler);
      this.view.addEditListener(this.stringActionHandler);
      this.view.addRenameListener(this.stringActionHandler);
      this.view.addAllFilterListener(this.stringActionHandler);
      this.view.addTextFilterListener(this.stringActionHandler);
      this.view.addLinkFilterListener(this.stringActionHandler);
      this.view.addBackListener(this.stringActionHandler);
      this.view.addMoveListener(this.stringActionHandler);
      this.view.addRefreshListener(this.stringActionHandler);
      app.cloud.AppSettings.setCurrentSite(this.model);
      // The menu handler gets the same DatabaseManager that was just passed to setCurrentSite, and
      // one instance serves the five listeners below.
      this.stringActionHandler2 = new MenuActionHandler(new WebSearch(), this.model);
      this.view.addApplyListener(this.stringActionHandler2);
      this.view.addSearchListener(this.stringActionHandler2);
      this.view.addCopyListener(this.stringActionHandler2);
      this.view.addDeleteListener(this.stringActionHandler2);
      this.view.addPreferenceListener(this.stringActionHandler2);
      this.actionListener = new PluginActionListener();
      this.toolbar2Chooser = new EditMenuActionListener();
      this.toolbarChooser = new ToolbarActionListener();
      AppState.setEditor(new NodeEditor());
      // Success is judged only by AppSettings.getConnection() being non-null after this call.
      AppState.getDatabaseOpener().openDatabase(AppSettings.getArchivePath(), AppSettings.getBasePath());
      // When there is no connection, the user is told in a dialog and the search panel's
      // exitApplication is called.
      if (AppSettings.getConnection() == null) {
         new FileDialogs();
         FileDialogs.showMessageDialog(this.view, "DB not opened", "Database opening");
         AppState.getSearchPanel().exitApplication();
      } else {
         // Each of the three lists is refreshed with a key string and the label of its clear-field
         // entry.
         AppState.getSearchPanel().refreshList("rijec", "------- Clear field Word -------");
         AppState.getSearchPanel().refreshList("stranica", "------- Clear field Page -------");
         AppState.getSearchPanel().refreshList("pretraga", "------- Clear field Search -------");
         this.model.applySettings(true);
         this.view.updateVersionLabel();
         this.view.setLanguages(app.cloud.AppSettings.getSelectedItems());
         this.view.setTitle("Pepi Zoopam - 01.12.2024.01 - " + AppSettings.getStatus());
      }

      // The tab titles must match these exact strings: processSearch asks indexOfTab for "Content
      // & Tree" and gets 1.
      this.languages.put(1, "Content & Tree");
      this.languages.put(0, "Words and sites");
      this.languages.put(2, "Preferences");
      // Opens on tab 1 when isRemoveAds is true, otherwise on tab 2.
      if (this.view.isRemoveAds()) {
         this.view.selectTab(1);
      } else {
         this.view.selectTab(2);
      }

      this.view.addTabChangeListener();
      String savedValue;
      // An empty saved "sv" value means nothing was stored yet. In that case the default caption
      // becomes both caption and hint and is written back. Otherwise the whole saved value becomes
      // the hint, and its first segment becomes the caption.
      if ((savedValue = AppState.getNodeStore().getRaznoField("sv")).equals("")) {
         AppSettings.setCaption("Zoopam");
         AppSettings.setHint(AppSettings.getCaption());
         AppState.getPathStore();
         ArchiveUpdate.updateColumnById("razno", "sv", AppSettings.getCaption());
      } else {
         AppSettings.setHint(savedValue);
         AppState.getTextHelper();
         AppSettings.setCaption(TextUtils.firstSegment(savedValue, false));
      }

      AppState.getStatusBar();
      // The plugin tree is loaded before the menu listeners are attached, and one
      // ToolbarActionListener instance serves all eight toolbar buttons from start to save.
      PluginTree.loadPluginTree();
      this.view.addEditMenuListeners(this.toolbar2Chooser);
      this.view.addStartListener(this.toolbarChooser);
      this.view.addStopListener(this.toolbarChooser);
      this.view.addResetListener(this.toolbarChooser);
      this.view.addConfirmListener(this.toolbarChooser);
      this.view.addExportListener(this.toolbarChooser);
      this.view.addOpenListener(this.toolbarChooser);
      this.view.addCloseListener(this.toolbarChooser);
      this.view.addSaveListener(this.toolbarChooser);
      AppState.getLeftPanel();
      NodeLoader.clearState(false);
      // The window listener receives both this controller and the window itself.
      AppState.getMainView().addWindowListener(new WindowOpenedHandler(this, mainWindow));
      AppState.getMainView();
      // Each of these five mouse listeners receives this controller.
      AppState.getMainView().addSeekStormMouseListener(new SeekStormLinkHandler(this));
      AppState.getMainView().addHeaderMouseListener(new DuckDuckGoLinkHandler(this));
      AppState.getMainView().addQuaternaryMouseListener(new PressForwarderFirst(this));
      AppState.getMainView().addSecondaryMouseListener(new PressForwarderSecond(this));
      AppState.getMainView().addPrimaryMouseListener(new PressTriggerHandler(this));
      AppState.getMainView().getBodyPane().addMouseListener(new NodeMouseListener());
      AppState.getMainView().getBodyPane().addKeyListener(new EditorKeyListener());
      // The periodic check starts last, after every listener is attached.
      AppState.getSearchPanel().startPeriodicCheck();
   }

   /**
    * The word accessors read the quaternary list selection and write the name field;
    * addSelectedWord uses both.
    */
   final String getSelectedWord() {
      return this.view.getQuaternarySelection();
   }

   final void setCurrentWord(String word) {
      this.view.setNameField(word);
   }

   /**
    * The tertiary selection (a saved search's name) replaces the title only if the title field does
    * not already contain it as a substring. The word and page fields are then recomputed from the
    * title, and choosing index 0 empties the title.
    */
   public final void refreshSelection() {
      if (!this.view.getTitleField().contains(this.view.getTertiarySelection())) {
         this.setWordField(this.view.getTertiarySelection());
      }

      // Both searches read the title field, so any replacement of the title has to happen before
      // them.
      this.setCurrentWord(AppState.getDataModel().searchWords(this.view.getTitleField()));
      this.setCurrentPage(AppState.getDataModel().searchPages(this.view.getTitleField()));
      if (this.view.findTertiaryIndex(this.view.getTertiarySelection()) == 0) {
         this.setWordField("");
      }

      this.view.setProgressLater(0);
   }

   /**
    * The page setter writes the address field. setWordField writes the title field, which is a
    * different field from the name field that setCurrentWord writes.
    */
   final void setCurrentPage(String page) {
      this.view.setAddressField(page);
   }

   public final void setWordField(String word) {
      this.view.setTitleField(word);
   }

   /**
    * Only the first element of the resolved selection is used. Each suffix is a space followed by
    * a date in the given format, or empty when its checkbox is off. When formatPair returns an
    * empty first string, the view is left untouched. Otherwise the body and input fields are
    * filled, the toolbar and status bar are shown, and the tab switches to index 1.
    */
   protected final void processSearch() {
      AppState.getDataModel();
      String[] parsed = WebSearch.resolveSelection(this.view.getPrimaryList());
      String historySuffix = this.view.isSaveHistory() ? " " + DateUtil.getFormattedDate(5) : "";
      String linksSuffix = this.view.isFollowLinks() ? " " + DateUtil.getFormattedDate(2) : "";
      AppState.getDataModel();
      String[] formatted;
      if (!(formatted = WebSearch.formatPair(parsed[0], historySuffix, linksSuffix))[0].equals("")) {
         this.view.setBodyPaneText(formatted[0]);
         this.view.setInputField(formatted[1]);
         this.view.setShowToolbar(true);
         this.view.setShowStatusBar(true);
         this.view.showTab(this.indexOfTab("Content & Tree"));
      }

   }

   /**
    * Scans keys 0 up to size minus 1, so the keys must be contiguous from 0. With no match, or
    * with an empty map, it returns 0, which is the "Words and sites" tab.
    */
   private int indexOfTab(String tabName) {
      for(int i = 0; i < this.languages.size(); ++i) {
         if (((String)this.languages.get(i)).equals(tabName)) {
            return i;
         }
      }

      return 0;
   }

   // Adds the selected word to the name field unless already listed; index 0 is the clear entry.
   static void addSelectedWord(MainController controller) {
      // contains is a plain substring test, so a selection inside an already listed entry counts
      // as present; for example, with "catalog" listed, selecting "cat" adds nothing.
      if (!controller.view.getNameField().contains(controller.getSelectedWord())) {
         if (controller.view.getNameField().trim().equals("")) {
            // A blank field becomes the word plus the separator. Otherwise the word is appended to
            // the trimmed text, so each entry relies on the separator that ended the previous one.
            controller.setCurrentWord(controller.getSelectedWord() + AppSettings.LIST_SEPARATOR);
         } else {
            controller.setCurrentWord(controller.view.getNameField().trim() + controller.getSelectedWord() + AppSettings.LIST_SEPARATOR);
         }
      }

      // This runs after the append, so choosing the index-0 entry always leaves the field empty.
      if (controller.view.findQuaternaryIndex(controller.getSelectedWord()) == 0) {
         controller.setCurrentWord("");
      }
   }

   // Adds the selected page to the address field unless already listed; index 0 is the clear entry.
   static void addSelectedPage(MainController controller) {
      // Mirrors addSelectedWord for the secondary list and the address field, with the same
      // substring test and the same index-0 wipe.
      String fieldText = controller.view.getAddressField();
      if (!fieldText.contains(controller.view.getSecondarySelection())) {
         if (controller.view.getAddressField().trim().equals("")) {
            controller.setCurrentPage(controller.view.getSecondarySelection() + AppSettings.LIST_SEPARATOR);
         } else {
            controller.setCurrentPage(controller.view.getAddressField().trim() + controller.view.getSecondarySelection() + AppSettings.LIST_SEPARATOR);
         }
      }

      if (controller.view.findSecondaryIndex(controller.view.getSecondarySelection()) == 0) {
         controller.setCurrentPage("");
      }
   }

   /**
    * getBytes uses the platform default charset, so non-ASCII input can hash differently on other
    * systems. The result is 32 lowercase hex characters.
    */
   public static String md5Hex(String input) {
      try {
         MessageDigest digest;
         (digest = MessageDigest.getInstance("MD5")).update(input.getBytes());
         byte[] bytes = digest.digest();
         StringBuilder builder = new StringBuilder();

         for(int i = 0; i < bytes.length; ++i) {
            // Masking gives 0 to 255, and adding 256 forces three hex digits; dropping the first
            // keeps a zero-padded pair, for example byte 0x0A gives 266, then "10a", then "0a".
            builder.append(Integer.toString((bytes[i] & 255) + 256, 16).substring(1));
         }

         return builder.toString();
      } catch (NoSuchAlgorithmException e) {
         // Returns an empty string when the runtime offers no MD5 digest.
         return "";
      }
   }

   /**
    * Returns null when writing fails, so callers must check for null before using the bytes.
    */
   public static byte[] toPngBytes(BufferedImage image) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();

      try {
         ImageIO.write(image, "png", stream);
      } catch (IOException e) {
         return null;
      }

      byte[] bytes;
      return bytes = stream.toByteArray();
   }

   /**
    * An image that is already a BufferedImage is returned as the same object, not a copy. Any
    * other image must be fully loaded, because getWidth(null) returns -1 before loading and the
    * constructor then throws.
    */
   public static BufferedImage toBufferedImage(Image image) {
      if (image instanceof BufferedImage) {
         return (BufferedImage)image;
      } else {
         // Type 2 is TYPE_INT_ARGB, so transparency survives the redraw.
         BufferedImage buffered = new BufferedImage(image.getWidth(null), image.getHeight(null), 2);
         Graphics2D graphics = buffered.createGraphics();
         graphics.drawImage(image, 0, 0, null);
         graphics.dispose();
         return buffered;
      }
   }
}
