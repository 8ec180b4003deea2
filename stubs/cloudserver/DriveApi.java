/*
 * Part of the cloud stand-in server (CloudStandIn): Google Drive v3 (www.googleapis.com/drive/v3, /upload/drive/v3),
 * on the account folder <folder>/drive. Each file and folder there is a Drive file with a stable id (the folder
 * itself is "root"); the ids, the mime types and the permissions are kept in <folder>/drive.json. It answers, in
 * the JSON that google-api-services-drive parses, files.list ("'<id>' in parents" queries, pages, "fields"),
 * files.get (metadata, and the media with Range requests), files.export (a Google Docs, Sheets or Slides file's
 * content, which its account file keeps, as the type asked for), files.create (folders, and resumable uploads in
 * chunks with Content-Range), files.update (name), files.copy, files.delete and permissions.create.
 * A file's thumbnailLink (images) and webViewLink (served while "anyone" may read it) point back here.
 */
package cloudserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

final class DriveApi implements HttpHandler {
    static final String FOLDER = "application/vnd.google-apps.folder";
    private static final Pattern IN_PARENTS = Pattern.compile("'([^']+)' in parents");
    private static final Pattern RANGE = Pattern.compile("bytes[= ](\\d+)-(\\d*)(?:/(\\d+|\\*))?");

    /** What the folder can't hold: a file's id, its mime type and who may read it, by its path under the folder. */
    static final class Entry {
        String path;
        String mimeType;
        List<Map<String, String>> permissions = new ArrayList<>();
    }

    /** A resumable upload: the metadata it began with and the bytes received so far. */
    private static final class Upload {
        JsonObject metadata;
        String fields;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    private final CloudStandIn server;
    private final File root;
    private final File indexFile;
    private final Gson gson = new Gson();
    private final Map<String, Entry> index;
    private final Map<String, Upload> uploads = new HashMap<>();

    DriveApi(CloudStandIn server, File root) {
        this.server = server;
        this.root = root;
        root.mkdirs();
        indexFile = new File(root.getParentFile(), root.getName() + ".json");
        Map<String, Entry> kept = null;
        try {
            kept = gson.fromJson(new String(Files.readAllBytes(indexFile.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<LinkedHashMap<String, Entry>>() {}.getType());
        } catch (IOException none) {
            // a new account
        }
        index = kept != null ? kept : new LinkedHashMap<>();
    }

    /** An error in the shape Google's APIs answer with. */
    private static final class DriveError extends Exception {
        final int code;
        final String reason;

        DriveError(int code, String reason, String message) {
            super(message);
            this.code = code;
            this.reason = reason;
        }
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            route(exchange);
        } catch (DriveError e) {
            CloudStandIn.json(exchange, e.code, "{\"error\":{\"code\":" + e.code + ",\"message\":" + gson.toJson(e.getMessage())
                    + ",\"errors\":[{\"domain\":\"global\",\"reason\":\"" + e.reason + "\",\"message\":" + gson.toJson(e.getMessage()) + "}]}}");
        }
    }

    private void route(HttpExchange exchange) throws IOException, DriveError {
        String path = exchange.getRequestURI().getPath();
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        String method = override != null ? override : exchange.getRequestMethod();
        Map<String, String> query = query(exchange);
        String[] parts = path.split("/");
        if (path.startsWith("/drive/thumbnail/") || path.startsWith("/drive/view/")) {
            viewOrThumbnail(exchange, parts[2], parts[parts.length - 1]);
            return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        // Any value that starts with "Bearer " is let through and the token itself is never
        // checked, unlike Drive, which answers 401 to a token it doesn't accept.
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            throw new DriveError(401, "authError", "Request is missing required authentication credential.");
        }
        String fields = query.get("fields");
        if (path.equals("/upload/drive/v3/files")) {
            upload(exchange, method, query);
        } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
            list(exchange, query);
        } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
            JsonObject metadata = jsonBody(exchange);
            File created = create(metadata, new byte[0]);
            CloudStandIn.json(exchange, 200, select(metadata(created), fields));
        } else if (path.startsWith("/drive/v3/files/") && parts.length == 5) {
            File file = file(parts[4]);
            switch (method) {
                case "GET":
                    if ("media".equals(query.get("alt"))) media(exchange, file);
                    else CloudStandIn.json(exchange, 200, select(metadata(file), fields));
                    break;
                case "PATCH":
                    CloudStandIn.json(exchange, 200, select(metadata(rename(file, jsonBody(exchange))), fields));
                    break;
                case "DELETE":
                    delete(file);
                    CloudStandIn.send(exchange, 204, null, new byte[0]);
                    break;
                default:
                    throw new DriveError(405, "httpMethodNotAllowed", "Method not allowed: " + method);
            }
        } else if (path.startsWith("/drive/v3/files/") && parts.length == 6 && parts[5].equals("export") && method.equals("GET")) {
            export(exchange, file(parts[4]), query.get("mimeType"));
        } else if (path.startsWith("/drive/v3/files/") && parts.length == 6 && parts[5].equals("copy") && method.equals("POST")) {
            CloudStandIn.json(exchange, 200, select(metadata(copy(file(parts[4]), jsonBody(exchange))), fields));
        } else if (path.startsWith("/drive/v3/files/") && parts.length == 6 && parts[5].equals("permissions") && method.equals("POST")) {
            CloudStandIn.json(exchange, 200, select(share(file(parts[4]), jsonBody(exchange)), fields != null ? fields : "*"));
        } else {
            throw new DriveError(404, "notFound", "Not Found: " + method + " " + path);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    /** The request's body, unpacked when the client gzipped it (Google's client does by default). */
    private static byte[] body(HttpExchange exchange) throws IOException {
        byte[] body = CloudStandIn.body(exchange);
        if (!"gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) return body;
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
            return in.readAllBytes();
        }
    }

    private static JsonObject jsonBody(HttpExchange exchange) throws IOException, DriveError {
        String text = new String(body(exchange), StandardCharsets.UTF_8);
        if (text.isBlank()) return new JsonObject();
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new DriveError(400, "parseError", "Parse Error");
        }
    }

