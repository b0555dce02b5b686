/*
 * Holds API path constants and turns relative paths into absolute URLs against the config's base
 * URL, which is read on every call so a changed config takes effect at once.
 */
package config;

import com.app.fmovies.us.appConfig.App;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Paths of the API, resolved against the config's base URL as every call is.
 */
public class ApiUrls {
    public static final String playerSource = "player/source";
    public static final String seasonEpisodes = "season/episodes";
    public static final String report = "report";
    /**
     * Read once when the class first loads, so the app's prefs and config must be ready before
     * ApiUrls is touched, and later config changes don't reach this field.
     */
    public static String shareBase = App.getApp().getPrefs().getAds_MODEL().shareBase;

    public static String resolve(String url) {
        if (url == null) {
            return null;
        }
        try {
            // Standard URL resolution: a base ending in /api/ plus play/m1 gives that base
            // followed by play/m1, while an absolute url replaces the base entirely.
            return new URL(new URL(App.getApp().getPrefs().getAds_MODEL().baseUrl), url).toString();
        } catch (MalformedURLException e) {
            // If the base or the combination can't be parsed, the input comes back unchanged.
            return url;
        }
    }
}
