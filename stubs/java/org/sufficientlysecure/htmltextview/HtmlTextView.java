package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the html-textview library (not served): a text view that shows HTML.
 */
public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plain Html.fromHtml, without the library's extra tag handling.
     */
    public void setHtml(String html) {
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
    }
}
