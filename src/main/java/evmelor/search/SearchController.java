package evmelor.search;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import org.json.JSONException;
import org.json.JSONObject;

import evmelor.AppSettings;
import evmelor.DatabaseOpener;
import evmelor.MainController;
import evmelor.MainWindow;
import evmelor.archive.ArchiveInsert;
import evmelor.archive.DbConnection;
import evmelor.dialog.FileDialogs;
import evmelor.editor.AppState;
import evmelor.editor.NodeLoader;
import evmelor.util.DateUtil;
import evmelor.util.TextUtils;
import evmelor.web.PageParser;

/**
 * Drives the search panel. checkPeriodic and searchWordOnSites also run on PeriodicCheckThread and
 * FetchThread, so they update the window from outside the event thread.
 */
public final class SearchController {

	/**  Main application window. */
	private final MainWindow window;

	/**  Database opener. */
	private final DatabaseOpener lock = new DatabaseOpener();

	/**  Small text-processing utility. */
	private final TextUtils utils = new TextUtils();

	/**
	 * Constructs the controller for the given main window.
	 * 
	 */
	public SearchController(MainWindow window) {
		this.window=window;
	}

	/**
	 * Starts the periodic‑check thread that runs `checkPeriodic()`.
	 * 
	 */
	public final void startPeriodicCheck() {
		PeriodicCheckThread thread = new PeriodicCheckThread(this, "naWeb");
		thread.start();
	}

