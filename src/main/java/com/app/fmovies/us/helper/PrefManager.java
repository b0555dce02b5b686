/*
 * Wraps one private SharedPreferences file that holds the user's flags and counters. It also loads
 * the app config once from config.json in the assets and caches it for the life of this object.
 * Gson parses both the config and the stored user. App creates the single instance, which
 * BaseActivity and HelperClass read.
 */
package com.app.fmovies.us.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.fmovies.us.models.AdsModel;
import com.app.fmovies.us.models.UserModel;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The stored flags of the user and the config read from the settings file config.json.
 * Premium and login are written only by the purchase and sign-in flows.
 */
public class PrefManager {
    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Null until the first getAds_MODEL call, then kept. A changed file is not read again while
     * this object lives.
     */
    private AdsModel adsModel;

    public PrefManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public AdsModel getAds_MODEL() {
        if (adsModel == null) {
            try (Reader reader = new InputStreamReader(context.getAssets().open("config.json"), StandardCharsets.UTF_8)) {
                adsModel = new Gson().fromJson(reader, AdsModel.class);
            } catch (IOException e) {
                // A missing or unreadable config.json is fatal: the IOException is rethrown as an
                // unchecked IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
        return adsModel;
    }

    public UserModel getUserMODEL() {
        // With no stored user the string is null, and Gson.fromJson returns null for null input,
        // so callers get null.
        return new Gson().fromJson(preferences.getString("user", null), UserModel.class);
    }

    public boolean isPremium() {
        // Defaults to false when the key was never written.
        return preferences.getBoolean("premium", false);
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean("login", false);
    }

    public void setIsLogin(boolean login) {
        // apply() writes asynchronously, but a read straight afterwards already sees the new
        // value.
        preferences.edit().putBoolean("login", login).apply();
    }

    public boolean isTutorialShown() {
        return preferences.getBoolean("tutorial", false);
    }

    public void setTutorialShown(boolean shown) {
        preferences.edit().putBoolean("tutorial", shown).apply();
    }

    public String getEmail() {
        return preferences.getString("email", null);
    }

    public void setEmail(String email) {
        preferences.edit().putString("email", email).apply();
    }

    public int getCount() {
        // Defaults to 0, so the first onLeaveScreen stores 1.
        return preferences.getInt("count", 0);
    }

    public void setCount(int count) {
        preferences.edit().putInt("count", count).apply();
    }
}
