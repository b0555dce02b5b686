/*
 * Serializable list of the subtitle items delivered with a title's sources.
 */
package com.app.fmovies.us.models;

import java.io.Serializable;
import java.util.List;

public class PlayerSubtitles implements Serializable {
    public List<SubtitleItem> items;
}
