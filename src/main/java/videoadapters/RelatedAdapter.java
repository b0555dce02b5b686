/*
 * Binds each episode row's name and picture and routes taps to the EpisodeCallback: the row to
 * onItemClick, its extra icon to onExtraClick.
 */
package videoadapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.fmovies.us.models.EpisodeItem;

import adapters.BaseListAdapter;
import app.fmovies.hdmovies.app.R;
import callbacks.EpisodeCallback;
import tools.ImageLoader;

/**
 * The episodes of the selected season. A row plays its episode; its extra icon opens the trailer.
 */
public class RelatedAdapter extends BaseListAdapter<EpisodeItem> {
    private final EpisodeCallback callback;
    private EpisodeItem parent;

    public RelatedAdapter(Context context, int layout, EpisodeCallback callback) {
        super(context, layout);
        this.callback = callback;
    }

    public void setParent(EpisodeItem parent) {
        // Must be set before any row whose episode has no cover is bound, since bind then uses the
        // parent's cover.
        this.parent = parent;
    }

    @Override
    protected void bind(View row, EpisodeItem item, int position) {
        ((TextView) row.findViewById(R.id.name)).setText(item.getName());
        ImageLoader.load(context, (ImageView) row.findViewById(R.id.image),
                item.getCover() != null ? item.getCover() : parent.getCover());
        // Listeners are set on every bind, so a reused row always acts on the item it now shows.
        row.setOnClickListener(v -> callback.onItemClick(item));
        row.findViewById(R.id.extra).setOnClickListener(v -> callback.onExtraClick(item));
    }
}
