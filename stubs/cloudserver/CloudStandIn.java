/*
 * Stand-in for the cloud providers' servers (Dropbox API v2, Google Drive v3, Microsoft Graph v1.0),
 * which can't be reached from here. A small HTTP server on this machine that keeps each provider's
 * account as a real folder (<folder>/dropbox, <folder>/drive, <folder>/onedrive) and does the real
 * work on it. The app reaches it through the "cloud server" setting (utlis/CloudServer), which keeps
 * each request's path and query: the path tells the provider apart. Exchanges are served at once, each on its own
 * thread; each account's part works on one at a time, with the request read and the answer sent outside of it.
 *
 * Start: in-process with start(0, folder) (tests), or from the command line with a port and a folder.
 */
package cloudserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CloudStandIn implements AutoCloseable {
    public final File folder;
    private final HttpServer server;
    private final ExecutorService threads = Executors.newCachedThreadPool();

    private CloudStandIn(int port, File folder) throws IOException {
        this.folder = folder.getAbsoluteFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        HttpHandler dropbox = oneAtATime(new DropboxApi(this, new File(this.folder, "dropbox")));
        server.createContext("/2/", dropbox);
        server.createContext("/dropbox/", dropbox);
        HttpHandler drive = oneAtATime(new DriveApi(this, new File(this.folder, "drive")));
        server.createContext("/drive/", drive);
        server.createContext("/upload/drive/", drive);
        HttpHandler graph = oneAtATime(new GraphApi(this, new File(this.folder, "onedrive")));
        server.createContext("/v1.0/", graph);
        server.createContext("/onedrive/", graph);
        server.setExecutor(threads);
        server.start();
    }

    /**
     * The account's part answers one exchange at a time, so its state stays consistent; the request is read before and
     * the answer sent after, so a client that stops sending or reading (a cancelled transfer) holds up no other.
     */
    private static HttpHandler oneAtATime(HttpHandler part) {
        return exchange -> {
            byte[] request = body(exchange);
            OutputStream out = exchange.getResponseBody();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            exchange.setStreams(new ByteArrayInputStream(request), answer);
            synchronized (part) {
                part.handle(exchange);
            }
            try (out) {
                answer.writeTo(out);
            }
        };
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port), keeping the accounts under the folder. */
    public static CloudStandIn start(int port, File folder) throws IOException {
        return new CloudStandIn(port, folder);
    }

    /** The base URL that the "cloud server" setting takes, e.g. http://127.0.0.1:8080. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
        threads.shutdownNow();
    }

    static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        if (contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void json(HttpExchange exchange, int code, String json) throws IOException {
        send(exchange, code, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    /** The media type that the name's extension tells, else application/octet-stream. */
    static String mimeType(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "application/octet-stream";
    }

    /** Deletes the file, or the folder with all it holds. */
    static void delete(File file) throws IOException {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) delete(children[i]);
        Files.delete(file.toPath());
    }

    /** Copies the file, or the folder with all it holds, to a path that is free. */
    static void copy(File from, File to) throws IOException {
        Files.copy(from.toPath(), to.toPath());
        File[] children = from.listFiles();
        for (int i = 0; children != null && i < children.length; i++) copy(children[i], new File(to, children[i].getName()));
    }

    /** java cloudserver.CloudStandIn PORT FOLDER */
    public static void main(String[] args) throws IOException {
        CloudStandIn server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("cloud stand-in server at " + server.url() + ", accounts under " + server.folder);
    }
}
