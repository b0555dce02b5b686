/*
 * Checks the season picker of the series s1: it lists two seasons, fetches a season's episodes
 * when that season is picked, shows them in the related list, and files each season group only
 * once. The play button then starts with the picked season.
 */
package com.app.fmovies.us.activities.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.fmovies.us.models.SeasonGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.fmovies.hdmovies.app.R;
import strings.StringDecoder;

/**
 * The season picker lists the seasons and shows the picked one's episodes.
 */
public class SeasonPickerTest extends ScreenTest {

    /**
     * Opens the picker, waits until its list has drawn both season rows, taps the row at the given
     * position, and requires the dialog to close.
     */
    private static void pick(NewSingle2VidActivity activity, int position) {
        activity.findViewById(R.id.season_picker).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.rec);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(position).performClick();
        assertTrue(!picker.isShowing());
    }

    @Test
    public void pickingASeasonFetchesItsEpisodesOnceAndPlaysThem() {
        NewSingle2VidActivity activity = open("s1");
        // Before any pick, only season 1 is loaded.
        assertTrue(activity.getEpisodesForSeason(2).isEmpty());

        pick(activity, 1);
        waitFor(() -> activity.getEpisodesForSeason(2).size() == 2);
        // The label is an encoded prefix followed by the season number.
        assertEquals(StringDecoder.decode(-87001883178558L) + 2, ((TextView) activity.findViewById(R.id.selected_season_text)).getText().toString());
        assertEquals("s1s2e1", activity.relatedAdapter.getList().get(0).id);

        pick(activity, 0);
        assertEquals("s1s1e1", activity.relatedAdapter.getList().get(0).id);
        pick(activity, 1);
        assertEquals("s1s2e1", activity.relatedAdapter.getList().get(0).id);
        // Picking season 2 a second time adds no group, so the list still holds two.
        assertEquals(2, activity.seasonGroups.size());

        activity.findViewById(R.id.play).performClick();
        // Play passes the picked season on to the movie info, so its first episode is s1s2e1.
        waitFor(() -> activity.movie.info.selectedSeason.season == 2);
        assertEquals("s1s2e1", activity.movie.info.selectedSeason.episodes.get(0).id);
    }

    @Test
    public void aSeasonIsFiledOnlyOnce() {
        NewSingle2VidActivity activity = open("s1");
        // A group for a season that is already filed, here with no episodes, is ignored: season 1
        // still has its two episodes.
        activity.addSeasonGroup(new SeasonGroup(1, new ArrayList<>()));
        assertEquals(1, activity.seasonGroups.size());
        assertEquals(2, activity.getEpisodesForSeason(1).size());
    }
}
