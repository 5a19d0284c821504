package evmelor.net;

import evmelor.command.CommandHandler;

final class PricamThread extends Thread {

    private String potwavi;

    PricamThread(Alerter alerter, String name, String potwavi) {
        super(name);
        this.potwavi = potwavi;
    }

    @Override
    public final void run() {
        // Speech runs here so the caller returns before it finishes.
        CommandHandler.speak(potwavi);
    }
}
