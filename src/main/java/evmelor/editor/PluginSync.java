/*
 * Reconciles local plugin records with rows fetched from a remote database through RemoteQuery.
 * syncPlugin lists remote entries from table razno and turns the matching ones into local plugin
 * paths. It inserts records for paths missing locally and deletes unlisted local records under the
 * plugin root. restoreFromCloud fetches the one podaci row for the selected profile's language and
 * inserts or replaces it, while syncWithCloud does this for every row of the profile, with the
 * cloud copy winning whenever the mzuid differs. Both sync methods reload the plugin tree, select
 * a path and write per-record lines into the body pane; onPluginSelected maps a menu action to
 * syncPlugin.
 */
package evmelor.editor;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import evmelor.AppSettings;
import app.activity.RemoteQuery;
import evmelor.actions.view.TextHighlighter;
import evmelor.util.DateUtil;
import evmelor.util.IdGenerator;
import evmelor.util.TextUtils;
import app.codec.ShiftCipher;

public final class PluginSync {

	/**
	 * Last status text; syncPlugin shows it on its early exits without setting it, so it shows
	 * whatever an earlier call left there, or the empty string.
	 */
	private String statusMessage = "";
	private RemoteQuery database = new RemoteQuery();
	private RowParser rowParser = new RowParser();
	private TextUtils helper = new TextUtils();

	public PluginSync() {
	}

	public PluginSync(byte mode) {
	}
	
