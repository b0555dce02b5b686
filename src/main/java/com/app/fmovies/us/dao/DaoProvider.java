/*
 * Gives callers the shared AppDatabase. Each getInstance makes a new, lightweight provider that
 * holds the application context, while the database itself is shared through
 * AppDatabase.Companion.
 */
package com.app.fmovies.us.dao;

import android.content.Context;

import com.antigers.videoplayer.data.database.AppDatabase;

public class DaoProvider {
    private final Context context;

    private DaoProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DaoProvider getInstance(Context context) {
        return new DaoProvider(context);
    }

    public AppDatabase getAppDatabase() {
        return AppDatabase.Companion.getInstance(context);
    }
}
