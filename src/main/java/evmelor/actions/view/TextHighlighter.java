/*
 * Colors parts of the body pane's styled document and records where they are. highlightAll may
 * first reset all text to the base style. It then colors blue each run from "http" to the next
 * comma, space or newline, and then colors the text inside five tag pairs. Each colored span is
 * recorded as its text, start and end joined by AppSettings.fieldSeparator, and each kind of list
 * goes to its own AppState setter.
 */
package evmelor.actions.view;

import java.awt.Color;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import evmelor.AppSettings;
import evmelor.MainWindow;
import evmelor.editor.AppState;
import evmelor.util.TextUtils;

public class TextHighlighter {
 
    /**
     * underline affects only tagged spans. Links are colored first and tagged coloring merges over
     * them, so text inside both ends with the tag's color.
     */
    public final void highlightAll(MainWindow view, final boolean underline, boolean inputOnly) {

        //reset formatting
        resetFormatting(AppState.getMainView().getBodyPane(), inputOnly);
        //let's find and highlight links 
        ArrayList<HighlightRange> ranges = findTokenRanges(view, "http", new String[]{",", " ", "\n"}, Color.BLUE);
        ArrayList highlighted = new ArrayList();
        for (int i = 0; i < ranges.size(); i++) {
            applyColorToRange(AppState.getMainView().getBodyPane(), ranges.get(i), highlighted);
        }        

        // Tags are matched exactly and case-sensitively; each returned list goes to a different
        // AppState setter.
        ArrayList startIndices = highlightTagged(view, underline, "<i>", "</i>", Color.GREEN.darker());
        AppState.setLinkEntries(startIndices);
        startIndices = highlightTagged(view, underline, "<H>", "</H>", Color.BLUE.darker());
        AppState.setMapEntries(startIndices);
        startIndices = highlightTagged(view, underline, "<N>", "</N>", Color.MAGENTA.darker());
        AppState.setMapPlaceEntries(startIndices);
        startIndices = highlightTagged(view, underline, "<M>", "</M>", Color.BLUE.darker());
        AppState.setFileEntries(startIndices);
        startIndices = highlightTagged(view, underline, "<K>", "</K>", Color.BLUE.darker());
        AppState.setUrlEntries(startIndices);
      

    }

    private static ArrayList findTokenRanges(MainWindow view, String token, String[] stops, Color color) { //search for ranges between token and any of stops
        StyledDocument doc = view.getBodyPane().getStyledDocument();
        int pos = 0;
        boolean skip = false;
        ArrayList tokIndexList = new ArrayList();

        String fullLine;
        try {
            fullLine = doc.getText(pos, doc.getLength());
        } catch (BadLocationException e) {
            // Unreadable text means nothing is highlighted.
            return tokIndexList;
        }

        int startIndex = fullLine.indexOf(token, pos);//index of first character

        while (startIndex < fullLine.length() && startIndex >= 0) {
            String s2Process = fullLine;

            AppState.getTextHelper();
            int endIndex = TextUtils.firstIndexOfAny(fullLine, stops, startIndex);//index of last character

            // firstIndexOfAny gives a number past the text, not -1, when no stop follows
            if (endIndex < 0 || endIndex > fullLine.length()) { //if none found this is last url in stream
                endIndex = fullLine.length();
                // skip stops the search once a range reaches the end of the text.
                skip = true;

            }
             HighlightRange newRange;
            newRange = new HighlightRange();

            // The end is exclusive, so the stop character itself stays uncolored.
            newRange.setLength(endIndex - startIndex);
            newRange.setStart(startIndex);
            newRange.setColor(color);
            tokIndexList.add(newRange);
            String rest;
            if (skip) {
                rest = "";
            } else {
                if (endIndex < s2Process.length()) {// let's search next  
                    rest = s2Process.substring(endIndex, s2Process.length());
                } else {
                    rest = "";
                }
            }

            // rest only tells whether text remains after the stop; an empty rest ends the loop.
            if (!rest.equals("")) {
                startIndex = fullLine.indexOf(token, endIndex);
            } else {
                startIndex = -1;//end of search    
            }

        }
        return tokIndexList;
    }

