/*
 * Runs date searches over archive rows and lists the entries under the selected tree node, writing
 * results to the main view's body pane and left result panel. The two date searches read the main
 * view's input field, normalise separators and require each date to reduce to six digits. The long
 * form searches on a text prefix of "To do" rows and filters by range in Java, while the short
 * form passes the range to the query against the first six characters of yq. Result arrays handed
 * to showResult always carry a status flag in slot 0 and a heading in slot 1, with rows from slot
 * 2. The listing methods read the selected node from AppSettings and bracket their work with
 * setCursorMode(1) and setCursorMode(0), while copyPath and pastePath hand a path over through
 * AppState.
 */
package evmelor.editor;

import java.util.ArrayList;

import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyledDocument;
import javax.swing.tree.DefaultMutableTreeNode;

import evmelor.AppSettings;
import evmelor.util.DateUtil;
import evmelor.util.TextUtils;

public final class DateSearchActions {

    /**
     * Query helper shared by both date searches and the size summary, one instance per actions
     * object.
     */
    private final evmelor.archive.ArchiveQuery archiveQuery = new evmelor.archive.ArchiveQuery();
    private final evmelor.util.TextUtils textHelper = new evmelor.util.TextUtils();
    /**
     * Text of the last status message; methods set it before showing it through StatusReporter,
     * though some set it without showing it.
     */
    private String lastMessage = "";

    /**
     * Gives searchByDateRange something to parse when the field is blank; a non-empty field is
     * searched exactly as typed.
     */
    public final void checkDate() {

        String s = "";
        if (AppState.getMainView().getInputField().trim().equals("")) { // put date into empty search field
            s = DateUtil.getFormattedDate(5);
            AppState.getMainView().setInputField(s);
        }
        searchByDateRange();
    }

    /**
     * Both ends of the range come from the same DateUtil call, so searchByDateRange sees equal
     * dates and takes its single-date path. The field is set twice, and only the second value, the
     * two dates joined by a space, is read by the search.
     */
    public final void insertSampleRange() {
        AppState.getMainView().setInputField(""); // Set empty
        String tmp_c = DateUtil.getTomorrowDate(1, 5);
        AppState.getMainView().setInputField(tmp_c);
        tmp_c = tmp_c + " " + DateUtil.getTomorrowDate(1, 5);
        AppState.getMainView().setInputField(tmp_c);
        searchByDateRange();
    }

    /**
     * Puts a DateUtil date into the input field and runs the short-form search on it.
     */
    public final void insertSampleDate() {
        String tmp_c = "";
        tmp_c = DateUtil.getFormattedDate(7);
        AppState.getMainView().setInputField(tmp_c);
        searchByShortDate();
    }

