/*
 * An Application subclass that stores itself in a static field during onCreate. It also creates
 * the one PrefManager that App.getApp().getPrefs() hands out. Both are null before onCreate runs.
 */
package com.app.fmovies.us.appConfig;

import android.app.Application;

import com.app.fmovies.us.helper.PrefManager;

public class App extends Application {
    private static App app;
    private PrefManager prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        prefs = new PrefManager(this);
    }

    public static App getApp() {
        return app;
    }

    public PrefManager getPrefs() {
        return prefs;
    }
}
