package evmelor.net;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import evmelor.AppSettings;
import app.cloud.Updater;

/**
 * Downloads the URL in SwingUtilitiesLaterJCloudMapa to the path cloudPreuzetiDatotekuTextLabel,
 * showing progress on the window and telling Updater when it ends.
 */
final class DownloadWorkerThread extends Thread {

    private FileDownloader owner;
    private String cloudPreuzetiDatotekuTextLabel;
    private String velFileSize;
    private String SwingUtilitiesLaterJCloudMapa;

    DownloadWorkerThread(FileDownloader owner, String name, String cloudPreuzetiDatotekuTextLabel, String velFileSize, String SwingUtilitiesLaterJCloudMapa) {
        super(name);
        this.owner = owner;
        this.cloudPreuzetiDatotekuTextLabel = cloudPreuzetiDatotekuTextLabel;
        this.velFileSize = velFileSize;
        this.SwingUtilitiesLaterJCloudMapa = SwingUtilitiesLaterJCloudMapa;
    }

    @Override
    public final void run() {

        InputStream is = null;
        FileOutputStream fos = null;
        // Expected size is in thousands of bytes; a non-numeric value throws here, before any
        // stream is opened.
        double fVelicinaDatoteke = Double.parseDouble(velFileSize);

        Updater azuriranjeLista = new Updater(owner.prikras);

        try {

            URL url = new URL(SwingUtilitiesLaterJCloudMapa);

            is = url.openStream();  

            fos = new FileOutputStream(cloudPreuzetiDatotekuTextLabel);
            byte[] buf = new byte[4096];  
            long totalRead = 0L;

            AppSettings.setSaveEnabled(true);

            int n;
            while ((n = is.read(buf)) != -1) {
                fos.write(buf, 0, n);
                totalRead += n;
                // For example, 500000 bytes read against a size of 1000 gives 50 percent; the long
                // is widened, so this is not integer division.
                double percentComplete = (totalRead / (fVelicinaDatoteke * 1000.0)) * 100;
                AppSettings.ignoreCount((int) percentComplete);
                owner.prikras.setProgress((int) percentComplete);

                // stop reading once the flag is set
                if (app.cloud.AppSettings.getTimeStamp() == true) {
                    AppSettings.setSaveEnabled(true);
                    break;
                }

            }

            // Save stays on only when more bytes arrived than expected; a download that stops at
            // or below the size turns it off.
            if (totalRead > (fVelicinaDatoteke * 1000.0)) {
            } else {
                AppSettings.setSaveEnabled(false);
            }

            AppSettings.ignoreFlag(false);
            // On success Updater gets the target path; the failure paths pass the exception
            // message instead.
            azuriranjeLista.onDownloadFinished(cloudPreuzetiDatotekuTextLabel);

        } catch (IOException ex) {
            AppSettings.setSaveEnabled(false);
            azuriranjeLista.onDownloadFinished(ex.getLocalizedMessage());
        } finally {

            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }

            } catch (IOException ex) {
                AppSettings.setSaveEnabled(false);
                azuriranjeLista.onDownloadFinished(ex.getLocalizedMessage());
            }

        }
    }
}
