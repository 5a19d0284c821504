/*
 * Carries out parsed commands: translating or defining a word, removing or running a stored
 * command, and speaking text aloud. translate tries one web lookup, cuts the entry out of the
 * returned page text, and only falls back to the second lookup when that gives no success.
 * addCommand reads the file path stored for a command word in the archive, asks for one through a
 * file dialog when none is stored, opens or runs it, and writes the new pair only after it opened.
 * speak works with the enabled flag in AppState, which other code may clear to stop speech and
 * which speak sets back to true when it ends. The public methods other than speak return a string
 * array whose first element is a status code and whose second is a message or result text.
 */
package evmelor.command;

import com.sun.speech.freetts.Voice;
import com.sun.speech.freetts.VoiceManager;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.filechooser.FileNameExtensionFilter;

import evmelor.AppSettings;
import evmelor.archive.ArchiveInsert;
import evmelor.archive.ArchiveQueries;
import evmelor.archive.ArchiveQuery;
import evmelor.dialog.FileDialogs;
import evmelor.editor.AppState;
import evmelor.fileutil.FileUtil;
import evmelor.util.TextUtils;
import evmelor.web.DictionaryFetcher;

public class CommandHandler
{
    private ArchiveQueries queryExecuter;
    private FileDialogs fileChooser;
    /**
     * Not called in this class; both lookups are reached through static calls on
     * DictionaryFetcher.
     */
    private DictionaryFetcher dictLoader;
    private ArchiveInsert inserter;
    private CommandParser parser;

    public CommandHandler()
    {
        queryExecuter = new ArchiveQueries();


        fileChooser = new FileDialogs();

        dictLoader = new DictionaryFetcher();
        inserter = new ArchiveInsert();

        parser = new CommandParser();
    }

    /**
     * Tries the Croatian translation first, then the English definition.
     */
    public final String[] translate(String word)
    {
        String defin[];
        String retValue[];
        String tmpArray[];

        CommandParser parser = null;
        String data[];
        String defin2[];
        String table1;

        CommandParser parser2 = null;
        String data2;

        // The first lookup gives a status in element 0 and the page text in element 1; on an error
        // status the page is not parsed and control goes straight to the second lookup.
        defin2 = DictionaryFetcher.lookupBosiljak(word);

        if (!defin2[0].equals(AppSettings.ERROR))
        {
            parser = (CommandParser) this.parser;

            String tmpArray2[];
            String result[] = defin2;

            data = (String[]) result;
            parser2 = parser;

            // Default result: it is returned as is unless a complete entry is found, in which case
            // its two elements are overwritten.
            tmpArray2 = new String[]
            {
                "-1", "Translation failed at point two."
            };

            table1 = data[1];

            String c = "";

            // The entry is read from the fourth piece, after the third occurrence of the split word;
            // a page with fewer leaves it empty, so the translation fails with -1.
            tmpArray = table1.split("prijevod");

            c = tmpArray.length > 3 ? tmpArray[3] : "";

            String key = "<li>";
            String key2 = "</li>";

            // get the string between them
            data2 = TextUtils.substringBetween(c, key, key2);

            if (data2.equals(""))
            {
                retValue = tmpArray2;
            }
            else
            {
                // Slashes are removed first so that every closing tag turns into an opening one
                // and the next replace removes both; the other way round, each "</strong>" would
                // be left as "<strong>".
                data2 = data2.replace("/", "");

                data2 = data2.replace("<strong>", "");

                // The entry is "word = translation"; one without both parts keeps the -1 result.
                String[] lpArray = data2.split("=");

                if (lpArray.length > 1)
                {
                    tmpArray2[0] = AppSettings.SUCCESS;

                    // Result text puts the word and its translation on separate lines, followed by
                    // the credit line.
                    tmpArray2[1] = lpArray[0] + "\n" + lpArray[1] + "\n\nTranslated by: Bosiljak \nhttp://www.bosiljak.hr";
                }

                retValue = tmpArray2;
            }

            // The parsed result replaces the lookup result, so the success check below sees either
            // the translation or the -1 array.
            defin2 = retValue;
        }

        // check if succeed

        if (defin2[0].equals(AppSettings.SUCCESS))
        {
            // On success the status becomes "41", the same code CommandParser gives to "prevedi".
            defin2[0] = "41";

            return defin2;
        }

        // Second lookup: element 0 is the status, 1 the page text and 2 the source name used in
        // the "Explained by" line.
        defin = DictionaryFetcher.lookupDictionary(word);

        if (defin[0].equals(AppSettings.SUCCESS))
        {
            parser = (CommandParser) this.parser;

            String[] tmpArray3 =
            {
                "-1", "No definition in English.", ""
            };

            int starter;
            int endig;
            String gangster;
            String realGangster;

            data2 = defin[1];

            // The definition is taken from the page's share link: the section from this marker up
            // to the button label, then the part between "text=" and "&via".
            starter = data2.indexOf("social-share-twitter");

            endig = data2.indexOf(">Tweet<");

            // Both markers must exist with the label after the marker; otherwise the -1 "No
            // definition in English." array is returned.
            if (starter >= 0 && (endig - starter) > 0)
            {
                // get the string between them
                gangster = data2.substring(starter, endig);

                realGangster = TextUtils.substringBetween(gangster, "text=", "&via");

                tmpArray3[0] =  AppSettings.SUCCESS;
                tmpArray3[1] = realGangster + "\n\nExplained by: " + defin[2];
            }

            return tmpArray3;
        }

        // A failed second lookup is returned unchanged, with its own status and message.
        return defin;
    }

