/*
 * Holds one recent file's id, name, path, size, modified time and MIME type, and carries it
 * between Android components as a Parcel. writeToParcel and the Parcel constructor handle the six
 * fields in the same order, and CREATOR connects the two so the system can rebuild an instance.
 */
package com.quanebex.filemanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * A file modified within the recent-day limit, as MediaStore lists it. The size is in bytes and
 * the modified date in epoch milliseconds; getDate gives that same instant as a Date.
 */
public class RecentFile implements Parcelable {
    private int id;
    private String displayName;
    private String path;
    /**
     * Boxed Long, so size and dateModified may be null; the Parcel code writes and reads them as
     * values so that null comes back unchanged.
     */
    private Long size;
    private Long dateModified;
    private String mimeType;

    /**
     * Stores the arguments as given, with no checks; a null size or date stays null.
     */
    public RecentFile(int id, String displayName, String path, Long size, Long dateModified, String mimeType) {
        this.id = id;
        this.displayName = displayName;
        this.path = path;
        this.size = size;
        this.dateModified = dateModified;
        this.mimeType = mimeType;
    }

    protected RecentFile(Parcel in) {
        id = in.readInt();
        displayName = in.readString();
        path = in.readString();
        // readValue keeps a null size or date, which readLong cannot.
        size = (Long) in.readValue(Long.class.getClassLoader());
        dateModified = (Long) in.readValue(Long.class.getClassLoader());
        mimeType = in.readString();
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getSize() {
        return size;
    }

    public Long getDateModified() {
        return dateModified;
    }

    /**
     * Unboxes dateModified, so it needs a non-null date; for example, 0 gives the Date of the
     * epoch start.
     */
    public Date getDate() {
        return new Date(dateModified);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(displayName);
        dest.writeString(path);
        dest.writeValue(size);
        dest.writeValue(dateModified);
        dest.writeString(mimeType);
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<RecentFile> CREATOR = new Creator<RecentFile>() {
        @Override
        public RecentFile createFromParcel(Parcel in) {
            return new RecentFile(in);
        }

        @Override
        public RecentFile[] newArray(int size) {
            return new RecentFile[size];
        }
    };
}
