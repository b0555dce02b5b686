/*
 * Fetches pictures on a shared pool of two threads, decodes them there and posts the bitmap back
 * to the main looper to set on the view.
 */
package tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import config.ApiUrls;

/**
 * Loads a picture from its URL into an image view; on failure the view keeps what it shows.
 */
public class ImageLoader {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void load(Context context, ImageView view, String url) {
        // A null view or a null or empty URL returns at once without touching the view.
        if (view == null || url == null || url.isEmpty()) {
            return;
        }
        EXECUTOR.execute(() -> {
            // Relative URLs are resolved against the config's base URL, as API calls are.
            try (InputStream in = new URL(ApiUrls.resolve(url)).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // A stream that doesn't decode gives null, and the view is then left as is, just
                // as on an IOException.
                if (bitmap != null) {
                    // Views may only be changed on the main thread, hence the post.
                    MAIN.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (IOException e) {
                // The placeholder stays.
            }
        });
    }
}
