package app.activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Writes the start of the program to the cloud's activity list.
 */
public final class ActivityLogger {

    /**
     * @return AppSettings.SUCCESS when the activity was written, else the error text
     */
    public final String logActivity() {
        HashMap<String,String> params = new HashMap<>();
        params.put("sqlsql", "INSERT INTO aktivnosti (aktivnost, ts) VALUES (?, ?)");
        params.put("p1", "start");
        params.put("p2", new SimpleDateFormat("yyyyMMddHHmm").format(new Date()));
        return new FormPoster().postQuery(params);
    }
}
