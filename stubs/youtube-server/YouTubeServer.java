// Stand-in for the video site (it can't be reached here), for the extractor stand-in in
// stubs/youtube-extractor. Run: java stubs/youtube-server/YouTubeServer.java PORT DIR
// GET /watch?v=ID answers a page holding DIR/ID.json as its player JSON ({host} replaced by this
// server's address), 404 for an unknown id; GET /media/NAME answers DIR/media/NAME.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class YouTubeServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Serving " + args[1] + " at http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one). */
    public static HttpServer start(int port, Path dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/watch", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String id = query != null && query.startsWith("v=") ? query.substring(2) : "";
            Path json = dir.resolve(id + ".json");
            if (id.isEmpty() || id.contains("/") || !Files.isRegularFile(json)) {
                answer(exchange, 404, new byte[0]);
                return;
            }
            String page = "<html><body><script>var ytInitialPlayerResponse = "
                    + Files.readString(json).replace("{host}", host) + ";</script></body></html>";
            answer(exchange, 200, page.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/media/", exchange -> {
            Path file = dir.resolve("media").resolve(exchange.getRequestURI().getPath().substring("/media/".length()));
            if (Files.isRegularFile(file) && file.normalize().startsWith(dir.resolve("media").normalize())) {
                answer(exchange, 200, Files.readAllBytes(file));
            } else {
                answer(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
