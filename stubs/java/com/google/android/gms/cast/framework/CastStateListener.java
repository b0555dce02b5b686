package com.google.android.gms.cast.framework;

/**
 * Stand-in for the Cast SDK's state listener (see CastContext).
 */
public interface CastStateListener {
    void onCastStateChanged(int newState);
}
