/*
 * Static helpers used across screens. They restart the app at the home screen, check connectivity
 * and the config's restricted mode, and validate email. They also show and hide the keyboard,
 * build play titles and share links, and open share sheets, links and cast settings through
 * intents. openUrl and openUrlWithPackage share one path, which falls back to a chooser when a
 * named app is missing.
 */
package com.app.fmovies.us.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.fmovies.us.activities.api.NewHomeScreenActivity;
import com.app.fmovies.us.appConfig.App;
import com.app.fmovies.us.models.EpisodeItem;

import config.ApiUrls;
import strings.StringDecoder;

public class HelperClass {

    public static void restartApp(Activity activity) {
        // makeRestartActivityTask clears the whole task and starts the home screen as its new
        // root, so back does not return to the old screens.
        activity.startActivity(Intent.makeRestartActivityTask(new ComponentName(activity, NewHomeScreenActivity.class)));
        activity.finish();
    }

    public static boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo is null with no network. isConnected also excludes a network that
        // is still connecting.
        return info != null && info.isConnected();
    }

    public static boolean isRestrictedMode() {
        // Reads the config through PrefManager. The first call anywhere therefore loads
        // config.json and throws IllegalStateException if it cannot be read.
        return App.getApp().getPrefs().getAds_MODEL().restrictedMode;
    }

    public static boolean isValidEmail(String email) {
        // A null email throws from matcher; an empty one returns false.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void showKeyboard(View view, Context context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The view only supplies the window token, so any view attached to the window works.
     */
    public static void hideKeyboard(View view, Context context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getPlayTitle(EpisodeItem item, String parentId) {
        // An episode is named with its series; the title itself by its own name.
        if (item.getParentName() == null || item.id.equals(parentId)) {
            return item.getName();
        }
        // Example: for name E1, parent name S and an id different from parentId, the result is "S
        // E1".
        return item.getParentName() + " " + item.getName();
    }

    public static String getShareLink(EpisodeItem item) {
        // The link is the share base, then the id, then a decoded fixed string, then the slug. A
        // null slug is appended as the text "null".
        return ApiUrls.shareBase + item.id + StringDecoder.decode(-77776293426750L) + item.slug;
    }

    public static void shareText(Activity activity, String text, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // The chooser makes the user pick an app every time instead of using a default.
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    public static void openUrl(String url, Context context) {
        // With no package the system picks the viewer. If nothing can handle the link, the
        // exception is caught and nothing opens.
        openUrlWithPackage(null, url, context);
    }

    public static void openExternalUrl(String url, Context context) {
        // NEW_TASK goes on the chooser intent, so this also works from a context that is not an
        // activity.
        context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openUrlWithPackage(String packageName, String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The named app is not installed: any app that views the link will do.
            if (packageName != null) {
                openExternalUrl(url, context);
            }
        }
    }

    public static void openScreenMirror(Context context) {
        try {
            // Some devices lack the cast settings screen; in that case the general settings screen
            // opens instead.
            context.startActivity(new Intent(Settings.ACTION_CAST_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
