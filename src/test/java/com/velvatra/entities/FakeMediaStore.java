package com.velvatra.entities;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * The device's media store for tests: its rows, answered for any projection, ordered by the first
 * column the sort order names (ASC or DESC). The selection is not applied: a test adds only the
 * rows its query would match.
 */
public class FakeMediaStore extends ContentProvider {
    public static final List<Map<String, Object>> rows = new ArrayList<>();

    /** Installs the store with these rows. */
    @SafeVarargs
    public static void install(Map<String, Object>... content) {
        rows.clear();
        rows.addAll(List.of(content));
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<Map<String, Object>> ordered = new ArrayList<>(rows);
        if (sortOrder != null && !sortOrder.isEmpty()) {
            String column = sortOrder.split(" ")[0];
            Comparator<Map<String, Object>> byColumn = Comparator.comparing(row -> (Comparable<Object>) row.get(column));
            ordered.sort(sortOrder.endsWith("DESC") ? byColumn.reversed() : byColumn);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : ordered) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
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
}
