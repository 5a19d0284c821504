package evmelor.net;

import app.activity.ActivityLogger;

final class ActivityFetchThread extends Thread {

    private ActivityFetcher owner;
    private ActivityLogger source;
    private String query;
    private String filter;

    ActivityFetchThread(ActivityFetcher owner, String name, ActivityLogger source, String query, String filter) {
        super(name);
        this.owner = owner;
        this.source = source;
        this.query = query;
        this.filter = filter;
    }

    /**
     * Runs on the background thread and publishes the fetched activities to the owner, where a
     * later fetchActivities call returns them.
     */
    @Override
    public final void run() {
        String aktivnosti = source.logActivity();
        owner.result = aktivnosti;
    }
}
