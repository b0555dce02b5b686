/*
 * Robolectric tests of how the detail screen starts playback: which activity opens, which URLs the
 * player intent carries and in what order, what PlayerSettings holds afterwards, and when casting
 * or restrictions replace playing. Starts happen after asynchronous source requests, so every read
 * of a started intent waits for it first.
 */
package com.app.fmovies.us.activities.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.antigers.videoplayer.data.database.AppDatabase;
import com.antigers.videoplayer.presentation.player.EPlayerActivity;
import com.app.fmovies.us.activities.PlayVidActivity;
import com.app.fmovies.us.models.EpisodeItem;
import com.app.fmovies.us.models.PlayerSettings;
import com.app.fmovies.us.models.VideoPlayerData;
import com.app.fmovies.us.models.VideoResponse;
import com.google.android.gms.cast.framework.CastContext;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.fmovies.hdmovies.app.R;
import strings.StringDecoder;

/**
 * Play from the screen, an episode row, the trailer and cast.
 */
public class PlayTest extends ScreenTest {

    private static Intent started(NewSingle2VidActivity activity) {
        // Waits with peek, which leaves the intent queued, then takes it with get, so the next
        // call sees the following start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Collects the url of each video in the VideoPlayerData extra, in list order.
     */
    private static List<String> urls(Intent player) {
        List<String> urls = new ArrayList<>();
        for (VideoPlayerData.Video video : ((VideoPlayerData) player.getSerializableExtra(StringDecoder.decode(-78673941591614L))).getVideos()) {
            urls.add(video.url);
        }
        return urls;
    }

    @Test
    public void moviePlaysPrimarySourcesFirstThenBackups() {
        NewSingle2VidActivity activity = open("m1");
        activity.findViewById(R.id.playfab).performClick();
        Intent player = started(activity);
        assertEquals(EPlayerActivity.class.getName(), player.getComponent().getClassName());
        // Primary sources come first in response order, 1080 then 720, and the backup last; these
        // URLs stay relative as the API gave them.
        assertEquals(Arrays.asList("media/m1-1080.m3u8", "media/m1-720.mp4", "media/m1-backup.mp4"), urls(player));
        VideoPlayerData.Video backup = ((VideoPlayerData) player.getSerializableExtra(StringDecoder.decode(-78673941591614L))).getVideos().get(2);
        // The backup video keeps the subtitle track labelled English.
        assertEquals("English", backup.tracks.get(0).label);
        // Quality titles run parallel to the URL list, the backup titled Backup.
        assertEquals(Arrays.asList("1080p", "720p", "Backup"), PlayerSettings.qualityTitles);
        assertEquals("Referer", PlayerSettings.headers.get(0).name);
        // The play URL, unlike the media URLs, is resolved against the base URL into an absolute
        // address.
        assertEquals("http://127.0.0.1:8765/api/play/m1", player.getStringExtra(StringDecoder.decode(-78777020806718L)));
        // Starting playback records a watch history row for m1.
        assertNotNull(AppDatabase.Companion.getInstance(activity).historyDao().getHistory("m1"));
    }

    @Test
    public void episodeRowPlaysItsOwnSourceAndItsExtraPlaysTheTrailer() {
        NewSingle2VidActivity activity = open("s1");
        // Waits until both episode rows are laid out before clicking the second one.
        waitFor(() -> activity.relatedRec.getChildCount() == 2);
        activity.relatedRec.getChildAt(1).performClick();
        Intent player = started(activity);
        assertEquals("media/s1s1e2-1080.m3u8", urls(player).get(0));
        assertEquals("http://127.0.0.1:8765/api/play/s1s1e2", player.getStringExtra(StringDecoder.decode(-78798495643198L)));
        // PlayerSettings.data carries the season the played episode belongs to.
        assertEquals(1, PlayerSettings.data.info.selectedSeason.season);

        activity.relatedRec.getChildAt(0).findViewById(R.id.extra).performClick();
        assertEquals("media/s1-trailer-1080.m3u8", urls(started(activity)).get(0));
        // The extra icon plays the trailer, and useTrailer is back to false afterwards.
        assertEquals(false, activity.useTrailer);

        // The only episode of a season is asked of the title's source URL by its id.
        NewSingle2VidActivity single = open("s2");
        single.findViewById(R.id.play).performClick();
        assertEquals(Arrays.asList("media/s2s1e1-720.mp4"), urls(started(single)));
    }

    @Test
    public void withoutPlayableUrlsThePlayPageOpens() {
        NewSingle2VidActivity activity = open("m2");
        // An empty VideoResponse leaves no playable URL, so play falls back to PlayVidActivity
        // with the title's resolved play URL.
        activity.videoResponse = new VideoResponse();
        activity.findViewById(R.id.play).performClick();
        Intent page = started(activity);
        assertEquals(PlayVidActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/api/play/m2", page.getStringExtra(StringDecoder.decode(-78454898259518L)));

        // An episode with no source at all opens its own play page.
        activity = open("s1");
        // An episode built from JSON with only source and play URLs is fed straight to the episode
        // callback.
        activity.episodeCallback.onItemClick(new Gson().fromJson(
                "{id: 's1s2e2', type: 'series', sourceUrl: 'source/s1s2e2', playUrl: 'play/s1s2e2'}", EpisodeItem.class));
        page = started(activity);
        assertEquals(PlayVidActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/api/play/s1s2e2", page.getStringExtra(StringDecoder.decode(-78510732834366L)));
    }

    @Test
    public void premiumUserWithConnectedDeviceCastsInsteadOfPlaying() {
        makePremium();
        ActivityController<NewSingle2VidActivity> controller = launch(intentFor(item("m1")));
        NewSingle2VidActivity activity = controller.get();
        // Premium is set first because casting is tested; the wait covers the detail loading
        // asynchronously after launch.
        waitFor(() -> activity.movie != null);
        CastContext cast = CastContext.getSharedInstance(activity);
        MenuItem castItem = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.dummyCast);
        cast.connect();
        // Connecting a session swaps the toolbar icon for the connected one.
        assertEquals(R.drawable.baseline_cast_connected_24, shadowOf(castItem.getIcon()).getCreatedFromResId());
        activity.findViewById(R.id.play).performClick();
        // Play loads the first source into the remote client and shares the movie with
        // EPlayerActivity, starting no activity.
        waitFor(() -> cast.getSessionManager().getCurrentCastSession().getRemoteMediaClient().loaded != null);
        assertEquals("media/m1-1080.m3u8", cast.getSessionManager().getCurrentCastSession().getRemoteMediaClient().loaded.getContentId());
        assertEquals(activity.movie, EPlayerActivity.castMovie);
        assertNull(shadowOf(activity).getNextStartedActivity());

        cast.disconnect();
        // Disconnecting restores the plain cast icon.
        assertEquals(R.drawable.ic_baseline_cast_24, shadowOf(castItem.getIcon()).getCreatedFromResId());

        // A closed screen no longer hears the device.
        controller.pause().stop().destroy();
        ShadowLog.clear();
        cast.connect();
        cast.disconnect();
        // No log under the screen's tag after destroy shows the closed screen no longer reacts to
        // session changes.
        assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag(NewSingle2VidActivity.class.getSimpleName()));
    }

    @Test
    public void restrictedModeAndOfflineBlockPlaying() {
        NewSingle2VidActivity activity = open("m1");
        // Restricted mode is switched on after the screen loaded, so it is checked when watchMovie
        // runs.
        prefs.getAds_MODEL().restrictedMode = true;
        activity.watchMovie(null);
        settle(300);
        // Even after 300 ms of settling, nothing was started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Offline, watchMovie shows the no-internet toast instead.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.watchMovie(null);
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }
}
