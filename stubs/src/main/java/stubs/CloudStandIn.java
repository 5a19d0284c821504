package stubs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stands in for the cloud's HTTP endpoint
 * https://www.dataserver.example/kor/ptCitajRaznoPoljaPoVoljiWhere.php (app.activity.RemoteQuery,
 * and the write requests FormPoster, InsertRequest, DeleteRequest, RaznoUpdateRequest and
 * ActivityLogger that post through it), on 127.0.0.1:8902, any path.
 * <p>
 * Each POST (form fields, UTF-8) runs its field sqlsql, with the fields p1, p2, ... as its
 * parameters, against the SQLite database stubs/target/cloud.db (made from stubs/cloud-schema.sql
 * when missing). The answer is one line: for a query, {"redak":[{...},...]} whose rows name the
 * result columns by position with the names of the field poljasva (values as JSON strings, NULL as
 * null); for any other statement, the number of rows it changed; on a failure, "Error: " and the
 * message.
 */
final class CloudStandIn {

    private final Connection db;

    private CloudStandIn(Connection db) {
        this.db = db;
    }

    static HttpServer start(String host, int port, File dbFile, File schema) throws Exception {
        boolean fresh = !dbFile.exists();
        Connection db = DriverManager.getConnection("jdbc:sqlite:" + dbFile.getAbsolutePath());
        if (fresh) {
            try (Statement st = db.createStatement()) {
                for (String sql : Files.readString(schema.toPath(), StandardCharsets.UTF_8).split(";\\s*\\n")) {
                    if (!sql.replaceAll("(?m)^--.*$", "").isBlank()) {
                        st.executeUpdate(sql);
                    }
                }
            }
        }
        CloudStandIn endpoint = new CloudStandIn(db);
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", endpoint::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> fields;
        try (InputStream in = exchange.getRequestBody()) {
            fields = parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        String reply = run(fields).replace("\r", " ").replace("\n", " ") + "\n";
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private synchronized String run(Map<String, String> fields) {
        String sql = fields.get("sqlsql");
        if (sql == null || sql.isBlank()) {
            return "Error: no sqlsql field";
        }
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 1; fields.containsKey("p" + i); i++) {
                st.setString(i, fields.get("p" + i));
            }
            if (!st.execute()) {
                return String.valueOf(st.getUpdateCount());
            }
            String[] names = fields.getOrDefault("poljasva", "").split(",");
            try (ResultSet rs = st.getResultSet()) {
                return rowsAsJson(rs, names);
            }
        } catch (SQLException e) {
            return "Error: " + e.getMessage();
        }
    }

    private static String rowsAsJson(ResultSet rs, String[] names) throws SQLException {
        ResultSetMetaData meta = rs.getMetaData();
        StringBuilder json = new StringBuilder("{\"redak\":[");
        boolean firstRow = true;
        while (rs.next()) {
            json.append(firstRow ? "{" : ",{");
            firstRow = false;
            for (int c = 1; c <= meta.getColumnCount(); c++) {
                String name = c <= names.length && !names[c - 1].isBlank() ? names[c - 1].trim() : meta.getColumnLabel(c);
                String value = rs.getString(c);
                json.append(c > 1 ? "," : "").append(quote(name)).append(':')
                        .append(value == null ? "null" : quote(value));
            }
            json.append('}');
        }
        return json.append("]}").toString();
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : text.toCharArray()) {
            switch (ch) {
                case '"' -> out.append("\\\"");
                case '\\' -> out.append("\\\\");
                case '\n' -> out.append("\\n");
                case '\r' -> out.append("\\r");
                case '\t' -> out.append("\\t");
                default -> {
                    if (ch < 0x20) {
                        out.append(String.format("\\u%04x", (int) ch));
                    } else {
                        out.append(ch);
                    }
                }
            }
        }
        return out.append('"').toString();
    }
}
