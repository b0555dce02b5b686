/*
 * Wraps the app-local LocalBroadcastManager so callers register and unregister receivers without
 * touching the manager directly.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Broadcasts within the app.
 */
public class LocalBroadcastHelper {
    private final LocalBroadcastManager manager;

    private LocalBroadcastHelper(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastHelper getInstance(Context context) {
        // Each call makes a new wrapper, but LocalBroadcastManager.getInstance hands back one
        // shared manager. Because of that, a receiver registered through one wrapper can be
        // unregistered through another.
        return new LocalBroadcastHelper(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}
