package evmelor.command;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import evmelor.AppSettings;

/** The typed-command rules: the code and text each command gives, and the errors. */
class CommandParserTest {

    private static String[] parse(String command) {
        return new CommandParser().parse(command);
    }

    @Test
    void eachCommandWordGivesItsCodeAndArguments() {
        assertArrayEquals(new String[] {"01", "notes"}, parse("  Run  notes "));
        assertArrayEquals(new String[] {"01", "notes"}, parse("ex notes"));
        assertArrayEquals(new String[] {"11", "commands"}, parse("list commands"));
        assertArrayEquals(new String[] {"11", "ac"}, parse("sh ac"));
        assertArrayEquals(new String[] {"21", "notes"}, parse("remove notes"));
        assertArrayEquals(new String[] {"31", "old,new"}, parse("rename old new"));
        assertArrayEquals(new String[] {"31", "rename old"}, parse("rename old"));
        assertArrayEquals(new String[] {"41", "dog,enhr"}, parse("prevedi dog"));
        assertArrayEquals(new String[] {"41", "pas,hren"}, parse("prevedi pas h"));
        assertArrayEquals(new String[] {"41b", "pas,hren"}, parse("tr pas"));
        assertArrayEquals(new String[] {"51", "roses"}, parse("find roses"));
        assertEquals("51", CommandParser.getLastCommand());
        assertArrayEquals(new String[] {"51b", "red roses"}, CommandParser.parseSearch("find red+roses"));
    }

    @Test
    void mistakesGiveTheErrorCodeWithTheirMessage() {
        assertArrayEquals(new String[] {AppSettings.ERROR, "No words. Please enter command."}, parse("   "));
        assertArrayEquals(new String[] {AppSettings.ERROR, "Too few letters."}, parse("r notes"));
        assertArrayEquals(new String[] {AppSettings.ERROR, "Enter second word."}, parse("list"));
        assertTrue(parse("list things")[1].startsWith("Unknown second word. Try with commands,actions."));
        assertArrayEquals(new String[] {AppSettings.ERROR, "Translation failed at point 3"}, parse("prevedi pas de"));
        String[] unknown = parse("bogus word");
        assertEquals(AppSettings.ERROR, unknown[0]);
        assertTrue(unknown[1].startsWith("Unknown first word. Allowed first words are:  "), unknown[1]);
        assertTrue(unknown[1].contains("run") && unknown[1].contains("prevedi"), unknown[1]);
    }
}