    /**
     * Accepts one or two dates with four- or two-digit years, builds a "To do" text key from them,
     * fetches matching rows and keeps those dated inside the range, plus earlier ones marked as
     * passed.
     */
    private void searchByDateRange() {

        /* Accepted input:
         * GGGG-MM-DD
         * GGGG-MM-DD GGGG-MM-DD
         */

        String c = AppState.getMainView().getInputField();
        c = c.trim();
        // Date must be in GGGG-MM-DD
        if (c.trim().equals("")) {
            lastMessage = "Date in Data field must be in GGGG-MM-DD form or GGGG-MM-DD GGGG-MM-DD";
            AppState.getNotifier();
            app.cloud.StatusReporter.showMessage(lastMessage, true);
            return;
        }

        c = c.replaceAll("   ", " "); // replace triple space
        c = c.replaceAll("  ", " "); // replace double space
        c = c.replaceAll("\\.", ""); // strip dots
        c = c.replaceAll("/", ""); // strip slashes
        String[] dates = {"", ""};
        // Dashes are removed only for validation; c keeps them, and the later prefix match and
        // range parsing use the dashed form.
        String fd = c.replaceAll("-", "");
        // Exactly one space splits the text into two dates. No space, or more than one, leaves the
        // whole string in both slots, so input with three dates fails the six-digit check below.
        if (fd.contains(" ") && fd.indexOf(' ') == fd.lastIndexOf(' ')) {
            dates = fd.split(" "); // proper two dates exist
        } else {
            dates[0] = fd;
            dates[1] = fd;
        }

        // An eight-digit form such as 20240305 drops its first two digits and becomes 240305, so
        // long and short years both validate.
        if (dates[0].length() == 8) {
            dates[0] = dates[0].substring(2, 8);
        }
        if (dates[1].length() == 8) {
            dates[1] = dates[1].substring(2, 8);
        }

        if (!(dates[0].length() == 6 && evmelor.util.TextUtils.isAllDigits(dates[0]) && dates[1].length() == 6 && evmelor.util.TextUtils.isAllDigits(dates[1]))) {
            AppState.getMainView().setInfoText("Date must be in GGGG-MM-DD form");
            return;
        }

        String start = "";
        String finish = "";

        String to_search_for = "";
        int d_len = 6;
        String[] input = new String[2];
        // After validation c holds at most one space, so this split yields exactly two parts.
        if (c.contains(" ")) {
            input = c.split(" ");
        } else {
            input[0] = c;
            input[1] = c;
        }
        // Different dates: the key is "To do" plus SEPARATOR plus the leading characters the two
        // dashed dates share. For 2024-03-05 and 2024-03-20 the loop stops at index 8, so the key
        // ends in 2024-03-.
        if (!dates[0].equals(dates[1])) {
            // The prefix loop reads input[1] at every index of input[0], so the lengths must
            // match; 2024-03-05 against 24-03-20 is rejected here.
            if (input[0].length() != input[1].length()) { // control are at least of same length
                lastMessage = "Date in Data field must be in GGGG-MM-DD form or GGGG-MM-DD GGGG-MM-DD";
                AppState.getNotifier();
                app.cloud.StatusReporter.showMessage(lastMessage, true);
                return;
            }
            start = input[0];
            finish = input[1];
            d_len = start.length();
            c = "";
            for (int j = 0; j < input[0].length(); j++) {
                if (input[0].charAt(j) != input[1].charAt(j)) { // break at first difference
                    c = "To do" + AppSettings.SEPARATOR + c;
                    break;
                }
                c = c + input[0].charAt(j);
            }
        } else {
            // Equal dates: the key starts as the full dated "To do" entry and is widened below.
            start = input[0];
            finish = input[1];
            d_len = start.length();
            c = "To do" + AppSettings.SEPARATOR + finish;
        }
        to_search_for = c;
        // For a single date the month is stepped back by one and the key becomes the common prefix
        // of that month's day 00 and the date itself. For 2024-03-05, d ends in 2024-03, month 03
        // becomes 02, input[0] becomes 2024-02-00, and the shared prefix with 2024-03-05 gives a
        // key ending in 2024-0, so earlier months are fetched and can be marked as passed.
        if (start.equals(finish)) {
            String d = to_search_for.substring(0, to_search_for.length() - 3);
            c = d.substring(d.length() - 2);
            int t = Integer.parseInt(c);
            t = t - 1;
            c = String.valueOf(t);
            // Pads one-digit results, so month 10 gives 09 and month 01 gives 00.
            if (c.length() == 1) {
                c = "0" + c;
            }
            String yea = d.substring(0, d.length() - 2);
            to_search_for = yea + c;
            // The offset 5 skips the five characters of "To do" ahead of SEPARATOR, leaving only
            // the date part.
            input[0] = to_search_for.substring(5 + AppSettings.SEPARATOR.length()) + "-00";
            input[1] = finish;
            c = "";
            for (int j = 0; j < input[0].length(); j++) {
                if (input[0].charAt(j) != input[1].charAt(j)) { // break at first difference
                    c = "To do" + AppSettings.SEPARATOR + c;
                    break;
                }
                c = c + input[0].charAt(j);
            }
        }
        to_search_for = c;
        /* Start processing search date
         *
         */

        String[] queryString = archiveQuery.searchRows("archive", "putic", "putic", to_search_for);

        // A null reply and a reply whose first element is "0" are both treated as no rows.
        if (queryString == null) {
            queryString = new String[0];
        }

        if (queryString.length > 0 && queryString[0].equals("0")) {
            queryString = new String[0];
        }

        // Two header slots come before the rows; slot 0 is the status flag read together with slot
        // 1's heading.
        String[] array = new String[queryString.length + 2];

        if (queryString.length == 0) {
            array[0] = "0";
            array[1] = "No entry for that period.";
        } else {
            array[0] = "1";
            array[1] = "Found as follows";

            ArrayList<String> arl = new ArrayList<String>();
            // Only rows whose text splits into fewer than four SEPARATOR segments are kept;
            // String.split treats SEPARATOR as a regular expression.
            for (int i = 2; i < array.length; i++) {
                String[] parts = queryString[i - 2].split(AppSettings.SEPARATOR);
                if (parts.length < 4) {
                    arl.add(queryString[i - 2]);
                }
            }

            ArrayList<String> records_only = new ArrayList<String>();

            // The date is read just after the key's "To do" and SEPARATOR: up to the next space
            // when that run is longer than d_len, otherwise exactly d_len characters, which also
            // covers a row with no later space. With d_len 10 and a row holding 2024-03-10, d is
            // 2024-03-10.
            for (String item : arl) {
                int in = 5 + AppSettings.SEPARATOR.length();
                c = item;
                String month = c.toLowerCase();
                int ind = month.indexOf(to_search_for.toLowerCase());
                if (ind >= 0) {
                    String d = c;
                    ind = ind + in;
                    int j = d.indexOf(" ", ind);
                    if ((j - ind) > d_len) {
                        d = c.substring(ind, ind + j - ind);
                    } else {
                        d = c.substring(ind, (ind + d_len));
                    }
                    // Dates compare as integers with dashes removed: 2024-03-10 gives 20240310,
                    // inside 20240305 to 20240320, so the row is listed; 2024-03-01 falls below
                    // the start and is listed with "Deadline passed"; rows after finish are
                    // dropped. A date part that isn't all digits once dashes are gone makes
                    // parseInt throw NumberFormatException, which isn't caught here.
                    int l = Integer.parseInt(d.replace("-", ""));
                    int start1 = Integer.parseInt(start.replace("-", ""));
                    int stop = Integer.parseInt(finish.replace("-", ""));
                    if (l >= start1 && l <= stop) {
                        records_only.add(evmelor.util.TextUtils.displayText(c));
                    } else {
                        if (l < start1) {
                            c = "Deadline passed " + evmelor.util.TextUtils.displayText(c);
                            records_only.add(c);
                        }
                    }
                }
            }
            // The array is rebuilt from the filtered rows, so when every fetched row is dropped
            // the result still reports no entry.
            array = new String[records_only.size() + 2];
            if (array.length == 2) {
                array[0] = "0";
                array[1] = "No entry for that period.";
            } else {
                array[0] = "1";
                array[1] = "Found as follows";
                int i = 1;
                for (String j : records_only) {
                    i++;
                    array[i] = j;
                }
            }
        }
        // Old formatting is cleared from the body pane before the new result is shown and
        // highlighted.
        evmelor.actions.view.TextHighlighter hltr = new evmelor.actions.view.TextHighlighter();
        hltr.resetFormatting(AppState.getMainView().getBodyPane(), true);
        AppState.getLeftPanel().showResult(array);
        new evmelor.actions.view.TextHighlighter().highlightAll(AppState.getMainView(), false, true);
        return;
    }

