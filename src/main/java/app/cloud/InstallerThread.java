/*
 * Runs the owning Updater's installer launch with the given setup path on its own named thread.
 */
package app.cloud;

final class InstallerThread extends Thread {

    private Updater owner;
    private String linkTwo;

    InstallerThread(Updater owner, String tip, String link) {
        super(tip);
        this.owner = owner;
        this.linkTwo = link;
    }

    @Override
    public final void run() {

        owner.installer.launchUpdatedCopy(linkTwo);
    }
}
