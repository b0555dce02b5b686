package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteSelector;

/**
 * Stand-in for the Cast SDK's button set-up (see CastContext): the real media route button and
 * menu item, asking for remote playback routes.
 */
public class CastButtonFactory {
    /**
     * This selector is fixed to remote playback, while the Cast SDK builds it from the CastContext
     * options for the receiver app.
     */
    private static final MediaRouteSelector SELECTOR = new MediaRouteSelector.Builder()
            .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK).build();

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        button.setRouteSelector(SELECTOR);
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int itemId) {
        MenuItem item = menu.findItem(itemId);
        ((MediaRouteActionProvider) MenuItemCompat.getActionProvider(item)).setRouteSelector(SELECTOR);
        return item;
    }
}
