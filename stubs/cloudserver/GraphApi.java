/*
 * Part of the cloud stand-in server (CloudStandIn): Microsoft Graph v1.0's OneDrive API (graph.microsoft.com/v1.0/me/drive), on the account folder <folder>/onedrive.
 * Not written yet: every request is answered 404.
 */
package cloudserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;

final class GraphApi implements HttpHandler {
    private final CloudStandIn server;
    private final File root;

    GraphApi(CloudStandIn server, File root) {
        this.server = server;
        this.root = root;
        root.mkdirs();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        CloudStandIn.json(exchange, 404, "{}");
    }
}
