/*
 * Room table of favourite title ids; the id is the primary key, so each title appears once.
 */
package com.app.fmovies.us.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A title kept in the local favourites of a logged-out user.
 */
@Entity
public class FavouriteEntry {
    @PrimaryKey
    @NonNull
    public String id = "";
}
