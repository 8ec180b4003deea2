package com.cloud.filecloudmanager.cloud.oneDrive.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Gson maps each field from the Graph JSON key named in its annotation. A non-null folder or file
 * facet tells the two kinds of item apart, and the adapter branches on that.
 */
public class DriveItem {
    @SerializedName("id")
    public String itemId;

    @SerializedName("name")
    public String fileName;

    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("size")
    public long size;

    @SerializedName("createdDateTime")
    public String createdDateTime;

    /**
     * Gson converts this field into a Date, while createdDateTime is kept as the raw string.
     */
    @SerializedName("lastModifiedDateTime")
    public Date lastModified;


    @SerializedName("webUrl")
    public String webUrl;

    @SerializedName("parentReference")
    public ParentReference parentReference;

    @SerializedName("cTag")
    public String cTag;

    @SerializedName("eTag")
    public String eTag;

    /**
     * Null unless the response included thumbnails, as listChildrenWithThumbnails requests; the
     * adapter checks for null and empty.
     */
    @SerializedName("thumbnails")
    public List<ThumbnailSet> thumbnails;


    @SerializedName("folder")
    public FolderFacet folder; // null nếu là file

    @SerializedName("file")
    public FileFacet file;   // null nếu là folder

    public class ParentReference {
        @SerializedName("id")
        public String itemId;
        @SerializedName("driveId")
        public String driveId;
        @SerializedName("driveType")
        public String driveType;
        @SerializedName("listId")
        public String listId;
        @SerializedName("name")
        public String name;
        @SerializedName("path")
        public String path;
        @SerializedName("siteId")
        public String siteId;
        @SerializedName("shareId")
        public String shareId;
    }

    public class FolderFacet {
        @SerializedName("childCount")
        public int childCount;
    }

    public class FileFacet {
        @SerializedName("mimeType")
        public String mimeType;
    }


    /**
     * Holds one set of sizes; the adapter reads medium first, then small, and never large.
     */
    public class ThumbnailSet {

        @SerializedName("id")
        public String itemId;

        @SerializedName("small")
        public ImageInfo small;

        @SerializedName("medium")
        public ImageInfo medium;

        @SerializedName("large")
        public ImageInfo large;
    }

    public class ImageInfo {
        @SerializedName("url")
        public String url;

        @SerializedName("width")
        public int width;

        @SerializedName("height")
        public int height;

    }
}
