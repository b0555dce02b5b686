package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;

/**
 * Stand-in for the Cast SDK's remote player (see CastContext): it records what it was sent.
 */
public class RemoteMediaClient {
    public MediaInfo loaded;
    public long position;

    /**
     * Ignores autoplay and returns no PendingResult.
     */
    public void load(MediaInfo info, boolean autoplay, long playPosition) {
        loaded = info;
        position = playPosition;
    }
}
