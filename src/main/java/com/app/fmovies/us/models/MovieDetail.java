/*
 * Holds a title's info, suggestions, cast and playable sources as parsed from JSON. The info's
 * source and play URLs are package-private and reach callers only through the two getters, which
 * resolve them against the config's base URL.
 */
package com.app.fmovies.us.models;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import config.ApiUrls;

/**
 * The details of a title as the video detail endpoint returns them. A trailer detail carries
 * only {@link #video}.
 */
public class MovieDetail implements Serializable {
    public Info info;
    public List<EpisodeItem> suggestions;
    public List<CastItem> cast;
    public VideoResponse video;

    /**
     * Reads info, so it needs a detail that has info; a null source URL comes back null from the
     * resolve step.
     */
    public String getSourceUrl(Context context) {
        return ApiUrls.resolve(info.sourceUrl);
    }

    public String getPlayUrl(Context context) {
        return ApiUrls.resolve(info.playUrl);
    }

    public static class Info implements Serializable {
        public String contentId;
        public String description;
        public String releaseDate;
        public String duration;
        public String imdbRating;
        public String quality;
        public List<Integer> seasons;
        public SeasonGroup selectedSeason;
        public boolean favourite;
        String sourceUrl;
        String playUrl;

        public boolean isFavourite() {
            return favourite;
        }
    }
}
