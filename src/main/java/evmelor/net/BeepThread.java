package evmelor.net;

import java.awt.Toolkit;

final class BeepThread extends Thread {

    BeepThread(Alerter alerter, String name) {
        super(name);
    }

    @Override
    public final void run() {

        // Runs off the caller's thread, so the caller does not wait.
        Toolkit.getDefaultToolkit().beep();
    }
}
