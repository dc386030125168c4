/*
 * Checks the More screen's share, feedback, FAQ and licences rows by tapping each one and
 * inspecting the intent it starts. The open helper builds the screen and idles it. The click
 * helper taps a row, idles, and consumes the next started intent; it fails with the row's resource
 * entry name if nothing was started. Share must be a plain-text send. Feedback must be an email
 * send to the feedback address. FAQ and licences must open the web view with their URL strings.
 */
package com.fenvetix.pregbaby.ui.nav.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Share the app, and feedback, FAQ and licences, from the More tab's rows. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentRowsTest {

    private static MoreActivity open() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent click(MoreActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets work posted by the click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The row's resource entry name is the failure message, so a row that started nothing is
        // named.
        assertNotNull(activity.getResources().getResourceEntryName(id), next);
        return next;
    }

    @Test
    public void shareRowSendsTheInviteText() {
        MoreActivity activity = open();
        Intent share = click(activity, R.id.share_button);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.share_app_title), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Formatting the body string with an empty argument gives its text up to the inserted
        // part. The shared text must start with that.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_app_body_text, "")));
    }

    @Test
    public void feedbackFaqAndLicencesRows() {
        MoreActivity activity = open();
        // An email app on the phone answers mailto:.
        ResolveInfo mail = new ResolveInfo();
        // A mail app is registered for an ACTION_SENDTO with a bare mailto: URI, so the package
        // manager can resolve that intent.
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);

        Intent feedback = click(activity, R.id.feedback_button);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        // The recipient list must hold exactly the one feedback address.
        assertArrayEquals(new String[] {"feedback@example.com"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT).contains("6.14.0"));

        Intent faq = click(activity, R.id.faq_button);
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
        // The page address travels in the "EXTRA.url" extra and must equal the FAQ URL string.
        assertEquals(activity.getString(R.string.drawer_faq_url), faq.getStringExtra("EXTRA.url"));

        Intent licences = click(activity, R.id.software_attribution_button);
        assertEquals(WebViewActivity.class.getName(), licences.getComponent().getClassName());
        assertEquals(activity.getString(R.string.drawer_software_attribution_url), licences.getStringExtra("EXTRA.url"));
    }
}
