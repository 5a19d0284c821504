package evmelor.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Central listener for the UI action events. It simply forwards the
 * event to the corresponding method of {@link SearchController}.
 *
 */
public final class ActionHandler implements ActionListener {

	private SearchController controller;

	public ActionHandler(SearchController controller){
		this.controller=controller;
	}

	/** Invoked when an action occurs.
	 * @param evt
	 */
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// Cases must match the buttons' action commands exactly; unknown commands do nothing.
		switch (evt.getActionCommand()) {
		case "Save Word":
			controller.saveWord();
			break;
		case "Save Page":
			controller.savePage();
			break;
		case "Save Search":
			controller.saveSearch();
			break;
		case "Delete Word":
			// The boolean returned by the delete methods is ignored here.
			controller.deleteWord();
			break;
		case "Delete Page":
			controller.deletePage();
			break;
		case "Delete Search":
			controller.deleteSearch();
			break;
		case "Clear Found":
			controller.setProgress(0);
			controller.clearResults();
			break;
		case "All":
			controller.filterResults("All");
			break;
		case "Links only":
			// The argument is the line prefix that filterResults matches, not the button label.
			controller.filterResults("Link > ");
			break;
		case "Text only":
			controller.filterResults("Text > ");
			break;
		case "X":
			controller.setStatusText("");
			break;
		case "FAROO":
			controller.searchFaroo();
			break;
		case "DuckDuckGo":
			controller.searchDuckDuckGo();
			break;
		}
	}
}
