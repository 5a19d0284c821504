package evmelor.net;

public final class Alerter {

    /**
     * Each call starts a fresh thread and returns without waiting.
     */
    public final void playBeep() {

        Thread t1 = new BeepThread(this, "Beep");

        t1.start();

    }

    public final void playPricam(String potwavi) {

        Thread t3 = new PricamThread(this, "Pricam", potwavi);

        t3.start();
    }
}
