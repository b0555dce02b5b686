/*
 * Finishes a report request. Progress is hidden only when force is true, matching the dialog a
 * forced report showed. A failure always shows an error toast, even for a report sent without
 * progress.
 */
package com.app.fmovies.us.activities.api;

import android.widget.Toast;

import app.fmovies.hdmovies.app.R;
import network.ApiCallback;

/**
 * Ends a sent report; a forced one had shown the progress dialog.
 */
public class ReportCallback implements ApiCallback<Object> {
    private final NewSingle2VidActivity activity;
    private final boolean force;

    public ReportCallback(NewSingle2VidActivity activity, boolean force) {
        this.activity = activity;
        this.force = force;
    }

    @Override
    public void onSuccess(Object result) {
        // A report sent without force showed no progress, so hiding here could close a dialog that
        // another request still owns.
        if (force) {
            activity.hideProgress();
        }
    }

    @Override
    public void onFailure(String message) {
        if (force) {
            activity.hideProgress();
        }
        Toast.makeText(activity, activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
}
