/*
 * Stand-in for the app's static feed server, for running the app by hand. It is not the real
 * service: a plain local server on the JDK's com.sun.net.httpserver that answers each GET with the
 * file of that path under the directory it is given (e.g. /v1/feeds/settings.json, the settings
 * feed of app/network/StreamApi.kt, and /v7/feeds/today.json, the Today feed of
 * app/today/TodayFeedApi.kt), as JSON, and 404 for anything it does not hold.
 *
 *   java stubs/server/FeedServer.java <feed directory> [port]
 *
 * Port 8080 is R.string.feed_url, the base URL of the static feeds (BEAN_BASE_URL_STATIC).
 * stubs/feed/ holds the two feeds the start screen reads.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class FeedServer {

    private final Path root;

    FeedServer(Path root) {
        this.root = root.toAbsolutePath().normalize();
    }

    /** The file a request path names, or null when it is not a file under the root. */
    Path fileFor(String requestPath) {
        Path file = root.resolve(requestPath.replaceFirst("^/+", "")).normalize();
        return file.startsWith(root) && Files.isRegularFile(file) ? file : null;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = "GET".equals(exchange.getRequestMethod()) ? fileFor(path) : null;
        byte[] body = file == null ? new byte[0] : Files.readAllBytes(file);
        int status = file == null ? 404 : 200;
        System.out.println(exchange.getRequestMethod() + " " + path + " -> " + status);
        if (file != null) {
            String name = file.getFileName().toString();
            exchange.getResponseHeaders().set("Content-Type",
                name.endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1 || !Files.isDirectory(Path.of(args[0]))) {
            System.err.println("usage: java stubs/server/FeedServer.java <feed directory> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        FeedServer feeds = new FeedServer(Path.of(args[0]));
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            try {
                feeds.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("Feed server on http://localhost:" + port + "/ serving " + feeds.root);
    }
}
