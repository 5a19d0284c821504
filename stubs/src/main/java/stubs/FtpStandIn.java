package stubs;

import java.io.File;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * Stands in for the cloud's FTP server (the host the cloud names in verzija.ftpserver, reached by
 * app.ftp.FtpManager): Apache FtpServer on 127.0.0.1:2121 with the one user of
 * app.cloud.AppSettings (ftpUser / ftpPassword), who may write under the root folder
 * stubs/target/ftproot.
 */
final class FtpStandIn {

    /** app.cloud.AppSettings.ftpUser and ftpPassword. */
    static final String USER = "ftpuser@files.example";
    static final String PASSWORD = "FTP_PASSWORD";

    private FtpStandIn() {
    }

    static FtpServer start(String host, int port, File root) throws Exception {
        root.mkdirs();
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(host);
        listener.setPort(port);
        serverFactory.addListener("default", listener.createListener());

        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser user = new BaseUser();
        user.setName(USER);
        user.setPassword(PASSWORD);
        user.setHomeDirectory(root.getAbsolutePath());
        user.setAuthorities(List.of(new WritePermission(), new ConcurrentLoginPermission(0, 0),
                new TransferRatePermission(0, 0)));
        users.save(user);
        serverFactory.setUserManager(users);

        FtpServer server = serverFactory.createServer();
        server.start();
        return server;
    }
}
