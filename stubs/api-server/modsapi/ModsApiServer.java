// Stand-in for the app's mods API server (the real one can't be had here). Plain JDK:
//   java stubs/api-server/modsapi/ModsApiServer.java 8080
// serves on 127.0.0.1 the mods of stubs/api-server/mods.tsv, PAGE_SIZE a page, and the files
// under stubs/api-server/files/ that the mods name, at URLs that point back at this server.
package modsapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModsApiServer {
    public static final int PAGE_SIZE = 4;
    private static final Pattern LIST = Pattern.compile("/api/apps/\\d+/mods");
    private static final Pattern ONE = Pattern.compile("/api/apps/\\d+/mods/(\\d+)");
    private static final Pattern PAGE = Pattern.compile("(?:^|&)page=(\\d+)");

    private final List<String[]> mods = new ArrayList<>();
    private final Path files;

    private ModsApiServer(Path dir) throws IOException {
        files = dir.resolve("files").normalize();
        for (String line : Files.readAllLines(dir.resolve("mods.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) mods.add(line.split("\t", -1));
        }
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) with the data in dir. */
    public static HttpServer start(int port, Path dir) throws IOException {
        ModsApiServer api = new ModsApiServer(dir);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                api.handle(exchange);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port, Path.of(args.length > 1 ? args[1] : "stubs/api-server"));
        System.out.println("Mods API stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        Matcher one = ONE.matcher(path);
        Path file = files.resolve(path.replaceFirst("^/files/", "")).normalize();
        if (LIST.matcher(path).matches()) {
            String query = exchange.getRequestURI().getQuery();
            Matcher page = PAGE.matcher(query == null ? "" : query);
            send(exchange, 200, "application/json", listPage(page.find() ? Integer.parseInt(page.group(1)) : 1, base));
        } else if (one.matches()) {
            String[] mod = mods.stream().filter(m -> m[0].equals(one.group(1))).findFirst().orElse(null);
            if (mod == null) send(exchange, 404, "text/plain", "No mod " + one.group(1));
            else send(exchange, 200, "application/json", details(mod, base));
        } else if (path.startsWith("/files/") && file.startsWith(files) && Files.isRegularFile(file)) {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "Not found: " + path);
        }
    }

    private String listPage(int page, String base) {
        int lastPage = Math.max(1, (mods.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        List<String> items = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; page >= 1 && i < Math.min(mods.size(), page * PAGE_SIZE); i++) {
            items.add("{" + common(mods.get(i), base) + "}");
        }
        return "{\"current_page\":" + page + ",\"data\":[" + String.join(",", items) + "],\"last_page\":" + lastPage
                + ",\"total\":" + mods.size() + "}";
    }

    private String details(String[] mod, String base) {
        List<String> screenshots = new ArrayList<>();
        for (String name : mod[6].split(",")) {
            if (!name.isEmpty()) screenshots.add(quote(base + "/files/" + name));
        }
        return "{" + common(mod, base) + ",\"description\":" + quote(mod[7]) + ",\"screenshots\":["
                + String.join(",", screenshots) + "]}";
    }

    /** The fields that a list item and the details share: id, name, version (null when empty), rating, URLs. */
    private String common(String[] mod, String base) {
        return "\"id\":" + mod[0] + ",\"name\":" + quote(mod[1]) + ",\"version\":" + (mod[2].isEmpty() ? "null" : quote(mod[2]))
                + ",\"rating\":" + mod[3] + ",\"imageUrl\":" + quote(base + "/files/" + mod[4])
                + ",\"modFileUrl\":" + quote(base + "/files/" + mod[5]);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
