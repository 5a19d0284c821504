package evmelor.net;

import evmelor.AppSettings;
import evmelor.MainWindow;

public final class FileDownloader extends Thread {

    String progresPreuzimanja;
    MainWindow prikras;

    public FileDownloader(MainWindow prikras) {
        new AppSettings();
        // Kept as a decimal string because DownloadFallbackThread reads it with
        // Double.parseDouble.
        progresPreuzimanja = "0";

        // created but never started
        new DownloadFallbackThread(this, "Preuzimam");

        this.prikras = prikras;
    }

    public final void startDownload(String cloudPreuzetiDatotekuTextLabel, String velFileSize, String SwingUtilitiesLaterJCloudMapa) {

        // Each call starts its own thread and returns at once, so several downloads can overlap.
        Thread t4 = new DownloadWorkerThread(this, "Preuzimam", cloudPreuzetiDatotekuTextLabel, velFileSize, SwingUtilitiesLaterJCloudMapa);
        t4.start();

    }
}
