package com.quanebex.filemanager.model;

/**
 * One image of a bucket. The date is the raw MediaStore text in seconds and the size is already
 * formatted for display.
 */
public class Photo {
    private String path;
    private String mimeType;
    private String name;
    private String date;
    private String size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
