/*
 * Hands a link string to the desktop's default browser. An IOException is logged as SEVERE, while
 * URI.create's IllegalArgumentException for a malformed link reaches the caller.
 */
package app.cloud;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LinkOpener {

    public static void openUrl(String link) {

        URI url;

        try {

            url = URI.create(link);

            Desktop.getDesktop().browse(url);

        } catch (IOException ex) {

            Logger.getLogger(LinkOpener.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
