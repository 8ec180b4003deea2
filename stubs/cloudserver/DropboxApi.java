/*
 * Part of the cloud stand-in server (CloudStandIn): Dropbox API v2 (api/content.dropboxapi.com), on the account folder <folder>/dropbox.
 * It answers, in the JSON shapes of the API, the calls the Dropbox screen makes: files/list_folder, create_folder_v2,
 * delete_v2, move_v2, copy_v2, upload, download, get_thumbnail (the image's own bytes), sharing/create_shared_link_with_settings
 * (a link under /dropbox/s/ that serves the file) and auth/token/revoke (a revoked token is refused from then on),
 * with the API's error answers for a missing path (not_found) and a path that exists (conflict).
 */
package cloudserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves Dropbox API v2 routes from a local folder, mapping each Dropbox path case-insensitively
 * onto files under root and answering with metadata built from the file system.
 */
final class DropboxApi implements HttpHandler {
    private final CloudStandIn server;
    private final File root;
    private final Set<String> revoked = ConcurrentHashMap.newKeySet();

    DropboxApi(CloudStandIn server, File root) {
        this.server = server;
        this.root = root;
        root.mkdirs();
    }

    /** An error answer of a route: its summary and its error object, e.g. "path/not_found/" and {".tag":"path",...}. */
    private static final class ApiError extends Exception {
        final String error;

