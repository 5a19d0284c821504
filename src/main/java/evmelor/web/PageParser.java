package evmelor.web;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import evmelor.AppSettings;
import evmelor.dialog.FileDialogs;
import evmelor.editor.AppState;
import evmelor.fileutil.FileUtil;
import evmelor.search.SearchState;

public final class PageParser {

    /**
     * Loads the page live from the URL in result, also saving its body to file, or parses the copy
     * saved in file. Failures show a dialog and still yield a result list.
     */
    public final ArrayList searchPage(String file, String result, boolean onLine, String searchText) {

        Document doc;

        /*
         * Since we differentiate between local and web-based page we will have
         * two lines which will create doc instance from saved search page on the disk or from source page
         */
        if (onLine) {

            // If the fetch fails, this empty document stays in place rather than null, so the list
            // holds only the source link and no NO DATA message.
            doc = new Document(result);
            try {
                doc = Jsoup.connect(result).get();
                
                // The page is requested a second time to get its raw body; the offline branch
                // reads this file when given the same path.
                Connection connectionResult = Jsoup.connect(result);
                Connection.Response response = connectionResult.execute();
                String pageBody = response.body();
                new FileUtil();
                FileUtil.writeText(file, pageBody);

            } catch (IOException e) {

                new FileDialogs();
                FileDialogs.showMessageDialog(AppState.getMainView(), e.getLocalizedMessage(), "Web reading failed");
            }
        } else {

            File sampleFile = new File(file);
            // Stays null if parsing fails, which collectMatches reports as NO DATA.
            doc = null;
            try {  // base URI is set to the source page
                doc = Jsoup.parse(sampleFile, "UTF-8", result);
            } catch (IOException e) {

                new FileDialogs();
                FileDialogs.showMessageDialog(AppState.getMainView(), e.getLocalizedMessage(), SearchState.noDataMessage);
            }
        }

        return collectMatches(doc, searchText, result, onLine);
    }  

    /**
     * Matches go into a set so repeated text is listed once. Entries after the first follow
     * HashSet order, not page order.
     */
    private static ArrayList collectMatches(Document doc, String searchText, String result, boolean onLine) {

        HashSet<String> duplicateFilterHashSet = new HashSet<>();
        ArrayList<String> resultList = new ArrayList<>();
        String entryText = "";

        /*
         * Elements is a collection of all elements that match a selector,
         * a list of Element objects. 
         * Elements contain duplicates.
         */
        Elements divElements, divElementsTitle, links;
        if (doc != null) {

            // 1) all divElements with lead class
            String divSelector = "div.lead";
            divElements = doc.select(divSelector);

            for (Element divElement : divElements) {

                // html() is searched, so searchText is matched case-sensitively against markup,
                // tags and attributes included.
                if ((divElement.hasText())
                        && (divElement.html().contains(searchText))) {

                    entryText = "Text > " + divElement.html();
                    duplicateFilterHashSet.add(entryText);
                }
            }

            String divSelectorTitle = "[title]";
            divElementsTitle = doc.select(divSelectorTitle);

            for (Element divElement : divElementsTitle) {

                // An element matches by its content or its title, but only the title is stored.
                if ((divElement.hasText())
                        && ((divElement.html().contains(searchText))
                        || ((divElement).attr("title").contains(searchText)))) {

                    entryText = "Text > " + divElement.attr("title");
                    duplicateFilterHashSet.add(entryText);
                }
            }

            String divSelectorHeadline = "div.headline";
            divElements = doc.select(divSelectorHeadline);

            for (Element divElement : divElements) {

                if ((divElement.hasText())
                        && (divElement.html().contains(searchText))) {

                    entryText = "Text > " + divElement.html();
                    duplicateFilterHashSet.add(entryText);
                }
            }

            // 2) all links on a page matching with searchText
            links = doc.select("a[href]");
            for (Element currentLink : links) {

                // abs:href resolves the link against the document base URI; text() is the visible
                // link text.
                if (currentLink.attr("abs:href").contains(searchText)
                        || currentLink.text().contains(searchText)) {

                    String[] linkText = {"", ""};

                    String text = currentLink.attr("href");
                    // Links already starting with the source URL are kept as bare hrefs, without
                    // the "Link > " prefix.
                    if (!text.startsWith(result)) {

                        // link does not start with the source page URL, so it is
                        // resolved against it
                        if (text.startsWith(result)) {

                            // but if first part of derived string (text) is part of input URL
                            // (result) we remove it and only then append in at the end, 
                            // in order to prevent duplicate strings in link
                            String alteredResult = result.substring(0, result.length() - 1).concat(text);
                            text = "Link > " + alteredResult;
                        } else {

                            // the link's href resolved against the source page URL
                            text = "Link > " + currentLink.attr("abs:href");
                        }

                    }

                    // save also URL location to page where match for search is found
                    linkText[0] = text;

                    /*
                     * Shorten possibly a very long and ugly text (possibly a full
                     * paragraph or more instead that should be just a short text
                     * describing link. They often turn out to be not related to actual link)
                     */
                    String displayText = currentLink.text();
                    // Truncated text gets the suffix but no "Text > " prefix. With a limit of 10,
                    // "Introduction to Java" becomes "Introducti" plus the suffix.
                    if (displayText.length() > AppSettings.previewLength) {

                        linkText[1] = displayText.substring(0, AppSettings.previewLength) + AppSettings.quickViewLabel;
                    } else {

                        linkText[1] = "Text > " + displayText;
                    }

                    // Link and text share one set, so identical texts from different links appear
                    // once.
                    duplicateFilterHashSet.add(linkText[0]);
                    duplicateFilterHashSet.add(linkText[1]);
                }

            }

            // Added first and outside the set, so the source page always heads the list.
            resultList.add("Link > " + result);
            for (String entry : duplicateFilterHashSet) {

                resultList.add(entry);
            }
        } else { // doc is NULL from some reason and set empty page

            // Without a document, the raw URL without prefix comes first, then a message naming
            // where the lookup was made.
            resultList.add(result);

            if (onLine) {

                resultList.add("Message: NO DATA on Internet");
            } else {

                resultList.add("Message: NO DATA on LOCAL");
            }
        }

        return resultList;
    }

}
