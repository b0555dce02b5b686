/*
 * Room queries for WatchHistory rows. One reads a row by id and returns null when none matches.
 * The other inserts and replaces any row with the same key.
 */
package com.antigers.videoplayer.data.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.app.fmovies.us.models.WatchHistory;

@Dao
public interface HistoryDao {
    @Query("SELECT * FROM WatchHistory WHERE id = :id")
    WatchHistory getHistory(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHistory(WatchHistory history);
}
