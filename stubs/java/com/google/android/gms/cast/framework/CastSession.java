package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Stand-in for a session with the cast device (see CastContext).
 */
public class CastSession extends Session {
    private final RemoteMediaClient client = new RemoteMediaClient();

    /**
     * Always non-null here, unlike the SDK.
     */
    public RemoteMediaClient getRemoteMediaClient() {
        return client;
    }
}
