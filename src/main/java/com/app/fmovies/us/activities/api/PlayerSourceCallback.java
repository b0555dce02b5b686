package com.app.fmovies.us.activities.api;

import com.app.fmovies.us.models.EpisodeItem;
import com.app.fmovies.us.models.VideoResponse;

import network.ApiCallback;

/**
 * Plays the sources the player-source service found, else asks the title's source URL for them.
 */
public class PlayerSourceCallback implements ApiCallback<VideoResponse> {
    private final NewSingle2VidActivity activity;
    private final boolean external;
    private final EpisodeItem episodeItem;
    private final String sourceUrl;
    private final String fallbackUrl;

    public PlayerSourceCallback(NewSingle2VidActivity activity, boolean external, EpisodeItem episodeItem, String sourceUrl, String fallbackUrl) {
        this.activity = activity;
        this.external = external;
        this.episodeItem = episodeItem;
        this.sourceUrl = sourceUrl;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public void onSuccess(VideoResponse response) {
        activity.hideProgress();
        if (response != null && response.sources != null && !response.sources.isEmpty()) {
            activity.playVideo(response, external, episodeItem);
        } else {
            activity.fetchEpisodeSource(sourceUrl, external, episodeItem);
        }
    }

    @Override
    public void onFailure(String message) {
        // The service is out of reach: the sources are asked of the source URL itself.
        activity.hideProgress();
        activity.fetchEpisodeSource(fallbackUrl, external, episodeItem);
    }
}