    // ---- the account: ids, paths and metadata ----

    private String relative(File file) {
        return root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
    }

    /** The file's id; a file put into the folder from outside gets one (and a mime type by its name) when it is first seen. */
    private String id(File file) {
        if (file.equals(root)) return "root";
        String path = relative(file);
        for (Map.Entry<String, Entry> e : index.entrySet()) {
            if (e.getValue().path.equals(path)) return e.getKey();
        }
        return add(file, null);
    }

    private String add(File file, String mimeType) {
        Entry entry = new Entry();
        entry.path = relative(file);
        entry.mimeType = mimeType != null && !mimeType.isEmpty() ? mimeType : file.isDirectory() ? FOLDER : CloudStandIn.mimeType(file.getName());
        String id = UUID.randomUUID().toString().replace("-", "");
        index.put(id, entry);
        save();
        return id;
    }

    private void save() {
        try {
            Files.write(indexFile.toPath(), gson.toJson(index).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private File file(String id) throws DriveError {
        if (id.equals("root")) return root;
        Entry entry = index.get(id);
        if (entry != null && new File(root, entry.path).exists()) return new File(root, entry.path);
        if (entry != null) {
            index.remove(id);
            save();
        }
        throw new DriveError(404, "notFound", "File not found: " + id + ".");
    }

    private File folder(String id) throws DriveError {
        File folder = file(id);
        if (!folder.isDirectory()) throw new DriveError(400, "invalidParent", "The parent " + id + " is not a folder.");
        return folder;
    }

    private String mimeType(File file) {
        return file.equals(root) ? FOLDER : index.get(id(file)).mimeType;
    }

    /** Every field of the file, as files.get would give it with fields=*. */
    private JsonObject metadata(File file) {
        String id = id(file);
        String mimeType = mimeType(file);
        JsonObject json = new JsonObject();
        json.addProperty("kind", "drive#file");
        json.addProperty("id", id);
        json.addProperty("name", file.equals(root) ? "My Drive" : file.getName());
        json.addProperty("mimeType", mimeType);
        JsonArray parents = new JsonArray();
        if (!file.equals(root)) parents.add(id(file.getParentFile()));
        json.add("parents", parents);
        json.addProperty("trashed", false);
        try {
            json.addProperty("createdTime", Files.readAttributes(file.toPath(), java.nio.file.attribute.BasicFileAttributes.class)
                    .creationTime().toInstant().toString());
        } catch (IOException e) {
            json.addProperty("createdTime", Instant.ofEpochMilli(file.lastModified()).toString());
        }
        json.addProperty("modifiedTime", Instant.ofEpochMilli(file.lastModified()).toString());
        if (file.isFile()) json.addProperty("size", String.valueOf(file.length()));
        json.addProperty("webViewLink", server.url() + "/drive/view/" + id);
        if (mimeType.startsWith("image/")) json.addProperty("thumbnailLink", server.url() + "/drive/thumbnail/" + id);
        return json;
    }

    /** Keeps the parts that a "fields" parameter names, e.g. "nextPageToken, files(id, name)"; no fields: Drive's defaults. */
    private static String select(JsonObject json, String fields) {
        if (fields == null) fields = json.has("files") ? "kind,nextPageToken,incompleteSearch,files(kind,id,name,mimeType)" : "kind,id,name,mimeType";
        return select((JsonElement) json, fields).toString();
    }

    private static JsonElement select(JsonElement value, String fields) {
        if (fields.trim().equals("*")) return value;
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : value.getAsJsonArray()) out.add(select(item, fields));
            return out;
        }
        if (!value.isJsonObject()) return value;
        JsonObject out = new JsonObject();
        int depth = 0;
        int start = 0;
        for (int i = 0; i <= fields.length(); i++) {
            char c = i < fields.length() ? fields.charAt(i) : ',';
            if (c == '(') depth++;
            if (c == ')') depth--;
            if (c != ',' || depth > 0) continue;
            String part = fields.substring(start, i).trim();
            start = i + 1;
            int open = part.indexOf('(');
            String key = open < 0 ? part : part.substring(0, open).trim();
            JsonElement field = value.getAsJsonObject().get(key);
            if (field != null) out.add(key, open < 0 ? field : select(field, part.substring(open + 1, part.length() - 1)));
        }
        return out;
    }

    private static String checkName(String name) throws DriveError {
        if (name == null || name.isEmpty() || name.equals(".") || name.equals("..") || name.contains("/")) {
            throw new DriveError(400, "invalid", "Invalid name: " + name);
        }
        return name;
    }

    private static String parent(JsonObject metadata, String otherwise) {
        JsonArray parents = metadata.has("parents") ? metadata.getAsJsonArray("parents") : null;
        return parents != null && parents.size() > 0 ? parents.get(0).getAsString() : otherwise;
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    private static String name(JsonObject metadata) {
        return string(metadata, "name") != null ? string(metadata, "name") : "Untitled";
    }

    private File free(File folder, String name) throws DriveError {
        File target = new File(folder, checkName(name));
        // Drive lets one folder hold several files with the same name; here the name must be free
        // and a taken one gives 409, because each Drive file is a real file in the account folder.
        if (target.exists()) throw new DriveError(409, "duplicate", "The folder already holds a file named " + name + ".");
        return target;
    }

    // ---- the calls ----

    private void list(HttpExchange exchange, Map<String, String> query) throws IOException, DriveError {
        String q = query.getOrDefault("q", "");
        Matcher parent = IN_PARENTS.matcher(q);
        // Only "'<id>' in parents", optionally followed by "and trashed=false", is accepted. With
        // whitespace removed, what is left after the match must be empty or "andtrashed=false", so
        // "'abc' in parents and trashed = false" passes. Drive's other query terms, which Drive
        // accepts, give 400 here.
        if (!parent.find() || !q.replaceAll("\\s", "").replace(parent.group().replaceAll("\\s", ""), "").matches("(andtrashed=false)?")) {
            throw new DriveError(400, "invalid", "Invalid Value: this server answers \"'<id>' in parents [and trashed=false]\" only.");
        }
        File[] children = folder(parent.group(1)).listFiles();
        Arrays.sort(children);
        // Unlike Drive, the pageToken is the index of the first child to return and any orderBy
        // parameter is ignored: children come in the order Arrays.sort gives their paths. With 250
        // children and pageSize 100, the tokens are 100 and then 200, and the page from 200 has no
        // nextPageToken.
        int from = Integer.parseInt(query.getOrDefault("pageToken", "0"));
        int size = Math.min(Integer.parseInt(query.getOrDefault("pageSize", "100")), 1000);
        JsonObject list = new JsonObject();
        list.addProperty("kind", "drive#fileList");
        list.addProperty("incompleteSearch", false);
        if (from + size < children.length) list.addProperty("nextPageToken", String.valueOf(from + size));
        JsonArray files = new JsonArray();
        for (int i = from; i < Math.min(from + size, children.length); i++) files.add(metadata(children[i]));
        list.add("files", files);
        CloudStandIn.json(exchange, 200, select(list, query.get("fields")));
    }

    /**
     * files.create: a folder, or a file with this content, in the first parent (else the root). A file
     * created with no mime type gets the one its content shows, as Drive detects it.
     */
    private File create(JsonObject metadata, byte[] content) throws IOException, DriveError {
        File target = free(folder(parent(metadata, "root")), name(metadata));
        String mimeType = string(metadata, "mimeType");
        if (mimeType == null || mimeType.isEmpty()) {
            mimeType = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(content));
            if (mimeType == null) mimeType = "application/octet-stream";
        }
        if (FOLDER.equals(mimeType)) {
            if (!target.mkdir()) throw new IOException("Can't make " + target);
        } else {
            Files.write(target.toPath(), content);
        }
        add(target, mimeType);
        return target;
    }

    private void media(HttpExchange exchange, File file) throws IOException, DriveError {
        if (!file.isFile()) throw new DriveError(403, "fileNotDownloadable", "Only files with binary content can be downloaded.");
        byte[] content = Files.readAllBytes(file.toPath());
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range);
        if (m == null || !m.matches() || content.length == 0) {
            CloudStandIn.send(exchange, 200, mimeType(file), content);
            return;
        }
        int start = Integer.parseInt(m.group(1));
        int end = m.group(2).isEmpty() ? content.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), content.length - 1);
        if (start > end) throw new DriveError(416, "requestedRangeNotSatisfiable", "Request range not satisfiable");
        exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + content.length);
        CloudStandIn.send(exchange, 206, mimeType(file), Arrays.copyOfRange(content, start, end + 1));
    }

    /** files.export: a Google-native file's content, as the type asked for; Drive exports no other file (nor a folder). */
    private void export(HttpExchange exchange, File file, String mimeType) throws IOException, DriveError {
        if (!file.isFile() || !mimeType(file).startsWith("application/vnd.google-apps.")) {
            throw new DriveError(403, "fileNotExportable", "Export only supports Docs Editors files.");
        }
        if (mimeType == null || mimeType.isEmpty()) throw new DriveError(400, "required", "Required parameter: mimeType");
        // The stored bytes go out unchanged, with only the Content-Type set to the type asked for;
        // Drive converts the document into that format.
        CloudStandIn.send(exchange, 200, mimeType, Files.readAllBytes(file.toPath()));
    }

    /** files.update: the name (the only field the screen changes). */
    private File rename(File file, JsonObject metadata) throws DriveError {
        String name = string(metadata, "name");
        // Only the name is changed. Other metadata fields are ignored, and so are the addParents
        // and removeParents parameters, which Drive uses to move a file.
        if (name == null || name.equals(file.getName()) || file.equals(root)) return file;
        File target = free(file.getParentFile(), name);
        String from = relative(file);
        if (!file.renameTo(target)) throw new DriveError(500, "backendError", "Can't rename " + from);
        String to = relative(target);
        for (Entry entry : index.values()) {
            if (entry.path.equals(from) || entry.path.startsWith(from + "/")) entry.path = to + entry.path.substring(from.length());
        }
        save();
        return target;
    }

    /** files.delete: the file, or the folder with all it holds, for good (not to the trash). */
    private void delete(File file) throws IOException, DriveError {
        if (file.equals(root)) throw new DriveError(403, "insufficientFilePermissions", "The root can't be deleted.");
        String path = relative(file);
        CloudStandIn.delete(file);
        index.values().removeIf(entry -> entry.path.equals(path) || entry.path.startsWith(path + "/"));
        save();
    }

    /** files.copy: a file (Drive copies no folders), by default as "Copy of <name>" beside it. */
    private File copy(File file, JsonObject metadata) throws IOException, DriveError {
        if (!file.isFile()) throw new DriveError(403, "fileNotCopyable", "This file can't be copied.");
        String name = string(metadata, "name") != null ? string(metadata, "name") : "Copy of " + file.getName();
        File target = free(folder(parent(metadata, id(file.getParentFile()))), name);
        Files.copy(file.toPath(), target.toPath(), StandardCopyOption.COPY_ATTRIBUTES);
        String mimeType = string(metadata, "mimeType");
        add(target, mimeType != null ? mimeType : mimeType(file));
        return target;
    }

    /** permissions.create: who may do what ("anyone"/"reader": whoever has the link may read). */
    private JsonObject share(File file, JsonObject body) throws DriveError {
        if (file.equals(root)) throw new DriveError(403, "insufficientFilePermissions", "The root can't be shared.");
        String type = string(body, "type");
        String role = string(body, "role");
        if (type == null || role == null) throw new DriveError(400, "required", "Required: type and role.");
        Map<String, String> permission = new LinkedHashMap<>();
        permission.put("kind", "drive#permission");
        permission.put("id", type.equals("anyone") ? "anyoneWithLink" : UUID.randomUUID().toString());
        permission.put("type", type);
        permission.put("role", role);
        if (string(body, "emailAddress") != null) permission.put("emailAddress", string(body, "emailAddress"));
        List<Map<String, String>> permissions = index.get(id(file)).permissions;
        permissions.removeIf(p -> p.get("id").equals(permission.get("id")));
        permissions.add(permission);
        save();
        return gson.toJsonTree(permission).getAsJsonObject();
    }

    /**
     * The resumable upload: POST ?uploadType=resumable with the metadata opens a session at the Location
     * it answers; PUTs to it carry the content in chunks ("Content-Range: bytes a-b/total"), each answered
     * 308 with the Range received, until the last, answered with the new file.
     */
    private void upload(HttpExchange exchange, String method, Map<String, String> query) throws IOException, DriveError {
        // Only resumable uploads are taken; Drive also takes uploadType=media and multipart, which
        // get 400 here.
        if (!"resumable".equals(query.get("uploadType"))) {
            throw new DriveError(400, "invalid", "This server takes uploadType=resumable only.");
        }
        String id = query.get("upload_id");
        if (method.equals("POST") && id == null) {
            Upload upload = new Upload();
            upload.metadata = jsonBody(exchange);
            upload.fields = query.get("fields");
            String type = exchange.getRequestHeaders().getFirst("X-Upload-Content-Type");
            if (type != null && !type.isEmpty() && (string(upload.metadata, "mimeType") == null || string(upload.metadata, "mimeType").isEmpty())) {
                upload.metadata.addProperty("mimeType", type);
            }
            free(folder(parent(upload.metadata, "root")), name(upload.metadata));
            id = UUID.randomUUID().toString().replace("-", "");
            uploads.put(id, upload);
            exchange.getResponseHeaders().set("Location", server.url() + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
            CloudStandIn.send(exchange, 200, null, new byte[0]);
            return;
        }
        Upload upload = uploads.get(id);
        if (upload == null || !method.equals("PUT")) throw new DriveError(404, "notFound", "No upload session " + id);
        byte[] chunk = body(exchange);
        String contentRange = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Range"));
        Matcher m = RANGE.matcher(contentRange);
        String total = m.matches() ? m.group(3) : contentRange.replaceFirst("^bytes \\*/", "");
        if (m.matches()) {
            if (Long.parseLong(m.group(1)) != upload.data.size()) {
                throw new DriveError(400, "badContent", "The chunk starts at " + m.group(1) + ", not at " + upload.data.size());
            }
            upload.data.write(chunk);
        } else if (contentRange.equals("null")) {
            upload.data.write(chunk);
            total = String.valueOf(upload.data.size());
        }
        if (!total.matches("\\d+") || Long.parseLong(total) > upload.data.size()) {
            if (upload.data.size() > 0) exchange.getResponseHeaders().set("Range", "bytes=0-" + (upload.data.size() - 1));
            CloudStandIn.send(exchange, 308, null, new byte[0]);
            return;
        }
        uploads.remove(id);
        CloudStandIn.json(exchange, 200, select(metadata(create(upload.metadata, upload.data.toByteArray())), upload.fields));
    }

    /** The links a file's metadata gives: its thumbnail (images), and its page, open while anyone may read it. */
    private void viewOrThumbnail(HttpExchange exchange, String kind, String id) throws IOException, DriveError {
        File file = file(id);
        // Once an "anyone" permission exists, the view link serves the file's own bytes, or a
        // folder's names one per line; Drive's webViewLink instead opens a page in Drive's web
        // interface.
        if (kind.equals("view") && (file.equals(root) || index.get(id).permissions.stream().noneMatch(p -> "anyone".equals(p.get("type"))))) {
            throw new DriveError(403, "forbidden", "You need access: the file is not shared with anyone who has the link.");
        }
        if (kind.equals("thumbnail") && !mimeType(file).startsWith("image/")) throw new DriveError(404, "notFound", "No thumbnail");
        if (file.isDirectory()) {
            CloudStandIn.send(exchange, 200, "text/plain; charset=utf-8", String.join("\n", file.list()).getBytes(StandardCharsets.UTF_8));
        } else {
            CloudStandIn.send(exchange, 200, mimeType(file), Files.readAllBytes(file.toPath()));
        }
    }
}
