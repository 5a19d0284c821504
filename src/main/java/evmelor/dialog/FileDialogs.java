package evmelor.dialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.FontUIResource;

import evmelor.AppSettings;
import evmelor.MainWindow;
import app.cloud.CloudAccount;
import evmelor.fileutil.FileUtil;

/**
 * Swing file and message dialogs. The static chooser is replaced by each new instance. Between
 * calls it keeps its filters, selected file, size and accept-all setting, and filters added by
 * earlier calls stay in its list.
 */
public final class FileDialogs {


    /**
     * Shared by the import and save dialogs; all instances use the one made by the latest
     * constructor.
     */
    private static JFileChooser fileChooser; // otvaranje,snimanje
    // filter for file extensions that are allowed in the chooser
    private FileFilter currentFilter;
    private FileUtil fileStore;

    static {

        new Cursor(Cursor.WAIT_CURSOR);
    }

    public FileDialogs() {

        currentFilter = new FileNameExtensionFilter("Zoopam database file", "db");
        this.fileStore = new FileUtil();
        fileChooser = new JFileChooser();
        new Cursor(Cursor.WAIT_CURSOR);

    }

    /**
     * Shows message under a title heading with one OK button. Both are inserted into HTML
     * unescaped, so markup in them is rendered.
     */
    public static void showMessageDialog(MainWindow w, String message, String title) {

        JLabel texLabel = new JLabel();
        String renderString = new StringBuilder("<html><body width='%1s'><h1>").
                append(title).
                append("</h1><p>").
                append(message).append("<p>").toString();

        texLabel.setText(renderString);
        texLabel.setFont(new Font("Tahoma", Font.PLAIN, AppSettings.getFontSize()));

        Object[] options = {"OK"};

        // Changes the button font for every JOptionPane shown afterwards, not just this one.
        UIManager.put("OptionPane.buttonFont", new FontUIResource(new Font("Tahoma", Font.PLAIN, AppSettings.getFontSize())));
        JOptionPane.showOptionDialog(w,
                texLabel,
                title,
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null,
                options,
                options[0]);
    }    

    public static int showChoiceDialog(MainWindow w, String title, String message, int size) {

        JLabel texLabel = new JLabel();
        texLabel.setText(message);

        texLabel.setFont(new Font("Tahoma", Font.PLAIN, AppSettings.getFontSize()));

        Object[] options = {"Yes", "No"};

        int n = JOptionPane.showOptionDialog(w,
                texLabel,
                title,
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null,
                options,
                1);

        return n;
    }

    /**
     * Returns 0 for Yes, 1 for No and JOptionPane.CLOSED_OPTION (-1) when the dialog is closed.
     */
    public static int showYesNoDialog(MainWindow w, String title, String message) {

        Object[] options = {"Yes", "No"};

        int n = JOptionPane.showOptionDialog(w,
                message,
                title,
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null,
                options,
                0);

        return n;
    }

    /*
     * Move forward, back or stay in page browser
     * Shows the window at the center of the screen
     */
    public static int showPageNavigation(String title, String message) {

        // The returned index is 0 for Prev, 1 for Ok and 2 for Next, or -1 when closed; Ok is the
        // default button.
        Object[] options = {"Prev", "Ok", "Next"};

        new CloudAccount();
        JLabel textLabel = CloudAccount.createMessageLabel("Showing " + message + ".");

        UIManager.put("OptionPane.buttonFont", new FontUIResource(new Font("Tahoma", Font.PLAIN, AppSettings.getFontSize())));

        int n = JOptionPane.showOptionDialog(null,
                textLabel,
                "Looking in " + title,
                JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.ERROR_MESSAGE,
                null,
                options,
                options[1]);

        return n;
    }

