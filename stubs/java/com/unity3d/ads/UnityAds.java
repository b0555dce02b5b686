package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for Unity Ads (the SDK is not served). It has no ad to show, so every show fails.
 */
public class UnityAds {
    /**
     * Just one of the SDK's show errors.
     */
    public enum UnityAdsShowError {NOT_READY}

    public enum UnityAdsShowCompletionState {COMPLETED}

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, placementId);
    }
}
