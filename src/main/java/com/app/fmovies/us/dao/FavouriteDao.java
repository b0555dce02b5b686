/*
 * Room lookup of one FavouriteEntry by id; it returns null when no row matches.
 */
package com.app.fmovies.us.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.app.fmovies.us.models.FavouriteEntry;

@Dao
public interface FavouriteDao {
    @Query("SELECT * FROM FavouriteEntry WHERE id = :id")
    FavouriteEntry getFavourite(String id);
}
