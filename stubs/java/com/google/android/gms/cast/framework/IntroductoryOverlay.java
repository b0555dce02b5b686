package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.view.MenuItem;

/**
 * Stand-in for the Cast SDK's overlay that introduces the cast button (see CastContext). It draws
 * nothing; it tells whether it is showing and reports its dismissal.
 */
public interface IntroductoryOverlay {
    void show();

    void remove();

    interface OnOverlayDismissedListener {
        void onOverlayDismissed();
    }

    class Builder {
        private OnOverlayDismissedListener listener;

        /**
         * Activity and item are ignored here, as are title and colour below; the SDK's overlay
         * uses all four to highlight that item.
         */
        public Builder(Activity activity, MenuItem item) {
        }

        public Builder setTitleText(String title) {
            return this;
        }

        public Builder setOverlayColor(int color) {
            return this;
        }

        public Builder setOnOverlayDismissedListener(OnOverlayDismissedListener listener) {
            this.listener = listener;
            return this;
        }

        public IntroductoryOverlay build() {
            return new IntroductoryOverlay() {
                @Override
                public void show() {
                    showing = this;
                }

                @Override
                public void remove() {
                    if (showing == this) {
                        showing = null;
                        listener.onOverlayDismissed();
                    }
                }
            };
        }

        /**
         * The overlay on screen, if any.
         */
        public static IntroductoryOverlay showing;
    }
}
