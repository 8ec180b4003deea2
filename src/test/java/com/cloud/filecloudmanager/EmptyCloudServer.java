package com.cloud.filecloudmanager;

import com.cloud.filecloudmanager.utlis.CloudServer;
import com.sun.net.httpserver.HttpServer;
import com.velvatra.entities.storage.StoragePrefs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A local server that answers every request with an empty folder, in the shapes of Dropbox, Drive
 * v3 and Graph, and that the "cloud server" setting points the app at.
 */
public final class EmptyCloudServer implements AutoCloseable {
    /** The Authorization header of each request the server got. */
    public final List<String> tokens = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public EmptyCloudServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            tokens.add(token == null ? "" : token);
            byte[] body = "{\"entries\":[],\"cursor\":\"0\",\"has_more\":false,\"files\":[],\"value\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        StoragePrefs.putString(CloudServer.KEY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
