/*
 * Searches the text of fetched web pages and of search-service responses for a word and turns what
 * it finds into labelled entries ("Text > ", "Link > " and AppSettings.separator) for a Swing
 * list. lookupLocal downloads a page to a file or reads a stored copy and returns a {status,
 * content} pair; buildRows scans such content for tag text and href links that contain the word
 * and produces two-column rows. searchWeb returns the raw response lines of a DuckDuckGo or
 * seekstorm query, and parseXmlResults or parseDuckResults group those lines into labelled
 * entries. filterResults narrows such entry lists, and resolveSelection acts on the entry chosen
 * in a JList. State is shared through static AppSettings fields such as sizeText, the separator
 * and the labels, while searches, deletions and saved links go through the archive helper classes.
 */
package evmelor.search;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JList;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;

import evmelor.AppSettings;
import evmelor.archive.ArchiveEditor;
import evmelor.archive.ArchiveInsert;
import evmelor.archive.ArchiveQuery;
import evmelor.archive.ArchiveUpdate;
import app.codec.ShiftCipher;
import evmelor.editor.AppState;
import evmelor.fileutil.FileUtil;
import evmelor.util.DateUtil;
import evmelor.util.TextUtils;
import evmelor.web.DictionaryFetcher;

public class WebSearch {

    /**
     * Read helper behind searchWords, searchPages and fetchItems.
     */
    private final ArchiveQuery wordService;
    private final ArchiveInsert textStore;
    /**
     * Delete helper that both delete methods forward to unchanged.
     */
    private final ArchiveEditor archiveEditor;
    private final TextUtils textUtils = new TextUtils();

    // Tokens that indicate non-text content
    private  String[] cutMarkers = {"_", "|", "{", "var "};

    /**
     * A href value containing any of these fragments is not collected as a link by collectLinks.
     */
    private String[] skipLinkParts = {"css", ".ico", "var ", ".xml",
        "/rss", ";", "{", "}", "|", "\\", "^", "~", "[", "]", "`"};

    /**
     * Entity strings removed from matching tag text in buildRows before it is trimmed and kept.
     */
    private String[] htmlEntities = {"&#38;", "&quot;", "&nbsp;", "&raquo;",
        "&gt;", "&amp;", "&#39;", "&#039;"};

    /**
     * Each instance builds its own archive helpers, so they are not shared between WebSearch
     * objects.
     */
    public WebSearch() {
        wordService = new ArchiveQuery();
        textStore = new ArchiveInsert();
        archiveEditor = new ArchiveEditor();
    }

    /**
     * Classifies each line by the first tag word it contains, so the order of the checks matters,
     * and every occurrence of the tag word is removed, including any inside the text itself. For
     * "<title>Foo</title>", removing '<' and '>' gives "titleFoo/title", removing "title" gives
     * "Foo/", and removing '/' gives "Text > Foo".
     */
    public static ArrayList parseXmlResults(String[] lines) {
        ArrayList results = new ArrayList();
        for (String line : lines) {
            // An opening result line is dropped before any other test; "</result>" does not
            // contain "<result>", so it reaches the separator branch below.
            if (line.contains("<result>")) {
                continue;
            }
            if (line.contains("title")) {
                String text = line.replace("<", "").replace(">", "").replace("title", "");
                text = text.replace("/", "");
                results.add("Text > " + text.trim());
            } else if (line.contains("url")) {
                String text = line.replace("<", "").replace(">", "").replace("url", "");
                results.add("Link > " + text.trim());
            } else if (line.contains("kwic")) {
                String text = line.replace("<", "").replace(">", "");
                text = text.replace("/", "").replace("kwic", "");
                results.add("Text > " + text.trim());
            } else if (line.contains("</result>")) {
                results.add(AppSettings.separator);
            }
        }
        return results;
    }

    /**
     * Builds the same labelled format from a DuckDuckGo XML response: each topic gives text and
     * link entries, and each closing RelatedTopic adds a separator that ends the group.
     */
    public static ArrayList parseDuckResults(String[] lines) {
        ArrayList results = new ArrayList();
        for (String line : lines) {
            // Lines that also mention RelatedTopic are skipped, so only a plain Text element
            // becomes a "Text > " entry.
            if (line.contains("<Text>") && !line.contains("RelatedTopic")) {
                String text = line.replace("<", "").replace(">", "").replace("Text", "");
                text = text.replace("/", "");
                results.add("Text > " + text.trim());
            } else if (line.contains("FirstURL")) {
                String link = line.replace("<", "").replace(">", "").replace("FirstURL", "");
                results.add("Link > " + link.trim());
            } else if (line.contains("</RelatedTopic>")) {
                results.add(AppSettings.separator);
            }
        }
        return results;
    }

