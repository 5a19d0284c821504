/*
 * Downloads the setup program and, once the download ends, offers to start it. startDownload
 * normalises the link, sets AppSettings flags and hands the work to a FileDownloader writing into
 * the work path. onDownloadFinished is the end-of-download step that asks the user and, on
 * agreement, runs the installer through an InstallerThread using this object's installer field.
 */
package app.cloud;

import javax.swing.JOptionPane;

import evmelor.AppSettings;
import evmelor.MainWindow;
import evmelor.dialog.FileDialogs;
import evmelor.net.FileDownloader;
import evmelor.util.TextUtils;

public final class Updater {

    private final MainWindow mainWindow;

    public Updater(MainWindow mainWindow) {
        this.mainWindow = mainWindow;
    }
    /**
     * Package-private so InstallerThread can reach it through its owner to launch the setup copy.
     */
    TextUtils installer = new TextUtils();
    private FileDownloader downloader;

    // Called when the download ends; offers to start the downloaded setup
    public final void onDownloadFinished(String err) {

        mainWindow.setCursorMode(0);

        // When the save flag is off, the method skips straight to the failure message with err.
        if (AppSettings.isSaveEnabled()) {

            String title = "Download is finished in " + err;

            // Each doubled backslash in the stored work path becomes one, and the cleaned value is
            // written back before the setup path is built.
            AppSettings.setLastSearch(AppSettings.getLastSearch().replace("\\\\", "\\"));
            String setupPath = AppSettings.getLastSearch() + "SetupZoopam.exe";

            FileDialogs fileDialogs = new FileDialogs();

            String msg = "<html>After click on Yes new installation will start.<br>"
                    + "Pepi will be closed. Your AntiVirus/Firewall could stop installation.<br>"
                    + "If new installation not start in 5 sec, then run manually: <br>" + setupPath + "</html>";

            int answer = FileDialogs.showChoiceDialog(mainWindow, title, msg, JOptionPane.NO_OPTION);
            // Any answer other than NO_OPTION counts as Yes and starts the installer on its own
            // thread; both branches return without showing the failure message.
            if (answer != JOptionPane.NO_OPTION) {  //Yes

                mainWindow.setCursorMode(1);

                InstallerThread installerThread;

                installerThread = new InstallerThread(this, "Instaliram", setupPath);

                // Threads will start running.  
                installerThread.start();

                return;

            } else {
                return;
            }
        }
        JOptionPane.showMessageDialog(mainWindow, "Download failed " + err);
    }

    // Starts downloading the setup file

    public final void startDownload(String url, String fileName) {

        mainWindow.setCursorMode(1);

        mainWindow.setProgressLater(0);

        downloader = new FileDownloader(mainWindow);

        String linkUrl, folderPath, zipName;

        zipName = fileName;

        // Worked case: "host%%file" becomes "host/file?dl=1"; the suffix is added only when the
        // original url lacks it.
        linkUrl = url.replaceAll("%%", "/");

        if (!url.contains("?dl=1")) {
            linkUrl = linkUrl + "?dl=1";
        }

        folderPath = AppSettings.getLastSearch() + "SetupZoopam.exe";

        // These AppSettings changes are made before the download starts and are not undone
        // anywhere in this class.
        AppSettings.ignoreFlag(true);

        AppSettings.ignoreCount(0);

        app.cloud.AppSettings.setTimeStamp(false);

        downloader.startDownload(folderPath, zipName, linkUrl);
    }
}