        ApiError(String summary, String error) {
            super(summary);
            this.error = error;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestURI().getPath();
        if (route.startsWith("/dropbox/s/")) {
            File file = find(route.substring("/dropbox/s".length()));
            if (file.isFile()) CloudStandIn.send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
            else CloudStandIn.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        // Any Authorization header that is present passes until it is revoked, because its value
        // is never checked, whereas Dropbox refuses unknown or expired tokens.
        if (token == null || revoked.contains(token)) {
            CloudStandIn.json(exchange, 401, "{\"error_summary\":\"invalid_access_token/\",\"error\":{\".tag\":\"invalid_access_token\"}}");
            return;
        }
        byte[] body = CloudStandIn.body(exchange);
        String header = exchange.getRequestHeaders().getFirst("Dropbox-API-Arg");
        String text = header != null ? header : new String(body, StandardCharsets.UTF_8);
        JsonObject arg = text.trim().startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        try {
            switch (route.substring("/2/".length())) {
                case "files/list_folder": {
                    File folder = existing(arg, "path", "path");
                    JsonObject result = new JsonObject();
                    result.add("entries", new com.google.gson.JsonArray());
                    // Unlike Dropbox, the recursive argument is ignored, has_more is always false,
                    // and a path naming a file gives an empty entries list instead of a not_folder
                    // error.
                    File[] children = folder.listFiles();
                    if (children != null) {
                        Arrays.sort(children);
                        for (File child : children) result.getAsJsonArray("entries").add(metadata(child));
                    }
                    result.addProperty("cursor", Long.toHexString(folder.lastModified()));
                    result.addProperty("has_more", false);
                    CloudStandIn.json(exchange, 200, result.toString());
                    return;
                }
                case "files/create_folder_v2": {
                    File folder = free(arg, "path", "path");
                    folder.mkdirs();
                    CloudStandIn.json(exchange, 200, wrap(metadata(folder)));
                    return;
                }
                case "files/delete_v2": {
                    File file = existing(arg, "path", "path_lookup");
                    JsonObject metadata = metadata(file);
                    CloudStandIn.delete(file);
                    CloudStandIn.json(exchange, 200, wrap(metadata));
                    return;
                }
                case "files/move_v2":
                case "files/copy_v2": {
                    File from = existing(arg, "from_path", "from_lookup");
                    File to = free(arg, "to_path", "to");
                    to.getParentFile().mkdirs();
                    if (route.endsWith("move_v2")) Files.move(from.toPath(), to.toPath());
                    else CloudStandIn.copy(from, to);
                    CloudStandIn.json(exchange, 200, wrap(metadata(to)));
                    return;
                }
                case "files/upload": {
                    // The mode and autorename arguments are ignored, so an upload always
                    // overwrites, whereas Dropbox's default add mode does not replace an existing
                    // file.
                    File file = find(arg.get("path").getAsString());
                    file.getParentFile().mkdirs();
                    Files.write(file.toPath(), body);
                    CloudStandIn.json(exchange, 200, metadata(file).toString());
                    return;
                }
                case "files/download":
                case "files/get_thumbnail": {
                    File file = existing(arg, "path", "path");
                    exchange.getResponseHeaders().set("Dropbox-API-Result", ascii(metadata(file).toString()));
                    CloudStandIn.send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                    return;
                }
                case "sharing/create_shared_link_with_settings": {
                    File file = existing(arg, "path", "path");
                    JsonObject link = metadata(file);
                    // Each call makes a fresh link, while Dropbox answers a second request for an
                    // already shared path with a shared_link_already_exists error.
                    link.addProperty("url", server.url() + "/dropbox/s" + new URI(null, null, link.get("path_display").getAsString(), null).toASCIIString());
                    JsonObject permissions = new JsonObject();
                    permissions.addProperty("can_revoke", true);
                    link.add("link_permissions", permissions);
                    CloudStandIn.json(exchange, 200, link.toString());
                    return;
                }
                case "auth/token/revoke":
                    revoked.add(token);
                    CloudStandIn.json(exchange, 200, "null");
                    return;
                default:
                    CloudStandIn.send(exchange, 404, "text/plain", ("Unknown API function: " + route).getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError e) {
            CloudStandIn.json(exchange, 409, "{\"error_summary\":\"" + e.getMessage() + "\",\"error\":" + e.error + "}");
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** The file at a Dropbox path; paths are case-insensitive, as in Dropbox. It may not exist. */
    private File find(String path) {
        File file = root;
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            File next = new File(file, part);
            String[] names = next.exists() ? null : file.list();
            for (int i = 0; names != null && i < names.length; i++) {
                if (names[i].equalsIgnoreCase(part)) next = new File(file, names[i]);
            }
            file = next;
        }
        return file;
    }

    private File existing(JsonObject arg, String key, String tag) throws ApiError {
        File file = find(arg.get(key).getAsString());
        if (!file.exists()) {
            throw new ApiError(tag + "/not_found/", "{\".tag\":\"" + tag + "\",\"" + tag + "\":{\".tag\":\"not_found\"}}");
        }
        return file;
    }

    private File free(JsonObject arg, String key, String tag) throws ApiError {
        File file = find(arg.get(key).getAsString());
        if (file.exists()) {
            String kind = file.isDirectory() ? "folder" : "file";
            throw new ApiError(tag + "/conflict/" + kind + "/",
                    "{\".tag\":\"" + tag + "\",\"" + tag + "\":{\".tag\":\"conflict\",\"conflict\":{\".tag\":\"" + kind + "\"}}}");
        }
        return file;
    }

    private JsonObject metadata(File file) {
        String display = "/" + root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        JsonObject metadata = new JsonObject();
        metadata.addProperty(".tag", file.isDirectory() ? "folder" : "file");
        metadata.addProperty("name", file.getName());
        // The id is a hash of the lowercased path, so it changes on a move or rename, whereas
        // Dropbox keeps a file's id across both.
        metadata.addProperty("id", "id:" + Integer.toHexString(display.toLowerCase(Locale.ROOT).hashCode()));
        metadata.addProperty("path_lower", display.toLowerCase(Locale.ROOT));
        metadata.addProperty("path_display", display);
        if (file.isFile()) {
            String modified = Instant.ofEpochMilli(file.lastModified()).truncatedTo(ChronoUnit.SECONDS).toString();
            metadata.addProperty("client_modified", modified);
            metadata.addProperty("server_modified", modified);
            metadata.addProperty("rev", String.format("%09x", file.lastModified()));
            metadata.addProperty("size", file.length());
        }
        return metadata;
    }

    private static String wrap(JsonObject metadata) {
        JsonObject result = new JsonObject();
        result.add("metadata", metadata);
        return result.toString();
    }

    /** A header carries ASCII only: other characters go as JSON escapes. */
    private static String ascii(String json) {
        StringBuilder out = new StringBuilder();
        for (char c : json.toCharArray()) out.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        return out.toString();
    }
}
