// Stand-in for the app's PHP backend and its weather service (neither is reachable here).
// HTTPS on 127.0.0.1:443 for every host in stubs/hosts, with the certificate that stubs/build.sh makes.
// Storage is H2 in memory, made from schema.sql and data.sql at start. Each endpoint is a named SQL block in
// endpoints.sql, run by one generic handler with the request's parameters bound by name (:param). Uploaded
// files (Base64 in img or audiofile) are stored under target/uploads and the parameter becomes their URL.
// Run by Maven before the tests: java -cp <test class path> stubs/backend/Backend.java
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Startup keeps an order: the in-memory database is filled, endpoints.sql is cut at its "-- name:
 * " lines into the static endpoints map, and only then does the server start, so its eight handler
 * threads just read that map. A path under /files/ is served from the upload folder, else from
 * stubs/backend/files. Other requests merge query and body parameters (the body wins on a shared
 * name) and take the SQL block named by the path's last segment. They answer 404 when no block
 * matches, 500 with the exception text on any failure, and otherwise 200 with a content type
 * chosen by the reply's first character.
 */
public class Backend {
    static final Path DIR = Path.of("stubs/backend");
    static final Path UPLOADS = Path.of("target/uploads");
    static final String DB = "jdbc:h2:mem:ams;DB_CLOSE_DELAY=-1";
    static final Map<String, List<String>> endpoints = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Files.createDirectories(UPLOADS);
        try (Connection c = DriverManager.getConnection(DB)) {
            for (String file : new String[]{"schema.sql", "data.sql"}) {
                for (String sql : statements(Files.readString(DIR.resolve(file)))) {
                    c.createStatement().execute(sql);
                }
            }
        }
        String name = null;
        StringBuilder block = new StringBuilder();
        for (String line : Files.readAllLines(DIR.resolve("endpoints.sql"))) {
            if (line.startsWith("-- name: ")) {
                if (name != null) endpoints.put(name, statements(block.toString()));
                name = line.substring(9).trim();
                block.setLength(0);
            } else {
                block.append(line).append('\n');
            }
        }
        if (name != null) endpoints.put(name, statements(block.toString()));

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/stubs.p12")) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.createContext("/", Backend::handle);
        server.start();
        System.out.println("Backend stand-in listening on https://127.0.0.1:443 with " + endpoints.size() + " endpoints");
    }

    /** Splits a file into statements at lines that end with ';'. */
    static List<String> statements(String text) {
        List<String> out = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (String line : text.split("\n")) {
            if (line.trim().startsWith("--")) continue;
            sb.append(line).append('\n');
            if (line.trim().endsWith(";")) {
                out.add(sb.toString().trim().replaceAll(";$", ""));
                sb.setLength(0);
            }
        }
        if (!sb.toString().isBlank()) out.add(sb.toString().trim());
        return out;
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                Path file = UPLOADS.resolve(path.substring(7));
                if (!Files.exists(file)) file = DIR.resolve("files").resolve(path.substring(7));
                reply(ex, 200, "application/octet-stream", Files.readAllBytes(file));
                return;
            }
            Map<String, String> params = form(ex.getRequestURI().getRawQuery());
            params.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            for (String key : new String[]{"img", "audiofile"}) {
                String data = params.get(key);
                if (data != null && !data.isEmpty()) {
                    String file = UUID.randomUUID() + (key.equals("img") ? ".jpg" : ".3gp");
                    Files.write(UPLOADS.resolve(file), Base64.getMimeDecoder().decode(data));
                    params.put(key, "https://backend.example/files/" + file);
                }
            }
            List<String> sqls = endpoints.get(path.substring(path.lastIndexOf('/') + 1));
            if (sqls == null) {
                reply(ex, 404, "text/plain; charset=utf-8", ("No such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = run(sqls, params);
            boolean json = body.startsWith("{");
            reply(ex, 200, (json ? "application/json" : body.startsWith("<") ? "text/html" : "text/plain") + "; charset=utf-8",
                    body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs an endpoint's statements in one transaction. The reply is the first query's result: a single column
     *  named "plain" is sent as it is, other results as {"result":[{...}]} with every value a string.
     *  With no query the reply is {"result":[{"res":"yes"}]}. Labels are lower-cased unless quoted in mixed case. */
    static String run(List<String> sqls, Map<String, String> params) throws SQLException {
        try (Connection c = DriverManager.getConnection(DB)) {
            c.setAutoCommit(false);
            String reply = null;
            for (String sql : sqls) {
                List<String> names = new ArrayList<>();
                try (PreparedStatement st = c.prepareStatement(bind(sql, names))) {
                    for (int i = 0; i < names.size(); i++) st.setString(i + 1, params.get(names.get(i)));
                    if (st.execute() && reply == null) {
                        reply = json(st.getResultSet());
                    }
                }
            }
            c.commit();
            return reply != null ? reply : "{\"result\":[{\"res\":\"yes\"}]}";
        }
    }

    /** Replaces each :name outside quotes with ? and lists the names in order. */
    static String bind(String sql, List<String> names) {
        StringBuilder out = new StringBuilder();
        Matcher m = Pattern.compile("'(?:[^']|'')*'|:(\\w+)").matcher(sql);
        while (m.find()) {
            if (m.group(1) != null) names.add(m.group(1));
            m.appendReplacement(out, Matcher.quoteReplacement(m.group(1) != null ? "?" : m.group()));
        }
        m.appendTail(out);
        return out.toString();
    }

    static String json(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        if (md.getColumnCount() == 1 && md.getColumnLabel(1).equalsIgnoreCase("plain")) {
            return rs.next() ? String.valueOf(rs.getString(1)) : "";
        }
        StringBuilder sb = new StringBuilder("{\"result\":[");
        int rows = 0;
        while (rs.next()) {
            sb.append(rows++ == 0 ? "{" : ",{");
            for (int i = 1; i <= md.getColumnCount(); i++) {
                String v = rs.getString(i);
                String label = md.getColumnLabel(i); // a quoted mixed-case label ("decimalHours") is kept as it is
                sb.append(i > 1 ? "," : "").append(quote(label.equals(label.toUpperCase()) ? label.toLowerCase() : label))
                        .append(':').append(quote(v == null ? "" : v));
            }
            sb.append('}');
        }
        return sb.append("]}").toString();
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }

    static Map<String, String> form(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            map.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
