/*
 * Groups one season's episodes; equality and hash use only the season number, so SeasonGroup(1, a)
 * equals SeasonGroup(1, b) whatever the lists hold.
 */
package com.app.fmovies.us.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The episodes of one season. Two groups are equal when they hold the same season.
 */
public class SeasonGroup implements Serializable {
    public int season;
    public List<EpisodeItem> episodes = new ArrayList<>();

    /**
     * The argument replaces the empty initial list, so a null argument leaves episodes null.
     */
    public SeasonGroup(int season, List<EpisodeItem> episodes) {
        this.season = season;
        this.episodes = episodes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SeasonGroup && ((SeasonGroup) o).season == season;
    }

    @Override
    public int hashCode() {
        return season;
    }
}
