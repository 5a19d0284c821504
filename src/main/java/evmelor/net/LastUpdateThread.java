package evmelor.net;

import app.activity.DeleteRequest;
import app.activity.InsertRequest;

public final class LastUpdateThread extends Thread {

    private final String baza;
    private final String testing;

    public LastUpdateThread(String baza, String testing) {
        this.baza = baza;
        this.testing = testing;
    }

    @Override
    public final void run() {

        // The old lstupd entry for this app name is deleted first, then the insert runs on this
        // same thread.
        DeleteRequest deleteRequest = new DeleteRequest();

        deleteRequest.deleteByValue("lstupd", "appname", baza, true);

        InsertRequest api = new InsertRequest();

        api.insertLastUpdate(baza, testing);

    }
}