    /**
     * Only an IOException from browse is swallowed. A malformed string makes URI.create throw an
     * unchecked IllegalArgumentException, which reaches the caller.
     */
    public static void openInBrowser(String url) {
        try {
            URI target = URI.create(url);
            Desktop.getDesktop().browse(target);
        } catch (IOException e) {
            // silently ignore desktop browse errors
        }
    }

    /**
     * results is read as a {status, content} pair shaped like lookupLocal's return value. With
     * content present, the page size is added to the stored running total and the rows are built.
     * First come tag-text matches, with the page link or full text in column 0 and a "Text > "
     * entry or preview in column 1. Then, when Google is true, come href links that contain the
     * search word, with the URL in column 0 and "Link > URL" in column 1.
     */
    public final String[][] buildRows(String[] results, String link, String searchfield, boolean Google) {
        String[][] rows;
        String fmt = null;
        String text = results[0];
        // With no content, a single row repeats the status message in both columns and nothing is
        // counted or stored.
        if (results[1].equals("")) {
            rows = new String[1][2];
            rows[0][0] = text;
            rows[0][1] = text;
            return rows;
        } else {
            String TXT = results[1];
            //====================================================
            String[] Local = new String[0];
            String[] GoogleRez = new String[0];
            // page size in KB is added to the running total, which is stored encoded
            fmt = String.valueOf(((double) TXT.length()) / 1024.0);
            // For example, 2560 characters give "2.5" before it is trimmed at its last '.' and
            // added to AppSettings.sizeText.
            fmt = TextUtils.cutBeforeLast(fmt, ".");
            AppSettings.sizeText = this.textUtils.addFormatted(fmt, AppSettings.sizeText);
            AppSettings.sizeText = TextUtils.textBeforeFirst(AppSettings.sizeText, ",");
            String ibndex = ShiftCipher.shiftEncodeWithPrefix(AppSettings.sizeText);
            ArchiveUpdate lupdater = new ArchiveUpdate();
            // The encoded total is written to column "pa" of "razno" on every call that has
            // content, even when the search field is empty.
            lupdater.updateColumnById("razno", "pa", ibndex);
            //============ PRONADJI REZULTATE LOKALNO =======================
            int start = -1;   // Find searchword in page content 
            if (!searchfield.equals("")) {
                HashSet<String> uniqueLocal = new HashSet<>();
                if (TXT.equals("")) {
                    uniqueLocal.add("Local information does not exist -> Search online first");
                }
                String uppWORD = searchfield.toUpperCase();
                String rest = TXT;
                // Walks the page one '>' at a time: extractBetweenMarkers takes the text after a
                // '>' up to the next '<', then rest is advanced past that '>'.
                while ((start = rest.indexOf(">")) >= 0) {
                    String itemRez = TextUtils.extractBetweenMarkers(rest, ">", "<");
                    //================
                    String reject = TextUtils.containsAny(itemRez, cutMarkers);
                    //=============================
                    String kljuc = itemRez.toUpperCase();
                    // The match is case-insensitive, and fragments containing any cutMarkers entry
                    // are rejected, since containsAny must return "0" for a fragment to be kept.
                    if (kljuc.contains(uppWORD)) {
                        if (reject.equals("0")) {
                            for (String marker : htmlEntities) {
                                itemRez = itemRez.replaceAll(marker, "");
                            }
                            String clean = itemRez.trim();
                            // A fragment equal to the search word alone adds nothing, so it is
                            // skipped; the HashSet removes duplicate fragments but gives no fixed
                            // order.
                            if (!clean.toUpperCase().equals(uppWORD)) {
                                uniqueLocal.add(clean);
                            }
                        }
                    }
                    //===========
                    rest = TextUtils.textAfterOrSelf(rest, ">");
                }
                String[] tempRez = uniqueLocal.toArray(new String[0]);
                Local = new String[tempRez.length];
                System.arraycopy(tempRez, 0, Local, 0, tempRez.length);
            }
            //=========== PRONADJI REZULTATE NA GUGLU =============================
            if (!searchfield.equals("")) {
                // Links are gathered only for a non-empty search field when Google is true;
                // otherwise GoogleRez stays empty.
                if (Google && !searchfield.equals("")) {
                    HashSet<String> uniqueGoogle = collectLinks(searchfield, TXT, link);
                    String[] array = uniqueGoogle.toArray(new String[0]);
                    GoogleRez = new String[array.length];
                    System.arraycopy(array, 0, GoogleRez, 0, array.length);
                }
            }
            //===============================================================
            // gui output rows
            //===============================================================
            int resultsSize = Local.length + GoogleRez.length;
            String[][] outputRows = new String[resultsSize][2];
            int index = -1;
            for (String option : Local) {
                index++;
                outputRows[index][0] = "Link > " + link;
                // If previewLength were 80, a 120-character fragment would show its first 80
                // characters plus quickViewLabel in column 1 and keep the full text in column 0
                // instead of the page link.
                if (option.length() > AppSettings.previewLength) {
                    outputRows[index][1] = option.substring(0, AppSettings.previewLength) + AppSettings.quickViewLabel;
                    outputRows[index][0] = option;
                } else {
                    outputRows[index][1] = "Text > " + option;
                }
            }
            for (String option : GoogleRez) {
                index++;
                outputRows[index][0] = option;
                outputRows[index][1] = "Link > " + option;
            }

            //==================================================================
            rows = outputRows;
        }
        //===============================================================
        // gui output rows
        return rows;

    }

