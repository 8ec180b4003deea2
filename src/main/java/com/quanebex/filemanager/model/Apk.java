/*
 * Holds an APK's name, path, icon and size and moves them through a Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order: name, path, icon bitmap, size.
 */
package com.quanebex.filemanager.model;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An APK file on the device with the app icon read from the archive. The icon crosses a Parcel as
 * a Bitmap, so only a BitmapDrawable icon survives it; any other kind arrives as null.
 */
public class Apk implements Parcelable {
    private String name;
    private String path;
    private Drawable icon;
    private Long size;

    public Apk(String name, String path, Drawable icon, Long size) {
        this.name = name;
        this.path = path;
        this.icon = icon;
        this.size = size;
    }

    protected Apk(Parcel in) {
        name = in.readString();
        path = in.readString();
        Bitmap bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        // A null bitmap, from a missing or non-bitmap icon, stays a null icon instead of becoming
        // an empty drawable.
        icon = bitmap == null ? null : new BitmapDrawable(null, bitmap);
        // readValue matches writeValue and keeps a null size as null.
        size = (Long) in.readValue(Long.class.getClassLoader());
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

    public Drawable getIcon() {
        return icon;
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
        // Only a BitmapDrawable has a Bitmap to write. For any other or null icon, a null
        // Parcelable is written, so the read side stays aligned.
        dest.writeParcelable(icon instanceof BitmapDrawable ? ((BitmapDrawable) icon).getBitmap() : null, flags);
        dest.writeValue(size);
    }

    public static final Creator<Apk> CREATOR = new Creator<Apk>() {
        @Override
        public Apk createFromParcel(Parcel in) {
            return new Apk(in);
        }

        @Override
        public Apk[] newArray(int size) {
            return new Apk[size];
        }
    };
}
