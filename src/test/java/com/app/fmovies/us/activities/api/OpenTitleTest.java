/*
 * Robolectric tests that open the detail screen from an intent against the test API and check the
 * texts, lists and layouts it shows. They also cover its error paths: offline with retry, an
 * intent without an episode, and a config without endpoints.
 */
package com.app.fmovies.us.activities.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.fmovies.hdmovies.app.R;
import strings.StringDecoder;

/**
 * A title opens from its intent and shows what the API returns, or says why it can't.
 */
public class OpenTitleTest extends ScreenTest {

    /**
     * Reads a TextView's text as a plain String for comparison.
     */
    private static String text(NewSingle2VidActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void movieShowsItsDetails() {
        NewSingle2VidActivity activity = open("m1");
        assertEquals("The Long Night", text(activity, R.id.title));
        assertEquals("A night guard finds the museum is not empty.", text(activity, R.id.desc));
        assertEquals("104 min", text(activity, R.id.durationtv));
        // Once loaded, the main layout is shown and the loader hidden.
        assertEquals(View.VISIBLE, activity.mainLayout.getVisibility());
        assertEquals(View.GONE, activity.loader.getVisibility());
        // m1 is a movie, so the season picker is hidden and the episode list empty, while
        // suggestions hold two titles.
        assertEquals(View.GONE, activity.findViewById(R.id.season_picker).getVisibility());
        assertEquals(0, activity.relatedAdapter.getItemCount());
        assertEquals(2, activity.suggestedAdapter.getItemCount());
        // Info row and cast are for premium users only.
        assertEquals(View.GONE, activity.findViewById(R.id.infolay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.castmain).getVisibility());
    }

    @Test
    public void seriesShowsTheEpisodesOfItsFirstSeason() {
        NewSingle2VidActivity activity = open("s1");
        // s1's first season has two episodes, and the first row is s1s1e1.
        assertEquals(2, activity.relatedAdapter.getItemCount());
        assertEquals("s1s1e1", activity.relatedAdapter.getList().get(0).id);
        // The season label is a StringDecoder prefix followed by the season number 1.
        assertEquals(StringDecoder.decode(-87001883178558L) + 1, text(activity, R.id.selected_season_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.season_picker).getVisibility());
        // getEpisodesForSeason returns the same two episodes for season 1.
        assertEquals(2, activity.getEpisodesForSeason(1).size());
    }

    @Test
    public void missingInfoFallsBackAndPremiumSeesInfoAndCast() {
        // Premium is set before opening so the info row and cast are shown.
        makePremium();
        NewSingle2VidActivity activity = open("m2");
        // m2 lacks release date and duration, so both fields show fallback text from
        // StringDecoder, while the quality comes through as CAM.
        assertEquals(StringDecoder.decode(-79790633088574L), text(activity, R.id.releasetv));
        assertEquals(StringDecoder.decode(-79807812957758L), text(activity, R.id.durationtv));
        assertEquals("CAM", text(activity, R.id.qualitytv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.infolay).getVisibility());
        assertEquals(1, activity.castAdapter.getItemCount());
    }

    @Test
    public void offlineShowsTheErrorAndRetryLoadsOnceOnline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored later in the test.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        NewSingle2VidActivity activity = launch(intentFor(item("m1"))).get();
        // Offline from the start, the screen shows the error layout instead of the main one.
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        assertEquals(View.GONE, activity.mainLayout.getVisibility());

        activity.findViewById(R.id.error_button_retry).performClick();
        // Retry while still offline only repeats the no-internet toast.
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());

        shadowOf(manager).setActiveNetworkInfo(network);
        // With the network back, retry loads the title and swaps the error layout for the main
        // one.
        activity.findViewById(R.id.error_button_retry).performClick();
        waitFor(() -> activity.mainLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        assertEquals("m1", activity.movie.info.contentId);
    }

    @Test
    public void noEpisodeInTheIntentFinishesWithAnError() {
        // An intent with no episode extra makes the screen finish with the generic error toast.
        NewSingle2VidActivity activity = launch(new Intent(RuntimeEnvironment.getApplication(), NewSingle2VidActivity.class)).get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void configWithoutEndpointsResetsLoginAndRestartsAtTheLauncher() {
        prefs.setIsLogin(true);
        // Removing the endpoints from the config makes the screen log the user out, start the home
        // screen and finish.
        prefs.getAds_MODEL().endpoints = null;
        NewSingle2VidActivity activity = launch(intentFor(item("m1"))).get();
        assertTrue(activity.isFinishing());
        assertFalse(prefs.isLoggedIn());
        assertEquals(NewHomeScreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
