/*
 * Plain fields that Gson fills from config.json by matching field names, so renaming a field
 * silently loses its value. Absent booleans stay false and absent objects and strings stay null.
 */
package com.app.fmovies.us.models;

/**
 * The app's config, read from the config settings file.
 */
public class AdsModel {
    public String baseUrl;
    public String shareBase;
    public String apiKey;
    public Endpoints endpoints;
    public boolean restrictedMode;
    public boolean tutorialEnabled;
    public boolean bannerEnabled;
    public boolean unityEnabled;
    public boolean dmcaEnabled;
    public boolean problemsEnabled;
    public String interstitialId;
    public GoPremPromo goPremPromo;
    public WebPromo webPromo;

    public boolean isUnityEnabled() {
        return unityEnabled;
    }

    /**
     * Paths of the API calls, read from the config's nested endpoints object.
     */
    public static class Endpoints {
        public String videoDetailPath;
        public String trailerDetailPath;
        public String episodePath;
        public String addFavouritePath;
        public String removeFavouritePath;
    }
}
