/*
 * Ad gatekeeper for one activity: both methods first check the premium flag in the app's prefs,
 * which are fetched once when the helper is built.
 */
package tools;

import android.app.Activity;
import android.view.View;

import com.app.fmovies.us.appConfig.App;
import com.app.fmovies.us.helper.PrefManager;
import com.app.fmovies.us.models.AdsModel;
import com.ironsource.mediationsdk.h0_2;

/**
 * Loads and shows the configured ads. Premium users get none.
 */
public class AdsHelper {
    private final Activity activity;
    private final PrefManager prefs = App.getApp().getPrefs();

    public AdsHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Loads the interstitial, and shows it when asked and ready.
     */
    public void load(boolean show) {
        // Premium users return before any ad call, so nothing is loaded for them.
        if (prefs.isPremium()) {
            return;
        }
        // The interstitial id comes from the current config on each call; h0_2.i runs only when
        // show is true and h0_2.f returns true.
        h0_2.d(activity, prefs.getAds_MODEL().interstitialId);
        if (show && h0_2.f()) {
            h0_2.i();
        }
    }

    public void loadBanner(AdsModel model, View container) {
        // Only ever makes the container visible, never hides it; a null container is ignored.
        if (container != null && model.bannerEnabled && !prefs.isPremium()) {
            container.setVisibility(View.VISIBLE);
        }
    }
}
