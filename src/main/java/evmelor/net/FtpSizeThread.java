package evmelor.net;

final class FtpSizeThread extends Thread {

    private StorageQuota owner;

    FtpSizeThread(StorageQuota owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Runs on this thread, and the outcome lands in app.cloud.AppSettings and AppState.
        owner.checkUsedSpace();
    }
}
