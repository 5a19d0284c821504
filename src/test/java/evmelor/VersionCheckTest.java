package evmelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.cloud.CloudAccount;

/**
 * The start-up version check closes the program, so it runs in a JVM of its own: Child starts the
 * program behind the check, runs the check, answers its message and prints what it said.
 */
class VersionCheckTest {

    @TempDir
    Path dir;

    @Test
    void todayTheReleaseDateCheckReportsTheVersionOutdatedAndClosesTheProgram() throws Exception {
        Process child = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Child.class.getName(), dir.toString())
                .redirectErrorStream(true).start();
        assertTrue(child.waitFor(60, TimeUnit.SECONDS), "the program did not close");
        String out = new String(child.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(out.contains("MESSAGE This version is outdated!"), out);
        assertEquals(0, child.exitValue(), out);
    }

    public static final class Child {
        public static void main(String[] args) throws Exception {
            ProgramFixture.makeDatabase(Path.of(args[0]));
            MainWindow window = ProgramFixture.start();
            EventQueue.invokeLater(() -> new CloudAccount().checkForUpdate(window));
            for (int i = 0; i < 400; i++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        JOptionPane pane = ProgramFixture.find(((JDialog) w).getContentPane(), JOptionPane.class).get(0);
                        System.out.println("MESSAGE " + pane.getMessage());
                        System.out.flush();
                        JButton ok = ProgramFixture.find(pane, JButton.class).get(0);
                        EventQueue.invokeLater(ok::doClick);
                        Thread.sleep(30000);
                    }
                }
            }
        }
    }
}