    /**
     * Accepts two-digit-year dates and leaves the range test to the archive query instead of
     * filtering in Java.
     */
    public final void searchByShortDate() {

        /* Accepted input:
         * GG-MM-DD
         * GG-MM-DD GG-MM-DD
         */

        String c = AppState.getMainView().getInputField();
        c = c.trim();

        if (c.trim().equals("")) {
            lastMessage = "Date in Data field must be in GG-MM-DD form or GG-MM-DD GG-MM-DD";
            AppState.getNotifier();
            app.cloud.StatusReporter.showMessage(lastMessage, true);
            return;
        }

        c = c.replaceAll("   ", " "); // replace triple space
        c = c.replaceAll("  ", " "); // replace double space
        // Unlike the long form, dashes are removed from c itself, so the bounds passed to the
        // query are bare six-digit strings: 24-03-05 becomes 240305.
        c = c.replaceAll("-", ""); // strip dashes
        c = c.replaceAll("\\.", ""); // strip dots
        c = c.replaceAll("/", ""); // strip slashes
        String[] entries = {"", ""};

        if (c.contains(" ") && c.indexOf(' ') == c.lastIndexOf(' ')) { // only two entries exist
            entries = c.split(" "); // proper two dates exist
        } else {
            entries[0] = c;
            entries[1] = c;
        }

        // Eight-digit input such as 20240305 is cut to 240305 before validation.
        if (entries[0].length() == 8) {
            entries[0] = entries[0].substring(2, 8);
        }
        if (entries[1].length() == 8) {
            entries[1] = entries[1].substring(2, 8);
        }

        if (!(entries[0].length() == 6 && evmelor.util.TextUtils.isAllDigits(entries[0]) && entries[1].length() == 6 && evmelor.util.TextUtils.isAllDigits(entries[1]))) {
            AppState.getMainView().setInfoText("Date must be in GG-MM-DD form");
            return;
        }

        String start = "";
        String stop = "";
        start = entries[0];
        stop = entries[1];

        // The start and stop bounds are compared by selectRange against substr(yq,1,6), the first
        // six characters of column yq.
        String[] queryRows = archiveQuery.selectRange("archive", "putic", "substr(yq,1,6)", start, stop, "putic");
        if (queryRows == null) {
            queryRows = new String[0];
        }

        // No filtering happens here; every returned row is shown through displayText.
        String[] array = new String[queryRows.length + 2];

        if (queryRows.length == 0) {
            array[0] = "0";
            array[1] = "No entry for that period.";
        } else {
            array[0] = "1";
            array[1] = "Found as follows";
            for (int i = 2; i < array.length; i++) {
                array[i] = evmelor.util.TextUtils.displayText(queryRows[i - 2]);
            }
        }
        evmelor.actions.view.TextHighlighter hltr = new evmelor.actions.view.TextHighlighter();
        hltr.resetFormatting(AppState.getMainView().getBodyPane(), true);
        AppState.getLeftPanel().showResult(array);
        new evmelor.actions.view.TextHighlighter().highlightAll(AppState.getMainView(), false, true);
        return;
    }

