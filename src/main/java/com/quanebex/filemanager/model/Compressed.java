/*
 * Carries an archive's name, path, size and modified date through a Parcel. The Parcel constructor
 * reads in the same order that writeToParcel writes: name, path, size, dateModified.
 */
package com.quanebex.filemanager.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An archive file (.zip, .rar) with its size in bytes and modified date in epoch milliseconds.
 */
public class Compressed implements Parcelable {
    private String name;
    private String path;
    private Long size;
    private Long dateModified;

    public Compressed(String name, String path, Long size, Long dateModified) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.dateModified = dateModified;
    }

    protected Compressed(Parcel in) {
        name = in.readString();
        path = in.readString();
        // Both Long fields go through readValue and writeValue, which keep null; readLong and
        // writeLong take only a primitive.
        size = (Long) in.readValue(Long.class.getClassLoader());
        dateModified = (Long) in.readValue(Long.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        // size must be written before dateModified to match the read order; swapping them would
        // swap the two values on the other side.
        dest.writeValue(size);
        dest.writeValue(dateModified);
    }

    public static final Creator<Compressed> CREATOR = new Creator<Compressed>() {
        @Override
        public Compressed createFromParcel(Parcel in) {
            return new Compressed(in);
        }

        @Override
        public Compressed[] newArray(int size) {
            return new Compressed[size];
        }
    };
}
