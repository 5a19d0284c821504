package app.activity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evmelor.AppSettings;

public final class RemoteQuery {

    String post(HashMap<String,String> params) {

        URL url;
        String endpointUrl = app.cloud.AppSettings.cloudHost + AppSettings.localeFolder + "ptCitajRaznoPoljaPoVoljiWhere.php";
        String response = null;

        try {
            url = new URL(endpointUrl);

            HttpURLConnection conn = null;
            BufferedReader br = null;

        
            try {
            
            conn = (HttpURLConnection) url.openConnection();
            
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            try (OutputStream os = conn.getOutputStream()) {
                try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"))) {
                    writer.write(encodeParams(params));
                    writer.flush();

                    writer.close();
                    os.close();
                }
            }

            int responseCode = conn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                response = br.readLine();

            } else {
                response = "Error Reading data - " + String.valueOf(responseCode);
            }
                
            } catch (IOException e) {

                response = e.getLocalizedMessage();

            } finally {

                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException logOrIgnore) {
                        response = logOrIgnore.getLocalizedMessage();
                    }
                }

                if (conn != null) {
                    conn.disconnect();
                }
            }

        } catch (IOException exception) {
            response = exception.getLocalizedMessage();
        }

        return response;
    }

    private static String encodeParams(HashMap<String,String> params)
         throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String,String> keyValue : params.entrySet()) {
            if (first) {
                first = false;
            } else {
                result.append("&");
            }
            result.append(URLEncoder.encode(keyValue.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(keyValue.getValue(), "UTF-8"));
        }
        return result.toString();
    }
    
    /**
     * Selektira polja po pripadajucoj vrijednosti
     * 
     * @param tabela - table name
     * @param poljasva - fields to select
     * @param polje - field in the WHERE clause
     * @param id - value compared with polje
     * @param sort - text appended to the query
     * @param isnumber - not used
     * @return - ArrayList of rows
     */
    public final ArrayList selectByField(String tabela,
        String[] poljasva,
        String polje,
        String id,
        String sort,
        boolean isnumber) {

        HashMap<String,String> params = new HashMap<>();

        String polja = "";
        params.put("tabela", tabela);
        for (int pops = 0; pops < poljasva.length; pops++) {

            polja = polja + poljasva[pops];
            if (pops < poljasva.length - 1) {
                polja = polja + ",";
            }

        }

        params.put("poljasva", polja);

        params.put("polje", polje);

        params.put("p1", id);
        id = "'" + id + "'";

        params.put("poljevr", id);

        params.put("sort", sort);

        params.put("sqlsql", "SELECT " + polja + " FROM " + tabela + " WHERE " +
            polje + "=?" + sort);

        String response = post(params);

        return parseRows(response, poljasva);

    }

    /**
     * Izvrsava zadani upit
     * 
     * @param service_up - complete SQL query
     * @param polja - fields read from every row
     * @return - ArrayList of rows
     * 
     */
    public final ArrayList selectAll(String service_up,
        String[] polja) {

        HashMap<String,String> params = new HashMap<>();

        String poljasva = "";

        for (int pops = 0; pops < polja.length; pops++) {

            poljasva = poljasva + polja[pops];
            if (pops < polja.length - 1) {
                poljasva = poljasva + ",";
            }

        }

        params.put("poljasva", poljasva);
        params.put("sqlsql", service_up);

        String response = post(params);
        return parseRows(response, polja);

    }

    /**
     * Selektira polja po djelomicnoj vrijednosti, unutar where clause dodatno
     * 
     * @param tabela - table name
     * @param poljasva - fields to select
     * @param polje - field compared with LIKE
     * @param id - start of the value of polje
     * @param poljeW - second field in the WHERE clause
     * @param idW - value of poljeW
     * @param sort - text appended to the query
     * @param isnumber - not used
     * 
     * @return - ArrayList of rows
     */
    public final ArrayList selectByFieldLike(String tabela,
        String[] poljasva,
        String polje,
        String id,
        String poljeW,
        String idW,
        String sort,
        boolean isnumber) {

        HashMap<String,String> params = new HashMap<>();

        String polja = "";
        params.put("tabela", tabela);
        for (int pops = 0; pops < poljasva.length; pops++) {

            polja = polja + poljasva[pops];
            if (pops < poljasva.length - 1) {
                polja = polja + ",";
            }

        }

        params.put("poljasva", polja);

        params.put("polje", polje);

        params.put("p1", id + "%");
        id = "'" + id + "%'";

        params.put("poljevr", id);

        //second condition
        params.put("poljeW", poljeW);
        params.put("p2", idW);
        idW = "'" + idW + "'";
        params.put("poljeWvr", idW);


        params.put("sort", sort);

        params.put("sqlsql", "SELECT " + polja + " FROM " + tabela + " WHERE " +
            polje + " like ? AND " + poljeW + " = ?" + sort);

        String response = post(params);

        return parseRows(response, poljasva);

    }

    /**
     * Selektira polja po punoj vrijednosti
     * 
     * @param tabela - table name
     * @param poljasva - fields to select
     * @param polje - field in the WHERE clause
     * @param id - value compared with polje
     * @param sort - text appended to the query
     * @param isnumber - not used
     * @return - ArrayList of rows
     */
    public final ArrayList selectWhereEq(String tabela,
        String[] poljasva,
        String polje,
        String id,
        String sort,
        boolean isnumber) {

        HashMap<String,String> params = new HashMap<>();

        String polja = "";
        params.put("tabela", tabela);
        for (int pops = 0; pops < poljasva.length; pops++) {

            polja = polja + poljasva[pops];
            if (pops < poljasva.length - 1) {
                polja = polja + ",";
            }

        }

        params.put("poljasva", polja);
        params.put("polje", polje);

        params.put("p1", id);
        id = "'" + id + "'";
        params.put("poljevr", id);

        params.put("sort", sort);
        params.put("sqlsql", "SELECT " + polja + " FROM " + tabela + " WHERE " +
            polje + "=?" + sort);

        String response = post(params);
        return parseRows(response, poljasva);
    }

    /**
     * Selektira polja po djelomicnoj vrijednosti, unutar where clause dodatno
     * 
     * @param tabela - table name
     * @param poljasva - fields to select
     * @param polje - field compared with LIKE
     * @param id - start of the value of polje
     * @param poljeW - second field in the WHERE clause
     * @param idW - value of poljeW
     * @param sort - text appended to the query
     * @param isnumber - not used
     * 
     * @return - ArrayList of rows
     */
    public final ArrayList selectWhereLike(String tabela,
        String[] poljasva,
        String polje,
        String id,
        String poljeW,
        String idW,
        String sort,
        boolean isnumber) {

        HashMap<String,String> params = new HashMap<>();

        String polja = "";
        params.put("tabela", tabela);
        for (int pops = 0; pops < poljasva.length; pops++) {

            polja = polja + poljasva[pops];
            if (pops < poljasva.length - 1) {
                polja = polja + ",";
            }

        }

        params.put("poljasva", polja);

        params.put("polje", polje);

        params.put("p1", id + "%");
        id = "'" + id + "%'";

        params.put("poljevr", id);

        //second condition
        params.put("poljeW", poljeW);
        params.put("p2", idW);
        idW = "'" + idW + "'";
        params.put("poljeWvr", idW);


        params.put("sort", sort);

        params.put("sqlsql", "SELECT " + polja + " FROM " + tabela + " WHERE " +
            polje + " like ? AND " + poljeW + " = ?" + sort);

        String response = post(params);

        return parseRows(response, poljasva);

    }

    /**
     * Selektira polja po punoj vrijednosti polja i djelomicnoj vrijednosti drugog polja (LIKE '%...%')
     * 
     * @param tabela - table name
     * @param poljasva - fields to select
     * @param polje - field compared with =
     * @param id - value of polje
     * @param poljeW - field compared with LIKE
     * @param idW - text contained in poljeW
     * @param sort - text appended to the query
     * @param isnumber - not used
     * @return - ArrayList of rows
     */
    public final ArrayList selectContains(String tabela,
        String[] poljasva,
        String polje,
        String id,
        String poljeW,
        String idW,
        String sort,
        boolean isnumber) {

        HashMap<String,String> params = new HashMap<>();

        String polja = "";
        params.put("tabela", tabela);
        for (int pops = 0; pops < poljasva.length; pops++) {

            polja = polja + poljasva[pops];
            if (pops < poljasva.length - 1) {
                polja = polja + ",";
            }

        }

        params.put("poljasva", polja);
        params.put("polje", polje);

        params.put("p1", id);
        id = "'" + id + "'";
        params.put("poljevr", id);

        params.put("poljeW", poljeW);

        params.put("p2", "%" + idW + "%");
        idW = "'%" + idW + "%'";
        params.put("poljeWvr", idW);

        params.put("sort", sort);

        String sqlsql = "SELECT " + polja + " FROM " + tabela + " WHERE " +
            polje + " = ? AND " + poljeW + " LIKE ?" + sort;

        params.put("sqlsql", sqlsql);

        String response = post(params);
        return parseRows(response, poljasva);
    }

    /**
     * Selektira polja po punoj vrijednosti jednog ILI drugog polja
     * 
     * @param tabela - table name
     * @param poljasva - fields to select
     * @param polje - first field in the WHERE clause
     * @param id - value of polje
     * @param poljeW - second field in the WHERE clause
     * @param idW - value of poljeW
     * @param sort - text appended to the query
     * @param isnumber - not used
     * @return - ArrayList of rows
     */
    public final ArrayList selectOr(String tabela,
        String[] poljasva,
        String polje,
        String id,
        String poljeW,
        String idW,
        String sort,
        boolean isnumber) {

        HashMap<String,String> params = new HashMap<>();

        String polja = "";
        params.put("tabela", tabela);
        for (int pops = 0; pops < poljasva.length; pops++) {

            polja = polja + poljasva[pops];
            if (pops < poljasva.length - 1) {
                polja = polja + ",";
            }

        }

        params.put("poljasva", polja);
        params.put("polje", polje);

        params.put("p1", id);
        id = "'" + id + "'";
        params.put("poljevr", id);

        params.put("poljeW", poljeW);
        params.put("p2", idW);
        idW = "'" + idW + "'";
        params.put("poljeWvr", idW);

        params.put("sort", sort);
        params.put("sqlsql", "SELECT " + polja + " FROM " + tabela + " WHERE " +
            polje + " = ? OR " + poljeW + " = ?" + sort);

        String response = post(params);
        return parseRows(response, poljasva);
    }
    
    /**
     * Parsira string u ArrayList 
     * 
     * @param response - server response, a JSON object with the array "redak"
     * @param polja - String[] of fields
     * @return - ArrayList of rows
     * 
     */
    private static ArrayList parseRows(String response, String[] polja) {

        HashMap<String,String> hm = new HashMap<>();
        ArrayList<HashMap<String,String>> ignore = new ArrayList<>();

        if (response == null) {
            hm.put("0", "0 rows");
            ignore.add(hm);
            return ignore;
        }

        if (response.startsWith("[")) {

            response = response.substring(1, response.length() - 1);
        }

        try {
            JSONObject rootObject = new JSONObject(response);

            JSONArray jsonArray = rootObject.getJSONArray("redak");
            int rpos = jsonArray.length();

            Object obj;
            if (rpos > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    hm = new HashMap<>();
                    for (String col : polja) {
                        if (!JSONObject.NULL.equals(obj = jsonObject.get(col))) {
                            hm.put(col, (String) jsonObject.get(col));
                        } else {
                            //null values are stored as 0.0
                            hm.put(col, "0.0");
                        }
                    }
                    ignore.add(hm);
                }
            }

            //check if empty service operation
            if (rpos == 0) {
                hm.clear();
                hm.put("1", "0 rows");
                ignore.add(hm);
            }
        } catch (JSONException err) {
            hm.clear();
            hm.put("-1", response);
            ignore.add(hm);
            return ignore;
        }

        if (hm.isEmpty()) {
            hm.clear();
            hm.put("0", "0 rows");
            ignore.add(hm);
        }

        return ignore;
    }
}
