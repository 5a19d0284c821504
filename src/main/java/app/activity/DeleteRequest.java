package app.activity;

import java.util.HashMap;

/**
 * Deletes cloud rows. Each method returns AppSettings.SUCCESS when rows were deleted, "0" when
 * none matched, else the error text.
 */
public final class DeleteRequest {

    public final String deleteByEqualMatch(String table, String field, String value, String field2,
            String value2, boolean isnumber) {
        HashMap<String,String> params = new HashMap<>();
        params.put("sqlsql", "DELETE FROM " + table + " WHERE " + field + " = ? AND " + field2 + " = ?");
        params.put("p1", value);
        params.put("p2", value2);
        return new FormPoster().postQuery(params);
    }

    public final String deleteByLikeMatch(String table, String field, String value, String field2,
            String pattern, boolean isnumber) {
        HashMap<String,String> params = new HashMap<>();
        params.put("sqlsql", "DELETE FROM " + table + " WHERE " + field + " = ? AND " + field2 + " LIKE ?");
        params.put("p1", value);
        params.put("p2", pattern);
        return new FormPoster().postQuery(params);
    }

    public final String deleteByValue(String table, String field, String value, boolean isnumber) {
        HashMap<String,String> params = new HashMap<>();
        params.put("sqlsql", "DELETE FROM " + table + " WHERE " + field + " = ?");
        params.put("p1", value);
        return new FormPoster().postQuery(params);
    }
}
