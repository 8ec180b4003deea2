package com.quanebex.filemanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One music album with its songs. getDateModified is the album's MediaStore id: the song list
 * loads by it, and as ids grow while albums are added, the last-modified sort orders albums by
 * when they were added. year holds the drawable shown as the album's default picture.
 */
public class Album implements Parcelable {
    private long id;
    private String name;
    private String artist;
    private String artPath;
    private int year;
    private ArrayList<Audio> audios = new ArrayList<>();

    public Album() {
    }

    protected Album(Parcel in) {
        id = in.readLong();
        name = in.readString();
        artist = in.readString();
        artPath = in.readString();
        year = in.readInt();
        audios = in.createTypedArrayList(Audio.CREATOR);
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDateModified() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setArtPath(String artPath) {
        this.artPath = artPath;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public List<Audio> getAudios() {
        return audios;
    }

    public void setAudios(ArrayList<Audio> audios) {
        this.audios = audios;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(artist);
        dest.writeString(artPath);
        dest.writeInt(year);
        dest.writeTypedList(audios);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
