package app.activity;

import java.util.HashMap;

import evmelor.AppSettings;

/**
 * Posts a write request (the SQL in the field sqlsql, its values in p1, p2, ...) through the
 * transport of RemoteQuery. The cloud answers with one line: the number of rows written, or an
 * error text.
 */
public final class FormPoster {

    /**
     * @return AppSettings.SUCCESS when rows were written, "0" when none were, else the reply
     */
    public final String postQuery(HashMap<String,String> params) {
        String reply = new RemoteQuery().post(params);
        if (reply == null) {
            return "No reply from Cloud";
        }
        try {
            if (Integer.parseInt(reply.trim()) > 0) {
                return AppSettings.SUCCESS;
            }
        } catch (NumberFormatException e) {
            // an error text is returned as it came
        }
        return reply.trim();
    }
}