    /**
     * Returns {status, content}. When downloading, status is whatever downloadPage returns, and
     * the content is then read back from file. When reading locally, status stays empty unless the
     * file content is empty.
     */
    public static String[] lookupLocal(String pageUrl, boolean ocitajGoogle, String file) {
        String status = "";
        String content;
        new FileUtil();
        if (ocitajGoogle) {                                      // download the page, then read the stored copy
            new DictionaryFetcher();
            status = DictionaryFetcher.downloadPage(pageUrl, file);
            content = FileUtil.readText(file);
        } else {                                                   // otherwise read page content from local storage
            content = FileUtil.readText(file);
            // For file "page.txt" with no stored content, the status reads "No page.txt on
            // Local.".
            if (content.isEmpty()) {
                status = "No ".concat(file).concat(" ").concat("on Local.");
            }
        }
        String[] resultInput = {status, content};
        return resultInput;                                           // status message and page content
    }

    /**
     * Collects the distinct href values whose uppercase form contains the search word with
     * diacritics stripped, completing relative ones with the page location.
     */
    private HashSet<String> collectLinks(String Searchfield, String TXT, String link) {
        HashSet<String> ghash = new HashSet<>();
        int start = -1;
        String spa = "\"";
        String request = "href=\"";                                  // links are read from href="..." attributes
        String skraceni = link.substring(0, link.length() - 1);      // cut last character (/) from page location
        String search = textUtils.stripDiacritics(Searchfield);
        start = TXT.indexOf(request);                                   // search page content for links (like 'href=" ...... ')
        while (start >= 0) {
            // Each pass reads the first href value still left in TXT, and TXT is then cut after
            // that href=" so the next pass reaches the following link.
            String itemLink = TextUtils.extractBetweenMarkers(TXT, request, spa);
            String uppLink = itemLink.toUpperCase();
            String keyword = search.toUpperCase();
            if (uppLink.contains(keyword)) {                    // search-word found in link  
                String proveri = TextUtils.containsAny(itemLink, skipLinkParts);
                if (proveri.equals("0")) {                        // check for words marking script, css and non text content
                    String url;
                    // Any value containing "http" anywhere is kept unchanged; all others are
                    // treated as paths under the page location.
                    if (itemLink.contains("http")) {
                        url = itemLink;                           // some links will contain full URL address [http://]
                    } else {
                        url = skraceni + itemLink;                   // others may be partial links, without the page prefix
                    }
                    ghash.add(url);
                }
            }
            TXT = TextUtils.textAfterOrSelf(TXT, request);
            start = TXT.indexOf(request);
        }
        return ghash;
    }

