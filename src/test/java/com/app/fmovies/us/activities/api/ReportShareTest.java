/*
 * Checks the report dialogs, sharing, commenting and the title expander of the detail screen,
 * driving taps on its views and reading the dialogs and toasts that Robolectric records. A report
 * counts as sent only once the StubServer has received it and the form has closed, and the email
 * from a sent report is kept in prefs and used to fill the next form.
 */
package com.app.fmovies.us.activities.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.fmovies.hdmovies.app.R;
import strings.StringDecoder;

/**
 * Report a problem, DMCA report, share and comment, expand.
 */
public class ReportShareTest extends ScreenTest {

    /**
     * Taps the problem button and returns the first child of the latest dialog's content frame,
     * the view that holds one child per option.
     */
    private static ViewGroup options(NewSingle2VidActivity activity) {
        activity.findViewById(R.id.problemsLLy).performClick();
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Fills in the message and the email, then presses send; any failed check is reported only
     * through a toast.
     */
    private static void send(Dialog form, String message, String email) {
        ((EditText) form.findViewById(R.id.input)).setText(message);
        ((EditText) form.findViewById(R.id.email)).setText(email);
        form.findViewById(R.id.sendReport).performClick();
    }

    /**
     * The form has to close at once; then the method waits until the server holds exactly one
     * report and the latest dialog is no longer showing, checks the type stored under the encoded
     * key, and checks that the email was saved.
     */
    private void assertSent(Dialog form, String type) {
        assertFalse(form.isShowing());
        waitFor(() -> server.reports.size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(type, server.reports.get(0).get(StringDecoder.decode(-81173612557886L)).getAsString());
        assertEquals("a@b.co", prefs.getEmail());
    }

    @Test
    public void problemReportIsCheckedAndSent() {
        // A movie has six options and the series s1 has seven, the extra one being episode
        // mismatch, followed by cancel.
        assertEquals(6, options(open("m1")).getChildCount());
        NewSingle2VidActivity activity = open("s1");
        ViewGroup options = options(activity);
        String[] names = {activity.getString(R.string.no_vid_s), activity.getString(R.string.p_wi_audio), activity.getString(R.string.p_w_subtitle),
                activity.getString(R.string.incomplete_source), activity.getString(R.string.episode_mismatch), activity.getString(R.string.other), activity.getString(R.string.cancel)};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) options.getChildAt(i)).getText().toString());
        }
        options.getChildAt(1).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals(names[1], ((TextView) form.findViewById(R.id.title)).getText().toString());
        // A single space counts as an empty message.
        send(form, " ", "a@b.co");
        assertEquals(activity.getString(R.string.fill_field), ShadowToast.getTextOfLatestToast());
        // An address without a dot after the at sign is rejected, and the form stays open.
        send(form, "No sound", "a@b");
        assertEquals(activity.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        send(form, "No sound", "a@b.co");
        assertSent(form, names[1]);

        // The next form already holds the email that was saved when the previous report was sent.
        options(activity).getChildAt(0).performClick();
        assertEquals("a@b.co", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.email)).getText().toString());
    }

    @Test
    public void dmcaReportIsSentToTheReportEndpoint() {
        NewSingle2VidActivity activity = open("m1");
        activity.findViewById(R.id.dmcaLly).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // The close button only dismisses the form; a second tap on the DMCA view opens a new one.
        form.findViewById(R.id.close).performClick();
        assertFalse(form.isShowing());
        activity.findViewById(R.id.dmcaLly).performClick();
        form = ShadowDialog.getLatestDialog();
        send(form, "", "a@b.co");
        assertEquals(activity.getString(R.string.fill_field), ShadowToast.getTextOfLatestToast());
        send(form, "Not yours", "a@b.co");
        assertSent(form, StringDecoder.decode(-79936661976638L));
    }

    @Test
    public void shareAndCommentUseTheShareLink() {
        NewSingle2VidActivity activity = open("m1");
        // The link is the title URL for m1, then an encoded separator, then the slug of the title.
        String link = "http://127.0.0.1:8765/title/m1" + StringDecoder.decode(-77776293426750L) + "the-long-night";
        activity.findViewById(R.id.sharelayout).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text only has to end with the link, so the text may carry more before it.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        activity.findViewById(R.id.commentlayout).performClick();
        // Unlike sharing, the comment view opens the link directly, not through a chooser.
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void titleExpandsAndCollapses() {
        NewSingle2VidActivity activity = open("m1");
        TextView title = activity.findViewById(R.id.title);
        activity.findViewById(R.id.titleLy).performClick();
        // Tapping the title area expands the title to 10 lines and shows the description; the
        // expand button brings it back to 2 lines and hides the synopsis.
        assertEquals(10, title.getMaxLines());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.desc).getVisibility());
        activity.findViewById(R.id.expandTitle).performClick();
        assertEquals(2, title.getMaxLines());
        assertEquals(View.GONE, activity.findViewById(R.id.synopsis).getVisibility());
    }
}
