/*
 * Serializable wrapper for the ordered video list passed to the player, each video with its URL,
 * id, tracks, start position and type.
 */
package com.app.fmovies.us.models;

import java.io.Serializable;
import java.util.List;

/**
 * The videos the player is started with, in the order it tries them.
 */
public class VideoPlayerData implements Serializable {
    /**
     * Held as given; the getter returns this same list.
     */
    private final List<Video> videos;

    public VideoPlayerData(List<Video> videos) {
        this.videos = videos;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public static class Video implements Serializable {
        public final String url;
        public final String id;
        public final List<PlayerVideo> tracks;
        /**
         * Boxed, so a video may carry no position at all.
         */
        public final Long position;
        public final String type;

        public Video(String url, String id, List<PlayerVideo> tracks, Long position, String type) {
            this.url = url;
            this.id = id;
            this.tracks = tracks;
            this.position = position;
            this.type = type;
        }
    }
}
