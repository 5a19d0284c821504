package evmelor.net;

import app.ftp.FtpManager;
import evmelor.util.DateUtil;

final class FtpDeleteThread extends Thread {

    private FtpDeleter owner;
    private String arhivka;
    private String user;
    private String ticket;

    FtpDeleteThread(FtpDeleter owner, String name, String arhivka, String user, String ticket) {
        super(name);
        this.owner = owner;
        this.arhivka = arhivka;
        this.user = user;
        this.ticket = ticket;
    }

    @Override
    public final void run() {

        FtpManager connection = new FtpManager();

        // Built as /arhivka/ followed by the encoded user and ticket with no separator, e.g. a,
        // u1, t1 gives /a/u1t1.
        String remotePath = "/" + arhivka + "/" + DateUtil.encodeSpecialChars(user) + DateUtil.encodeSpecialChars(ticket);

        connection.deleteItems(new String[]{remotePath}, true);
    }
}
