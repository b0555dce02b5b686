package com.ironsource.mediationsdk;

import android.app.Activity;

/**
 * Stand-in for the ironSource ad SDK's interstitial, under the minified name the app calls. It
 * shows nothing: d loads (records the placement), f tells whether one is loaded, k and i show it
 * (counted, so a run can see that the app asked).
 */
public class h0_2 {
    public static String placement;
    public static int shown;

    public static void d(Activity activity, String id) {
        placement = id;
    }

    public static boolean f() {
        return placement != null;
    }

    public static void k() {
    }

    public static void i() {
        if (f()) {
            shown++;
        }
    }
}
