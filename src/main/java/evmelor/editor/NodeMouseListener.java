/*
 * On mouse release, matches a stored position against the entry lists in AppState, one list after
 * another. Folder targets open through the text helper. Link targets select a node in the plugin
 * tree. URL entries open a disk location with the desktop. Map and map-place entries open their
 * coordinates in a browser maps page, and file entries open a mail client for their first address.
 * Each list is scanned to its end and each matching entry acts, so overlapping ranges can start
 * several actions for one release.
 */
package evmelor.editor;

import java.awt.Desktop;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import evmelor.AppSettings;
import evmelor.MainWindow;
import app.cloud.StatusReporter;
import evmelor.util.TextUtils;

public final class NodeMouseListener
implements MouseListener {
    @Override
    public final void mouseClicked(MouseEvent mouseEvent) {
    }

    @Override
    public final void mousePressed(MouseEvent mouseEvent) {
    }

    @Override
    public final void mouseReleased(MouseEvent mouseEvent) {
        // every entry holds a target, its start offset and its end offset, joined by the delimiter
        ArrayList entries = AppState.getFolderEntries();
        // The event's coordinates are not used; the position must have been stored through
        // setMouseX before the release. Folder, link and URL ranges exclude both ends: with start
        // 5 and end 10, positions 6 through 9 match.
        int position = AppState.getMouseX();
        for (int index = 0; index < entries.size(); ++index) {
            String entry = (String)entries.get(index);
            String[] parts = entry.split(AppSettings.DELIMITER);
            // A non-numeric offset makes Integer.valueOf throw NumberFormatException, which ends
            // the whole handler, including the lists that come after this one.
            int start = Integer.valueOf(parts[1]);
            if (position <= start) continue;
            int end = Integer.valueOf(parts[2]);
            if (position >= end) continue;
            TextUtils textUtils = AppState.getTextHelper();
            String target = parts[0];
            textUtils.openInBrowser(target);
        }
        entries = AppState.getLinkEntries();
        for (int index = 0; index < entries.size(); ++index) {
            String entry = (String)entries.get(index);
            String[] parts = entry.split(AppSettings.DELIMITER);
            // Entries with no delimiter are skipped in this list and in the URL list.
            if (parts.length <= 1) continue;
            int start = Integer.valueOf(parts[1]);
            if (position <= start) continue;
            int end = Integer.valueOf(parts[2]);
            if (position >= end) continue;
            // node paths are stored with " * " in place of the delimiter
            parts[0] = parts[0].replace(" * ", AppSettings.DELIMITER);
            PluginTree pluginTree = AppState.getStatusBar();
            String nodePath = parts[0];
            pluginTree.selectPath(nodePath);
        }
        entries = AppState.getUrlEntries();
        for (int index = 0; index < entries.size(); ++index) {
            String entry = (String)entries.get(index);
            String[] parts = entry.split(AppSettings.DELIMITER);
            if (parts.length <= 1) continue;
            int start = Integer.valueOf(parts[1]);
            if (position <= start) continue;
            int end = Integer.valueOf(parts[2]);
            if (position >= end) continue;
            // Desktop.open throws IOException when the file cannot be opened and
            // IllegalArgumentException when it does not exist; both show the same dialog, and the
            // loop then moves on to the next entry.
            try {
                Desktop desktop = Desktop.getDesktop();
                String location = parts[0];
                File file = new File(location);
                desktop.open(file);
            }
            catch (IOException ioException) {
                MainWindow form = AppState.getMainView();
                String message = "Disk location not opened\n".concat(ioException.getLocalizedMessage());
                String title = "Trying to open disk location";
                String[] options = new String[]{"OK"};
                // Message type 2 shows a warning icon, and the single OK option is also the
                // initial choice.
                JOptionPane.showOptionDialog(form, message, title, 0, 2, null, options, "OK");
            }
            catch (IllegalArgumentException illegalArgumentException) {
                MainWindow form = AppState.getMainView();
                String message = "Disk location not opened\n".concat(illegalArgumentException.getLocalizedMessage());
                String title = "Trying to open disk location";
                String[] options = new String[]{"OK"};
                JOptionPane.showOptionDialog(form, message, title, 0, 2, null, options, "OK");
            }
        }
        entries = AppState.getMapEntries();
        for (int index = 0; index < entries.size(); ++index) {
            String entry = (String)entries.get(index);
            String[] parts = entry.split(AppSettings.DELIMITER);
            int start = Integer.valueOf(parts[1]);
            if (position <= start) continue;
            int end = Integer.valueOf(parts[2]);
            // Map, map-place and file ranges include the end offset: with start 5 and end 10,
            // positions 6 through 10 match.
            if (position > end) continue;
            // The target is split into latitude and longitude at a comma or, if it has none, at a
            // line break; for example, "48.1,\n11.5" splits into "48.1" and "\n11.5", and removing
            // the newline leaves "11.5".
            if (parts[0].contains(",")) {
                String coordinates = parts[0];
                parts = coordinates.split(",");
                if (parts[0].contains("\n")) {
                    parts[0] = parts[0].replace("\n", "").trim();
                }
                if (parts[1].contains("\n")) {
                    parts[1] = parts[1].replace("\n", "").trim();
                }
            } else if (parts[0].contains("\n")) {
                String coordinates = parts[0];
                parts = coordinates.split("\n");
                parts[0] = parts[0].trim();
                parts[1] = parts[1].trim();
            }
            AppState.getStatusBar();
            String latitude = parts[0];
            String longitude = parts[1];
            String rawLatitude = latitude;
            String trimmedLatitude = rawLatitude.trim();
            String trimmedLongitude = longitude.trim();
            // Spaces inside each coordinate become + for the URL; with 48.1 and 11.5 the path
            // segment reads 48.1,11.5.
            String latitudeParam = trimmedLatitude.replace(" ", "+");
            String longitudeParam = trimmedLongitude.replace(" ", "+");
            String url = "https://www.google.com/maps/search/" + latitudeParam + "," + longitudeParam + "/17z/";
            TextUtils textUtils = AppState.getTextHelper();
            String[] result = textUtils.openInBrowser(url);
            // A second element equal to "1" skips the failure notice; any other value reports the
            // failure through the notifier.
            if (result[1].equals("1")) continue;
            StatusReporter statusReporter = AppState.getNotifier();
            statusReporter.showMessage("Failed to open link.", true);
        }
        entries = AppState.getMapPlaceEntries();
        for (int index = 0; index < entries.size(); ++index) {
            String entry = (String)entries.get(index);
            // The Latitude and Longitude labels are removed wherever they occur before the split;
            // for example, "Latitude 48.1, Longitude 11.5" leaves " 48.1,  11.5", and the trims
            // below clean the spaces.
            String withoutLatitude = entry.replace(AppState.latitudeKey, "");
            String withoutLongitude = withoutLatitude.replace(AppState.longitudeKey, "");
            String[] parts = withoutLongitude.split(AppSettings.DELIMITER);
            int start = Integer.valueOf(parts[1]);
            if (position <= start) continue;
            int end = Integer.valueOf(parts[2]);
            if (position > end) continue;
            String[] coordinates = parts[0].split(",");
            AppState.getStatusBar();
            String latitude = coordinates[0];
            String longitude = coordinates[1];
            String rawLatitude = latitude;
            String trimmedLatitude = rawLatitude.trim();
            String trimmedLongitude = longitude.trim();
            String latitudeParam = trimmedLatitude.replace(" ", "+");
            String longitudeParam = trimmedLongitude.replace(" ", "+");
            String url = "http://www.google.com/maps/place/" + latitudeParam + "," + longitudeParam + "/" + "17z/";
            TextUtils textUtils = AppState.getTextHelper();
            // Unlike the map entries above, this result is not checked, so a failed open gives no
            // notice.
            textUtils.openInBrowser(url);
        }
        entries = AppState.getFileEntries();
        for (int index = 0; index < entries.size(); ++index) {
            String entry = (String)entries.get(index);
            String[] parts = entry.split(AppSettings.DELIMITER);
            int start = Integer.valueOf(parts[1]);
            if (position <= start) continue;
            int end = Integer.valueOf(parts[2]);
            if (position > end) continue;
            // Only the first comma-separated address is passed on; with "a,b", only "a" is opened.
            String[] addresses = parts[0].split(",");
            TextUtils textUtils = AppState.getTextHelper();
            String address = addresses[0];
            textUtils.openMailClient(address);
        }
    }

    @Override
    public final void mouseEntered(MouseEvent mouseEvent) {
    }

    @Override
    public final void mouseExited(MouseEvent mouseEvent) {
    }
}
