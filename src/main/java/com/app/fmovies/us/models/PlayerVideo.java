/*
 * Immutable track description with kind, label, URL and format, fixed at construction and
 * serializable so it can travel inside the player's video data.
 */
package com.app.fmovies.us.models;

import java.io.Serializable;

/**
 * A track handed to the player, such as a subtitle file.
 */
public class PlayerVideo implements Serializable {
    public final String kind;
    public final String label;
    public final String url;
    public final String format;

    public PlayerVideo(String kind, String label, String url, String format) {
        this.kind = kind;
        this.label = label;
        this.url = url;
        this.format = format;
    }
}