    /**
     * Lists every row stored under the selected node, optionally numbered from 1, both as text in
     * the body pane and as an array in the left result panel.
     */
    public final void listAllEntries(boolean showNumbers) {

        String selectedTopnode = AppSettings.getSelectedNode();
        if (selectedTopnode.equals("")) {
            lastMessage = "Tree node is not selected.";
            AppState.getNotifier();
            app.cloud.StatusReporter.showMessage(lastMessage, true);
            return;
        }
        AppState.getMainView().setCursorMode(1);
        String text = "";

        // A shown table clears the body pane first; otherwise the new list is appended to the text
        // already there.
        if (AppState.getMainView().isTableShown()) {
            AppState.getMainView().setBodyPaneText(""); // initialize info text
        }

        ArrayList<String> arl = AppState.getMediaStore().getBytesByPutic(selectedTopnode, "putic");

        // Slots 0 and 1 hold "0" and "No entry." whatever arl contains, and row k goes into slot
        // k+2.
        String[] array = new String[arl.size() + 2];
        array[0] = "0";
        array[1] = "No entry.";

        if (showNumbers) {
            for (int k = 0; k < arl.size(); k++) {
                String c = TextUtils.displayText(arl.get(k));
                String s = String.valueOf(k + 1) + ". ";
                c = s + c;
                text = text + c + "\n";
                array[k + 2] = c;
            }
        } else {
            for (int k = 0; k < arl.size(); k++) {
                String c = TextUtils.displayText(arl.get(k));
                text = text + c + "\n";
                array[k + 2] = c;
            }
        }
        AppState.getMainView().setBodyPaneText(AppState.getMainView().getBodyPaneText() + text);
        AppState.setKeyboardActive(true);

        AppState.getLeftPanel().showResult(array);
        AppState.getMainView().setShowToolbar(false);
        AppState.getNotifier();
        app.cloud.StatusReporter.showMessage(lastMessage, true);
        AppState.getMainView().setCursorMode(0);

    }

