package evmelor.search;

/**
 * Container for mutable runtime flags of the searchpanel subsystem.
 */
public final class SearchState {

	/**  Flag set while a search is running. */
	private static volatile boolean searchRunning = false;

	/**  Flag for online search mode. */
	private static volatile boolean online = false;

	/**  Generic message shown when local data is missing. */
	public static String noDataMessage = "No data on local.";

	/**  Periodic label text. */
	public static String periodicLabel = "Periodic";

	/**  Cache of the most recent periodic result set. */
	private static String[] lastResults;

	/**
	 * @return `true` if a search is currently in progress.
	 */
	public static boolean isSearchRunning() {
		return searchRunning;
	}

	/**
	 * Sets the search‑running flag.
	 *
	 * @param run New value.
	 */
	public static void setSearchRunning(boolean run) {
		// Volatile, since background search threads read it too.
		searchRunning = run;
	}

	/**
	 * Enables or disables online search mode.
	 *
	 * @param loc New flag value.
	 */
	public static void setOnline(boolean loc) {
		online = loc;
	}

	/**
	 * @return `true` if online search mode is enabled.
	 */
	public static boolean isOnline() {
		return online;
	}

	/**
	 * Stores the result of the most recent periodic‑check operation.
	 *
	 * @param arr Array containing the results.
	 */
	public static void setLastResults(String[] arr) {
		// Keeps the caller's array itself, so later writes to it show here; checkPeriodic reads
		// slot 6 through getLastResults.
		lastResults = arr;
	}

	/**
	 * @return The cached results of the most recent periodic job,
	 *         or `null` if no results have been set yet.
	 */
	public static String[] getLastResults() {
		return lastResults;
	}

}
