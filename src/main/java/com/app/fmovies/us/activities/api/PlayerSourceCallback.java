/*
 * Adds two fallbacks to EpisodeSourceCallback. An empty result retries with sourceUrl, and a
 * failed request retries with fallbackUrl. Both go through fetchEpisodeSource with the same
 * external flag and episode.
 */
package com.app.fmovies.us.activities.api;

import com.app.fmovies.us.models.EpisodeItem;

/**
 * Plays the sources the player-source service found, else asks the title's source URL for them.
 */
public class PlayerSourceCallback extends EpisodeSourceCallback {
    private final String sourceUrl;
    private final String fallbackUrl;

    public PlayerSourceCallback(NewSingle2VidActivity activity, boolean external, EpisodeItem episodeItem, String sourceUrl, String fallbackUrl) {
        super(activity, external, episodeItem);
        this.sourceUrl = sourceUrl;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    void onNoSource() {
        // Reached only after a successful request returned no sources; onSuccess has already
        // hidden the progress.
        activity.fetchEpisodeSource(sourceUrl, external, episodeItem);
    }

    @Override
    public void onFailure(String message) {
        // The service is out of reach: the sources are asked of the source URL itself.
        activity.hideProgress();
        activity.fetchEpisodeSource(fallbackUrl, external, episodeItem);
    }
}
