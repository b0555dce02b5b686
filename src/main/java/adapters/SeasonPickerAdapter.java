/*
 * Lists season labels as plain TextView rows. The row whose label equals the selected one is bold
 * and in the selected state. A tap reports the row's position to the EpisodeCallback as a boxed
 * Integer.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import callbacks.EpisodeCallback;

/**
 * The seasons of a series; the selected one is marked, a tap hands back the row's position.
 */
public class SeasonPickerAdapter extends BaseListAdapter<String> {
    private final EpisodeCallback callback;
    private final String selected;

    public SeasonPickerAdapter(Context context, int layout, EpisodeCallback callback, String selected) {
        super(context, layout);
        this.callback = callback;
        this.selected = selected;
    }

    @Override
    protected void bind(View row, String item, int position) {
        // The layout's root must itself be a TextView, or this cast throws ClassCastException.
        TextView text = (TextView) row;
        text.setText(item);
        // Both the style and the selected state are set on every bind, so a recycled row that was
        // once marked is reset.
        text.setTypeface(null, item.equals(selected) ? Typeface.BOLD : Typeface.NORMAL);
        text.setSelected(item.equals(selected));
        row.setOnClickListener(v -> callback.onItemClick(position));
    }
}