    /*
     * param (1) Title
     * param (2) message to be shown
     * param (3) file filter for allowed extensions
     * return string with file path, parent folder, file name and absolute path
     * input parameters are sent by different classes that ask for file selection
     */
    public final String[] chooseOpenFile(String title, String message, FileFilter filter) {

        String[] results = new String[4];

        JFileChooser fileChooser1 = new JFileChooser();
        fileChooser1.setDialogTitle(title + ": " + message);
        int height = AppSettings.getWindowSize().height;
        int width = AppSettings.getWindowSize().width;
        // The size scales with the window: its size setting holds percents of the base layout, so
        // 118x108 gives 1.18 and 1.08 here and a preferred size of 708x432.
        double relHeight = (double) height / 100;
        double relWidth = (double) width / 100;
        fileChooser1.setPreferredSize(new Dimension((int) (relWidth * 600), (int) (relHeight * 400)));

        if (message.equals("")) {

            // With no message a placeholder name fills the file name field.
            fileChooser1.setSelectedFile(new File("Select file or shortcut"));
        } else {

            fileChooser1.setSelectedFile(new File(message));
        }

        fileChooser1.addChoosableFileFilter(filter);

        results[0] = "";
        results[1] = "";
        // Fonts are applied before showing, since showOpenDialog blocks until the dialog closes.
        applyLargerFont(fileChooser1.getComponents());

        int result = fileChooser1.showOpenDialog(null);
        if (result == JFileChooser.APPROVE_OPTION) {

            File file = fileChooser1.getSelectedFile();
            results[0] = file.getPath(); // put file path in back group variable
            AppSettings.setSearchRoot(results[0]);
            // Removes every occurrence of the literal text \bazA from the folder path.
            results[1] = file.getParent().replace("\\bazA", "");
            AppSettings.setLastSearch(results[1]);
            results[2] = file.getName(); // put filename in returned string and file type 
            results[3] = file.getAbsolutePath();
            // The search term is the folder plus a trailing backslash; chooseImportFile prepends
            // it to its default file name and uses it as the starting directory.
            AppSettings.setSearchTerm(results[1] + "\\");
            AppSettings.setSearchRoot(results[0]);
        }

        return results;
    }

    /*
     * param (1) Title
     * param (2) message to be shown
     * param (3) file filter for allowed extensions, or null
     * return string with file path, parent folder, file name and absolute path
     * input parameters are sent by different classes that ask for file selection
     */
    public final String[] chooseFileOrAll(String title, String message, FileFilter filter) {

        String[] results = new String[4];

        JFileChooser fileChooser1 = new JFileChooser();
        fileChooser1.setDialogTitle(title + ": " + message);
        int height = AppSettings.getWindowSize().height;
        int width = AppSettings.getWindowSize().width;
        double relHeight = (double) height / 100;
        double relWidth = (double) width / 100;
        fileChooser1.setPreferredSize(new Dimension((int) (relWidth * 600), (int) (relHeight * 400)));

        if (message.equals("")) {

            fileChooser1.setSelectedFile(new File("Select file or shortcut"));
        } else {

            fileChooser1.setSelectedFile(new File(message));
        }

        // without a filter the "accept all" filter is switched off
        if (filter == null) {

            fileChooser1.setAcceptAllFileFilterUsed(false);
        } else {

            fileChooser1.addChoosableFileFilter(filter);
        }

        results[0] = "";
        results[1] = "";
        applySmallerFont(fileChooser1.getComponents());
        int result = fileChooser1.showOpenDialog(null);
        if (result == JFileChooser.APPROVE_OPTION) {

            File file = fileChooser1.getSelectedFile();
            results[0] = file.getPath(); // put file path in back group variable
            results[1] = file.getParent().replace("\\bazA", "");
            AppSettings.setLastSearch(results[1]);
            results[2] = file.getName(); // put filename in returned string and file type 
            results[3] = file.getAbsolutePath();
            AppSettings.setSearchTerm(results[1] + "\\");
            // Here the search root is the folder, whereas the other choosers store the full file
            // path.
            AppSettings.setSearchRoot(results[1]);
        }

        return results;
    }