    /**
     * Every list element must be a String because the values are cast. The pair returned is empty
     * except when a quick-view entry is matched in the recent-files list, in which case the
     * matched file entry comes first. Link entries and text entries instead open a URL as a side
     * effect.
     */
    public static String[] resolveSelection(JList list) {
        String hit;
        int source;
        source = list.getSelectedIndex();
        // No selection gives an empty pair before the list is read.
        if (source < 0) {
            return new String[]{"", ""};
        }
        hit = (String) list.getSelectedValue();             // dohvatimo tekst koji je selektovan

        String cHit = hit;
        if (hit.equals(AppSettings.noResultsText)) {
            return new String[]{"", ""};
        }
        if (hit.equals(AppSettings.separator)) {
            return new String[]{"", ""};
        }
        list.setSelectedIndex(source);
        TextUtils tekst = new TextUtils();
        boolean nasao = false;
        // A quick-view preview is matched back to its full text by searching the recent-files
        // entries for the preview text without the label; the first entry that contains it wins.
        if (hit.contains(AppSettings.quickViewLabel)) {
            String nhit = hit.replace(AppSettings.quickViewLabel, "");
            String[] fileContents = AppSettings.getRecentFiles();
            for (String fileItem : fileContents) {
                if (fileItem.contains(nhit)) {
                    hit = fileItem;
                    nasao = true;
                    break;
                }
            }
            if (nasao) {
                return new String[]{hit, ""};
            }
            return new String[]{"", ""};
        }
        // A link entry opens its URL only when the text after "Link > " starts with "http"; in
        // every case an empty pair is returned.
        if (hit.contains("Link > ")) {
            cHit = hit.trim().replace("Link > ", "");
            if (cHit.indexOf("http") == 0) {
                tekst.openUrl(cHit);
            }
            return new String[]{"", ""};
        }
        if (hit.contains(AppSettings.separator.trim())) {
            return new String[]{"", ""};
        }
        boolean val = false;        // search upwards from the selection for the nearest link
        // The upward scan starts at the selected entry and stops at the first separator, so only
        // links inside the same result group can be opened.
        for (int i = list.getSelectedIndex(); i >= 0; i--) {
            String lhit = (String) list.getModel().getElementAt(i);
            lhit = lhit.trim();
            lhit = lhit.replace("Link > ", "");
            if (lhit.equals(AppSettings.separator.trim())) {
                break;
            } else if (lhit.indexOf("http") == 0) {
                val = true;
                cHit = lhit;
                tekst.openUrl(cHit);
                break;
            }
        }
        if (!val) {                // otherwise search downwards from the selection

            // Runs only if the upward scan opened nothing, again stopping at the group separator
            // or at the first URL found below.
            for (int i = list.getSelectedIndex(); i < list.getModel().getSize(); i++) {
                String lhit = (String) list.getModel().getElementAt(i);
                lhit = lhit.trim().replace("Link > ", "");

                if (lhit.equals(AppSettings.separator.trim())) {
                    break;
                } else if (lhit.indexOf("http") == 0) {
                    cHit = lhit;
                    tekst.openUrl(cHit);
                    break;
                }
            }
        }
        return new String[]{"", ""};
    }

    /**
     * An empty name gives an empty pair. Otherwise the first value joins the two format strings
     * before the name, as fmt1 "A", fmt2 "B" and name "Ana Maria" give "AB Ana Maria", while the
     * second uses fmt1 with prefixUntilNth(name, " ", 1).
     */
    public static String[] formatPair(String name, String fmt1, String fmt2) {
        if (name.equals("")) {
            return new String[]{"", ""};
        }
        String cfmt1 = (fmt1 + fmt2).trim() + " " + name;
        String cfmt2 = fmt1.trim() + " " + AppState.getTextHelper().prefixUntilNth(name, " ", 1);

        return new String[]{cfmt1, cfmt2};
    }

    /**
     * Builds a multi-line report: the time line with date formats 1 and 2, then the search name,
     * the searched pages, the searched words followed by aboutArrow, and the message on a last
     * line that starts with a space.
     */
    public static String buildReport(String message, String porukaLabel, String description, String baza) {
        String args = DateUtil.getFormattedDate(2);
        String fText = AppSettings.timeLabel + DateUtil.getFormattedDate(1) + " " + args;
        fText += "\n" + AppSettings.searchNameLabel + porukaLabel;
        fText += "\n" + AppSettings.searchedPagesLabel + description;
        fText += "\n" + AppSettings.searchedWordsLabel + baza + AppSettings.aboutArrow;
        fText += "\n " + message;
        return fText;

    }

