package evmelor.command;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import evmelor.editor.AppState;

/** Speech where the voice kevin16 is not installed (no freetts.voices directory given). */
class CommandHandlerTest {

    @Test
    void speakWithoutTheVoiceSpeaksNothingAndStaysEnabled() {
        String voices = System.clearProperty("freetts.voices");
        try {
            CommandHandler.speak("One line. Another line.");
        } finally {
            System.setProperty("freetts.voices", voices);
        }
        assertTrue(AppState.isEnabled());
    }
}
