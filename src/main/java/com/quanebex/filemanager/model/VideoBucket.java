package com.quanebex.filemanager.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One MediaStore video bucket, that is a folder of videos: the bucket id that the video loader
 * queries by, the bucket's display name shown on its row, and the file of the cover video, which
 * Glide shows and the list title, sorting and search use. The date is in epoch milliseconds and
 * the count is the number of videos.
 */
public class VideoBucket implements Parcelable {
    private String bucketId;
    private String bucketName;
    private String coverPath;
    private Long dateModified;
    private int count;

    public VideoBucket() {
    }

    protected VideoBucket(Parcel in) {
        bucketId = in.readString();
        bucketName = in.readString();
        coverPath = in.readString();
        dateModified = (Long) in.readValue(Long.class.getClassLoader());
        count = in.readInt();
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public Long getDateModified() {
        return dateModified;
    }

    public int getCount() {
        return count;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bucketId);
        dest.writeString(bucketName);
        dest.writeString(coverPath);
        dest.writeValue(dateModified);
        dest.writeInt(count);
    }

    public static final Creator<VideoBucket> CREATOR = new Creator<VideoBucket>() {
        @Override
        public VideoBucket createFromParcel(Parcel in) {
            return new VideoBucket(in);
        }

        @Override
        public VideoBucket[] newArray(int size) {
            return new VideoBucket[size];
        }
    };
}
