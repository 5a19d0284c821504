/*
 * Moves text between the main view's body pane and files. exportRtf writes the whole styled
 * document as RTF to a chosen file. loadFile reads a chosen file into the body document as RTF, or
 * returns it as plain text. openFile hands a chosen file to the desktop's default application. The
 * sOu field carries the status text each method shows, and loadFile and openFile share the
 * AppSettings search root as their starting folder.
 */
package evmelor.editor;

import java.awt.Desktop;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

import evmelor.AppSettings;
import evmelor.dialog.FileDialogs;

public final class RtfFileActions {

    /**
     * Status text shared by all three methods; it keeps its value between calls.
     */
    private String sOu = "";

    protected final void exportRtf() {

        RTFEditorKit kit;
        FileOutputStream aOut;
        BufferedOutputStream out;
        StyledDocument doc;
        String str;
        FileDialogs dialogueHandler = new FileDialogs();
        // Suggests the current database name, starting from the last search value.
        String[] arFi = dialogueHandler.chooseSaveFileConfirmed("Name file to export", "Rtf export dialog", "rtf",
                AppSettings.getCurrentDb(),
                AppSettings.getLastSearch());

        if (arFi[0] == null || "".equals(arFi[0])) {
            sOu = "Export file was not selected.";
            AppState.getMainView().setInfoText(sOu);
            AppState.getMainView().setCursorMode(0);
            return;
        }

        str = arFi[0];

        kit = new javax.swing.text.rtf.RTFEditorKit();
        out = null;
        doc = (StyledDocument) AppState.getMainView().getBodyPane()
                .getDocument();
        // The success text is set first and overwritten if writing or closing fails.
        sOu = "Exported as " + arFi[0];
        try {
            aOut = new FileOutputStream(str);
            out = new BufferedOutputStream(aOut);
            // Writes from offset 0 through the document length, so the whole body is exported.
            kit.write(out, doc, 0, doc.getLength());
        } catch (IOException | BadLocationException ex) {
            sOu = "Error: " + ex.getLocalizedMessage();
        } finally {
            // Closing the buffered stream also closes the file stream beneath it.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                sOu = "Error: " + ex.getLocalizedMessage();
            }

        }

        AppState.getMainView().setInfoText(sOu);

        AppState.getMainView().setCursorMode(0);

    }

    /**
     * s is the filter description and strArrX its extensions; element 3 of the chooser's result is
     * the chosen path.
     */
    public final String loadFile(String s, String[] strArrX) {

        String tekst;
        String sFil;
        String sIn;
        BufferedReader readBr;
        String sLr;
        FileInputStream aIn;
        BufferedInputStream in;
        RTFEditorKit kit;

        // An empty search root is seeded from the last search value so the chooser has a starting
        // folder.
        if (!AppSettings.getSearchRoot().equals("")) {
            tekst = AppSettings.getSearchRoot();
        } else {
            AppSettings.setSearchRoot(AppSettings.getLastSearch());
            tekst = AppSettings.getSearchRoot();
        }

        FileDialogs dialogueHandler = new FileDialogs();
        tekst = dialogueHandler.chooseFileOrAll("Select file to import", AppSettings.getSearchRoot(),
                new FileNameExtensionFilter(s, strArrX))[3];
        sFil = tekst;

        if (tekst == null || tekst.equals("")) {
            return "";
        }

        // Any path containing ".rtf" takes the RTF branch, including a name such as "a.rtf.txt".
        if (sFil.contains(".rtf")) {
            kit = new javax.swing.text.rtf.RTFEditorKit();
            in = null;
            try {
                aIn = new FileInputStream(sFil);
                in = new BufferedInputStream(aIn);
                // The RTF is read into the body pane's current document at offset 0, not into a
                // new document.
                kit.read(in, AppState.getMainView().getBodyPane()
                        .getDocument(), 0);
                AppState.setKeyboardActive(true);
                AppState.getMainView().setInfoText(
                        AppSettings.changedText);
            } catch (IOException | BadLocationException ex) {
                sOu = "Error: " + ex.getLocalizedMessage();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException ex) {
                    sOu = "Error: " + ex.getLocalizedMessage();
                }

            }

            AppState.getMainView().setInfoText(sOu);

            AppState.getMainView().setCursorMode(0);
            // Returns "" when sOu starts with "Error: ", otherwise "1"; the plain-text branch
            // returns the content instead.
            return sOu.startsWith("Error: ") ? "" : "1";
        }

        try {
            readBr = new BufferedReader(new FileReader(sFil));
            AppState.setKeyboardActive(true);
            sIn = "";
        } catch (FileNotFoundException fnfe) {
            sOu = fnfe.getLocalizedMessage();
            AppState.getMainView().setInfoText(sOu);
            return "";
        }

        try {
            // Every line gets a "\n", the last one included: lines "a" and "b" give "a\nb\n", and
            // an empty file gives "".
            while ((sLr = readBr.readLine()) != null) {
                sIn += sLr + "\n";
            }
            readBr.close();
        } catch (IOException ioe) {
            sOu = ioe.getLocalizedMessage();
            AppState.getMainView().setInfoText(sOu);
            return "";
        }

        return sIn;
    }

    public final void openFile() {

        String sfS;

        if (!AppSettings.getSearchRoot().equals("")) {
            sfS = AppSettings.getSearchRoot();
        } else {
            AppSettings.setSearchRoot(AppSettings.getLastSearch());
            sfS = AppSettings.getSearchRoot();
        }

        FileDialogs dialogueHandler = new FileDialogs();
        // No filter is passed, so any file can be chosen.
        sfS = dialogueHandler.chooseFileOrAll("Select file to open", AppSettings.getSearchRoot(), null)[3];

        if (sfS == null || sfS.equals("")) {
            sOu = "File not selected.";
        } else {
            Desktop desktop;
            desktop = Desktop.getDesktop();
            File tvrdDat = new File(sfS);
            try {
                desktop.open(tvrdDat);
                sOu = "File opened: " + sfS + ".";
                // Only a successful open makes the file the new search root.
                AppSettings.setSearchRoot(sfS);
            } catch (IOException e) {
                sOu = "File not opened: " + e.getLocalizedMessage();
                AppState.getMainView().setInfoText(sOu);
            }
        }
        AppState.getMainView().setInfoText(sOu);

    }

}
