/*
 * Holds one video's id, path, modified time, URI, duration, size, resolution, MIME type and name.
 * It is built empty and filled through setters, then passed between components as a Parcel.
 * writeToParcel and the Parcel constructor handle the nine fields in the same order. Duration and
 * size stay text, so callers parse them before doing arithmetic.
 */
package com.quanebex.filemanager.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of a bucket. Duration (milliseconds) and size (bytes) stay the numeric text MediaStore
 * gives; the date is in epoch milliseconds. The display name is the name.
 */
public class Video implements Parcelable {
    private int id;
    private String path;
    /**
     * A primitive long, unlike RecentFile's boxed date, so it is 0 until set and can never be
     * null; it goes through writeLong and readLong.
     */
    private long dateModified;
    private String uri;
    /**
     * Text such as "125000" for 125 seconds, or null when it was never set; writeString and
     * readString keep a null as null.
     */
    private String duration;
    private String size;
    private String resolution;
    private String mimeType;
    private String name;

    /**
     * Leaves every field at its default: id and dateModified 0, all strings null until their
     * setters run.
     */
    public Video() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: int, string, long, then six
     * strings.
     */
    protected Video(Parcel in) {
        id = in.readInt();
        path = in.readString();
        dateModified = in.readLong();
        uri = in.readString();
        duration = in.readString();
        size = in.readString();
        resolution = in.readString();
        mimeType = in.readString();
        name = in.readString();
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns name, the same value as getName.
     */
    public String getDisplayName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must also be read at the same position in the Parcel constructor.
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeLong(dateModified);
        dest.writeString(uri);
        dest.writeString(duration);
        dest.writeString(size);
        dest.writeString(resolution);
        dest.writeString(mimeType);
        dest.writeString(name);
    }

    /**
     * Android finds this static field by name when unparcelling a Video.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