    public final String[] deleteCommand(String word)
    {
        int retCode;

        String[] textFound =
        {
            AppSettings.ERROR, "Failed to delete command"
        };

        // A positive count of deleted rows means the command existed; zero keeps the ERROR result.
        retCode = queryExecuter.deleteWhereEquals("pokretacka", "pokrecem", word);

        if (retCode > 0)
        {
            textFound[0] = AppSettings.OK;

            textFound[1] = "Command deleted";
        }

        return textFound;
    }

    /**
     * Opens the file stored for the command; if none is stored, asks for one
     * and stores it after opening.
     */
    public final String[] addCommand(String command)
    {
        String tempFilePath;
        String _file;
        boolean flag = false;

        String filePath;

        String[] retArray =
        {
            AppSettings.ERROR, ""
        };

        ArchiveQuery sl = new ArchiveQuery();

        // Returns the stored location, or AppSettings.unknownValue when the command has none.
        _file = sl.selectFieldBy("pokretacka", "lokacija", "pokrecem", command);

        FileUtil fileu = new FileUtil();

        if (_file.equals(AppSettings.unknownValue))
        {
            // The first element of the chooser result is the chosen path; flag marks it as new, so
            // it is stored only once it has opened or run.
            tempFilePath = fileChooser.chooseFileOrAll("Choose file for action", command, new FileNameExtensionFilter("Zoopam database file", "db"))[0];

            _file = tempFilePath;

            flag = true;
        }

        filePath = _file;

        // A blank path ends the call with a SUCCESS status and a message, and nothing is stored.
        if (filePath.trim().equals(""))
        {
            retArray[0] = AppSettings.SUCCESS;

            retArray[1] = "No file choosen";

            return retArray;
        }

        // Without Desktop support nothing is opened and the ERROR result with an empty message is
        // returned.
        if (Desktop.isDesktopSupported())
        {
            try
            {
                File myFile;

                // Paths without ".lnk" go to the default application; an open error returns ERROR
                // with the exception message, and a new path is then not stored.
                if (!filePath.contains(".lnk"))
                {
                    try
                    {
                        myFile = new File(filePath);
                        Desktop.getDesktop().open(myFile);
                    }
                    catch (IOException | IllegalArgumentException ex)
                    {
                        retArray[0] = AppSettings.ERROR;
                        retArray[1] = ex.getMessage();

                        return retArray;
                    }

                    // Opening a path that was already stored gives OK with an empty message.
                    retArray[0] = AppSettings.OK;

                    if (flag)
                    {

                        inserter.insertPair("pokretacka", "pokrecem,lokacija", command, filePath);

                        retArray[1] = "Command added";
                    }

                    return retArray;
                }

                // For shortcuts, backslashes are doubled for the existence check and the cmd call. As
                // above, only a new path is stored, as chosen, once it ran.
                if (fileu.exists2(filePath.replace("\\", "\\\\")))
                {
                    String[] command1 =
                    {
                        "cmd", "/c", filePath.replace("\\", "\\\\"), "-n", "100"
                    };

                    ProcessBuilder pbi = new ProcessBuilder(command1);

                    Process procBi = pbi.start();

                    try
                    {
                        // Blocks the caller until the started process ends.
                        procBi.waitFor();

                        retArray[0] = AppSettings.OK;

                        if (flag)
                        {
                            inserter.insertPair("pokretacka", "pokrecem,lokacija", command, filePath);

                            retArray[1] = "Command added";
                        }
                    }
                    catch (InterruptedException ex)
                    {
                        // An interrupted wait still reports OK, but with the exception message and
                        // without storing the path.
                        retArray[0] = AppSettings.OK;
                        retArray[1] = ex.getMessage();

                        return retArray;
                    }
                }
                else
                {
                    retArray[0] = AppSettings.ERROR;
                    retArray[1] = "Command is fine but file does not exist";

                    return retArray;
                }
            }
            catch (IOException ioe)
            {
            }
        }

        // Reached after a shortcut ran, and also when Desktop is unsupported or the process could
        // not be started; in the last two cases the ERROR result with an empty message is
        // returned.
        return retArray;
    }

