/*
 * Part of the cloud stand-in server (CloudStandIn): Google Drive v3 (www.googleapis.com/drive/v3, /upload/drive/v3), on the account folder <folder>/drive.
 * Not written yet: every request is answered 404.
 */
package cloudserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;

final class DriveApi implements HttpHandler {
    private final CloudStandIn server;
    private final File root;

    DriveApi(CloudStandIn server, File root) {
        this.server = server;
        this.root = root;
        root.mkdirs();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        CloudStandIn.json(exchange, 404, "{}");
    }
}