    /**
     * Builds an indented outline of the rows under the selected node in the body pane. Each row
     * becomes its last segment, indented by numberSpaces per segment, optionally followed by its
     * blob converted from RTF to text and by a blank line.
     */
    public final void listEntriesFormatted(boolean showBlob, boolean addBlankLines, boolean showNumbers) {

        int numberSpaces;
        String selectedTopnode = AppSettings.getSelectedNode();
        try {
            // The indent width comes from the input field and falls back to 2 when it isn't a
            // number. The field is then reset to 2, even when the method returns early because no
            // node is selected.
            numberSpaces = Integer.parseInt(AppState.getMainView().getInputField());
        } catch (NumberFormatException es) {
            numberSpaces = 2; //Default spaces
        }
        AppState.getMainView().setInputField("2");

        String blanks = "                                                                    ";
        if (selectedTopnode.equals("")) {
            lastMessage = "Tree node is not selected";
            AppState.getMainView().setInfoText(lastMessage);
            return;
        }
        AppState.getMainView().setCursorMode(1);
        if (AppState.getMainView().isTableShown()) {
            AppState.getMainView().setBodyPaneText(""); // initialize info text
        }

        AppState.getMainView().setBodyPaneText("");    // formated list

        evmelor.actions.view.TextHighlighter hltr = new evmelor.actions.view.TextHighlighter();
        hltr.resetFormatting(AppState.getMainView().getBodyPane(), true);

        String text = "";
        ArrayList<String> arl = AppState.getMediaStore().getBytesByPutic(selectedTopnode, "putic");

        String prefix = "";
        String tail = "";
        String blob = "";
        for (int k = 0; k < arl.size(); k++) {
            String c = arl.get(k);
            int br_tabs = evmelor.util.TextUtils.countSegments(c); //broj teb-ova
            tail = evmelor.util.TextUtils.lastSegment(c, false); //last name in xxxxxxx--tail--
            // Example: 3 segments at 2 spaces give 6 blanks. A negative width, or a product longer
            // than blanks, makes substring throw StringIndexOutOfBoundsException.
            prefix = blanks.substring(0, (br_tabs * numberSpaces)); //spaces for tabs

            // The blob line reuses the indent but not the number, because the number is prepended
            // to prefix only after blob is built.
            if (showBlob) {
                evmelor.util.RtfToText converter = new evmelor.util.RtfToText();
                AppState.getEditor();
                blob = prefix + converter.bytesToText(evmelor.editor.NodeEditor.loadBlob(arl.get(k))) + "\n";
            }
            if (showNumbers) {
                String s = String.valueOf(k + 1) + ". ";
                prefix = s + prefix;
            }
            text = text + prefix + tail + "\n" + blob;

            if (addBlankLines) {
                text = text + "\n"; //single blank line
            }
        }

        new evmelor.actions.view.TextHighlighter().resetFormatting(AppState.getMainView().getBodyPane(), true);
        AppState.getMainView().setBodyPaneText(text);
        AppState.setKeyboardActive(true);
        // lastMessage is set here but not shown by this method.
        lastMessage = "Changed and Not saved";
        AppState.getMainView().setShowToolbar(false);
        AppState.getMainView().setCursorMode(0);

    }

