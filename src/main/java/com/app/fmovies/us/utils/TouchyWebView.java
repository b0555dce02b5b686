/*
 * Web view that, on every touch it receives, asks its parent not to intercept, so an enclosing
 * scrolling view can't take the gesture over.
 */
package com.app.fmovies.us.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A web view inside a scrolling screen that keeps the touches it gets.
 */
public class TouchyWebView extends WebView {

    public TouchyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The platform clears this request when each gesture ends, hence the call on every event
        // rather than once.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
