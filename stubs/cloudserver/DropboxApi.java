/*
 * Part of the cloud stand-in server (CloudStandIn): Dropbox API v2 (api/content.dropboxapi.com), on the account folder <folder>/dropbox.
 * Not written yet: every request is answered 404.
 */
package cloudserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;

final class DropboxApi implements HttpHandler {
    private final CloudStandIn server;
    private final File root;

    DropboxApi(CloudStandIn server, File root) {
        this.server = server;
        this.root = root;
        root.mkdirs();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        CloudStandIn.json(exchange, 404, "{}");
    }
}
