/*
 * Accepts drag-and-drop transfers that carry a file list. When exactly one file is dropped, its
 * image data is scaled into the main view's image label and saved as a jpg under the folder from
 * AppSettings.getLastSearch(). If the transfer has no image data, the file's path, parent folder
 * and name go to the rename dialog instead. Progress is recorded through the loading and saving
 * flags in AppState, and messages go through StatusReporter.
 */
package evmelor.image;

import java.awt.Color;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.TransferHandler;

import evmelor.AppSettings;
import app.cloud.StatusReporter;
import evmelor.editor.AppState;

public final class ImageDropHandler extends TransferHandler
{
    /**
     * Accepts the drop when any offered flavor is a Java file list.
     */
    @Override
    public final boolean canImport(TransferSupport support)
    {
        for (DataFlavor flavor : support.getDataFlavors())
        {
            if (flavor.isFlavorJavaFileListType())
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean importData(TransferSupport support)
    {
        // Checked again so that a transfer without a file list is refused here as well.
        if (!canImport(support))
        {
            return false;
        }

        List<File> files;

        try
        {
            files = (List<File>) support.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
        }
        catch (UnsupportedFlavorException | IOException ex)
        {
            AppState.getNotifier();
            StatusReporter.showMessage("Unsupported format.", true);

            return false;
        }

        // Zero files or several files skip to the message below.
        if (files.size() == 1)
        {
            try
            {
                ImageIcon icon;
                int width = AppState.getSidebarWidth();
                int height = AppState.getContentHeight();

                // Asks the same transfer for image data; a drop that has none throws
                // UnsupportedFlavorException and goes to the rename dialog branch.
                Image img = (Image) support.getTransferable().getTransferData(DataFlavor.imageFlavor);

                icon = new ImageIcon(img);

                // Scaled to fit the sidebar width and content height taken from AppState before it
                // is shown.
                AppState.getMainView().getImageLabel().setIcon(ImageScaler.scaleIcon(icon, height, width));
                AppState.getMainView().getImageLabel().setBounds(AppState.getSidebarSize().width, AppState.getSidebarSize().height, height, width);

                /**
                 * ************SAVING********************
                 */
                String fullFilePath;
                String defaultMess = "";

                if ("".equals(""))
                {
                    defaultMess = "sNeta.jpg";
                }

                // The name is stored in AppSettings and read back to build the path, which is the
                // last search value plus the name with no separator added, so that value must end
                // with a separator to point inside a folder.
                AppSettings.setMessage(defaultMess);

                AppState.setLoading(true);

                fullFilePath = AppSettings.getLastSearch() + AppSettings.getMessage();

                AppState.getMainView().getStatusLabel().setText(fullFilePath);

                // Cleared here only if the write fails.
                AppState.setSaving(true);

                String filePath = fullFilePath;
                // The drop may carry any Image, so it is drawn onto an RGB image, which jpg can
                // take; transparent parts become white.
                BufferedImage bi = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
                bi.createGraphics().drawImage(icon.getImage(), 0, 0, Color.WHITE, null);

                try
                {
                    // A write error is shown, and the drop counts as not handled.
                    ImageIO.write(bi, "jpg", new File(filePath));
                }
                catch (IOException ex)
                {
                    AppState.setSaving(false);
                    AppState.getNotifier();
                    StatusReporter.showMessage("Image not saved. " + ex.getLocalizedMessage(), true);

                    return false;
                }

                /**
                 * ************SAVING********************
                 */
            }
            catch (UnsupportedFlavorException | IOException ex)
            {
                // not an image: pass the dropped file's details on
                File aFile = files.get(0);
                String filePath = aFile.getPath();
                String parentDir = aFile.getParent();
                String fileName = aFile.getName();

                // Order expected by the dialog: full path, parent folder, file name.
                AppState.getRenameDialog().loadFile(new String[]
                {
                    filePath, parentDir, fileName
                });
            }

            // Reports the drop as handled both after saving and after the rename dialog opened.
            return true;
        }

        AppState.getNotifier();
        StatusReporter.showMessage("One file at a time is allowed.", true);

        // Several dropped files, or none, still count as handled, with only the message shown.
        return true;
    }
}
