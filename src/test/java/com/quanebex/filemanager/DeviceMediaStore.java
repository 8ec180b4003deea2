package com.quanebex.filemanager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's media store, the host's part (Android's media provider, which Robolectric lacks).
 * It indexes the files of the device storage into one SQLite {@code files} table, before each query
 * and whenever the app asks for a scan, and answers the {@code media} authority's external
 * file, images, audio and video collections with the app's projection, selection and sort order.
 * Columns have Android's meanings; tags are not read, so every song counts as untagged: its album
 * is its folder's name, its artist unknown, its duration null.
 */
public class DeviceMediaStore extends ContentProvider {
    private static DeviceMediaStore instance;
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT UNIQUE, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, bucket_id INTEGER,"
                + " bucket_display_name TEXT, album TEXT, album_id INTEGER, artist TEXT, artist_id INTEGER, composer TEXT,"
                + " duration INTEGER, is_music INTEGER, resolution TEXT, media_type INTEGER)");
        instance = this;
        return true;
    }

    /** Brings the table up to the storage: new and changed files in, deleted ones out; ids stay. */
    private synchronized void index() {
        Map<String, long[]> known = new HashMap<>();
        try (Cursor rows = db.rawQuery("SELECT _data, _id, _size, date_modified, date_added FROM files", null)) {
            while (rows.moveToNext()) {
                known.put(rows.getString(0), new long[]{rows.getLong(1), rows.getLong(2), rows.getLong(3), rows.getLong(4)});
            }
        }
        walk(Environment.getExternalStorageDirectory(), known);
        for (String gone : known.keySet()) db.delete("files", "_data = ?", new String[]{gone});
    }

    private void walk(File dir, Map<String, long[]> known) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File file : children) {
            long[] row = known.remove(file.getPath());
            long modified = file.lastModified() / 1000;
            if (row == null || row[1] != file.length() || row[2] != modified) db.replace("files", null, values(file, row, modified));
            if (file.isDirectory()) walk(file, known);
        }
    }

    private static ContentValues values(File file, long[] row, long modified) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mime = file.isDirectory() || dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        int type = mime == null ? 0 : mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2 : mime.startsWith("video/") ? 3 : 0;
        File folder = file.getParentFile();
        ContentValues values = new ContentValues();
        if (row != null) values.put("_id", row[0]);
        values.put("_data", file.getPath());
        values.put("_display_name", name);
        values.put("title", dot > 0 ? name.substring(0, dot) : name);
        values.put("mime_type", mime);
        values.put("_size", file.isDirectory() ? 0 : file.length());
        values.put("date_added", row != null ? row[3] : System.currentTimeMillis() / 1000);
        values.put("date_modified", modified);
        values.put("bucket_id", folder.getPath().toLowerCase(Locale.ROOT).hashCode());
        values.put("bucket_display_name", folder.getName());
        values.put("media_type", type);
        if (type == 2) {
            values.put("album", folder.getName());
            values.put("album_id", Math.abs((long) folder.getPath().hashCode()));
            values.put("artist", MediaStore.UNKNOWN_STRING);
            values.put("artist_id", Math.abs((long) MediaStore.UNKNOWN_STRING.hashCode()));
            String path = folder.getPath().toLowerCase(Locale.ROOT) + "/";
            boolean sound = path.contains("/ringtones/") || path.contains("/alarms/") || path.contains("/notifications/");
            values.put("is_music", sound ? 0 : 1);
        }
        return values;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        index();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        // content://media/<volume>/file, or /<images|audio|video>/media, each with an optional /<id>
        String collection = uri.getPathSegments().get(1);
        int type = collection.equals("images") ? 1 : collection.equals("audio") ? 2 : collection.equals("video") ? 3 : 0;
        builder.appendWhere(uri.getPathSegments().get(0).startsWith("external") ? "1" : "0");
        if (type > 0) builder.appendWhere(" AND media_type = " + type);
        String last = uri.getLastPathSegment();
        if (last.matches("\\d+")) builder.appendWhere(" AND _id = " + last);
        return builder.query(db, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    /**
     * The media scanner (Robolectric's own only records the paths): indexes the storage, then
     * reports each path scanned, with its content Uri where it is in the store.
     */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            DeviceMediaStore store = instance;
            if (store != null) store.index();
            for (String path : paths) {
                Uri uri = null;
                if (store != null) {
                    try (Cursor row = store.db.rawQuery("SELECT _id FROM files WHERE _data = ?", new String[]{path})) {
                        if (row.moveToFirst()) uri = MediaStore.Files.getContentUri("external", row.getLong(0));
                    }
                }
                if (callback != null) callback.onScanCompleted(path, uri);
            }
        }
    }
}
