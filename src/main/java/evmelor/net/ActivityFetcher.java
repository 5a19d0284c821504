package evmelor.net;

import app.activity.ActivityLogger;

public final class ActivityFetcher {

    /**
     * Set by ActivityFetchThread when its fetch completes; until then, callers get whatever an
     * earlier fetch left here.
     */
    String result = "";

    /**
     * Starts fetching activities in a background thread.
     *
     * @return the result of an earlier fetch, since the new one runs asynchronously
     */
    public final String fetchActivities(String activityKey, String directive) {

        ActivityLogger fetcher = new ActivityLogger();

        Thread t1 = new ActivityFetchThread(this, "upisiAktivnosti", fetcher, activityKey, directive);
        t1.start();

        return result;
    }
}
