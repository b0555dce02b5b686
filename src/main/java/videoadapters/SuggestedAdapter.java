/*
 * Binds suggestion rows with name and cover; a tap goes to the callback when one was given,
 * otherwise it starts the detail activity for the tapped title.
 */
package videoadapters;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.fmovies.us.activities.api.NewSingle2VidActivity;
import com.app.fmovies.us.models.EpisodeItem;

import adapters.BaseListAdapter;
import app.fmovies.hdmovies.app.R;
import callbacks.EpisodeCallback;
import strings.StringDecoder;
import tools.ImageLoader;

/**
 * Titles like this one. Without a callback a tap opens the title's own detail screen.
 */
public class SuggestedAdapter extends BaseListAdapter<EpisodeItem> {
    private final EpisodeCallback callback;

    public SuggestedAdapter(Context context, int layout, EpisodeCallback callback) {
        super(context, layout);
        this.callback = callback;
    }

    @Override
    protected void bind(View row, EpisodeItem item, int position) {
        ((TextView) row.findViewById(R.id.name)).setText(item.getName());
        ImageLoader.load(context, (ImageView) row.findViewById(R.id.image), item.getCover());
        // The listener is replaced on every bind, so a recycled row opens the item it currently
        // shows.
        row.setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemClick(item);
            } else {
                // The item is cast to Parcelable and put under a key produced by StringDecoder.
                context.startActivity(new Intent(context, NewSingle2VidActivity.class)
                        .putExtra(StringDecoder.decode(-79262352111166L), (Parcelable) item));
            }
        });
    }
}