	/**
	 * Core periodic‑search routine. Reads the “check periodically” rule, parses JSON
	 * parameters, runs the search if conditions are met, and displays results.
	 * 
	 */
	public final void checkPeriodic() {
		// Yellow marks a check in progress; the end of the routine sets it back to green.
		window.getPrimaryButton().setBackground(Color.yellow);
		String[] archiveData = AppState.getMediaStore().findRecords("archive", "putic", "putic",
				"Check periodically", true, true);
		// Put everything in a String array. One array entry is one qPutic record
		if (archiveData == null) {
			// A null lookup counts as no records, so the loop is skipped and the end state is
			// still set.
			archiveData = new String[0];
		}
		// Slots: 0 name, 1 active flag, 2 words, 3 today marker or "nije dan", 4 phrase, 5 message
		// flag, 6 hint text. One array serves every record, and setLastResults stores this same
		// array, so later records overwrite earlier values.
		String[] ret = new String[7];
		for (String temp : archiveData) {
			// split takes a regular expression, so RECORD_SEPARATOR is read as a pattern. A record
			// needs at least three fields; field 1 holds the rule text.
			String[] ta = temp.split(AppSettings.recordSeparator);
			// This is a detail of a record from qPutic which contains the word to check
			if (ta.length > 2) {
				// Next line checks if there is a record from quickPeriodic that has the word
				// 'check'
				if (ta[1].toLowerCase().contains(("Check periodically").toLowerCase())) {
					String content = new NodeLoader().textOf(temp).trim(); // Strip added text outside parameters
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(content);
					} catch (JSONException e) {
						// null sends the record to the syntax-error dialog below.
						jsonObject = null;
					}
					if (jsonObject != null) { // The record is parsed into JSON and values are retrieved
						String name = getJsonString(jsonObject, "Name");
						if (name == null) {
							// Without a Name nothing else is read and no search runs for this
							// record.
							ret[0] = "Svi parametri prazni";
						} else {
							ret[0] = name.trim();
							String active = getJsonString(jsonObject, "Active");
							if (active != null) {
								ret[1] = active;
							} else {
								// A missing Active counts as active.
								ret[1] = AppSettings.yesText;
							}
							String date = getJsonString(jsonObject, "Date");
							if (date != null) {
								ret[3] = date.trim();
								// A record runs only on days whose Date value contains the first
								// two characters of getDate(). This is a substring test: if those
								// are "07", then "07" and "1,07" match, and so does "107".
								String s = AppState.getTextHelper().getDate().substring(0, 2);
								if (ret[3].contains(s)) {
									ret[3] = AppSettings.todayText;
								} else {
									ret[3] = "nije dan";
								}
							} else {
								// No Date means every day.
								ret[3] = AppSettings.todayText;
							}
							String massage = getJsonString(jsonObject, "Massage");
							if (massage != null) {
								// Only an exact, case-sensitive TRUE_VALUE or FALSE_VALUE is kept;
								// anything else turns messages on.
								if (massage.trim().equals(AppSettings.yesText) || massage.trim().equals(AppSettings.noText)) {
									ret[5] = massage.trim();
								} else {
									ret[5] = AppSettings.yesText;
								}
							} else {
								ret[5] = AppSettings.yesText;
							}
							// Both flags are compared trimmed and case-insensitive here.
							if (ret[1].toLowerCase().trim().equals(AppSettings.yesText.toLowerCase()) && ret[3].toLowerCase().trim().equals(AppSettings.todayText.toLowerCase())) {
								// Find the search in the search list
								int i = AppState.getMainView().findTertiaryIndex(ret[0]);
								// Index 0 is refused; lists filled by buildListModel keep their
								// header there. A title not in the list ends the whole routine,
								// not just this record.
								if(i>0) {
									window.getItemList4().setSelectedIndex(i);
									// The search is selected and refreshed before its words and
									// pages are read.
									new MainController(window).refreshSelection();
								}
								else { // Not in the list, so no search is done
									return;
								}
								String words = AppState.getDataModel().searchWords(ret[0]);
								// Insert on the textField of qword
								new MainController().setWordField(ret[0]);

								String pages = AppState.getDataModel().searchPages(ret[0]);

								// Now add the parameters to the ret array
								// Since some of the other parameters may not be declared, test if their
								// are actually loaded,
								// If they are not loaded, set them to the value received from the database
								String xz = getJsonString(jsonObject, AppSettings.WORD_KEY);
								if (xz != null) {
									ret[2] = xz.trim();
									// A Word parameter takes precedence over the stored words and
									// is also put in the name field.
									window.setNameField(ret[2]);
								} else {
									ret[2] = words; // Words found in the database for this search
								}
								String zs = getJsonString(jsonObject, "Phrase");
								if (zs != null) {
									ret[4] = zs.trim();
									ret[6] = "";
								} else { // No phrase, so the words are used as the phrase
									ret[4] = ret[2];
									ret[6] = "Add Phrase option to refine Search.";
								}

								window.getListCheckBox().setSelected(true);
								// Stored before searchWordOnSites; getLastResults()[6] below reads
								// this same array.
								SearchState.setLastResults(ret);
								// Runs in this thread and fills the favourites that joinMatching
								// reads next.
								searchWordOnSites(ret[2], pages);
								AppState.getSearchPanel();
								String stName = ret[0];
								String phrase = ret[4];
								String messageFlag = ret[5];
								String name1 = phrase;
								String massage1 = stName;
								AppState.getSearchPanel();
								String contents;
								if (!(contents = joinMatching(name1, "<Br>", SearchState.getLastResults()[6])).isEmpty()) {
									// Matches are always shown; an empty result is shown only when
									// the message flag is true.
									new FileDialogs().showMessageDialog(AppState.getMainView(), contents, massage1);
								} else if (messageFlag.toLowerCase().equals(AppSettings.yesText.toLowerCase())) {
									new FileDialogs().showMessageDialog(AppState.getMainView(), "No information for " + name1, massage1);
								}
							}
						}
					} else { // Error in parameters. temp has the entire record
						// Fields are joined with " * " so the whole failing record can be read.
						new FileDialogs().showMessageDialog(AppState.getMainView(), "Syntay error in parameters", temp.replace(AppSettings.recordSeparator, " * "));
					}
				}
			}
		}
		window.getListCheckBox().setSelected(false);
		window.getPrimaryButton().setBackground(Color.green);

	}

	/**
	 * Collects the stored favourite entries that contain any of the parts of `phrase`
	 * (split by the field separator).
	 * 
	 * @param phrase  One‑or‑more separator-joined phrases to match.
	 * @param separator Separator used when concatenating matching entries.
	 * @param stName   Text put before the matches; an empty string adds nothing and skips the length limit.
	 * @return Concatenated list of matching titles, optionally prefixed by `stName` and cut to 400 characters.
	 */
	private static String joinMatching(String phrase, String separator, String stName) {
		String[] titles = AppSettings.getFavorites();
		String result = "";
		if (titles==null) {
			return result;
		}
		// split takes a regex. A title is added once for each part it matches, so it can repeat. A
		// part that trims to empty matches every title.
		String[] parts = phrase.split(AppSettings.semicolon);
		for (String title : titles) {
			for (String part : parts) {
				// Trim the part to remove leading and trailing whitespace
				String trimmedPart = part.toLowerCase().trim();
				if (title.toLowerCase().contains(trimmedPart)) {
					if (result.equals("")) {
						result = title;
					} else {
						result += separator + title;
					}
				}
			}
		}
		if(!stName.equals("")) {
			// Two separators sit between the prefix and the matches. The 400-character cut counts
			// the prefix and can end inside a separator or a title.
			result=stName+separator+separator+result;
			if (result.length() > 400) {
				result = result.substring(0, 400);
			}
		}
		return result; // return string
	}

	/**
	 * Initiates a search for the current `Name` and `Web` fields, delegating the work to a background thread.
	 * 
	 */
	public final void startSearch() {

		setProgress(5);
		window.setCursorMode(1);
		String word = window.getNameField().trim();
		String sw = window.getAddressField().trim();
		String name1 = word;
		setResultList(new String[] { "" });
		window.setProgressLater(0);
		// Clear the stored results
		AppSettings.setFavorites(null);
		if (name1.equals("")) {
			setResultList(new String[] { "No word defined" });
		} else {
			if (sw.equals("")) {
				setResultList(new String[] { "No page defined" });
			} else { // Start search
				// Runs in the background. The cursor reset below happens right away, and
				// searchWordOnSites resets it again when progress reaches 100.
				FetchThread fetchThread = new FetchThread(this, "UzmiSitove", name1, sw);
				fetchThread.start();
			}
		}
		window.setCursorMode(0);
	}

	/**
	 * Searches each word of a semicolon-separated list on each address supplied in sas.
	 * 
	 * @param names List of search terms separated by semicolons.
	 * @param sas   String containing addresses separated by semicolons.
	 */
	public final void searchWordOnSites(String names, String sas) {
		window.setProgressLater(5);
		ArrayList<String> list = new ArrayList<>();
		// A trailing ";" gives no empty address, but ";" alone gives an empty array.
		String[] addresses = sas.split(";");
		String[] words = names.split(";");
		int percent = 0;
		ArrayList<String> links = new ArrayList<>();
		boolean online = SearchState.isOnline();
		// Read once: the running flag picks the data-model path for every address; otherwise the
		// page parser is used.
		boolean run = SearchState.isSearchRunning();
		if (!run) {
			window.resetFilterLabels();
		}
		for (int j = 0; j < addresses.length; j++) {
			new WebSearch();
			String folder = AppSettings.getLastSearch(); // Get the folder where files are kept
			String pageName = addresses[j];
			String sub = TextUtils.substringBetween(pageName, "www.", ".");
			if (sub.equals("")) {
				sub = TextUtils.substringBetween(pageName, "http://", ".");
			}
			if (sub.equals("")) {
				sub = TextUtils.substringBetween(pageName, "https://", ".");
			}
			if (sub.equals("")) {
				sub = "Unknown";
			}
			String filename = folder + sub + ".zup";
			for (String word : words) {
				if (run) {
					String[] results = AppState.getDataModel().lookupLocal(addresses[j], online, filename);
					String[][] rows = AppState.getDataModel().buildRows(results, addresses[j], word,
							window.isLinksEnabled());
					// Without rows this word adds nothing, not even the separator.
					if(rows!=null) {
						list.add("Link > " + addresses[j]);
					for (String[] row : rows) {
						list.add(row[1]);
						// Only rows holding HIT_MARKER add their link, taken from row[0].
						if (row[1].contains(AppSettings.quickViewLabel)) {
							links.add(row[0]);
						}
					}
					// Favourites always get the whole unfiltered list, so the filter buttons can
					// refilter later; the view follows the checkboxes. list grows across words and
					// addresses, so each update shows all results so far.
					AppSettings.setFavorites(AppState.getDataModel().filterResults(true, false, false, false, list));
					String[] dview = AppState.getDataModel().filterResults(window.isAllSelected(),
							window.isLinksOnlySelected(), window.isTextOnlySelected(), false, list);
					AppSettings.setRecentFiles(TextUtils.toStringArray(links));
					setResultList(dview); // Set the view of the filtered list via model
					// Closes this word's block; the Text and Link filters keep this line.
					list.add(AppSettings.separator);
				}
				} else {
					ArrayList<String> results = new PageParser().searchPage(filename, addresses[j], online, word);
					results.forEach(result -> list.add(result));
					AppSettings.setFavorites(AppState.getDataModel().filterResults(true, false, false, false, list));
					String[] dview = AppState.getDataModel().filterResults(window.isAllSelected(),
							window.isLinksOnlySelected(), window.isTextOnlySelected(), false, list);
					AppSettings.setRecentFiles(TextUtils.toStringArray(links));
					setResultList(dview); // Set the view of the filtered list via model
					list.add(AppSettings.separator);
				}
			}
			// Guards the division when addresses is empty. Progress advances per address: with 3
			// addresses it goes 33, 66, 100.
			if (addresses.length != 0) {
				percent = (j + 1) * 100 / addresses.length;
			}
			window.setProgressLater(percent);
		}
		// Reaches 100 only after the last address; with no addresses the cursor is left as it is.
		if (percent == 100) {
			window.setCursorMode(0);
		}
	}

	/**
	 * Shuts down the application cleanly after optional confirmation when modifications are pending.
	 * 
	 */
	public final void exitApplication() {
		if (AppState.isSaving() || AppState.isKeyboardActive()) {
			// Choice 0 confirms; any other answer keeps the application running.
			int choice = new FileDialogs().showChoiceDialog(window,
					"Unsaved changes", "Unsaved chages will be lost. Continue?", 1);
			if (choice == 0) {
				// The connection is closed before exit in both paths.
				DbConnection.closeConnection();
				System.exit(0);
			}
		} else {
			DbConnection.closeConnection();
			System.exit(0);
		}
	}

	/**
	 * Executes a FAROO web search and populates the result list.
	 * 
	 */
	public final void searchFaroo() {
		window.setCursorMode(1);
		if (window.getFilterText().trim().equals("")) {
			window.setCursorMode(0);
		} else {
			String[] response = AppState.getDataModel().searchWeb("FAROO", window.getFilterText().trim());
			// A single-entry response is shown as it is, without parsing.
			if (response.length == 1) {
				setResultList(response);
				window.setCursorMode(1);
			} else {
				ArrayList<String> results = AppState.getDataModel().parseXmlResults(response);
				setResultList(TextUtils.toStringArray(results));
				// Favourites are replaced so the filter buttons work on these results.
				AppSettings.setFavorites(TextUtils.toStringArray(results));
				window.setCursorMode(0);
			}
		}
	}

	/**
	 * Executes a DuckDuckGo web search and populates the result list.
	 * 
	 */
	public final void searchDuckDuckGo() {
		window.setCursorMode(1);
		if (window.getFilterText().trim().equals("")) {
			window.setCursorMode(0);
		} else {
			String[] response = AppState.getDataModel().searchWeb("DuckDuckGo",
					window.getFilterText().trim());
			// A single-entry response is shown as it is, without parsing.
			if (response.length == 1) {
				setResultList(response);
			} else {
				ArrayList<String> results = AppState.getDataModel().parseDuckResults(response);
				setResultList(TextUtils.toStringArray(results));
				AppSettings.setFavorites(TextUtils.toStringArray(results));

				window.setCursorMode(0);
			}
		}
	}

	/**
	 * Updates the status‑bar text with the supplied string.
	 * 
	 * @param notification Text to display.
	 */
	public final void setStatusText(String notification) {
		window.setFilterText(notification);
	}

	/**
	 * Persists a newly added search definition to the database, refreshing the UI lists on success.
	 * 
	 */
	public final void saveSearch() {
		// All three fields must be non-empty; otherwise nothing happens.
		if (window.getNameField().trim().equals("")) {
		} else {
			if ((window.getAddressField().trim().equals(""))) {
			} else {
				if ((window.getTitleField().trim().equals(""))) {
				} else {
					// If there is no terminating separator add one
					if (!window.getAddressField().contains(AppSettings.semicolon)) {
						// FIELD_SEPARATOR is appended when the address holds none, so the next
						// test passes.
						String trim = window.getAddressField();
						window.setAddressField(trim + AppSettings.semicolon);
					}
					if (window.getAddressField().contains(AppSettings.semicolon)) {
						// Separators are removed from the title before it is stored and looked up
						// in the list.
						String massage = window.getTitleField().trim().replace(AppSettings.semicolon, "");
						deleteSearchRows(massage);
						int count = ArchiveInsert.insertTriple("words", "pretragarijec,pretragastranica,pretraga",
								window.getNameField(), window.getAddressField(), massage);
						// Only a positive insert count refreshes the list and selects the new
						// title.
						if (count > 0) {
							refreshList("pretraga", "------- Clear field Search -------");
							window.setTitleField(massage);
							int index = window.findTertiaryIndex(massage);
							window.selectTertiaryIndex(index);
							window.ensureTertiaryVisible(index);
						}

					}
				}
			}
		}
	}

	/**
	 * Deletes the currently selected search title from the database and adjusts the selection.
	 * 
	 */
	public final void deleteSearch() {
		if (window.getTitleField().trim().equals("")) {

		} else {
			String massage = window.getTitleField().trim();
			massage = massage.replace(AppSettings.semicolon, "");
			// The index is taken before the list is reloaded. A positive deleteSearchRows result reloads
			// the list and moves the selection up one entry, or to 0 when the title was first or
			// not listed.
			int index = window.findTertiaryIndex(massage);
			if (deleteSearchRows(massage) > 0) {
				if (index <= 0) {
					index=0;
				} else {
					index--;
				}
				refreshList("pretraga", "------- Clear field Search -------");
				window.selectTertiaryIndex(index);
				window.ensureTertiaryVisible(index);
			}
		}
	}

	/**
	 * Passes the search title to the data model for the "pretraga" column of the "words" table.
	 * 
	 * @param massage Search title.
	 * @return Number of rows reported by the data model.
	 */
	private static int deleteSearchRows(String massage) {
		return AppState.getDataModel().deleteByValue("words",
				"pretraga", massage);
	}

	/**
	 * Re‑loads the specified list field from the database.
	 * 
	 * @param fieldKey Identifier of the JList widget
	 * @param header   First entry of the list
	 */
	public final void refreshList(String fieldKey, String header) {
		DefaultListModel<String> model = new DefaultListModel<>();
		DefaultListModel<String> dfne = buildListModel(model, fieldKey, header);
		// Keys are column names; any other key builds the model but shows it nowhere.
		switch (fieldKey) {
		case "rijec":
			window.setQuaternaryModel(dfne);
			break;
		case "stranica":
			window.setSecondaryModel(dfne);
			break;
		case "pretraga":
			window.setTertiaryModel(dfne);
			break;
		}
	}

	/**
	 * Re-loads the word, page and search lists.
	 */
	public final void refresh() {
		refreshList("rijec", "------- Clear field Word -------");
		refreshList("stranica", "------- Clear field Page -------");
		refreshList("pretraga", "------- Clear field Search -------");
	}

	/**
	 * Helper that fills a `DefaultListModel` with a header and the items read from the database.
	 * 
	 * @param dm       Model instance to fill.
	 * @param col      Column to read from the "words" table.
	 * @param saveword Header put at the top of the list.
	 * @return The populated model (same instance).
	 */
	private static DefaultListModel<String> buildListModel(DefaultListModel<String> dm, String col, String saveword) {
		String[] columns = AppState.getDataModel().fetchItems(col, "words");
		// The header takes index 0, so items start at 1; callers treat index 0 as no match.
		dm.add(0, saveword);
		for (String column : columns) { // For each element of the array (String[])
			dm.addElement(column); // Sets list model with elements
		}
		return dm;
	}

	/**
	 * Builds a report for a result and shows it with a dated heading.
	 * 
	 * @param s0      First report argument.
	 * @param massage Text shown after the date in the heading.
	 * @param st2     Third report argument.
	 * @param radio   Fourth report argument.
	 */
	public final void showResult(String s0, String massage, String st2, String radio) {
		window.setCursorMode(1);
		String doSearch2 = new WebSearch().buildReport(s0, massage, st2, radio);
		String clipboard = DateUtil.getFormattedDate(5) + " "
				+ TextUtils.formatDateByMode(2, "-") + "- " + massage;
		window.setInputField(clipboard);
		window.setBodyPaneText(doSearch2);
		window.setCursorMode(0);
	}

	/**
	 * Sets the content of the result list (primary list) to the supplied array.
	 * 
	 * @param t Array of strings to display.
	 */
	private void setResultList(String[] t) {
		DefaultListModel<String> tfne = new DefaultListModel<>();
		for (String value : t) {
			tfne.addElement(value);
		}
		window.setPrimaryModel(tfne);
	}

	/**
	 * Filters the stored favourite results according to `category` and updates the primary list model.
	 * 
	 * @param category Filter key: "All", "Link > " or "Text > ".
	 */
	public final void filterResults(String category) {
    	String[] test = AppSettings.getFavorites();
		if (test == null) {
			return;
		}
		DefaultListModel<String> model = new DefaultListModel<>();
		// Lines with RESULT_SEPARATOR stay in both filtered views so the blocks stay apart; Text
		// also keeps HIT_MARKER lines. An unknown category shows an empty list.
		switch (category) {
		case "All":
			for (String elem : test) {
				model.addElement(elem);
			}
			break;
		case "Text > ":
			for (String elem : test){
				if(elem.contains("Text > ") || elem.contains(AppSettings.separator) || elem.contains(AppSettings.quickViewLabel)){
					model.addElement(elem);
				}
			}
			break;
		case "Link > ":
			for (String elem : test){
				if(elem.contains("Link > ") || elem.contains(AppSettings.separator)){
					model.addElement(elem);
				}
			}
			break;
		}
		window.setPrimaryModel(model);
	}

	/**
	 * Returns a snapshot of the current search UI state (list contents plus text fields).
	 * 
	 * @return Array with: joined list items, title field, address field, name field.
	 */
	public final String[] getSearchState() {
		String list = "";
		JList<String> primaryList=window.getPrimaryList();
		int length = primaryList.getModel().getSize();
		for (int i = 0; i < length; i++) {
			// Add each non-null entry after a line separator
			if (primaryList.getModel().getElementAt(i) != null) {
				String showString;
				int i1 = i;
				showString = primaryList.getModel().getElementAt(i1);
				// Every item, the first included, is preceded by LINE_SEPARATOR.
				list += AppSettings.lineBreak + showString;
			}
		}
		String[] t = {list, window.getTitleField(), window.getAddressField(),window.getNameField()};
		return t;
	}

	/**
	 * Clears the primary results list completely.
	 * 
	 */
	public final void clearResults() {
		window.clearPrimaryList();
	}

	/**
	 * Updates the progress bar to the given percentage.
	 * 
	 * @param n Percentage (0‑100).
	 */
	public final void setProgress(int n) {
		window.setProgressLater(n);
	}

	/**
	 * Persists the current page address to the database and refreshes related UI components.
	 * 
	 */
	public final void savePage() {
		String n = "stranica";
		if (window.getAddressField().trim().equals("")) {
		} else {
			String resultString = AppState.getDataModel().saveNormalizedLinks(window.getAddressField().trim(), n, true, "------- Clear field Page -------", window.isSkipScripts());
			refreshList(n, "------- Clear field Page -------");
			// Looked up after the reload, using the value returned by saveNormalizedLinks rather
			// than the raw field.
			int index = window.findSecondaryIndex(resultString);
			window.setAddressField(resultString + AppSettings.semicolon);
			window.selectSecondaryIndex(index);
			window.ensureSecondaryVisible(index);
		}
	}

	/**
	 * Removes the selected page address from the UI list and the underlying database table.
	 * 
	 * @return `true` if the last address is not found in the list, else `false`.
	 */
	public final boolean deletePage() {
		boolean gone = false;
		String table = "words";
		String col = "stranica";
		// Delete a web address and return it in the array if it exists
		String ime = window.getAddressField();
		if (ime.trim().equals("")) {
		} else {
			window.setProgressLater(0);
			String[] rem = ime.split(";");
			String removedAnchor = rem[rem.length - 1]; // Anchor is last element of the array
			int index = window.findSecondaryIndex(removedAnchor);
			// An anchor not in the list, or at the header index, returns true with nothing
			// deleted.
			if (index <= 0) {
				return true;
			}
			index--;
			// Every non-empty address in the field is removed, not only the anchor; the selection
			// then moves up one entry.
			removeEntries(rem, table, col, "id");
			refreshList("stranica", "------- Clear field Page -------");
			window.selectSecondaryIndex(index);
			window.ensureSecondaryVisible(index);
		}
		return gone;
	}

	/**
	 * Removes each non-empty element in `stackArray` from the database.
	 * 
	 * @param stackArray Array of strings to delete.
	 * @param table      The database table.
	 * @param field1     Column from which values are removed.
	 * @param field2     Further column name passed to the data model.
	 */
	private static void removeEntries(String[] stackArray, String table, String field1, String field2) {
		for (String value : stackArray) {
			// Empty entries, for example from ";;", are skipped.
			if (!value.equals("")) {
				AppState.getDataModel().deleteByKeyAndValue(table, field1, value, field2);
			}
		}
	}

	/**
	 * Persists the current word value, then refreshes and selects it in the UI.
	 * 
	 */
	public final void saveWord() {
		String n = "rijec";
		if (window.getNameField().trim().equals("")) {
		} else {
			String word = AppState.getDataModel().saveNormalizedLinks(window.getNameField(), n, true,
					"------- Clear field Word -------", window.isSkipScripts());
			refreshList(n, "------- Clear field Word -------");
			int index = window.findQuaternaryIndex(word);
			window.setNameField(word + AppSettings.semicolon);
			window.selectQuaternaryIndex(index);
			window.ensureQuaternaryVisible(index);
		}
	}

	/**
	 * Deletes the currently selected word from the list and the database.
	 * 
	 * @return `true` if the last word is not found in the list, else `false`.
	 */
	public final boolean deleteWord() {
		String table = "words";
		String col = "rijec";
		boolean gone = false;
		String ime = window.getNameField();
		if (ime.trim().equals("")) {
		} else {
			window.setProgressLater(0);
			String[] rem = ime.split(";");
			String removedAnchor = rem[rem.length - 1]; // Anchor is last element of the array
			int index = window.findQuaternaryIndex(removedAnchor);
			// A word not in the list, or at the header index, returns true with nothing deleted.
			if (index <= 0) {
				return true;
			}
			index--;
			// Every non-empty word in the field is removed, not only the anchor.
			removeEntries(rem, table, col, "id");
			refreshList("rijec", "------- Clear field Word -------");
			window.selectQuaternaryIndex(index);
			window.ensureQuaternaryVisible(index);
			
			
		}
		return gone;
	}

	/**
	 * Convenience wrapper that extracts a String from a JSONObject, returning null on error.
	 * 
	 * @param json JSONObject to query.
	 * @param key  Property name.
	 * @return Trimmed value or `null`.
	 */
	private static String getJsonString(JSONObject json, String key) {
		String value = null;
		try {
			// Returned trimmed; a missing key gives null, which callers treat as not given.
			value = json.getString(key).trim();
		} catch (JSONException e) {
			// missing or invalid value gives null
		}
		return value;
	}
}
