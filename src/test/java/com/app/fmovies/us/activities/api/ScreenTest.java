/*
 * Base class for the screen tests: before each test it starts a StubServer on the port of the ads
 * model's baseUrl, so that the app's own requests reach it. Tests build an EpisodeItem from the
 * server's JSON, wrap it in the intent the screen expects, and launch through launch or open,
 * which record every controller. After each test, every screen not yet destroyed is destroyed
 * before the server stops. Network replies arrive on other threads, so waitFor and settle keep
 * draining the main looper until a condition holds or the time runs out.
 */
package com.app.fmovies.us.activities.api;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;

import com.app.fmovies.us.appConfig.App;
import com.app.fmovies.us.helper.PrefManager;
import com.app.fmovies.us.models.EpisodeItem;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import strings.StringDecoder;
import stub.StubServer;

/**
 * Runs the detail screen as the app does, against the stub API server at the config's base URL.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /**
     * The server replaces the one for the whole class in every test, because it is started again
     * before each test.
     */
    protected StubServer server;
    protected PrefManager prefs;
    /**
     * Controllers from launch, kept so that teardown can destroy them; tests that destroy one
     * themselves are skipped there.
     */
    private final List<ActivityController<NewSingle2VidActivity>> launched = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        prefs = App.getApp().getPrefs();
        server = StubServer.start(new URL(prefs.getAds_MODEL().baseUrl).getPort());
    }

    @After
    public void stopServer() {
        // Ends the screens, so that no receiver outlives its test.
        for (ActivityController<NewSingle2VidActivity> controller : launched) {
            // A controller that a test already destroyed is left alone, since destroying it a
            // second time is not needed.
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
        server.stop();
    }

    /**
     * Stands for a bought subscription: only tests set it.
     */
    protected static void makePremium() {
        // Writes straight to the app's preference file, and commit makes the write synchronous, so
        // the next screen opened already reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("premium", true).commit();
    }

    protected EpisodeItem item(String id) {
        // The item is the server's own JSON for that id, so a test sees the same data the screen
        // later loads.
        return new Gson().fromJson(server.item(id), EpisodeItem.class);
    }

    protected Intent intentFor(EpisodeItem item) {
        return new Intent(RuntimeEnvironment.getApplication(), NewSingle2VidActivity.class)
                .putExtra(StringDecoder.decode(-79262352111166L), (Parcelable) item);
    }

    protected ActivityController<NewSingle2VidActivity> launch(Intent intent) {
        // setup takes the activity through create, start and resume before the test goes on.
        ActivityController<NewSingle2VidActivity> controller = Robolectric.buildActivity(NewSingle2VidActivity.class, intent).setup();
        launched.add(controller);
        return controller;
    }

    /**
     * Opens the title and waits until its details are shown.
     */
    protected NewSingle2VidActivity open(String id) {
        NewSingle2VidActivity activity = launch(intentFor(item(id))).get();
        waitFor(() -> activity.movie != null);
        return activity;
    }

    /**
     * Lets the main thread run the answers of the stub server until the condition holds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time, and the condition is checked again after
        // each 10 ms settle.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            settle(10);
        }
    }

    /**
     * Lets the main thread run what arrives in the given time.
     */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // do-while runs the looper at least once, even when millis is 0 or already past.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The real sleep lets server threads post their replies, and the next idle then
                // runs them.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }
}
