/*
 * Carries one song's fields between components through a Parcel. The Parcel constructor reads the
 * thirteen fields in exactly the order writeToParcel writes them. Adding, removing or reordering a
 * field on one side without the other shifts every later read and corrupts the object.
 */
package com.quanebex.filemanager.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One song, copied field by field from MusicQuery.SongInfo. Duration is in milliseconds, size in
 * bytes.
 */
public class Audio implements Parcelable {
    private long id;
    /**
     * Boxed so that a song can have no album id; every other number is a primitive.
     */
    private Long albumId;
    private String title;
    private String artist;
    private String album;
    private String path;
    private long duration;
    private String mimeType;
    private int year;
    private long size;
    private long dateAdded;
    private long dateModified;
    private String displayName;

    public Audio() {
    }

    protected Audio(Parcel in) {
        id = in.readLong();
        // readValue pairs with writeValue below, which records a type tag and so can carry null;
        // readLong could not.
        albumId = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        artist = in.readString();
        album = in.readString();
        path = in.readString();
        // Read as a raw long in milliseconds, matching writeLong; e.g. a 3:25 track is 205000.
        duration = in.readLong();
        mimeType = in.readString();
        year = in.readInt();
        size = in.readLong();
        dateAdded = in.readLong();
        dateModified = in.readLong();
        displayName = in.readString();
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the format the Parcel constructor reads: id, albumId, title,
        // artist, album, path, duration, mimeType, year, size, dateAdded, dateModified,
        // displayName.
        dest.writeLong(id);
        dest.writeValue(albumId);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeString(mimeType);
        // year is the only int; writing it as a long would misalign every field after it.
        dest.writeInt(year);
        dest.writeLong(size);
        dest.writeLong(dateAdded);
        dest.writeLong(dateModified);
        dest.writeString(displayName);
    }

    /**
     * Parcel readers use this to rebuild each Audio, as in Album's createTypedArrayList call.
     */
    public static final Creator<Audio> CREATOR = new Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel in) {
            return new Audio(in);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };
}
