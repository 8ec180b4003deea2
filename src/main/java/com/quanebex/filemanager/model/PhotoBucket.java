package com.quanebex.filemanager.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One MediaStore image bucket, that is a folder of photos: the bucket id that the photo loaders
 * query by, the bucket's display name that rows, titles, sorting and search use, and the file of
 * the cover photo that Glide shows. The date is in epoch milliseconds and the count is the number
 * of photos.
 */
public class PhotoBucket implements Parcelable {
    private String bucketId;
    private String bucketName;
    private String coverPath;
    private Long dateModified;
    private int count;

    public PhotoBucket() {
    }

    protected PhotoBucket(Parcel in) {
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

    public static final Creator<PhotoBucket> CREATOR = new Creator<PhotoBucket>() {
        @Override
        public PhotoBucket createFromParcel(Parcel in) {
            return new PhotoBucket(in);
        }

        @Override
        public PhotoBucket[] newArray(int size) {
            return new PhotoBucket[size];
        }
    };
}
