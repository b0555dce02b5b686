/*
 * Opens one title, taps the views named in the click property in order, and waits 1.5 seconds
 * after each tap. It then prints the visible text, the latest toast and every activity the screen
 * started, and draws the window into a PNG file. It has no assertions, so it fails only when a
 * step throws.
 */
package com.app.fmovies.us.activities.api;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: opens the title -Dtitle=ID of the stub data as the home screen would, taps the views
 * named in -Dclick=a,b (resource ids), prints what the screen shows and what it started, and saves
 * target/screen-ID.png. Run by hand (README), not by mvn test.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenRunner extends ScreenTest {

    @Test
    public void run() throws IOException {
        // Without a title property, the series s1 is opened.
        String id = System.getProperty("title", "s1");
        NewSingle2VidActivity activity = open(id);
        for (String name : System.getProperty("click", "").split(",")) {
            // An empty click property splits into one empty name, which this check skips.
            if (!name.isEmpty()) {
                activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName())).performClick();
                // Gives replies from the server and delayed posts time to run before the next tap.
                settle(1500);
            }
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // Each call takes the next started intent off the queue, so the loop prints them all and
        // stops at null.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + started + " " + started.getExtras());
        }
        // The bitmap takes the size of the decor view as laid out, and NATIVE graphics mode makes
        // the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + id + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Skips a view that is GONE or INVISIBLE together with all its children, and prints non-empty
     * text depth first, in child order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