    /**
     * Uses the shared chooser; each call adds another filter. message is the extension for the
     * filter and extension is the preselected file name. Returns {path, folder}, both "" on
     * cancel.
     */
    public final String[] chooseImportFile(String title, String desc, String message, String extension) {

        String[] results = new String[2];

        currentFilter = new FileNameExtensionFilter(desc, message);
        fileChooser.setDialogTitle(title);
        fileChooser.setAcceptAllFileFilterUsed(false);
        int height = AppSettings.getWindowSize().height;
        int width = AppSettings.getWindowSize().width;
        double relHeight = (double) height / 100;
        double relWidth = (double) width / 100;
        fileChooser.setPreferredSize(new Dimension((int) (relWidth * 600), (int) (relHeight * 400)));

        if (extension.equals("")) {

            fileChooser.setSelectedFile(new File(AppSettings.getSearchTerm() + "Select file to import.zhp"));
        } else {

            fileChooser.setSelectedFile(new File(extension));
        }

        fileChooser.addChoosableFileFilter(currentFilter);
        // The start directory comes from the search term left by an earlier chooser.
        fileChooser.setCurrentDirectory(new File(AppSettings.getSearchTerm()));

        results[0] = "";
        results[1] = "";
        applySmallerFont(fileChooser.getComponents());
        int result = fileChooser.showOpenDialog(null);
        if (result == JFileChooser.APPROVE_OPTION) {

            File file = fileChooser.getSelectedFile();
            results[0] = file.getPath(); // put file path in back group variable
            AppSettings.setSearchRoot(results[0]);
            results[1] = file.getParent();
            AppSettings.setSearchTerm(results[1] + "\\");
        }

        return results;
    }

    /*
     * param (1) Title
     * param (2) custom filter description
     * param (3) file extension
     * param (4) file part of full filename
     * param (5) folder of the respective file extract
     * return string with file path, folder and file name
     * input parameters are sent by different classes that ask for file selection
     */
    public final String[] chooseSaveFile(String title, String desc, String extension, String filename, String dir) {

        String[] results = new String[3];
        results[0] = "";
        results[1] = "";
        results[2] = "";

        currentFilter = new FileNameExtensionFilter(desc, extension);
        fileChooser.setDialogTitle(title);
        fileChooser.setAcceptAllFileFilterUsed(false);
        int height = AppSettings.getWindowSize().height;
        int width = AppSettings.getWindowSize().width;
        double relHeight = (double) height / 100;
        double relWidth = (double) width / 100;
        fileChooser.setPreferredSize(new Dimension((int) (relWidth * 600), (int) (relHeight * 400)));
        
        // Asterisks are stripped, e.g. "C:\docs\*" becomes "C:\docs\". dir is joined directly to
        // the file name, so it must end with a separator.
        String preservedDir = dir.replace("*", "");

        if (preservedDir.equals("")) {

            fileChooser.setSelectedFile(new File(AppSettings.getLastSearch() + filename + "." + extension));
        } else {

            fileChooser.setSelectedFile(new File(preservedDir + filename + "." + extension));
        }
        fileChooser.addChoosableFileFilter(currentFilter);

        applySmallerFont(fileChooser.getComponents());

        int userSelection = fileChooser.showSaveDialog(null);
        if (userSelection == JFileChooser.APPROVE_OPTION) {

            File file = fileChooser.getSelectedFile();
            results[0] = file.getPath(); // put file path in back group variable
            AppSettings.setSearchRoot(results[0]);
            // Here "bazA" is removed without the leading backslash, unlike in the open choosers.
            results[1] = file.getParent().replace("bazA", "") + "\\";
            AppSettings.setSearchTerm(results[1]);
            results[2] = filename; // put filename in returned string and file type             
        }

        return results;
    }

    /**
     * Recurses into every nested container so the whole chooser tree gets a font two points below
     * the setting. Exceptions from setFont are ignored.
     */
    private void applySmallerFont(Component[] components) {

        Font curFont = new Font("Tahoma",
                Font.PLAIN,
                (AppSettings.getFontSize()) - 2);

        for (Component c : components) {

            if (c instanceof Container) {

                applySmallerFont(((Container) c).getComponents());
            }

            try {

                if (c != null) {

                    c.setFont(curFont);
                }
            } catch (Exception exc) {
                // Comp. doesn't implement setFont!
            }
        }
    }