    /**
     * The flags are applied in order, and each true flag replaces backupResult, so the last
     * enabled one of neponovljen, adrese and prikazi decides the output. With none set, an empty
     * array is returned.
     */
    public final String[] filterResults(boolean neponovljen, boolean adrese,
            boolean prikazi, boolean linkeContent, ArrayList linkovi) {

        int len = linkovi.size();
        String[] backupResult = new String[0];
        if (neponovljen) {
            TextUtils tekst = new TextUtils();
            backupResult = tekst.toStringArray(linkovi);
            
        }

        // A counting pass sizes the array exactly, and a second pass copies the "Link > " entries
        // in their original order.
        if (adrese) {
            String[] outArray;
            // count the link entries, then copy them into a new array
            int count = 0;
            for (int i = 0; i < len; i++) {
                if (((String) linkovi.get(i)).contains("Link > ")) {
                    count++;
                }
            }
            outArray = new String[count];
            int clen = -1;
            for (int i = 0; i < len; i++) {
                if (((String) linkovi.get(i)).contains("Link > ")) {
                    clen++;
                    outArray[clen] = (String) linkovi.get(i);
                }
            }
            backupResult = outArray;
        }

        // Keeps the first occurrence of each entry containing "Text > " or quickViewLabel and
        // drops link entries.
        if (prikazi) {
            ArrayList unique = new ArrayList();
            for (int i = 0; i < len; i++) {
                int trazi1 = -1;
                if (((String) linkovi.get(i)).contains("Text > ")) {
                    trazi1 = unique.indexOf(linkovi.get(i));
                    if (trazi1 < 0) {
                        unique.add(linkovi.get(i));
                    }
                }
                int trazi2 = -1;
                if (((String) linkovi.get(i)).contains(AppSettings.quickViewLabel)) {
                    trazi2 = unique.indexOf(linkovi.get(i));
                    if (trazi2 < 0) {
                        unique.add(linkovi.get(i));
                    }
                }
                int trazi3 = -1;
                if (((String) linkovi.get(i)).contains(AppSettings.quickViewLabel)) {
                    trazi3 = unique.indexOf(linkovi.get(i));
                    if (trazi3 < 0) {
                        unique.add(linkovi.get(i));
                    }
                }
                // Separators are appended every time they occur, not deduplicated, so group
                // boundaries survive the filtering.
                if (((String) linkovi.get(i)).equals(AppSettings.separator)) {
                    unique.add(AppSettings.separator);
                }
            }
            backupResult = (String[]) unique.toArray(new String[0]);
            
        }
        return backupResult;
    }

    /**
     * searchWords and searchPages read the same words table through wordService and differ only in
     * the column name passed last.
     */
    public final String searchWords(String imeTabele) {
        return wordService.selectFieldWhere("words", "pretraga", imeTabele, "pretragarijec");
    }

    public final String searchPages(String imeTabele) {
        return wordService.selectFieldWhere("words", "pretraga", imeTabele, "pretragastranica");
    }

    /**
     * Both delete methods delegate to archiveEditor and return its int result.
     */
    public final int deleteByValue(String table, String column, String value) {
        return archiveEditor.deleteByValue(table, column, value);
    }

    public final int deleteByKeyAndValue(String table, String column, String value, String keyColumn) {
        return archiveEditor.deleteByKeyAndValue(table, column, value, keyColumn);
    }

    public final String[] fetchItems(String imeTabele, String description) {
        return wordService.selectNonEmpty(imeTabele, description);
    }

