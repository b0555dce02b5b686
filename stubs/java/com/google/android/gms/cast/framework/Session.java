package com.google.android.gms.cast.framework;

/**
 * Stand-in for the Cast SDK's session (see CastContext).
 */
public class Session {
}
