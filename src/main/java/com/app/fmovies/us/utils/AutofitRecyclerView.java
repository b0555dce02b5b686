/*
 * Grid list that installs its own grid layout manager and, on every measure, recomputes the column
 * count from the measured width.
 */
package com.app.fmovies.us.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid that fits as many columns of about 110dp as its width allows.
 */
public class AutofitRecyclerView extends RecyclerView {
    private final GridLayoutManager manager;
    private final int columnWidth;

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Column width in pixels: at density 2.0 this is 220, so a 1080-pixel width gives 1080 /
        // 220 = 4 columns.
        columnWidth = (int) (110 * context.getResources().getDisplayMetrics().density);
        manager = new GridLayoutManager(context, 1);
        setLayoutManager(manager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Runs after super so the measured width is current; a width under one column gives 0,
        // which is raised to 1.
        manager.setSpanCount(Math.max(1, getMeasuredWidth() / columnWidth));
    }
}
