/* Stand-in for the app's ad-settings server (not the real service): a loopback HTTP server on the
 * plain JDK. It answers the app's request with the settings JSON kept for that package, and
 * serves the popup icons. */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * GET /ads/manage?package=P&amp;device_id=D answers dataDir/settings/P.json, or 404 when there
 * is no such file. GET /ads/icons/NAME answers dataDir/icons/NAME. The paths are those of the
 * app's adsManageUrl and half_url strings.
 */
public class AdSettingsServer {
    private final Path dataDir;
    private final HttpServer server;

    /** Port 0 takes a free port. */
    public AdSettingsServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ads/manage", this::settings);
        server.createContext("/ads/icons/", this::icon);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** What the app stores as BASE_URL to reach this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void settings(HttpExchange exchange) throws IOException {
        String packageName = queryParameter(exchange.getRequestURI().getRawQuery(), "package");
        Path file = packageName == null ? null : dataDir.resolve("settings").resolve(packageName + ".json");
        answer(exchange, file, "application/json");
    }

    private void icon(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/ads/icons/".length());
        answer(exchange, dataDir.resolve("icons").resolve(name), "image/png");
    }

    private void answer(HttpExchange exchange, Path file, String contentType) throws IOException {
        boolean found = file != null && file.normalize().startsWith(dataDir.normalize()) && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : "Not found".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", found ? contentType : "text/plain");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String queryParameter(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).equals(name)) {
                return URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
