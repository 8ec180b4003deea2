/*
 * Queries the MediaStore audio table through one shared instance that holds the application
 * context. getAlbumName runs a query limited to music rows, optionally narrowed to one album id,
 * and reads the album column from the sorted cursor. SongInfo and AlbumInfo are plain holders for
 * track and album fields; AlbumInfo also keeps a list of its songs and a separate running count.
 */
package com.velvatra.entities.file;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;

public class MusicQuery {
    public static final Uri externalContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    public static final Uri internalContentUri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
    /**
     * Created on the first getInstance call and reused afterwards; the context passed to later
     * calls is ignored.
     */
    private static MusicQuery instance;
    private final Context context;
    /**
     * MediaStore sets is_music to a non-zero value for music tracks, so rows flagged otherwise are
     * left out of every query built on this.
     */
    String selection = ("is_music != 0");
    /**
     * Columns requested by the query; getAlbumName reads only the album column.
     */
    @SuppressLint("InlinedApi")
    private final String[] projection = {
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.COMPOSER,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION};

    private MusicQuery(Context context) {
        // Keeping the application context instead of the caller's lets the static instance outlive
        // whichever activity first created it.
        this.context = context.getApplicationContext();
    }

    public static MusicQuery getInstance(Context context) {
        if (instance == null) {
            instance = new MusicQuery(context);
        }
        return instance;
    }

    @SuppressLint("Range")
    public String getAlbumName(long j) {
        String str = selection;
        // An id of zero or less adds no album filter, so getAlbumName(0) gives the alphabetically
        // first album name across all music.
        if (j > 0) {
            str = str + " and album_id = " + j;
        }
        // Sorting on LOWER(album) ignores case, so "alpha" sorts before "Beta" even though
        // uppercase letters come first in plain string order.
        Cursor query = context.getContentResolver().query(externalContentUri, projection, str, null, "LOWER (album) ASC");
        String str2 = "";
        if (query != null) {
            if (query.moveToFirst()) {
                do {
                    str2 = query.getString(query.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                    if (!TextUtils.isEmpty(str2)) {
                        break;
                    }
                } while (query.moveToNext());
            }
            // Closed after the loop on every path where a cursor was returned, including after the
            // early break.
            query.close();
        }
        return str2;
    }

    /**
     * Mutable holder for one track's MediaStore fields, set through its setters.
     */
    public static class SongInfo {
        private long id;
        private String mimeType;
        private int year;
        private long dateAdded;
        /**
         * Boxed, so it can be null while no album id has been set, unlike the primitive id field.
         */
        private Long albumId;
        private String album;
        private String artist;
        private String artistId;
        private String composer;
        private String displayName;
        private Uri contentUri;
        private String path;
        private long dateModified;
        private String title;
        private long size;

        private long duration;
        private String data;

        public String getDisplayName() {
            return this.displayName;
        }

        public Uri getContentUri() {
            return this.contentUri;
        }

        public String getAlbum() {
            return this.album;
        }

        public String getPath() {
            return this.path;
        }

        public Long getAlbumId() {
            return this.albumId;
        }

        public long getSize() {
            return this.size;
        }

        public String getComposer() {
            return this.composer;
        }

        public String getData() {
            return this.data;
        }

        public long getDuration() {
            return this.duration;
        }

        public long getDateModified() {
            return this.dateModified;
        }

        public String getArtistId() {
            return this.artistId;
        }

        public String getTitle() {
            return this.title;
        }

        public String getArtist() {
            return this.artist;
        }

        public long getId() {
            return this.id;
        }

        public String getMimeType() {
            return this.mimeType;
        }

        public int getYear() {
            return this.year;
        }

        public long getDateAdded() {
            return this.dateAdded;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setAlbum(String album) {
            this.album = album;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setAlbumId(Long albumId) {
            this.albumId = albumId;
        }

        public void setComposer(String composer) {
            this.composer = composer;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setDateModified(long dateModified) {
            this.dateModified = dateModified;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }
    }

    public static class AlbumInfo {
        private String artist;
        private String artPath;
        private String name;
        private long id;
        private String path;
        private Uri uri;
        /**
         * Changed only by incrementCount and kept apart from songs, so it can differ from
         * songs.size().
         */
        private int count = 0;
        private ArrayList<SongInfo> songs = new ArrayList<>();

        public void incrementCount() {
            count++;
        }

        public String getArtist() {
            return this.artist;
        }

        public String getArtPath() {
            return this.artPath;
        }

        public Uri getUri() {
            return this.uri;
        }

        public String getPath() {
            return this.path;
        }

        public long getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Returns the live list, so a caller that adds songs changes this album directly.
         */
        public ArrayList<SongInfo> getSongs() {
            return this.songs;
        }

        public void setId(long j) {
            this.id = j;
        }

        public void setName(String str) {
            this.name = str;
        }
    }
}