	/**
	 * Inserts local records for remote plugin entries matching the search
	 * string and deletes local plugin records no longer listed remotely.
	 * 
	 * @param isSilent
	 * @param searchStr
	 */
	public final void syncPlugin(boolean isSilent, String searchStr) {

		AppState.getMainView().setInfoText("");
		AppState.getMainView().setCursorMode(1);

		String firstTable = "razno";

		String[] row = { "postavkee" };
		ArrayList<?> queryResult;

		String dbId = "demo";
		String sign = "da";

		// Each element of the result is a map keyed by column name; the first map also serves as
		// the error or "0 rows" marker checked below.
		queryResult = database.selectContains(firstTable, row, 
				dbId, sign, row[0], "Zoopam", " order by postavkee;", true);
		// Assumes the query always returns at least one element.
		final HashMap<?, ?> fstRow = (HashMap<?, ?>) queryResult.get(0);
		if (ShiftCipher.isErrorResponse(fstRow)) {
			AppState.getNotifier().showMessage(statusMessage, true);
			return;
		}

		// no rows found
		if ((fstRow.containsKey("0") && fstRow.size() == 1 && ((String) fstRow
				.get("0")).equals("0 rows"))
				|| (fstRow.containsKey("1") && fstRow.size() == 1 && ((String) fstRow
						.get("1")).equals("0 rows"))) {
			AppState.getNotifier().showMessage(statusMessage, true);
			return;
		}

		// Local plugin paths take the form Zoopam, separator, plugin suffix, separator, decoded
		// remote name, separator.
		final String localPluginTopPath = "Zoopam" + AppSettings.separator
				+ AppSettings.pluginSuffix + AppSettings.separator;

		// collect local paths of the remote entries matching the search string
		List<String> remotePaths = new ArrayList<String>();

		for (int i = 0; i < queryResult.size(); ++i) {

			HashMap<?, ?> rowMap = (HashMap<?, ?>) queryResult.get(i);
			// A row matches when its value contains "_" plus the search string, so searching "xx"
			// keeps "name_xx"; an empty search string keeps every row.
			if (((String) rowMap.get(row[0])).contains("_" + searchStr)
					|| searchStr.equals("")) {
				String remoteBuffer = ((String) rowMap.get(row[0])).toString();
				remotePaths.add(localPluginTopPath
						+ TextUtils.decodeSafeName(remoteBuffer)
						+ AppSettings.separator);
			}
		}

		// If nothing matched, the method returns before the hint and caption are changed.
		if (remotePaths.isEmpty()) {
			AppState.getNotifier().showMessage(statusMessage, true);
			AppState.getMainView().setCursorMode(java.awt.Cursor.DEFAULT_CURSOR);
			return; // nothing to show/insert and return
		}

		// loadPluginTree builds its tree from this hint, so it must be set before the tree is
		// reloaded below.
		AppSettings.setHint("Zoopam");
		AppSettings.setCaption("Zoopam");

		String item;
		int copied = 0;
		int failed = 0;
		int itemArrayLength = 0;
		String lastInsertedPath = "";
		List<String> infoMessages = new ArrayList<String>();

		itemArrayLength = remotePaths.size();
		boolean isChanged = false;

		for (int i = 0; i < itemArrayLength; ++i) {

			// get an item
			item = (String) remotePaths.get(i);

			// check if item is already in local db
			String[][] existingRows = AppState.getMediaStore().selectRows("archive", "putic,yq", item);

			// A non-empty result means a record with this path already exists, so it is neither
			// inserted again nor counted.
			if (existingRows.length != 0) {
				continue;
			} else {
				IdGenerator maker = new IdGenerator();
				String mzuid = maker.generateId();

				// insertRecord returns an empty string on failure; the first successful path is
				// remembered for selection afterwards.
				if (!AppState.getEditor().insertRecord(item, "", mzuid, "", "", "", "")
						.equals("")) {
					++copied;
					isChanged = true;
					infoMessages.add("Inserted: " + TextUtils.toItalicHtml(item));
					if (lastInsertedPath.equals(""))
						lastInsertedPath = item;
				} else {
					++failed;
					infoMessages.add("Failed: " + item);
				}
			}
		}

		//
		// delete local check
		//

		String dbPath = "Zoopam" + AppSettings.separator
				+ AppSettings.pluginSuffix + AppSettings.separator;
		// Every local path under the plugin root; dbPath is built the same way as
		// localPluginTopPath.
		String[] fileStorePaths = AppState.getMediaStore().selectPaths("archive", "putic",
				dbPath);

		boolean isDbPathExists = false;
		int deleted = 0;

		// check if local filestore item is in server table, or under a plugin that is
		for (String fileStorePath : fileStorePaths) {

			item = fileStorePath;

			// A local path is kept when it starts with any remote path, so records nested under a
			// listed plugin survive.
			for (int i = 0; i < remotePaths.size(); ++i) {
				if (item.startsWith(remotePaths.get(i)))
					isDbPathExists = true;
			}

			if (!isDbPathExists) {
				// the plugin root path itself is never deleted
				if (!item.equals(dbPath)) {
					// count stays -1 when no delete is attempted, so such paths are not counted.
					int count = -1;
					TextUtils.countSegments(item);
					// only records of the searched language were asked for; others stay
					isDbPathExists = !item.contains("." + searchStr);

					if (!isDbPathExists) {
						count = AppState.getFileStore().deleteByValue("archive",
								"putic", item);
					}
					// Example: with search "xx", an unlisted "Zoopam<sep><suffix><sep>n.xx<sep>"
					// is deleted, while "…n.yy<sep>" stays; with an empty search string, any
					// unlisted path containing a dot is deleted.
					if (count > 0) {
						++deleted;
						// show separators as " * "
						infoMessages.add("Deleted: "
								+ item.replace(AppSettings.separator, " * "));
					}
				}
			}
			// The flag is reset for each local path, so one match does not carry over to the next.
			isDbPathExists = false;
		}

		// The tree is reloaded only after inserts, then selects the first inserted path, or the
		// plugin top path if there is none.
		if (isChanged) {

			AppState.getStatusBar().loadPluginTree();
			
			if (lastInsertedPath.equals(""))
				lastInsertedPath = localPluginTopPath;
			
			AppState.getStatusBar().selectPath(lastInsertedPath);
			
		}

		if ((isChanged)
				|| (0 + deleted + copied > 0)) {
			if ((0 + deleted + copied > 0)) {
				AppState.getMainView().setShowStatusBar(true);
				AppState.getMainView().setShowToolbar(false);
			}
			// Example: 2 inserted, 1 deleted and 0 failed gives "Plugin inserted 2. Deleted 1.
			// Failed 0."
			AppState.getMainView().setInfoText("Plugin inserted " + copied + ". Deleted "
						+ deleted + ". Failed " + failed + ".");
		}

		if (infoMessages.size() > 0) {

			// The body pane is cleared and then rebuilt one line at a time, each line followed by
			// a newline.
			AppState.getMainView().setBodyPaneText("");
			for (int i = 0; i < infoMessages.size(); ++i)
				AppState.getMainView().setBodyPaneText((AppState.getMainView().getBodyPaneText() + infoMessages.get(i) + "\n"));
			AppState.getMainView().setShowToolbar(false);
		}
		TextHighlighter highlighter = new TextHighlighter();
		highlighter.highlightAll(AppState.getMainView(), false, true);
		AppState.getMainView().setCursorMode(java.awt.Cursor.DEFAULT_CURSOR);
	}

	
	/**
	 * Inserts or updates the "about program" record of the selected plugin
	 * from the cloud.
	 */
	public final void restoreFromCloud() {

		String currentProfile = AppSettings.getCurrentDb();
		String rootPath = AppSettings.getRootPath();

		// Requires a current profile that is an email address and a root path that lies under the
		// plugin suffix.
		if (currentProfile.equals("")
				|| !TextUtils.isEmailAddress(currentProfile)
				|| !(rootPath.contains(AppSettings.pluginSuffix))) {
			statusMessage = "Plugin not selected.";
			AppState.getNotifier().showMessage(statusMessage, true);
			return;
		}

		// get language
		String separator = "\\.";
		currentProfile = AppSettings.getCurrentDb();
		// The profile's last dot-separated piece is looked up as the first field of the cloud
		// entries, and the first match supplies the language from the second field.
		String[] items = currentProfile.split(separator);
		String name = items[items.length - 1];
		String language = "";
		
		for (int i = 0; i < app.cloud.AppSettings.getEntries()
				.size(); i++) {
			String[] arr = ((String) app.cloud.AppSettings.getEntries().get(i)).split(AppSettings.fieldSeparator);
			if (name.equals(arr[0])) {
				language = arr[1];
				break;
			}
		}

		String emailId = DateUtil.encodeEmailId(currentProfile);

		String plugCheckField = "Zoopam"
				+ AppSettings.separator + emailId + AppSettings.separator
				+ language + AppSettings.separator;

		if (language.equals("")) {
			statusMessage = "No Cloud data about language.";
			AppState.getNotifier().showMessage(statusMessage, true);
			return;
		}

		String[] myArray = { "yr", "sadrblst", "mediashblst", "puticftp",
				"putic", "mzuid" }; // send/get string array

		// SELECT
		String queryPart1 = "SELECT "
				+ "yr, sadrblst, mediashblst, puticftp, putic, mzuid"
				+ " FROM podaci";

		// WHERE
		String queryPart2 = " where vlasnik = (SELECT postavkee FROM razno WHERE postavkee='"
				+ emailId + "' and demo='da')";

		// filter by plugin path
		String queryPart3 = " AND putic ='" + plugCheckField + "'";

		String queryString = queryPart1 + queryPart2 + queryPart3;

		ArrayList<?> buffer = database.selectAll(queryString,
				myArray);
		HashMap<?, ?> fstRow = null;
		fstRow = (HashMap<?, ?>) buffer.get(0);

		// The empty-result marker is "0 rows" under key "1".
		if (fstRow.get("1") != null) {
			if (((String) fstRow.get("1")).equals("0 rows")) {
				statusMessage = "No data from Cloud.";
				AppState.getNotifier().showMessage(statusMessage, true);
				return;
			}
		}

		List<?> rows = RowParser.parseRows(buffer, 6);
		String mzuid = ""; // id
		String node2save = "";
		String itemInCloud = "";
		String path = "";

		// for parsed row record
		String[] arr;

		// Only a single returned row is applied; zero or several parsed rows change nothing and
		// show no message.
		if (rows.size() == 1) {
			// row columns: 0 yr, 1 sadrblst, 2 mediashblst, 3 puticftp,
			// 4 putic (path), 5 mzuid
			final int mzuidIndex = 5;
			int pathIndex = 4;
			int shBlstIndex = 0;
			int sadrBlstIndex = 1;
			int mediaShIndex = 2;
			int puticFtpIndex = 3;
			arr = (String[]) rows.get(0);

			mzuid = arr[mzuidIndex];

			path = arr[pathIndex];

			// Inserts the plugin suffix after the Zoopam prefix, so "Zoopam<sep>E<sep>L<sep>"
			// becomes "Zoopam<sep><suffix><sep>E<sep>L<sep>".
			node2save = TextUtils.cleanPath(path).replace("Zoopam" + AppSettings.separator, 
					"Zoopam" + AppSettings.separator + AppSettings.pluginSuffix + AppSettings.separator);

			// get mzuid from filestore
			itemInCloud = AppState.getNodeStore().lookupValue("archive", "putic",
					node2save, "yq");

			// check if there is record w emailpath
			if (!mzuid.equals(itemInCloud) && itemInCloud.equals("")) {
				// INSERT NEW RECORD
				node2save = AppState.getEditor().insertRecord(node2save, arr[sadrBlstIndex], mzuid,
						arr[shBlstIndex], "", arr[mediaShIndex],
						arr[puticFtpIndex]);

				if (!node2save.equals("")) {
					statusMessage = "About program inserted.";
				} else {
					statusMessage = "Failed.";
				}

			} else {
				// UPDATE
				int noteCount = AppState.getFileStore().deleteByValue("archive",
						"putic", node2save);
				// The record is replaced only when exactly one local record was deleted; otherwise
				// nothing is inserted.
				if (noteCount == 1) {
					node2save = AppState.getEditor().insertRecord(node2save, arr[sadrBlstIndex], mzuid,
							arr[shBlstIndex], "", arr[mediaShIndex],
							arr[puticFtpIndex]);

					if (!node2save.equals("")) {
						statusMessage = "About program updated.";
					} else {
						statusMessage = "Failed.";
					}

				} else {
					statusMessage = "Update failed.";
				}
			}
			
			AppState.getStatusBar().loadPluginTree();
			// node2save now holds insertRecord's return value, which is empty after a failed
			// insert.
			AppState.getStatusBar().selectPath(node2save);
			AppState.getNotifier().showMessage(statusMessage, true);
		}
	}