    /**
     * Colors the text between each tag1 and the following tag2, leaving the tags themselves alone.
     * The recorded start, startIndex + 3, is the end of the opening tag only for three-character
     * tags like those highlightAll passes. Example: "<H>ab</H>" at 0 with "ab" between the tags
     * colors offsets 3 and 4 and records ab, 3, 5.
     */
    private ArrayList highlightTagged(MainWindow view, final boolean underline, String tag1, String tag2, Color color) {

        StyledDocument doc = view.getBodyPane().getStyledDocument();
        int pos = 0;
        ArrayList startIndices = new ArrayList();

        String fullLine;
        try {
            fullLine = doc.getText(pos, doc.getLength());
        } catch (BadLocationException e) {
            return startIndices;
        }
        int maxOffset = fullLine.length();

        int startIndex = fullLine.indexOf(tag1, pos);
        // Reused for every pair; because it also holds the base font, size and plain style,
        // merging it sets those on tagged text too.
        MutableAttributeSet attrs = createBaseAttributes(0);
        while (startIndex < maxOffset && startIndex >= 0) {
                        
            String s2Process = fullLine.substring(startIndex, fullLine.length());
            AppState.getTextHelper();
            String tagClean = TextUtils.textBetween(s2Process, tag1, tag2);
            StyleConstants.setUnderline(attrs, underline);            
            StyleConstants.setForeground(attrs, color);//color 
            doc.setCharacterAttributes(startIndex + tag1.length(), tagClean.length(), attrs, false);
            startIndices.add(tagClean + AppSettings.fieldSeparator + (startIndex + 3) + AppSettings.fieldSeparator + (startIndex + 3 + tagClean.length()));            
            startIndex = fullLine.indexOf(tag1, startIndex + tag1.length() + tagClean.length());
            // An empty result, as from "<i></i>", ends the scan and leaves later pairs uncolored.
            if (tagClean.equals("")) {
                startIndex = -1;
            }          
        }

        return startIndices;
    }

    
    /**
     * Does nothing unless inputOnly is true and the document has text; then it replaces every
     * character's attributes with the base set and passes one new empty list to all six AppState
     * entry setters.
     */
    public final void resetFormatting(JTextPane pane, boolean inputOnly) {
        MutableAttributeSet attrs = createBaseAttributes(0);
        StyledDocument doc = pane.getStyledDocument();

        int maxOffset = doc.getLength();

        if (inputOnly && maxOffset > 0) {
            doc.setCharacterAttributes(0, maxOffset, attrs, true);
            AppState.setInfoPane(pane);
            ArrayList entries = new ArrayList();
            AppState.setFolderEntries(entries);
            AppState.setLinkEntries(entries);
            AppState.setMapEntries(entries);
            AppState.setMapPlaceEntries(entries);
            AppState.setUrlEntries(entries);
            AppState.setFileEntries(entries);         
        }
    }

    /**
     * Replaces the range's attributes with the base style in the range's color, appends its text,
     * start and end to addStartsPointer, and hands the growing list to AppState.setFolderEntries.
     * A read failure is logged and only the entry is lost; the coloring stays.
     */
    private MutableAttributeSet applyColorToRange(JTextPane pane, HighlightRange range, ArrayList addStartsPointer) {
        MutableAttributeSet attrs = createBaseAttributes(0);
        StyledDocument doc = pane.getStyledDocument();
        StyleConstants.setForeground(attrs, range.getColor());

        doc.setCharacterAttributes(range.getStart(), range.getLength(), attrs, true);

        try {
            String urlStartData = doc.getText(range.getStart(), range.getLength()) + AppSettings.fieldSeparator + range.getStart() + AppSettings.fieldSeparator + (range.getStart() + range.getLength()); //text | startpos | endpos     
            addStartsPointer.add(urlStartData);
        } catch (BadLocationException ex) {
            Logger.getLogger(TextHighlighter.class.getName()).log(Level.SEVERE, null, ex);
        }

        AppState.setFolderEntries(addStartsPointer);
        return attrs;
    }

    /**
     * Plain style all highlighting starts from: Tahoma at the configured size, not bold, italic or
     * underlined, in black.
     */
    public static MutableAttributeSet createBaseAttributes(int start) {
        MutableAttributeSet attrs;
        int size = AppSettings.getFontSize();
        String font = "Tahoma";

        attrs = new SimpleAttributeSet();
        StyleConstants.setFontSize(attrs, size);
        StyleConstants.setBold(attrs, false);
        StyleConstants.setUnderline(attrs, false);
        StyleConstants.setItalic(attrs, false);
        StyleConstants.setFontFamily(attrs, font);
        StyleConstants.setForeground(attrs, Color.BLACK);
        return attrs;
    }
}
