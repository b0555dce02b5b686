/*
 * Handles the title detail response in two modes chosen by activity.useTrailer. In trailer mode
 * the flag is cleared and only the response's video is played for the current episode. Otherwise
 * the response becomes the activity's movie. It fills the description, detail views, season
 * picker, episodes, suggestions, cast and favourite state, then runs the promo, interstitial and
 * tutorial steps in that order. A failure shows a toast in trailer mode and swaps the content for
 * the error layout otherwise.
 */
package com.app.fmovies.us.activities.api;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.fmovies.us.models.MovieDetail;
import com.app.fmovies.us.models.SeasonGroup;

import app.fmovies.hdmovies.app.R;
import network.ApiCallback;
import strings.StringDecoder;

/**
 * Fills the screen with the loaded title, or plays the trailer that was asked for.
 */
public class VideoDetailCallback implements ApiCallback<MovieDetail> {
    private final NewSingle2VidActivity activity;

    public VideoDetailCallback(NewSingle2VidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MovieDetail detail) {
        activity.loader.setVisibility(View.GONE);
        if (activity.useTrailer) {
            // Cleared before playing, so the next detail response fills the screen again instead
            // of playing.
            activity.useTrailer = false;
            activity.playVideo(detail.video, false, activity.currentEpisode);
            return;
        }
        activity.movie = detail;
        activity.videoResponse = detail.video;
        // Records whether the detail already carried a video response.
        activity.useVideoResponse = detail.video != null;
        activity.mainLayout.setVisibility(View.VISIBLE);
        activity.descText.setText(detail.info.description);
        activity.bindMovieDetail(detail);
        SeasonGroup season = detail.info.selectedSeason;
        // The picker is hidden when the detail has no selected season, and none of the season
        // steps below run.
        activity.findViewById(R.id.season_picker).setVisibility(season != null ? View.VISIBLE : View.GONE);
        if (season != null) {
            // A copy is filed: the player's season data is written into selectedSeason.
            activity.addSeasonGroup(new SeasonGroup(season.season, season.episodes));
            // SeasonEpisodesCallback compares against this index to tell whether a fetched season
            // is still the one on screen.
            activity.selectedSeasonIndex = detail.info.seasons.indexOf(season.season);
            ((TextView) activity.findViewById(R.id.selected_season_text)).setText(StringDecoder.decode(-87001883178558L) + season.season);
            activity.relatedAdapter.setList(season.episodes);
        }
        activity.suggestedAdapter.setList(detail.suggestions);
        activity.castAdapter.setList(detail.cast);
        activity.updateFavouriteState();
        activity.loadWebPromoIfAny();
        // The interstitial that the intent's ad flag loaded is shown once the title is up.
        if (activity.adFlag) {
            activity.showInterstitialAd();
        }
        activity.onTutorialClick(activity.findViewById(R.id.commentlayout), null);
    }

    @Override
    public void onFailure(String message) {
        // The loader is hidden in both modes before deciding what to show.
        activity.loader.setVisibility(View.GONE);
        if (activity.useTrailer) {
            activity.useTrailer = false;
            Toast.makeText(activity, activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
        } else {
            activity.mainLayout.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
