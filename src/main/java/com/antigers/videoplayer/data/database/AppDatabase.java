/*
 * Room database holding the WatchHistory and FavouriteEntry tables. Companion.getInstance hands
 * out one shared instance, and DaoProvider and other callers reach its DAOs through it.
 */
package com.antigers.videoplayer.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.app.fmovies.us.dao.FavouriteDao;
import com.app.fmovies.us.models.FavouriteEntry;
import com.app.fmovies.us.models.WatchHistory;

/**
 * The app's local database: watch history and the favourites of a logged-out user.
 */
@Database(entities = {WatchHistory.class, FavouriteEntry.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion();
    // Shared by all callers; it is read and written only inside the synchronized getInstance.
    private static AppDatabase instance;

    public abstract HistoryDao historyDao();

    public abstract FavouriteDao favouriteDao();

    public static final class Companion {
        public synchronized AppDatabase getInstance(Context context) {
            // A closed database is rebuilt, so a caller that closed it does not leave later
            // callers holding an unusable instance. The application context stops the static field
            // from keeping an activity alive.
            if (instance == null || !instance.isOpen()) {
                // The screens read single rows on the main thread.
                instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app.db")
                        .allowMainThreadQueries()
                        .build();
            }
            return instance;
        }
    }
}
