package app.ftp;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import app.cloud.AppSettings;

/**
 * Cloud file storage: one FTP session per call against the host, port, user and password in
 * app.cloud.AppSettings (the host is the one the cloud version check stored as current user).
 */
public final class FtpManager {

    private FTPClient open() throws IOException {
        FTPClient client = new FTPClient();
        client.setConnectTimeout(15000);
        client.connect(AppSettings.getCurrentUser(), AppSettings.ftpPort);
        if (!FTPReply.isPositiveCompletion(client.getReplyCode())
                || !client.login(AppSettings.ftpUser, AppSettings.ftpPassword)) {
            String reply = client.getReplyString();
            close(client);
            throw new IOException("FTP login failed. " + reply);
        }
        client.enterLocalPassiveMode();
        client.setFileType(FTP.BINARY_FILE_TYPE);
        return client;
    }

    private static void close(FTPClient client) {
        try {
            if (client.isConnected()) {
                client.logout();
                client.disconnect();
            }
        } catch (IOException ignore) {
            // connection already gone
        }
    }

    public final boolean makeDirectory(String path) {
        FTPClient client = null;
        try {
            client = open();
            return client.makeDirectory(path);
        } catch (IOException e) {
            return false;
        } finally {
            if (client != null) {
                close(client);
            }
        }
    }

    /**
     * Names in dir that contain filter, without "." and "..". With fullPaths the entries are
     * dir + "/" + name and subfolders are listed too.
     */
    public final ArrayList<String> listFiles(String dir, String filter, boolean fullPaths) {
        ArrayList<String> names = new ArrayList<>();
        FTPClient client = null;
        try {
            client = open();
            list(client, dir, filter, fullPaths, names);
        } catch (IOException e) {
            // an unreachable server lists nothing
        } finally {
            if (client != null) {
                close(client);
            }
        }
        return names;
    }

    private static void list(FTPClient client, String dir, String filter, boolean fullPaths,
            ArrayList<String> names) throws IOException {
        for (FTPFile file : client.listFiles(dir)) {
            String name = file.getName();
            if (name.equals(".") || name.equals("..")) {
                continue;
            }
            if (fullPaths && file.isDirectory()) {
                list(client, dir + "/" + name, filter, true, names);
            } else if (name.contains(filter)) {
                names.add(fullPaths ? dir + "/" + name : name);
            }
        }
    }

    /**
     * Deletes files (or, with areFiles false, empty folders); empty entries are skipped.
     *
     * @return {SUCCESS, number deleted} or {ERROR, message}
     */
    public final String[] deleteItems(String[] paths, boolean areFiles) {
        FTPClient client = null;
        int deleted = 0;
        try {
            client = open();
            for (String path : paths) {
                if (path == null || path.equals("")) {
                    continue;
                }
                if (areFiles ? client.deleteFile(path) : client.removeDirectory(path)) {
                    deleted++;
                }
            }
        } catch (IOException e) {
            return new String[]{evmelor.AppSettings.ERROR, e.getLocalizedMessage()};
        } finally {
            if (client != null) {
                close(client);
            }
        }
        return new String[]{evmelor.AppSettings.SUCCESS, String.valueOf(deleted)};
    }

    /**
     * Stores localFile as remoteDir/prefix+name and sets its permissions.
     *
     * @return {"1", remote path} or {"0", message}
     */
    public final String[] uploadFile(String localFile, String name, String remoteDir, String prefix,
            String permissions) {
        String remotePath = remoteDir + "/" + prefix + name;
        FTPClient client = null;
        try (InputStream in = new FileInputStream(localFile)) {
            client = open();
            if (!client.storeFile(remotePath, in)) {
                return new String[]{"0", client.getReplyString()};
            }
            client.sendSiteCommand("CHMOD " + permissions + " " + remotePath);
            return new String[]{"1", remotePath};
        } catch (IOException e) {
            return new String[]{"0", e.getLocalizedMessage()};
        } finally {
            if (client != null) {
                close(client);
            }
        }
    }

    /**
     * @return "1" when remotePath is saved as localPath, else the error text
     */
    public final String downloadFile(String remotePath, String localPath) {
        FTPClient client = null;
        try {
            client = open();
            try (OutputStream out = new FileOutputStream(localPath)) {
                if (!client.retrieveFile(remotePath, out)) {
                    return "File not downloaded. " + client.getReplyString();
                }
            }
            return "1";
        } catch (IOException e) {
            return e.getLocalizedMessage();
        } finally {
            if (client != null) {
                close(client);
            }
        }
    }
}
