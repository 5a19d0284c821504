/*
 * On mouse press, calls AppState.getDataModel() and then asks WebSearch to open the DuckDuckGo
 * home page in a browser; the controller argument is ignored.
 */
package evmelor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import evmelor.editor.AppState;
import evmelor.search.WebSearch;

final class DuckDuckGoLinkHandler extends MouseAdapter
{
    DuckDuckGoLinkHandler(MainController controller) {}

    public final void mousePressed(MouseEvent e)
    {
        AppState.getDataModel();
        WebSearch.openInBrowser("http://www.duckduckgo.com/");
    }

}
