package app.activity;

import java.util.HashMap;

/**
 * Inserts cloud rows. Each method returns AppSettings.SUCCESS when the row was written, else the
 * error text.
 */
public final class InsertRequest {

    /**
     * Inserts a pushed node into podaci. key and sender are not stored.
     *
     * @param owner       vlasnik, the receiver's key
     * @param yq          mzuid, the node's local id
     * @param path        putic, the encoded cloud path of the node
     * @param yr          yr, the attachment name
     * @param content     sadrblst, Base64 of the content blob
     * @param preview     mediashblst, Base64 of the preview blob
     * @param ftpPath     puticftp, where the attachment was stored
     */
    public final String insertRecord(String owner, String yq, String key, String sender, String path,
            String yr, String content, String preview, String ftpPath) {
        HashMap<String,String> params = new HashMap<>();
        params.put("sqlsql", "INSERT INTO podaci (vlasnik, mzuid, putic, yr, sadrblst, mediashblst, puticftp)"
            + " VALUES (?, ?, ?, ?, ?, ?, ?)");
        params.put("p1", owner);
        params.put("p2", yq);
        params.put("p3", path);
        params.put("p4", yr);
        params.put("p5", content);
        params.put("p6", preview);
        params.put("p7", ftpPath);
        return new FormPoster().postQuery(params);
    }

    /**
     * Stores the time of the user's last push (yyyyMMddHHmm).
     */
    public final String insertLastUpdate(String appname, String stamp) {
        HashMap<String,String> params = new HashMap<>();
        params.put("sqlsql", "INSERT INTO lstupd (appname, lastupdate) VALUES (?, ?)");
        params.put("p1", appname);
        params.put("p2", stamp);
        return new FormPoster().postQuery(params);
    }
}
