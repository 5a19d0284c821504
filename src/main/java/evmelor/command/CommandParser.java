/*
 * Turns a typed command into a pair of code and argument text. parse normalises the text, matches
 * the first word by prefix against a map of verbs to codes, and then shapes the argument according
 * to that code: run and delete take the rest of the text, rename takes two words, the translate
 * words take a word and a language pair, find goes to parseSearch, and list and show go through
 * the second-word check. The static lastCommand is shared by every instance and holds the code of
 * the last matched first word. The maps are filled on each parse call, so a changed findWord is
 * read when the next parse runs.
 */
package evmelor.command;

import java.util.HashMap;
import java.util.Map;

import evmelor.AppSettings;
import evmelor.util.TextUtils;

/**
 * <p>
 * Parses typed commands. The first and second words may be given as
 * prefixes of the known words.
 */
public final class CommandParser
{
    /**
     * Key entered into commandMap with code "51" on each parse call; parseSearch strips the value
     * from a new parser.
     */
    public String findWord = "find";

    /**
     * First word to command code. This is a HashMap, so its iteration order is not defined; when a
     * prefix fits several keys, such as "re" for "remove" and "rename", whichever comes first
     * wins.
     */
    private HashMap commandMap = new HashMap();
    /**
     * Maps every non-empty prefix of "enhr" or "hren" to the full pair, such as "h" to "hren".
     */
    private HashMap translationMap = new HashMap();
    private String[] secondWords =
    {
        "commands",
        "actions"
    };

    private boolean wordMatched = false;

    /**
     * First or second words shorter than this give "Too few letters.".
     */
    private int minFirstWordLength = 2;
    private int minSecondWordLength = 2;

    /**
     * Static, so it is shared by all parsers and shows the last code found by any of them.
     */
    private static String lastCommand = "";

    private TextUtils helper = new TextUtils();


    public static String getLastCommand()
    {
        return lastCommand;
    }

    /**
     * Returns {code, text}; the code is the command code or
     * {@code AppSettings.ERROR} with a message.
     */
    public final String[] parse(String command)
    {
        String status[] =
        {
            AppSettings.ERROR, "First word is not valid"
        };

        HashMap map;
        Map.Entry me;
        String firstWord;

        // Trimmed and lower-cased so that matching ignores case and outer spaces.
        command = command.trim();

        command = command.toLowerCase();

        command = command.replace("  ", " ");

        // Each replace turns every pair of spaces into one, so runs of up to four spaces end as
        // one: four become two, then one. Five become three, then two, and splitting on single
        // spaces then leaves an empty word.
        command = command.replace("  ", " ");

        String[] words = command.split(" ");

        firstWord = words[0];

        map = commandMap;

        String key;

        // this section just fills up hash maps

        commandMap.put("run", "01");

        commandMap.put("open", "01");

        commandMap.put("execute", "01");

        commandMap.put("get", "01");

        commandMap.put("list", "11");

        commandMap.put("show", "11");

        commandMap.put("delete", "21");

        commandMap.put("remove", "21");

        commandMap.put("rename", "31");
        
        commandMap.put("translate", "41b");

        commandMap.put("prevedi", "41");

        // Read on each call, so a new findWord is added; a previous value stays in the map as
        // well.
        commandMap.put(findWord, "51");

        translationMap.put("e", "enhr");

        translationMap.put("en", "enhr");

        translationMap.put("enh", "enhr");

        translationMap.put("enhr", "enhr");

        translationMap.put("h", "hren");

        translationMap.put("hr", "hren");

        translationMap.put("hre", "hren");

        translationMap.put("hren", "hren");

        // start of selection code
        if (command.equals(""))
        {
            status[1] = "No words. Please enter command.";
        }
        else if (firstWord.length() >= minFirstWordLength)
        {
            // The typed word must equal the first letters of a key at least as long as itself;
            // "tr" finds "translate" (code "41b") and "pr" finds "prevedi" (code "41"). A word
            // longer than every key matches nothing.
            int length = firstWord.length();

            wordMatched = false;

            for (Object name : map.entrySet())
            {
                me = (Map.Entry) name;

                key = (String) me.getKey();

                if (key.length() >= length)
                {
                    if (key.substring(0, length).equals(firstWord.substring(0, length)))
                    {
                        wordMatched = true;

                        lastCommand = (String) me.getValue();

                        break;
                    }
                }
            }

            if (!wordMatched)
            {
                // Lists every key in map order, separated by commas.
                String options = "";
                int i = 0;

                for (Object name : map.entrySet())
                {
                    me = (Map.Entry) name;
                    key = (String) me.getKey();

                    ++i;

                    if (i == 1)
                    {
                        options += key;
                    }
                    else
                    {
                        options += ", " + key;
                    }
                }

                status[1] = "Unknown first word. Allowed first words are:  " + options;
            }
            else
            {
                // On a match the result is the code plus the whole normalised command, which the
                // branches below narrow down.
                status[0] = lastCommand;

                status[1] = command;
            }
        }
        else
        {
            status[1] = "Too few letters.";
        }
        // end of selection code

        if (status[0].equals(AppSettings.ERROR) || status[0].equals(""))
        {
            // An error status or an empty code both return as ERROR with the message set above.
            status[0] = AppSettings.ERROR;

            return status;
        }
        else if (status[0].equals("01"))
        {
            // run takes the command word: the text after the first word.
            status[1] = command.substring(firstWord.length()).trim();

            return status;
        }
        else if (status[0].equals("21"))
        {
            // For delete, the text is the command word after the first word, as run stores it.
            status[1] = command.substring(firstWord.length()).trim();

            return status;
        }
        else if (status[0].equals("31"))
        {
            // Needs exactly three words: "rename old new" gives "old,new"; any other count leaves
            // the whole command as the text.
            if (words.length == 3)
            {
                status[1] = words[1] + "," + words[2];
            }

            return status;
        }
        else if (status[0].equals("41"))
        {
            // Two words default to English to Croatian: "prevedi cat" gives "cat,enhr".
            if (words.length == 2)
            {
                status[1] = words[1];

                status[1] = words[1] + "," + "enhr";
            }

            // A third word picks the pair by prefix: "prevedi cat h" gives "cat,hren", while an
            // unknown third word such as "x" gives an error.
            if (words.length == 3)
            {
                String languageGroup = (String) translationMap.get(words[2]);

                if (languageGroup == null)
                {
                    status[0] = AppSettings.ERROR;

                    status[1] = "Translation failed at point 3";

                    return status;
                }

                status[1] = words[1] + "," + languageGroup;
            }

            return status;
        }
        else if (status[0].equals("41b"))
        {
            // Only the two-word form sets the text, always as "word,hren"; with other counts the
            // whole command is kept.
            if (words.length == 2)
            {
                status[1] = words[1];

                status[1] = words[1] + "," + "hren";
            }

            return status;
        }
        else if (status[0].equals("51"))
        {
            status = parseSearch(command);

            return status;
        }
        else
        {
            // Reached only by code "11" (list or show), which also needs a valid second word.
            status = parseSecondWord(command, words);

            if (status[0].equals(AppSettings.ERROR))
            {
                return status;
            }
            else
            {
                if (status[0].equals("11"))
                {
                    return status;
                }
            }
        }

        status[0] = AppSettings.ERROR;

        status[1] = "Nothing recognized";

        return status;
    }

