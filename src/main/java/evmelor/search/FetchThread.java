package evmelor.search;

/**
 * Thread that performs the fetch‑word‑on‑sites action.
 *
 */
final class FetchThread extends Thread {
	private SearchController controller;
	private String word;
	private String page;

	/**  FetchThread - constructor  */
	FetchThread(SearchController controller, String str, String word, String page) {
		super(str); // Calls super class constructor to construct the object
		this.controller = controller;
		this.word = word;
		this.page = page;
	}

	/**
	 * Run the thread.
	 */
	@Override
	public final void run() {
		// Runs the search on this thread; searchWordOnSites splits both lists on ";".
		controller.searchWordOnSites(word, page);
	}
}