    /**
     * Writes one line per file under the selected node, built from selectSummary rows of path,
     * file name and size in bytes, followed by a total from NodeEditor.getStoredSize.
     */
    public final void listFilesWithSize(boolean showNumbers) {

        String selectedTopnode = AppSettings.getSelectedNode();
        if (selectedTopnode.equals("")) {
            lastMessage = "Tree node is not selected";
            AppState.getNotifier();
            app.cloud.StatusReporter.showMessage(lastMessage, true);
            return;
        }
        AppState.getMainView().setCursorMode(1);
        AppState.getMainView().setBodyPaneText(""); // initialize info text
        evmelor.actions.view.TextHighlighter hltr = new evmelor.actions.view.TextHighlighter();
        hltr.resetFormatting(AppState.getMainView().getBodyPane(), true);
        double sizeStore = 0;

        String text = "";
        String[][] list = archiveQuery.selectSummary(selectedTopnode);
        String entry = "";
        String sizeText = "";
        double size = 0;
        for (int k = 0; k < list.length; k++) {
            // SEPARATOR in the path is shown as " * " before displayText is applied.
            entry = TextUtils.displayText(list[k][0].replace(AppSettings.SEPARATOR, " * "));
            entry = String.valueOf(k + 1) + ". " + "Path: " + entry;
            entry = entry + ", File name: " + list[k][1];
            sizeText = list[k][2];
            try {
                // Bytes become kilobytes by dividing by 1024, so 2048 gives 2.0 before
                // formatNumber; a size that doesn't parse counts as 0.
                size = Double.parseDouble(sizeText) / 1024;
            } catch (NumberFormatException enfe) {
                size = 0;
            }
            entry = entry + (", Size") + ": " + TextUtils.formatNumber(size) + " KB";
            text = text + entry + "\n";
        }

        AppState.getEditor();
        // The total is printed as a raw double with an MB label and isn't summed from the KB
        // values above.
        sizeStore = evmelor.editor.NodeEditor.getStoredSize(selectedTopnode);

        text = text + "\n";
        text = text + "Total under selected : " + sizeStore + " MB";

        new evmelor.actions.view.TextHighlighter().resetFormatting(AppState.getMainView().getBodyPane(), true);
        AppState.getMainView().setBodyPaneText(text);

        AppState.setKeyboardActive(true);
        AppState.getMainView().setShowToolbar(false);
        AppState.getMainView().setShowStatusBar(true);
        lastMessage = "Changed and Not saved";
        AppState.getNotifier();
        app.cloud.StatusReporter.showMessage(lastMessage, true);
        AppState.getMainView().setCursorMode(0);
    }

    /**
     * Stores the selected node's path in AppState for pastePath. The tree's last selected
     * component is only checked for null; the path itself comes from AppSettings.
     */
    public final void copyPath() {

        String selectedTopnode = "";
        DefaultMutableTreeNode tempNode;
        tempNode = (DefaultMutableTreeNode) AppState.getFolderTree().getLastSelectedPathComponent();

        if (tempNode == null) {
            lastMessage = "Path not copied. Selected node.";
            AppState.getNotifier();
            app.cloud.StatusReporter.showMessage(lastMessage, true);
            return;
        }
        selectedTopnode = AppSettings.getSelectedNode();
        AppState.setSelectedPath(selectedTopnode);
    }

    /**
     * Inserts the copied path, passed through displayText, into the body pane at the position from
     * AppState.getMouseX(); a negative position appends at the end of the document.
     */
    public final void pastePath() {

        int textPos = AppState.getMouseX();
        StyledDocument doc = (AppState.getMainView().getBodyPane()).getStyledDocument();

        String copiedPath = AppState.getSelectedPath();
        if (copiedPath.equals("")) {
            lastMessage = "First Path Copy.";
            AppState.getNotifier();
            app.cloud.StatusReporter.showMessage(lastMessage, true);
            return;
        }

        String s = TextUtils.displayText(copiedPath);

        if (s.length() <= 0) {
            lastMessage = "Copy Path.";
            AppState.getNotifier();
            app.cloud.StatusReporter.showMessage(lastMessage, true);
            return;
        }

        // The style is looked up using the path text itself as the style name.
        Style style = doc.getStyle(s);
        // The caret moves to just after the inserted text. A BadLocationException, such as a
        // position past the document length, ends the method without a status message.
        try {
            if (textPos < 0) { // append
                textPos = doc.getLength();
                doc.insertString(textPos, s, style);
            } else {
                doc.insertString(textPos, s, style);
            }
            (AppState.getMainView().getBodyPane()).setCaretPosition(textPos + s.length());
        } catch (BadLocationException e) {
            return;
        }

        AppState.getNotifier();
        // Success is reported with the shared changedText message and the keyboard is re-enabled.
        app.cloud.StatusReporter.showMessage(AppSettings.changedText, true);
        AppState.setKeyboardActive(true);
    }
}
