/*
 * Drives the detail screen, NewSingle2VidActivity, through the ScreenTest helpers and checks its
 * ads, the tutorial target, the web promo, the go-premium card, a new intent and a turn to
 * landscape. Ad results are read from the static fields of h0_2, which the assertions treat as the
 * last placement and a running count of ads shown. Each test checks the free state first and calls
 * makePremium later, because the premium flag stays in the shared preferences for the rest of that
 * test.
 */
package com.app.fmovies.us.activities.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.fmovies.us.models.WebPromo;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.ironsource.mediationsdk.h0_2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.fmovies.hdmovies.app.R;
import strings.StringDecoder;

/**
 * Ads, the tutorial, the promos, a new intent and landscape.
 */
public class PromoAdsTest extends ScreenTest {

    /**
     * The h0_2 fields are static, so without this reset one test's placement and count could carry
     * into the next test's assertions.
     */
    @Before
    public void resetAds() {
        h0_2.placement = null;
        h0_2.shown = 0;
    }

    /**
     * Looks only at the direct children of the window's decor view and gives null when none is a
     * TapTargetView, which is how a test tells that the tutorial was not shown.
     */
    private static TapTargetView tapTarget(NewSingle2VidActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return (TapTargetView) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void freeUserGetsAdsAndPremiumNone() {
        prefs.setCount(1);
        // The count starts at 1 and this launch raises it to 2, as the check after destroy shows;
        // the boolean extra goes under an encoded key.
        ActivityController<NewSingle2VidActivity> controller = launch(intentFor(item("m1")).putExtra(StringDecoder.decode(-79301006816830L), true));
        NewSingle2VidActivity activity = controller.get();
        assertEquals("interstitial", h0_2.placement);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner).getVisibility());
        waitFor(() -> activity.movie != null);
        // The expected counts run 2 once the details have loaded, 3 after one broadcast, and 3
        // again after destroy.
        assertEquals(2, h0_2.shown);
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent(NewSingle2VidActivity.broadcastAction));
        assertEquals(3, h0_2.shown);
        controller.destroy();
        assertEquals(2, prefs.getCount());
        // A broadcast after destroy leaves the count at 3, which holds only if the screen
        // unregisters its receiver when it is destroyed.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent(NewSingle2VidActivity.broadcastAction));
        assertEquals(3, h0_2.shown);

        // The ad counter's milestone shows one at every 50th screen.
        prefs.setCount(50);
        open("m1");
        assertEquals(4, h0_2.shown);

        makePremium();
        // The count is set back to 0 so that this check does not rest on the milestone; for a
        // premium user neither the open nor the broadcast moves the count from 4, and the banner
        // is GONE.
        prefs.setCount(0);
        NewSingle2VidActivity premium = open("m1");
        LocalBroadcastManager.getInstance(premium).sendBroadcastSync(new Intent(NewSingle2VidActivity.broadcastAction));
        assertEquals(4, h0_2.shown);
        assertEquals(View.GONE, premium.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void tutorialShowsOnceAndItsTargetOpensTheShareLink() {
        NewSingle2VidActivity activity = open("m1");
        TapTargetView target = tapTarget(activity);
        // Runs two seconds of main-looper time before the taps, so that anything the target posted
        // with a delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int[] at = new int[2];
        View comment = activity.findViewById(R.id.commentlayout);
        comment.getLocationInWindow(at);
        // Presses down at the centre of the comment view in window coordinates, for example at x +
        // 100 for a view 200 pixels wide, so that the click that follows lands inside the target.
        target.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                at[0] + comment.getWidth() / 2f, at[1] + comment.getHeight() / 2f, 0));
        target.performClick();
        assertTrue(prefs.isTutorialShown());
        // The target opens the title link for m1, which is the same link the comment view opens.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("http://127.0.0.1:8765/title/m1"));
        // Once tutorialShown is set, a second open attaches no target.
        assertNull(tapTarget(open("m1")));

        // The tutorial flag in the ads model also hides the comment view itself, not only the
        // target.
        prefs.getAds_MODEL().tutorialEnabled = false;
        assertEquals(View.GONE, open("m1").findViewById(R.id.commentlayout).getVisibility());
    }

    @Test
    public void webPromoFollowsItsRulesAndRunsItsScript() {
        NewSingle2VidActivity activity = open("m1");
        View parent = activity.findViewById(R.id.web_pro_parent);
        WebView web = activity.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:8765/promo", shadowOf(web).getLastLoadedUrl());
        // The promo height is 120 dp rounded to pixels: at density 2.0 this is (int) (240 + 0.5) =
        // 240.
        assertEquals((int) (120 * activity.getResources().getDisplayMetrics().density + 0.5f), parent.getLayoutParams().height);
        assertEquals(View.GONE, parent.getVisibility());
        // The promo stays hidden until the page reports 100 percent progress.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, parent.getVisibility());
        // Three seconds of looper time let the delayed script run; the test checks only that the
        // script sets the body background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("document.body.style.background"));
        activity.findViewById(R.id.fullscreen).performClick();
        assertEquals("http://127.0.0.1:8765/promo", shadowOf(activity).getNextStartedActivity().getDataString());

        makePremium();
        WebPromo promo = prefs.getAds_MODEL().webPromo;
        // For a premium user the promo, with its flags as loaded, is hidden again.
        activity.loadWebPromoIfAny();
        assertEquals(View.GONE, parent.getVisibility());
        promo.premiumOnly = true;
        promo.freeOnly = false;
        // A blank page is loaded first, so the URL check below proves that loadWebPromoIfAny
        // loaded the promo anew.
        web.loadUrl("about:blank");
        activity.loadWebPromoIfAny();
        assertEquals("http://127.0.0.1:8765/promo", shadowOf(web).getLastLoadedUrl());
        // With both flags false, the premium user still gets no promo.
        promo.premiumOnly = false;
        activity.loadWebPromoIfAny();
        assertEquals(View.GONE, parent.getVisibility());
    }

    @Test
    public void goPremiumCardIsForFreeUsersAndOpensItsLink() {
        NewSingle2VidActivity activity = open("m1");
        assertEquals("Go premium", ((TextView) activity.findViewById(R.id.tv1)).getText().toString());
        activity.findViewById(R.id.button).performClick();
        // The button starts a chooser, so the link is the intent wrapped in EXTRA_INTENT.
        Intent link = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://127.0.0.1:8765/premium", link.getDataString());
        // The model is changed after the screen opened, so the click must read packageName at the
        // time of the tap.
        prefs.getAds_MODEL().goPremPromo.packageName = "com.example.store";
        activity.findViewById(R.id.goPremNative).performClick();
        assertEquals("com.example.store", shadowOf(activity).getNextStartedActivity().getPackage());

        makePremium();
        assertEquals(View.GONE, open("m1").findViewById(R.id.goPremNative).getVisibility());
    }

    @Test
    public void newIntentRestartsAndLandscapeRefreshesEpisodes() {
        ActivityController<NewSingle2VidActivity> controller = launch(intentFor(item("s1")));
        NewSingle2VidActivity activity = controller.get();
        waitFor(() -> activity.movie != null);
        // A one-element array, so that the anonymous observer can set the flag.
        boolean[] refreshed = {false};
        activity.relatedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = true;
            }
        });
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The observer sees onChanged only if this same activity handles the change itself; a
        // recreated activity would have a new adapter, and the flag would stay false.
        controller.configurationChange(landscape);
        assertTrue(refreshed[0]);

        Intent next = intentFor(item("m1"));
        // A new intent makes the screen start itself again with that exact intent and finish;
        // right after this it is finishing but not yet destroyed.
        controller.newIntent(next);
        assertEquals(next, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        assertFalse(activity.isDestroyed());
    }
}
