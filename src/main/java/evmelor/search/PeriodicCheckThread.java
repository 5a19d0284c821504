package evmelor.search;

/**
 * Thread that performs the periodic check action.
 *
 */
final class PeriodicCheckThread extends Thread {
	private SearchController controller;

	/**  PeriodicCheckThread - constructor  */
	PeriodicCheckThread(SearchController controller, String str) {
		super(str); // Calls super class constructor to construct the object
		this.controller = controller;
	}

	/**
	 * Run the thread.
	 */
	@Override
	public final void run() {
		// Runs the whole periodic check on this thread, off the event thread.
		controller.checkPeriodic();
	}

}