    /**
     * Same walk as applySmallerFont, but two points above the setting.
     */
    private void applyLargerFont(Component[] components) {

        Font curFont = new Font("Tahoma",
                Font.PLAIN,
                (AppSettings.getFontSize()) + 2);

        for (Component c : components) {

            if (c instanceof Container) {

                applyLargerFont(((Container) c).getComponents());
            }

            try {

                if (c != null) {

                    c.setFont(curFont);
                }
            } catch (Exception exc) {
                // Comp. doesn't implement setFont!
            }
        }
    }

    /*
     * param (1) Title
     * param (2) custom filter description
     * param (3) file extension
     * param (4) file part of full filename
     * param (5) folder of the respective file extract
     * return string with file path, folder and file name
     * input parameters are sent by different classes that ask for file selection
     */
    public final String[] chooseSaveFileConfirmed(String title, String desc, String extension, String filename, String dir) {

        String[] results = new String[3];
        results[0] = "";
        results[1] = "";
        results[2] = "";

        // An empty extension offers all files, as the accept-all check below expects.
        currentFilter = extension.isEmpty() ? fileChooser.getAcceptAllFileFilter() : new FileNameExtensionFilter(desc, extension);
        fileChooser.setDialogTitle(title);

        String preservedDir = dir.replace("*", "");

        if (!extension.equalsIgnoreCase("")) {

            fileChooser.setAcceptAllFileFilterUsed(false);
        }

        if (preservedDir.equals("")) {

            fileChooser.setSelectedFile(new File(AppSettings.getLastSearch() + filename + "." + extension));
        } else {

            fileChooser.setSelectedFile(new File(preservedDir + filename + "." + extension));
        }
        fileChooser.addChoosableFileFilter(currentFilter);
        applySmallerFont(fileChooser.getComponents());

        int userSelection = fileChooser.showSaveDialog(null);

        if (userSelection == JFileChooser.APPROVE_OPTION) {

            File file = fileChooser.getSelectedFile();
            results[0] = file.getPath(); // put file path in back group variable
            AppSettings.setSearchRoot(results[0]);
            results[1] = file.getParent().replace("bazA", "") + "\\";
            AppSettings.setSearchTerm(results[1]);
            results[2] = filename; // put filename in returned string and file type             
        }
        // ask user for confirmation to overwrite in case of file exists
        if (FileUtil.exists2(results[0])) {

            // Only Yes replaces the file; No or closing the dialog cancels.
            int dialogResult = JOptionPane.showConfirmDialog(null, results[0] + " exists. Replace?", "File name exists", JOptionPane.YES_NO_OPTION);

            if (dialogResult != JOptionPane.YES_OPTION) {

                results[0] = "";
                results[1] = "";
                results[2] = "";
                return results;
            } else {

                // the existing file is deleted before it is replaced
                if (!FileUtil.delete2(results[0])) {

                    // On a failed delete the path comes back empty and results[1] carries the
                    // message, so callers can test element 0.
                    results[0] = "";
                    results[1] = "Brisanje nije uspjelo";
                    results[2] = "";
                    return results;
                }
            }
        }

        return results;
    }
    
    /*
     * param (1) Title
     * param (2) file name
     * param (3) folder of the file
     * return string with file path and folder
     */
    public final String[] chooseSaveLocation(String title, String filename, String dir) {

        String[] results = new String[2];
        results[0] = "";
        results[1] = "";
        
        fileChooser.setDialogTitle(title);

        fileChooser.setSelectedFile(new File(dir.concat(filename)));

        applySmallerFont(fileChooser.getComponents());

        int userSelection = fileChooser.showSaveDialog(null);
        if (userSelection == JFileChooser.APPROVE_OPTION) {

            File file = fileChooser.getSelectedFile();
            results[0] = file.getPath(); // put file path in back group variable
            AppSettings.setSearchRoot(results[0]);
            results[1] = file.getParent().replace("bazA", "");
            AppSettings.setSearchTerm(results[1] + "\\");

        }

        return results;
    }
}
