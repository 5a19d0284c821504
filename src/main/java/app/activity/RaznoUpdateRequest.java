package app.activity;

import java.util.HashMap;

/**
 * Updates the password hash and the receive mode of a cloud user, found by its UUID.
 */
public final class RaznoUpdateRequest {

    public static HashMap<String,String> buildUpdateMap(String passwordHash, String primamod, String uuid) {
        HashMap<String,String> params = new HashMap<>();
        params.put("sqlsql", "UPDATE razno SET postavkec = ?, primamod = ? WHERE postavkea = ?");
        params.put("p1", passwordHash);
        params.put("p2", primamod);
        params.put("p3", uuid);
        return params;
    }

    /**
     * @return the status twice: AppSettings.SUCCESS when the user was updated, else "0" or the error text
     */
    public final String[] postQueryWithStatus(HashMap<String,String> params) {
        String status = new FormPoster().postQuery(params);
        return new String[]{status, status};
    }
}
