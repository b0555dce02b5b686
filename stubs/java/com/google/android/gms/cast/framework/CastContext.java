package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cast framework, which loads its code from the Play services app that no
 * machine here has. It is one plain device: not connected until a run calls {@link #connect()},
 * and its session's remote client records what was cast.
 */
public class CastContext {
    private static CastContext instance;
    private final Context context;
    private final List<CastStateListener> stateListeners = new ArrayList<>();
    private final SessionManager sessionManager = new SessionManager();
    private int castState = CastState.NOT_CONNECTED;

    private CastContext(Context context) {
        this.context = context;
    }

    public static CastContext getSharedInstance(Context context) {
        // Unlike the Cast SDK's single shared instance, a new one is made whenever the application
        // context changes, so each Robolectric test starts disconnected.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new CastContext(context.getApplicationContext());
        }
        return instance;
    }

    public void addCastStateListener(CastStateListener listener) {
        stateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        stateListeners.remove(listener);
    }

    public int getCastState() {
        return castState;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * Connects the device, as a user picking it would.
     */
    public void connect() {
        // The Cast SDK has no connect or disconnect here; this fires starting, then the CONNECTED
        // state, then started.
        CastSession session = new CastSession();
        for (SessionManagerListener<CastSession> listener : sessionManager.listeners) {
            listener.onSessionStarting(session);
        }
        sessionManager.current = session;
        setState(CastState.CONNECTED);
        for (SessionManagerListener<CastSession> listener : sessionManager.listeners) {
            listener.onSessionStarted(session, "stand-in");
        }
    }

    /**
     * Ends the session, as a user disconnecting would.
     */
    public void disconnect() {
        CastSession session = sessionManager.current;
        sessionManager.current = null;
        setState(CastState.NOT_CONNECTED);
        for (SessionManagerListener<CastSession> listener : sessionManager.listeners) {
            listener.onSessionEnded(session, 0);
        }
    }

    private void setState(int state) {
        castState = state;
        for (CastStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onCastStateChanged(state);
        }
    }
}
