package evmelor.net;

public final class FtpDeleter {

    public final void deleteFtpFile(String arhivka, String user, String mail) {

        // Returns at once, and the delete runs on its own thread.
        Thread t4 = new FtpDeleteThread(this, "ftpDelete", arhivka, user, mail);
        t4.start();
    }
}