    /**
     * resultInput is a ';'-separated list. Each non-empty element is stored with
     * ArchiveInsert.insertWord under the search word, and the last element is returned. An empty
     * input splits to [""], so nothing is stored and "" is returned.
     */
    public final String saveNormalizedLinks(String resultInput, String searchfield, boolean oba, String description, boolean linkskraceni) {

        String[] array = resultInput.split(";");
        int len = array.length;
        String rezult = "";
        if (!array[0].equals("")) {
            rezult = array[len - 1];
            boolean uploadWeb = linkskraceni;
            String imeTabele = description;
            boolean googleResult = true;
            String[] referenceList = array;
            String word = searchfield;
            boolean reset = false;
            String link;
            // Links are normalised only when description is this exact clear-field text and
            // linkskraceni is true.
            if (imeTabele.equals("------- Clear field Page -------")) {
                reset = true;
            }
            for (String source : referenceList) {
                link = source;
                if (!link.equals("")) {
                    String link1;
                    if (googleResult) {
                        if (reset && uploadWeb) {
                            String url = link;
                            String http = "http://";
                            String https = "https://";
                            boolean curl = url.contains(http);
                            boolean curls = url.contains(https);

                            if (!curl && !curls) { // link without "http://" or "https://": add trailing "/" and "https://" prefix
                                int httpf = url.indexOf(http);
                                int nhttp = url.indexOf("http");
                                int dhttp = url.indexOf("http:");
                                int chttp = url.indexOf("http:/");
                                int address = url.indexOf("http//");
                                String token = "/";
                                int br = url.length();
                                int lentoken = url.indexOf(token, br - 1);
                                if (lentoken != br - 1) {
                                    url += token;
                                }
                                // httpf was taken before the slash was added, so a link with no
                                // "http" at all gets the https prefix, while the later http
                                // rewrites are skipped because their indexes are all -1.
                                if (httpf < 0) {
                                    if (!url.contains(https)) {
                                         url = https + url;
                                    }
                                }
                                if (httpf != 0) {
                                    if (chttp == 0) {
                                        url = url.replaceAll("http:/", http);
                                    } else {
                                        if (dhttp == 0) {
                                            url = url.replace("http:", http);
                                        } else if (dhttp == 0) {
                                            String nrez = url;
                                            nrez.replace("http:", http);
                                            url = nrez;
                                        }
                                        if (address == 0) {
                                            url = url.replace("http//", http);
                                        } else if (nhttp == 0) {
                                            url = url.replace("http", http);
                                        }
                                    }
                                }
                                link1 = url;
                                link = link1;
                            }
                        }
                    }
                    if (googleResult) {
                        ArchiveInsert.insertWord(word, link);
                    }
                }
            }
        }
        return rezult;
    }

    /**
     * Returns the response body as an array of lines. A blank query returns ["No findings"]
     * without any request. A request or read error returns "No findings" followed by the exception
     * message.
     */
    public static String[] searchWeb(String target, String query) {
        ArrayList outArr = new ArrayList();
        outArr.add("No findings");
        if (query.trim().equals("")) {
            AppState.getTextHelper();
            return TextUtils.toStringArray(outArr);
        }
        String url;
        String key = "YOUR_API_KEY";
        //=================
        if (!target.equals("DuckDuckGo")) {
            url = app.cloud.AppSettings.seekstormHost + "/api?q='" + URLEncoder.encode(query, StandardCharsets.UTF_8) + "'&start=1&length=10&l=en&src=web&i=false&f=xml&key=" + key;
        } else {
            url = app.cloud.AppSettings.duckduckgoHost + "/?q='" + URLEncoder.encode(query, StandardCharsets.UTF_8) + "'&format=xml";
        }
      
        HttpClient client = new HttpClient();
        GetMethod method = new GetMethod(url);
    
        int response = -1;
        try {
            response = client.executeMethod(method);
        } catch (IOException ex) {
            Logger.getLogger(WebSearch.class.getName()).log(Level.SEVERE, null, ex);
            outArr.add(ex.getMessage());
            AppState.getTextHelper();
            return TextUtils.toStringArray(outArr);
        }
        // A non-200 status is recorded but the body is still read.
        if (response != HttpStatus.SC_OK) {
            outArr.add("Method failed: " + method.getStatusLine());
        }
        InputStream res = null;
        try {
            res = method.getResponseBodyAsStream();
        } catch (IOException ex) {
            Logger.getLogger(WebSearch.class.getName()).log(Level.SEVERE, null, ex);
            outArr.add(ex.getMessage());
            AppState.getTextHelper();
            return TextUtils.toStringArray(outArr);
        }

        try (BufferedReader rd = new BufferedReader(new InputStreamReader(res))) {
            String line = "";
            // Once the body stream is open, clearing the list drops "No findings" and any "Method
            // failed" line, so a successful read returns only the body lines. A later read error
            // keeps the lines read so far and adds the message.
            outArr.clear();
            while ((line = rd.readLine()) != null) {
                outArr.add(line);
            }
        } catch (IOException ex) {
            Logger.getLogger(WebSearch.class.getName()).log(Level.SEVERE, null, ex);
            outArr.add(ex.getMessage());
            AppState.getTextHelper();
            return TextUtils.toStringArray(outArr);
        }     
        AppState.getTextHelper();
        return TextUtils.toStringArray(outArr);
    }
}
