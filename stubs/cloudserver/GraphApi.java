/*
 * Part of the cloud stand-in server (CloudStandIn): Microsoft Graph v1.0's OneDrive API (graph.microsoft.com/v1.0/me/drive),
 * on the account folder <folder>/onedrive. An item's id is its file's inode number, so it stays through renames and
 * moves; "root" names the account folder. Calls under /v1.0/ need "Authorization: Bearer <token>" (any token: no
 * sign-in server checks it), else 401. The URLs it hands out under /onedrive/ (upload sessions, thumbnails, sharing
 * links) work without one, as Graph's pre-authenticated URLs do; an upload session refuses a request that carries
 * one with 401, as Graph's may.
 */
package cloudserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * Serves Graph's OneDrive calls from the files under the account folder and answers each call in
 * one response: listings return every child with no paging link, and query options other than
 * $expand=thumbnails are ignored.
 */
final class GraphApi implements HttpHandler {
    private static final Pattern RANGE = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)");
    private static final String UPLOAD_SESSION = ":/createUploadSession";
    private final CloudStandIn server;
    private final File root;
    /** Open upload sessions: session id → the item's path below the root, and the part received so far. */
    private final Map<String, File[]> sessions = new ConcurrentHashMap<>();
    /** Sharing links: link id → item id. */
    private final Map<String, String> links = new ConcurrentHashMap<>();

    GraphApi(CloudStandIn server, File root) {
        this.server = server;
        this.root = root;
        root.mkdirs();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/onedrive/")) {
                served(exchange, path.substring("/onedrive/".length()).split("/"));
            } else if (!String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).matches("Bearer \\S+")) {
                error(exchange, 401, "InvalidAuthenticationToken", "Access token is empty.");
            } else if (path.startsWith("/v1.0/me/drive/")) {
                drive(exchange, path.substring("/v1.0/me/drive/".length()));
            } else {
                error(exchange, 400, "invalidRequest", "Invalid request");
            }
        } catch (NoSuchFileException e) {
            error(exchange, 404, "itemNotFound", "The resource could not be found.");
        } catch (FileAlreadyExistsException e) {
            error(exchange, 409, "nameAlreadyExists", "The specified item name already exists.");
        } catch (IllegalArgumentException | IllegalStateException | NullPointerException e) {
            error(exchange, 400, "invalidRequest", String.valueOf(e.getMessage()));
        } catch (IOException | UncheckedIOException e) {
            error(exchange, 500, "generalException", String.valueOf(e));
        }
    }

    private void drive(HttpExchange exchange, String path) throws IOException {
        String method = exchange.getRequestMethod();
        if (method.equals("POST") && path.startsWith("root:/") && path.endsWith(UPLOAD_SESSION)) {
            String itemPath = path.substring("root:/".length(), path.length() - UPLOAD_SESSION.length());
            for (String name : itemPath.split("/")) child(root, name);
            String session = UUID.randomUUID().toString();
            // The createUploadSession body, where Graph reads the item's conflict behavior, is
            // never read, so the finished upload always overwrites an existing file.
            sessions.put(session, new File[]{new File(itemPath), File.createTempFile("onedrive-upload", null)});
            JsonObject answer = new JsonObject();
            answer.addProperty("uploadUrl", server.url() + "/onedrive/upload/" + session);
            // The expiration time is only reported: a session stays open until its last range
            // arrives or it is cancelled.
            answer.addProperty("expirationDateTime", Instant.now().plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
            answer.add("nextExpectedRanges", ranges(0));
            CloudStandIn.json(exchange, 200, answer.toString());
            return;
        }
        String[] parts = path.split("/");
        File item;
        String action;
        if (parts[0].equals("root")) {
            item = root;
            action = parts.length > 1 ? parts[1] : "";
        } else if (parts[0].equals("items") && parts.length > 1) {
            item = find(parts[1]);
            action = parts.length > 2 ? parts[2] : "";
        } else {
            throw new NoSuchFileException(path);
        }
        switch (method + " " + action) {
            case "GET ":
                CloudStandIn.json(exchange, 200, item(item, false).toString());
                break;
            case "GET children": {
                boolean thumbnails = String.valueOf(exchange.getRequestURI().getQuery()).contains("$expand=thumbnails");
                JsonArray value = new JsonArray();
                for (File child : children(item)) value.add(item(child, thumbnails));
                JsonObject answer = new JsonObject();
                answer.add("value", value);
                CloudStandIn.json(exchange, 200, answer.toString());
                break;
            }
            case "POST children": {
                JsonObject request = request(exchange);
                if (!request.has("folder")) throw new IllegalArgumentException("Only folders are created here");
                String behavior = request.has("@microsoft.graph.conflictBehavior") ? request.get("@microsoft.graph.conflictBehavior").getAsString() : "fail";
                File folder = place(item, request.get("name").getAsString(), behavior);
                Files.createDirectory(folder.toPath());
                CloudStandIn.json(exchange, 201, item(folder, false).toString());
                break;
            }
            case "GET content":
                if (!item.isFile()) throw new NoSuchFileException(item.getName());
                // Graph answers a content request with a 302 redirect to a pre-authenticated
                // download URL, but this stub sends the bytes itself with 200.
                CloudStandIn.send(exchange, 200, CloudStandIn.mimeType(item.getName()), Files.readAllBytes(item.toPath()));
                break;
            case "PATCH ": {
                File target = destination(item, request(exchange));
                if (!target.equals(item)) {
                    if (target.exists()) throw new FileAlreadyExistsException(target.getName());
                    Files.move(item.toPath(), target.toPath());
                }
                CloudStandIn.json(exchange, 200, item(target, false).toString());
                break;
            }
            case "POST copy": {
                File target = destination(item, request(exchange));
                if (target.exists()) throw new FileAlreadyExistsException(target.getName());
                CloudStandIn.copy(item, target);
                // The copy is complete before the answer is sent, and the 202 has no Location
                // header to poll, unlike Graph's asynchronous copy.
                CloudStandIn.send(exchange, 202, null, new byte[0]);
                break;
            }
            case "DELETE ":
                if (item.equals(root)) throw new IllegalArgumentException("The root can't be deleted");
                CloudStandIn.delete(item);
                CloudStandIn.send(exchange, 204, null, new byte[0]);
                break;
            case "POST createLink": {
                JsonObject request = request(exchange);
                String link = UUID.randomUUID().toString();
                // Each call makes a new link and answers 201, whereas Graph returns an existing
                // link of the same type with 200.
                links.put(link, id(item));
                JsonObject facet = new JsonObject();
                facet.addProperty("type", request.get("type").getAsString());
                facet.addProperty("scope", request.has("scope") ? request.get("scope").getAsString() : "anonymous");
                // This URL serves the file's bytes directly, where a Graph sharing link opens a
                // web page. A link to a folder answers 404.
                facet.addProperty("webUrl", server.url() + "/onedrive/links/" + link);
                JsonObject answer = new JsonObject();
                answer.addProperty("id", link);
                JsonArray roles = new JsonArray();
                roles.add(request.get("type").getAsString().equals("edit") ? "write" : "read");
                answer.add("roles", roles);
                answer.add("link", facet);
                CloudStandIn.json(exchange, 201, answer.toString());
                break;
            }
            default:
                error(exchange, 405, "invalidRequest", method + " is not supported here");
        }
    }

    /** The URLs handed out: upload/{session} (PUT a byte range, DELETE to cancel), thumbnails/{id}/{size}, links/{link}. */
    private void served(HttpExchange exchange, String[] parts) throws IOException {
        String method = exchange.getRequestMethod();
        if (parts.length == 2 && parts[0].equals("upload")) {
            File[] session = sessions.get(parts[1]);
            if (session == null) throw new NoSuchFileException(parts[1]);
            if (exchange.getRequestHeaders().containsKey("Authorization")) {
                error(exchange, 401, "unauthenticated", "The upload URL is pre-authenticated.");
            } else if (method.equals("DELETE")) {
                sessions.remove(parts[1]);
                session[1].delete();
                CloudStandIn.send(exchange, 204, null, new byte[0]);
            } else if (method.equals("PUT")) {
                upload(exchange, parts[1], session);
            } else {
                // A GET on the upload URL, which Graph answers with the session's status, gets 405
                // here.
                error(exchange, 405, "invalidRequest", method + " is not supported here");
            }
        } else if (parts.length == 3 && parts[0].equals("thumbnails") && method.equals("GET")) {
            BufferedImage image = ImageIO.read(find(parts[1]));
            if (image == null) throw new NoSuchFileException(parts[1]);
            // Any size name other than small or medium is drawn at 800 pixels, and Graph's custom
            // sizes such as c300x400 are not understood.
            int box = parts[2].equals("small") ? 96 : parts[2].equals("medium") ? 176 : 800;
            double scale = Math.min(1, (double) box / Math.max(image.getWidth(), image.getHeight()));
            BufferedImage thumbnail = new BufferedImage(Math.max(1, (int) (image.getWidth() * scale)),
                    Math.max(1, (int) (image.getHeight() * scale)), BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = thumbnail.createGraphics();
            graphics.drawImage(image, 0, 0, thumbnail.getWidth(), thumbnail.getHeight(), null);
            graphics.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(thumbnail, "jpg", out);
            CloudStandIn.send(exchange, 200, "image/jpeg", out.toByteArray());
        } else if (parts.length == 2 && parts[0].equals("links") && links.containsKey(parts[1]) && method.equals("GET")) {
            File item = find(links.get(parts[1]));
            if (!item.isFile()) throw new NoSuchFileException(item.getName());
            CloudStandIn.send(exchange, 200, CloudStandIn.mimeType(item.getName()), Files.readAllBytes(item.toPath()));
        } else {
            throw new NoSuchFileException(String.join("/", parts));
        }
    }

    /** Appends the byte range of the PUT; the last range puts the whole file in its place (201 new, 200 replaced). */
    private void upload(HttpExchange exchange, String id, File[] session) throws IOException {
        Matcher range = RANGE.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Range")));
        byte[] bytes = CloudStandIn.body(exchange);
        // Fragment lengths are not checked against Graph's rule that they be multiples of 320 KiB.
        if (!range.matches() || Long.parseLong(range.group(1)) != session[1].length()
                || Long.parseLong(range.group(2)) - Long.parseLong(range.group(1)) + 1 != bytes.length) {
            error(exchange, 416, "invalidRange", "Expected the range " + session[1].length() + "- in Content-Range");
            return;
        }
        Files.write(session[1].toPath(), bytes, StandardOpenOption.APPEND);
        long next = Long.parseLong(range.group(2)) + 1;
        if (next < Long.parseLong(range.group(3))) {
            JsonObject answer = new JsonObject();
            answer.add("nextExpectedRanges", ranges(next));
            CloudStandIn.json(exchange, 202, answer.toString());
            return;
        }
        File target = root;
        for (String name : session[0].getPath().split("/")) target = child(target, name);
        target.getParentFile().mkdirs();
        boolean existed = target.exists();
        // Written into the file in place, so a replaced item keeps its id.
        try (OutputStream out = new FileOutputStream(target)) {
            Files.copy(session[1].toPath(), out);
        }
        sessions.remove(id);
        session[1].delete();
        CloudStandIn.json(exchange, existed ? 200 : 201, item(target, false).toString());
    }

    /** The driveItem resource of a file or folder; thumbnails (for images) when the listing expands them. */
    private JsonObject item(File file, boolean thumbnails) throws IOException {
        BasicFileAttributes attributes = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
        String id = id(file);
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", file.equals(root) ? "root" : file.getName());
        item.addProperty("size", size(file));
        item.addProperty("createdDateTime", time(attributes.creationTime()));
        item.addProperty("lastModifiedDateTime", time(attributes.lastModifiedTime()));
        item.addProperty("eTag", id + "," + attributes.lastModifiedTime().toMillis());
        JsonObject parent = new JsonObject();
        parent.addProperty("driveId", id(root));
        parent.addProperty("driveType", "personal");
        if (file.equals(root)) {
            item.add("root", new JsonObject());
        } else {
            File folder = file.getParentFile();
            parent.addProperty("id", id(folder));
            parent.addProperty("path", "/drive/root:" + (folder.equals(root) ? "" : "/" + root.toPath().relativize(folder.toPath())));
        }
        item.add("parentReference", parent);
        JsonObject facet = new JsonObject();
        if (file.isDirectory()) {
            facet.addProperty("childCount", children(file).length);
            item.add("folder", facet);
        } else {
            facet.addProperty("mimeType", CloudStandIn.mimeType(file.getName()));
            item.add("file", facet);
            if (thumbnails && CloudStandIn.mimeType(file.getName()).startsWith("image/")) {
                JsonObject set = new JsonObject();
                set.addProperty("id", "0");
                // Each thumbnail entry carries only a url, without the width and height that Graph
                // gives each one.
                for (String size : new String[]{"small", "medium", "large"}) {
                    JsonObject image = new JsonObject();
                    image.addProperty("url", server.url() + "/onedrive/thumbnails/" + id + "/" + size);
                    set.add(size, image);
                }
                JsonArray sets = new JsonArray();
                sets.add(set);
                item.add("thumbnails", sets);
            }
        }
        return item;
    }

    /** Where a PATCH or copy puts the item: the parentReference's folder (else its own), under the given name (else its own). */
    private File destination(File item, JsonObject request) throws IOException {
        if (item.equals(root)) throw new IllegalArgumentException("The root can't be moved or copied");
        JsonObject reference = request.has("parentReference") ? request.getAsJsonObject("parentReference") : null;
        if (reference != null && reference.has("driveId") && !reference.get("driveId").getAsString().equals(id(root))) {
            throw new NoSuchFileException(reference.get("driveId").getAsString());
        }
        File folder = reference != null && reference.has("id") ? find(reference.get("id").getAsString()) : item.getParentFile();
        if (!folder.isDirectory() || folder.toPath().startsWith(item.toPath())) {
            throw new IllegalArgumentException("The destination is not a folder outside the item");
        }
        return child(folder, request.has("name") ? request.get("name").getAsString() : item.getName());
    }

    /** The place for a new item: "fail" refuses a name in use, "replace" deletes its item, "rename" numbers the name. */
    private File place(File folder, String name, String behavior) throws IOException {
        File target = child(folder, name);
        if (!target.exists()) return target;
        if (behavior.equals("replace")) {
            CloudStandIn.delete(target);
            return target;
        }
        if (!behavior.equals("rename")) throw new FileAlreadyExistsException(name);
        for (int n = 1; ; n++) {
            target = child(folder, name + " " + n);
            if (!target.exists()) return target;
        }
    }

    private File find(String id) throws IOException {
        if (id.equals("root")) return root;
        try (Stream<Path> all = Files.walk(root.toPath())) {
            return all.map(Path::toFile).filter(file -> id(file).equals(id)).findFirst().orElseThrow(() -> new NoSuchFileException(id));
        }
    }

    private static String id(File file) {
        try {
            return Long.toHexString((Long) Files.getAttribute(file.toPath(), "unix:ino")).toUpperCase();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static File child(File folder, String name) {
        if (name.isEmpty() || name.equals(".") || name.equals("..") || name.contains("/")) {
            throw new IllegalArgumentException("Invalid name: " + name);
        }
        return new File(folder, name);
    }

    private static File[] children(File folder) {
        File[] children = folder.listFiles();
        if (children == null) return new File[0];
        Arrays.sort(children, Comparator.comparing(File::getName, String.CASE_INSENSITIVE_ORDER));
        return children;
    }

    private static long size(File file) throws IOException {
        try (Stream<Path> all = Files.walk(file.toPath())) {
            return all.map(Path::toFile).filter(File::isFile).mapToLong(File::length).sum();
        }
    }

    private static String time(FileTime time) {
        return time.toInstant().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static JsonArray ranges(long next) {
        JsonArray ranges = new JsonArray();
        ranges.add(next + "-");
        return ranges;
    }

    private static JsonObject request(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(CloudStandIn.body(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void error(HttpExchange exchange, int code, String error, String message) throws IOException {
        JsonObject detail = new JsonObject();
        detail.addProperty("code", error);
        detail.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", detail);
        CloudStandIn.json(exchange, code, answer.toString());
    }
}