    /**
     * Strips the search word; terms joined with '+' give code "51b",
     * otherwise "51".
     */
    public static String[] parseSearch(String command)
    {
        String[] temp;
        String[] result;
        String _command = "";
        String searchCode = "51";

        result = new String[]
        {
            "", ""
        };

        // A new parser is used only to read findWord, so the default value is stripped, not one
        // changed on another instance.
        CommandParser cp = new CommandParser();

        // Removes every occurrence of the search word followed by a space: "find red car" becomes
        // "red car".
        command = command.replace(cp.findWord + " ", "");

        if (command.contains("+"))
        {
            temp = command.split("\\+");

            searchCode = "51b";
            _command = "";

            for (String t: temp)
            {
                // Terms are joined with one space, so "red+car" becomes "red car".
                _command = _command + t.trim() + " ";
            }

            result[1] = _command.trim();


            // Joined terms become the result text: "red + car" becomes "red car".
            command = _command.trim();
        }
        else
        {
            // The split words are reused as the result array, so for three or more words the words
            // after the second stay in it: "red car big" gives {"51", "red car big", "big"}.
            temp = command.split(" ");

            result = temp;
            _command = "";

            for (String t: temp)
            {
                _command += t + " ";
            }

            if (result.length == 1)
            {
                // A single word gives a fresh two-element array, both of whose elements are set
                // below.
                result = new String[2];
            }
        }

        result[0] = searchCode;

        result[1] = command;

        return result;
    }

    /**
     * Checks the second word for list or show; "list co" gives {"11", "co"}, and an unknown word
     * returns ERROR with the allowed words.
     */
    private String[] parseSecondWord(String command, String[] words)
    {
        String status[] =
        {
            AppSettings.ERROR, "Second word is not valid"
        };

        String options;

        if (command.equals(""))
        {
            status[1] = "No words. Please enter command.";

            return status;
        }

        if (words.length == 1)
        {
            status[1] = "Enter second word.";

            return status;
        }

        if (words[1].length() >= minSecondWordLength)
        {
            int theLength = words[1].length();
            boolean theEquals = false;

            // Prefix match as for the first word: the typed letters must begin "commands" or
            // "actions".
            for (String s : secondWords)
            {
                if (s.length() >= theLength)
                {
                    if (s.substring(0, theLength).equals(words[1].substring(0, theLength)))
                    {
                        theEquals = true;

                        break;
                    }
                }
            }

            if (!theEquals)
            {
                options = "";

                // Builds "commands,actions." for the error message.
                for (int i = 0; i < secondWords.length; ++i)
                {
                    options += secondWords[i];

                    if (i == secondWords.length - 1)
                    {
                        options += ".";
                    }
                    else
                    {
                        options += ",";
                    }
                }

                status[1] = "Unknown second word. Try with " + options;

                return status;
            }
            else
            {
                if (words.length == 1 || words[1].equals(""))
                {
                    status[1] = "Enter second word.";

                    return status;
                }
                else
                {
                    // The shared lastCommand is set here too, because a valid list or show is only
                    // confirmed at this point.
                    lastCommand = "11";

                    status[0] = lastCommand;

                    status[1] = words[1];
                }
            }
        }
        else
        {
            status[1] = "Too few letters.";

            return status;
        }

        return status;
    }
}
