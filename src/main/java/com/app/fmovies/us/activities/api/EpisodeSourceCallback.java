/*
 * Receives the source list fetched for an episode. With at least one source it asks the activity
 * to play the response, passing the external flag through. Otherwise onNoSource decides what
 * happens: here it opens the episode's play page, and in PlayerSourceCallback it asks another URL.
 */
package com.app.fmovies.us.activities.api;

import android.widget.Toast;

import com.app.fmovies.us.models.EpisodeItem;
import com.app.fmovies.us.models.VideoResponse;

import app.fmovies.hdmovies.app.R;
import network.ApiCallback;

/**
 * Plays the sources of an episode; without any, the episode's play page is opened instead.
 */
public class EpisodeSourceCallback implements ApiCallback<VideoResponse> {
    /**
     * Package-private so PlayerSourceCallback can reach the activity, flag and episode in its
     * overrides.
     */
    final NewSingle2VidActivity activity;
    final boolean external;
    final EpisodeItem episodeItem;

    public EpisodeSourceCallback(NewSingle2VidActivity activity, boolean external, EpisodeItem episodeItem) {
        this.activity = activity;
        this.external = external;
        this.episodeItem = episodeItem;
    }

    @Override
    public void onSuccess(VideoResponse response) {
        activity.hideProgress();
        // A null response, a null source list and an empty source list are all treated as no
        // source.
        if (response != null && response.sources != null && !response.sources.isEmpty()) {
            activity.playVideo(response, external, episodeItem);
        } else {
            onNoSource();
        }
    }

    /**
     * Package-private hook overridden by PlayerSourceCallback. The progress has already been
     * hidden when it runs.
     */
    void onNoSource() {
        activity.openPlayVidFor(episodeItem);
    }

    @Override
    public void onFailure(String message) {
        // A failure has no fallback here; only an error toast is shown.
        activity.hideProgress();
        Toast.makeText(activity, activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
}
