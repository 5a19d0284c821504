package stubs;

import java.io.File;

/**
 * Starts the three stand-ins for the program's outside hosts in one JVM, all on 127.0.0.1:
 * WebStandIn on port 8901 (the web sites, DuckDuckGo, SeekStorm and the two dictionaries),
 * CloudStandIn on port 8902 (the cloud's HTTP endpoint) and FtpStandIn on port 2121 (the cloud's
 * FTP server). The argument is the stubs folder (default: the working directory); data is kept
 * in its target folder. Started and stopped by stubs/run.sh.
 */
public final class StandIns {

    static final String HOST = "127.0.0.1";
    static final int WEB_PORT = 8901;
    static final int CLOUD_PORT = 8902;
    static final int FTP_PORT = 2121;

    public static void main(String[] args) throws Exception {
        File base = new File(args.length > 0 ? args[0] : ".").getAbsoluteFile();
        File data = new File(base, "target");
        data.mkdirs();
        WebStandIn.start(HOST, WEB_PORT, new File(base, "www"), new File(base, "words.txt"));
        CloudStandIn.start(HOST, CLOUD_PORT, new File(data, "cloud.db"), new File(base, "cloud-schema.sql"));
        FtpStandIn.start(HOST, FTP_PORT, new File(data, "ftproot"));
        System.out.println("Stand-ins running: web " + WEB_PORT + ", cloud " + CLOUD_PORT + ", FTP " + FTP_PORT);
    }
}