	public final void syncWithCloud() {

		String currentDb = AppSettings.getCurrentDb();
		String rootPath = AppSettings.getRootPath();

		if (currentDb.equals("") || !(rootPath.contains(AppSettings.pluginSuffix))) {
			statusMessage = "Plugin not selected.";
			AppState.getNotifier().showMessage(statusMessage, true);
			return;
		}

		// Unlike restoreFromCloud, the email comes from the root path and not from the current
		// profile.
		final String email = TextUtils.findEmail(rootPath);

		if (email.equals("")) {
			statusMessage = "Not a plugin path";
			AppState.getNotifier().showMessage(statusMessage, true);
			return;
		}

		final String emailId = DateUtil.encodeEmailId(email);

		final String[] colNames = { "yr", "sadrblst", "mediashblst",
				"puticftp", "putic", "mzuid" };

		// SELECT
		String queryPart1 = "SELECT "
				+ "yr, sadrblst, mediashblst, puticftp, putic, mzuid"
				+ " FROM podaci";

		// WHERE
		String queryPart2 = " where vlasnik = (SELECT postavkee FROM razno WHERE postavkee='"
				+ emailId + "' and demo='da')";

		// order by
		String queryPart3 = " order by putic";

		// Complete query
		final String queryString = queryPart1 + queryPart2 + queryPart3;

		// send query to server database
		ArrayList<?> buffer = database.selectAll(queryString,
				colNames);
		HashMap<?, ?> fstRow = null;

		fstRow = (HashMap<?, ?>) buffer.get(0);

		if (fstRow.get("1") != null) {
			if (((String) fstRow.get("1")).equals("0 rows")) {
				statusMessage = "No data from Cloud.";
				AppState.getNotifier().showMessage(statusMessage, true);
				return;
			}
		}

		// add remote rows
		List<?> rows = RowParser.parseRows(buffer, colNames.length);

		// row columns: 0 yr, 1 sadrblst, 2 mediashblst, 3 puticftp,
		// 4 putic (path), 5 mzuid
		final int emailIndex = 4;
		final int mzuIdIndex = 5;
		final int remarkIndex = 0;
		final int textBlstIndex = 1;
		final int mediaBlstIndex = 2;
		final int emailIdIndex = 3;

		int insertedRecordCount = 0;
		int updatedRecordCount = 0;
		int deletedRecordCount = 0;

		List<String> allRemoteItems = new ArrayList<String>();

		String lastRecordPath = "";

		List<String> infoMessages = new ArrayList<String>();

		for (int i = 0; i < rows.size(); ++i) {

			// row records
			String[] rowRecord = (String[]) rows.get(i);

			// Despite its name, emailInCloud holds column 4, the putic path.
			String emailInCloud = rowRecord[emailIndex];

			String mzuid = rowRecord[mzuIdIndex];

			// insert the plugin folder into the cloud path
			final String re = "Zoopam" + AppSettings.separator;
			String replstr = "Zoopam" + AppSettings.separator
					+ AppSettings.pluginSuffix + AppSettings.separator;
			// Adds the plugin suffix after the Zoopam prefix, then decodes special characters and
			// file-list content so the path compares equal to local paths.
			String itemInCloud = emailInCloud.replace(re, replstr);

			String itemConvert = DateUtil.decodeSpecialChars(itemInCloud);
			itemInCloud = itemConvert;

			// for file list content
			itemConvert = DateUtil.decodeFileList(itemInCloud);
			itemInCloud = itemConvert;

			// count local records with this path
			int recordCount = AppState.getNodeStore().countWhere("archive",
					"putic", itemInCloud);

			// Every remote path is recorded, whether or not its insert succeeds, so the delete
			// pass below never removes it.
			allRemoteItems.add(itemInCloud);

			// insert a record if none exists
			if (recordCount == 0) {
				// INSERT NEW RECORD
				String errorMessage = "";

				errorMessage = AppState.getEditor().insertRecord(itemInCloud,
						rowRecord[textBlstIndex], mzuid,
						rowRecord[remarkIndex], "",
						rowRecord[mediaBlstIndex], rowRecord[emailIdIndex]);

				if (!errorMessage.equals("")) {
					if (lastRecordPath.equals(""))
						lastRecordPath = itemInCloud;
					
					++insertedRecordCount;
					infoMessages.add("Inserted: " + TextUtils.toItalicHtml(itemInCloud));
				}

			} else {

				// compare local mzuid and cloud
				String localMzuid = AppState.getNodeStore().getValueWhere("archive", "yq", "putic",
						itemInCloud);

				// Cloud takes priority: when the local yq value differs from the cloud mzuid, all
				// records at that path are deleted and one is re-inserted; an equal mzuid leaves
				// the record untouched.
				if (!localMzuid.equals(mzuid)) {
					// replace the local record (cloud priority)

					int noteCount = AppState.getFileStore().deleteByValue("archive",
							"putic", itemInCloud);

					if (noteCount > 0) {

						String errorMessage = AppState.getEditor()
								.insertRecord(itemInCloud,
										rowRecord[textBlstIndex], mzuid,
										rowRecord[remarkIndex], "",
										rowRecord[mediaBlstIndex],
										rowRecord[emailIdIndex]);

						if (!errorMessage.equals("")) {
							++updatedRecordCount;
							if (lastRecordPath.equals(""))
								lastRecordPath = itemInCloud;
							infoMessages.add("Updated: "
									+ TextUtils.toItalicHtml(itemInCloud));
						}
					}
				}
			}
		}

		// DELETE LOCAL RECORDS NOT CONTAINED IN REMOTE
		// check if local filestore item is in server table

		String dbPlusContact = TextUtils.firstThreeSegments(rootPath, 3);
		String searchString = dbPlusContact;

		String[] fileStorePaths = AppState.getMediaStore().selectPaths("archive", "putic",
				searchString);

		// compare remote and local
		for (int j = 0; j < fileStorePaths.length; ++j) {

			String item = fileStorePaths[j];
			// remove from local copy all matches

			for (int i = 0; i < allRemoteItems.size(); ++i) {
				// Matching here is by exact path, unlike the prefix match in syncPlugin; matched
				// entries are blanked so that only local-only paths remain.
				if (item.equals(allRemoteItems.get(i))) {
					fileStorePaths[j] = "";
				}
			}
		}

		for (String item : fileStorePaths) {

			if (!item.equals("")) {
				String plusesRemoved = item;
				int plusesCount = TextUtils.countSegments(plusesRemoved);
				// Only paths with more than three segments are deleted, so the shallow records
				// near the root are kept.
				if (plusesCount > 3) {
					int count = AppState.getFileStore().deleteByValue("archive",
							"putic", item);
					if (count > 0) {
						++deletedRecordCount;
						infoMessages.add("Deleted: "
								+ TextUtils.toItalicHtml(item));
					}
				}
			}
		}

		// When the cloud returned any rows, the tree is reloaded and the first inserted or updated
		// path is selected, or else the first remote path.
		if (allRemoteItems.size() > 0) {

			AppState.getStatusBar().loadPluginTree();
			
			if (lastRecordPath.equals(""))
				lastRecordPath = ((String) allRemoteItems.get(0));
			
			AppState.getStatusBar().selectPath(lastRecordPath);
		}

		// The count summary is shown even when nothing changed.
		AppState.getNotifier().showMessage("Inserted " + insertedRecordCount
				+ ". Updated " + updatedRecordCount + ". Deleted "
				+ deletedRecordCount + ".", true);

		if (infoMessages.size() > 0) {
			AppState.getMainView().setBodyPaneText("");
			for (int i = 0; i < infoMessages.size(); ++i)
				AppState.getMainView().setBodyPaneText((AppState.getMainView().getBodyPaneText() + infoMessages.get(i) + "\n"));
			AppState.getMainView().setShowToolbar(false);
		}

		AppState.getMainView().setCursorMode(java.awt.Cursor.DEFAULT_CURSOR);
	}

	public final void onPluginSelected(ActionEvent e) {

		ArrayList<?> items = app.cloud.AppSettings.getItems(); 
		for (int i = 0; i < items.size(); ++i) {
			// The first cloud item equal to the action command becomes the search string; the
			// all-languages label runs an unfiltered sync, and both syncs run if an item equals
			// that label.
			if (e.getActionCommand().equals(items.get(i))) {
				syncPlugin(true, (String) items.get(i));
				break;
			}
		}

		if (e.getActionCommand().equals(AppState.allLanguagesLabel)) {
			syncPlugin(true, "");
		}
	}
}
