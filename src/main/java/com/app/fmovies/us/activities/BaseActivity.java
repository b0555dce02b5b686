/*
 * Base for screens that supplies shared plumbing: preferences from the App object, one API
 * interface and one thread pool for all screens, and progress display that subclasses implement.
 * It also keeps a screen-leave counter, loads ads through AdsHelper and handles Cast playback.
 * executeCall runs an ApiCall off the main thread and passes the result, cast to the callback's
 * type, to the ApiCallback on the UI thread. This is how callbacks such as VideoDetailCallback
 * receive their data.
 */
package com.app.fmovies.us.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.mediarouter.app.MediaRouteButton;

import com.app.fmovies.us.appConfig.App;
import com.app.fmovies.us.helper.PrefManager;
import com.app.fmovies.us.models.AdsModel;
import com.app.fmovies.us.models.EpisodeItem;
import com.app.fmovies.us.models.PlayerVideo;
import com.app.fmovies.us.models.VideoPlayerData;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.fmovies.hdmovies.app.R;
import network.ApiCall;
import network.ApiCallback;
import network.ApiInterface;
import tools.AdsHelper;

/**
 * What the app's screens share: the stored preferences, API calls, progress, ads and cast.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * A cached pool creates threads on demand and reuses idle ones. It is static, so every screen
     * shares it.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * One ApiInterface instance shared by all screens.
     */
    private static final ApiInterface API = new ApiInterface();

    /**
     * Dims a view while it is pressed; the click itself is left to the view.
     */
    public static final View.OnTouchListener touchListener = (view, event) -> {
        // ACTION_CANCEL restores the alpha too, so a press that is dragged off the view or
        // cancelled does not stay dimmed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.6f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1f);
        }
        return false;
    };

    /**
     * Read when the activity object is built, so App.onCreate must already have run. The
     * Application is always created before any activity, so this holds.
     */
    public PrefManager prefs = App.getApp().getPrefs();

    public abstract void showProgress(String message);

    public abstract void hideProgress();

    public void showLoading() {
        showProgress(getString(R.string.plz_wait));
    }

    public void log(String message) {
        // String.valueOf lets a null message be logged as the text "null".
        Log.d(getClass().getSimpleName(), String.valueOf(message));
    }

    public void logError(String message) {
        Log.e(getClass().getSimpleName(), String.valueOf(message));
    }

    public ApiInterface getAppApiInterface() {
        return API;
    }

    /**
     * Runs the call on a background thread and hands its result to the callback on the main
     * thread.
     */
    @SuppressWarnings("unchecked")
    public <T> void executeCall(ApiCall call, ApiCallback<T> callback) {
        EXECUTOR.execute(() -> {
            try {
                // The unchecked cast is only checked when the callback uses the result. A call
                // that returns the wrong type therefore fails inside the posted runnable on the
                // main thread, not here.
                T result = (T) call.execute();
                runOnUiThread(() -> callback.onSuccess(result));
            } catch (IOException | RuntimeException e) {
                runOnUiThread(() -> callback.onFailure(e.getMessage()));
            }
        });
    }

    /**
     * Counts the screens the user has left; the ad milestones run on this count.
     */
    public void onLeaveScreen() {
        // apply() writes to disk asynchronously but updates the in-memory value at once, so the
        // next getCount already sees the new count.
        prefs.setCount(prefs.getCount() + 1);
    }

    public void loadAds(boolean show) {
        new AdsHelper(this).load(show);
    }

    public void loadBanner(AdsModel model) {
        // The current layout must contain an R.id.banner view; otherwise findViewById passes null
        // to AdsHelper.
        new AdsHelper(this).loadBanner(model, findViewById(R.id.banner));
    }

    /**
     * At an ad counter milestone: loads the interstitial.
     */
    public void loadMilestoneAd() {
        loadAds(false);
    }

    /**
     * At an ad counter milestone: shows the interstitial.
     */
    public void showMilestoneAd() {
        loadAds(true);
    }

    public void setupCommonUi() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
    }

    public void showPremiumDialog(String message, DialogInterface.OnDismissListener onDismiss) {
        // The OK button has no listener of its own. The dismiss listener is therefore where the
        // caller resumes, whether the dialog closes by OK, back or a tap outside.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    public boolean isCastAvailable() {
        try {
            // When the Cast framework cannot start on the device, getSharedInstance throws. That
            // case is reported as false instead of ending the screen.
            return CastContext.getSharedInstance(this) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void openCastDialog(MediaRouteButton button, Context context) {
        // Opens the route chooser by simulating a click on the button.
        button.performClick();
    }

    public String getCastUrl(VideoPlayerData data) {
        // Only the first video's URL is used; an empty video list throws
        // IndexOutOfBoundsException.
        return data.getVideos().get(0).url;
    }

    public void castVideo(EpisodeItem item, String url, List<PlayerVideo> tracks, String id, long position) {
        CastSession session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        // With no connected cast session nothing happens. Otherwise the URL is loaded with
        // autoplay on, starting at position in milliseconds.
        if (session != null) {
            session.getRemoteMediaClient().load(new MediaInfo.Builder(url).build(), true, position);
        }
    }
}
