/*
 * Ends an add or remove favourite request. On success it flips the title's favourite flag and asks
 * the activity to redraw the favourite button. On failure it shows an error toast.
 */
package com.app.fmovies.us.activities.api;

import android.widget.Toast;

import app.fmovies.hdmovies.app.R;
import network.ApiCallback;

/**
 * The title was added to or removed from the user's favourites: its flag and button follow.
 */
public class FavouriteCallback implements ApiCallback<Object> {
    private final NewSingle2VidActivity activity;

    public FavouriteCallback(NewSingle2VidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.hideProgress();
        // The flag is flipped, not set from the response. It stays correct only if one request
        // runs at a time and each request matched the flag's old value.
        activity.movie.info.favourite = !activity.movie.info.favourite;
        activity.updateFavouriteState();
    }

    @Override
    public void onFailure(String message) {
        activity.hideProgress();
        Toast.makeText(activity, activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
}
