/*
 * Builds a title-less dialog pinned to the bottom at full width, whose content is a vertical list
 * of text rows. Item rows dismiss the sheet and then report their option and index to the
 * listener, while a cancel row only cancels it.
 */
package sheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet at the bottom of the screen listing options, one row each, in the order added.
 */
public class ProblemDialog extends Dialog {
    private final LinearLayout list;
    private ProblemClickListener itemClickListener;

    public ProblemDialog(Context context) {
        super(context);
        // Must come before setContentView, since a window rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setItemClickListener(ProblemClickListener listener) {
        // May be set before or after items are added, since the click handler reads it only when
        // tapped.
        itemClickListener = listener;
    }

    public void addItem(ProblemOption option) {
        // The index is the number of rows already present, cancel rows included: three items give
        // 0, 1, 2, but a cancel row added first shifts them to 1, 2, 3.
        int pos = list.getChildCount();
        addRow(option.getName(), option.getColor(), 16f, false).setOnClickListener(v -> {
            // Dismissed before the listener runs, so a listener may open another dialog; with no
            // listener the tap just closes the sheet.
            dismiss();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(option, pos);
            }
        });
    }

    public void addCancelButton(String text, int color, float textSize, boolean bold) {
        // cancel, unlike dismiss, also fires any cancel listener; no option is reported.
        addRow(text, color, textSize, bold).setOnClickListener(v -> cancel());
    }

    private TextView addRow(String text, int color, float textSize, boolean bold) {
        TextView row = new TextView(getContext());
        // 16dp of padding on every side converted to pixels; the text size given is in sp.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(textSize);
        row.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        list.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return row;
    }
}
