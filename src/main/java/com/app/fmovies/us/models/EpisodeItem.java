/*
 * Carries a title or episode between screens, as a Parcelable for intents and also as
 * Serializable. The ids and slug are public fields, while the name, parent name, cover, type and
 * URLs go through accessors. The two URL getters pass the stored values through ApiUrls.resolve.
 * isMovie treats every type other than "series", including a missing one, as a movie.
 */
package com.app.fmovies.us.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import config.ApiUrls;

/**
 * A title or one of its episodes, as lists and intents carry it.
 */
public class EpisodeItem implements Parcelable, Serializable {
    public String id;
    public String slug;
    public String parentId;
    public String sourceId;
    String name;
    String parentName;
    String cover;
    String type;
    String sourceUrl;
    String playUrl;

    public EpisodeItem() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. Adding a field means
     * adding it at the same place in both methods.
     */
    protected EpisodeItem(Parcel in) {
        id = in.readString();
        slug = in.readString();
        parentId = in.readString();
        sourceId = in.readString();
        name = in.readString();
        parentName = in.readString();
        cover = in.readString();
        type = in.readString();
        sourceUrl = in.readString();
        playUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(slug);
        dest.writeString(parentId);
        dest.writeString(sourceId);
        dest.writeString(name);
        dest.writeString(parentName);
        dest.writeString(cover);
        dest.writeString(type);
        dest.writeString(sourceUrl);
        dest.writeString(playUrl);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so there are no special contents to report.
        return 0;
    }

    /**
     * Required by Parcelable so the system can rebuild items, and arrays of them, from a Parcel.
     */
    public static final Creator<EpisodeItem> CREATOR = new Creator<EpisodeItem>() {
        @Override
        public EpisodeItem createFromParcel(Parcel in) {
            return new EpisodeItem(in);
        }

        @Override
        public EpisodeItem[] newArray(int size) {
            return new EpisodeItem[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isMovie() {
        // Example: type "series" gives false, while "movie", any other text or null gives true.
        return !"series".equals(type);
    }

    public String getSourceUrl(Context context) {
        return ApiUrls.resolve(sourceUrl);
    }

    public String getPlayUrl(Context context) {
        return ApiUrls.resolve(playUrl);
    }
}
