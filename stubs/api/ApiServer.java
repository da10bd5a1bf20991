// Stand-in for the app's server (getjson.php, listingData.php and its images), run from the
// project's root: java stubs/api/ApiServer.java [port]. Its data are the .tsv files beside it.
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    static final Path DIR = Paths.get("stubs", "api");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in on 127.0.0.1:" + server.getAddress().getPort());
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        byte[] body;
        String type = "application/json";
        if (path.equals("/getjson.php")) {
            List<String> apps = new ArrayList<>();
            String account = "";
            for (String[] row : rows("apps.tsv")) {
                if (row[0].equals(query.get("user"))) {
                    account = row[1];
                    if (!row[3].equals(query.get("package")))
                        apps.add(object("name", row[2], "icon_link", base + row[4], "package", row[3]));
                }
            }
            body = json("{\"status\":" + quote(account.isEmpty() ? "0" : "1") + ",\"account_name\":" + quote(account)
                    + ",\"data\":[" + String.join(",", apps) + "]}");
        } else if (path.equals("/listingData.php")) {
            List<String> files = new ArrayList<>();
            for (String[] row : rows("files.tsv")) {
                if (row[0].equals(query.get("category")))
                    files.add(object("name", row[1], "thumb_link", base + row[2], "file_link", base + row[3]));
            }
            body = json(files.isEmpty() ? "{\"status\":\"not_found\",\"files\":[]}"
                    : "{\"status\":\"success\",\"files\":[" + String.join(",", files) + "]}");
        } else {
            Path file = DIR.resolve(path.substring(1)).normalize();
            if (!file.startsWith(DIR) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file);
            type = Files.probeContentType(file);
        }
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static List<String[]> rows(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve(name))) {
            rows.add(line.split("\t", -1));
        }
        return rows.subList(1, rows.size());
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    static String object(String... keysAndValues) {
        List<String> fields = new ArrayList<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            fields.add(quote(keysAndValues[i]) + ":" + quote(keysAndValues[i + 1]));
        }
        return "{" + String.join(",", fields) + "}";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static byte[] json(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
