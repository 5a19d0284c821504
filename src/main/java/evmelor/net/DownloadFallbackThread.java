package evmelor.net;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import evmelor.AppSettings;

/**
 * Copies a stream to a file in 4096-byte chunks and reports a whole-number percent through
 * AppSettings as it goes.
 */
final class DownloadFallbackThread extends Thread {

    private FileDownloader owner;

    DownloadFallbackThread(FileDownloader owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void run() {

        InputStream is = null;
        FileOutputStream fos = null;
        double velFileSize = Double.parseDouble(owner.progresPreuzimanja);

        try {

            URL url = new URL((String) null);

            is = url.openStream(); 

            fos = new FileOutputStream((String) null);
            byte[] buf = new byte[4096];
            long totalRead = 0;

            AppSettings.setSaveEnabled(true);

            int n;
            while ((n = is.read(buf)) != -1) {
                fos.write(buf, 0, n);
                totalRead += n;
                double percentComplete0 = (totalRead / (velFileSize * 1000.0)) * 100;
                AppSettings.ignoreCount((int) percentComplete0);
            }

            // Save stays enabled only when more bytes arrived than the expected size; otherwise it
            // is switched off.
            if (totalRead > (velFileSize * 1000.0)) {
            } else {
                AppSettings.setSaveEnabled(false);
            }

            AppSettings.ignoreFlag(false);

        } catch (IOException ex) {
            System.out.println(ex.getLocalizedMessage());
        } finally {

            // Close failures are ignored.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }

            } catch (IOException ex) {
            }

        }
    }
}
