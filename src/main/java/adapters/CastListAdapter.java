/*
 * Shows each cast member as a row with a name text and an image loaded through ImageLoader.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.fmovies.us.models.CastItem;

import app.fmovies.hdmovies.app.R;
import tools.ImageLoader;

public class CastListAdapter extends BaseListAdapter<CastItem> {

    public CastListAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    protected void bind(View row, CastItem item, int position) {
        ((TextView) row.findViewById(R.id.name)).setText(item.name);
        // The layout passed to the constructor must contain both R.id.name and R.id.image, or
        // findViewById returns null here.
        ImageLoader.load(context, (ImageView) row.findViewById(R.id.image), item.image);
    }
}
