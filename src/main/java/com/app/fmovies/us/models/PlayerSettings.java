/*
 * Process-wide static slots the player reads. Each setter replaces the previous value, so they
 * must be filled for the title about to play, and the last title set wins.
 */
package com.app.fmovies.us.models;

import java.util.List;

/**
 * What the player reads of the title it was started for.
 */
public class PlayerSettings {
    public static MovieDetail data;
    public static List<String> qualityTitles;
    public static List<RequestHeader> headers;

    public static void setData(MovieDetail movie) {
        data = movie;
    }

    public static void setQualityTitles(List<String> titles) {
        qualityTitles = titles;
    }

    public static void setHeaders(List<RequestHeader> requestHeaders) {
        headers = requestHeaders;
    }
}
