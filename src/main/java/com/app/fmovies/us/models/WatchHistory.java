/*
 * Room table of watch positions, one row per video id since the id is the primary key, each with a
 * category and the position reached.
 */
package com.app.fmovies.us.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * How far a video was watched.
 */
@Entity
public class WatchHistory {
    public String category;
    @PrimaryKey
    @NonNull
    public String id;
    public long position;

    public WatchHistory(String category, @NonNull String id, long position) {
        this.category = category;
        this.id = id;
        this.position = position;
    }
}
