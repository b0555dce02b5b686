/*
 * Robolectric tests of the detail screen's favourite toggle, its view more links and its toolbar
 * menu, built on ScreenTest's open, launch, prefs and waiting helpers. Logged out, the favourite
 * state comes from the local Room table; logged in, from the API, and the checks wait for the icon
 * because it changes asynchronously. Menu checks read started intents one at a time, since each
 * read takes one off the queue.
 */
package com.app.fmovies.us.activities.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.media.MediaRouter;

import com.app.fmovies.us.activities.FavouriteActivity;
import com.app.fmovies.us.activities.LoginActivity;
import com.app.fmovies.us.activities.UserFavouriteActivity;
import com.app.fmovies.us.activities.ViewMoreActivity;
import com.app.fmovies.us.dao.DaoProvider;
import com.app.fmovies.us.models.MovieDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.fmovies.hdmovies.app.R;
import strings.StringDecoder;

/**
 * The favourite button, view more and the menu.
 */
public class FavouriteAndMenuTest extends ScreenTest {

    /**
     * Returns the drawable resource the favourite icon was created from, so the two states compare
     * by resource id.
     */
    private static int favIcon(NewSingle2VidActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.favImg)).getDrawable()).getCreatedFromResId();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls see successive
     * starts.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutFavouriteAsksToLogInAndShowsTheLocalTable() {
        // Writes straight through Room's open helper so the row exists before the screen opens and
        // reads it.
        DaoProvider.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO FavouriteEntry (id) VALUES (?)", new Object[]{"m1"});
        NewSingle2VidActivity activity = open("m1");
        // The filled icon for a logged-out user shows the local row was found.
        waitFor(() -> favIcon(activity) == R.drawable.ic_favorite_white);

        // Tapping while logged out starts the login screen and shows the toast text from
        // StringDecoder instead of changing the favourite.
        activity.findViewById(R.id.favlayout).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
        assertEquals(StringDecoder.decode(-79958136813118L), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInFavouriteTogglesOnTheServer() {
        prefs.setIsLogin(true);
        NewSingle2VidActivity activity = open("m1");
        assertEquals(R.drawable.ic_favorite_border_black_24dp, favIcon(activity));
        activity.findViewById(R.id.favlayout).performClick();
        waitFor(() -> favIcon(activity) == R.drawable.ic_favorite_white);
        // A dialog was shown during the toggle, and it must be closed again once the icon has
        // changed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Reopening reads the detail afresh, proving the server kept the change; the second tap
        // reverses it and a third open confirms that.
        NewSingle2VidActivity reopened = open("m1");
        assertTrue(reopened.movie.info.isFavourite());
        reopened.findViewById(R.id.favlayout).performClick();
        waitFor(() -> favIcon(reopened) == R.drawable.ic_favorite_border_black_24dp);
        assertFalse(open("m1").movie.info.isFavourite());
    }

    @Test
    public void viewMoreOpensTheListWithTheTitleAndWhichList() {
        NewSingle2VidActivity activity = open("m1");
        activity.findViewById(R.id.relatedMore).performClick();
        Intent related = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewMoreActivity.class.getName(), related.getComponent().getClassName());
        // The extra carries the whole MovieDetail, checked here by its content id.
        assertEquals("m1", ((MovieDetail) related.getSerializableExtra(StringDecoder.decode(-80160000276030L))).info.contentId);
        assertTrue(related.getBooleanExtra(StringDecoder.decode(-80198654981694L), false));
        activity.findViewById(R.id.alsoLikeMore).performClick();
        // The related link sets the flag true and the also-like link false; reading with a default
        // of true proves the extra is present, not missing.
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra(StringDecoder.decode(-80284554327614L), true));
    }

    @Test
    public void menuOpensSearchFavouritesCastMirrorAndHome() throws ReflectiveOperationException {
        // androidx keeps one media router a process, bound to an earlier test's app: this app gets its own.
        Field global = MediaRouter.class.getDeclaredField("sGlobal");
        global.setAccessible(true);
        global.set(null, null);
        NewSingle2VidActivity activity = open("m1");
        shadowOf(activity).clickMenuItem(R.id.search);
        assertEquals(NewSearchActivity.class.getName(), next(activity));
        shadowOf(activity).clickMenuItem(R.id.menu_fav);
        assertEquals(FavouriteActivity.class.getName(), next(activity));
        // Logging in after the screen opened changes the target, so the choice is made at click
        // time.
        prefs.setIsLogin(true);
        shadowOf(activity).clickMenuItem(R.id.menu_fav);
        assertEquals(UserFavouriteActivity.class.getName(), next(activity));

        shadowOf(activity).clickMenuItem(R.id.dummyCast);
        // The cast item adds a fragment; settle gives it time to attach.
        settle(100);
        assertFalse(activity.getSupportFragmentManager().getFragments().isEmpty());

        shadowOf(activity).clickMenuItem(R.id.mirror);
        // Without premium, mirror shows a dialog and starts nothing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        makePremium();
        shadowOf(activity).clickMenuItem(R.id.mirror);
        // With premium, the same item opens the system cast settings.
        assertEquals(Settings.ACTION_CAST_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Home starts the home screen and finishes this one.
        assertEquals(NewHomeScreenActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restrictedModeHidesCastAndFavourite() {
        // Set before open so the menu is built with restricted mode on.
        prefs.getAds_MODEL().restrictedMode = true;
        NewSingle2VidActivity activity = open("m1");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.dummyCast).isVisible());
        assertFalse(toolbar.getMenu().findItem(R.id.menu_fav).isVisible());
    }
}