    /**
     * Speaks the text sentence by sentence and line by line until speaking
     * gets disabled.
     */
    public static void speak(String text)
    {
        // May be null; the loop below then speaks nothing.
        Voice voice = loadVoice();
        TextUtils splitter = new TextUtils();

        // Splits on periods (a regex) into sentences, and each sentence on newlines into lines, so
        // each voice.speak call gets one short piece.
        String[] xsplit = splitter.splitBy(text, "\\.");

        final String DELIMETER = "\\n";

        for (String x: xsplit)
        {
            String[] ysplit = x.split(DELIMETER);

            for (String y: ysplit)
            {
                // Clearing the enabled flag stops speech, because every remaining line checks it
                // and is skipped; without a voice nothing is spoken.
                if (AppState.isEnabled() && voice != null)
                {
                    voice.speak(y);
                }
                else
                {
                    // Leaves only the current sentence's loop; the outer loop goes on, but every
                    // later sentence stops at its first line.
                    break;
                }
            }
        }

        if (voice != null)
        {
            voice.deallocate();
        }

        // Set back to true so the next call can speak, even if this call was stopped by clearing
        // the flag.
        AppState.setEnabled(true);
    }

    /**
     * Returns null when the voice is not found or allocation fails. Rate and style are set before
     * allocate.
     */
    private static Voice loadVoice()
    {
        VoiceManager voiceManager = null;
        Voice voice;

        voiceManager = VoiceManager.getInstance();

        // FreeTTS returns null when no voice with this name is installed.
        voice = (Voice) voiceManager.getVoice("kevin16");

        if (voice == null)
        {
            voice = (Voice) voiceManager.getVoice("kevin16");

            if (voice == null)
            {
                return null;
            }

            voice.setRate(128.0F);
        }

        voice.setRate(128.0F);

        voice.setStyle("casual");

        try
        {
            // Any allocation failure returns null, so speak stays silent rather than throwing.
            voice.allocate();
        }
        catch (Exception ex)
        {
            return null;
        }

        return voice;
    }
}
