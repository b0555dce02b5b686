/*
 * Handles the episodes fetched for one season number. It always stores them with addSeasonGroup.
 * It then fills relatedAdapter from getEpisodesForSeason only if that season is still the one
 * selected.
 */
package com.app.fmovies.us.activities.api;

import android.widget.Toast;

import com.app.fmovies.us.models.EpisodeItem;
import com.app.fmovies.us.models.SeasonGroup;

import java.util.List;

import app.fmovies.hdmovies.app.R;
import network.ApiCallback;

/**
 * Files the fetched episodes under their season and shows them while it is still selected.
 */
public class SeasonEpisodesCallback implements ApiCallback<List<EpisodeItem>> {
    private final NewSingle2VidActivity activity;
    private final int season;

    public SeasonEpisodesCallback(NewSingle2VidActivity activity, int season) {
        this.activity = activity;
        this.season = season;
    }

    @Override
    public void onSuccess(List<EpisodeItem> episodes) {
        activity.hideProgress();
        activity.addSeasonGroup(new SeasonGroup(season, episodes));
        // Compares the season number at selectedSeasonIndex in movie.info.seasons with this
        // callback's season. Example: the user picks season 2, then season 3 before season 2
        // arrives. Season 2 is filed, but the list keeps showing season 3.
        if (activity.movie.info.seasons.get(activity.selectedSeasonIndex) == season) {
            activity.relatedAdapter.setList(activity.getEpisodesForSeason(season));
            // Replays the list's layout animation for the new rows.
            activity.relatedRec.scheduleLayoutAnimation();
        }
    }

    @Override
    public void onFailure(String message) {
        activity.hideProgress();
        Toast.makeText(activity, activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
}
