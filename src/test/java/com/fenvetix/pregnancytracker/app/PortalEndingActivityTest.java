/*
 * Starts the portal-ending activity once under each of three default locales and checks its note
 * and learn-more text against the string resources. It then clicks learn more. The content block
 * must turn invisible, and the web view must become visible with that locale's page as its last
 * loaded URL. The default locale is saved first and restored in finally, so later tests do not run
 * under the last case's locale.
 */
package com.fenvetix.pregnancytracker.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PortalEndingActivityTest {

    /**
     * Called after Locale.setDefault, so each activity built here is created under that case's
     * locale.
     */
    private PortalEndingActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PortalEndingActivity.class);
        PortalEndingActivity activity =
                Robolectric.buildActivity(PortalEndingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The notice shows its note and its "Learn more" button; "Learn more" hides the notice and opens the country's page in
     * the web view (Sweden and Spain each have theirs; elsewhere the page stays blank).
     */
    @Test
    public void learnMoreOpensTheCountryPage() {
        Locale saved = Locale.getDefault();
        try {
            // Each row holds the language, the country and the URL expected as the web view's last
            // load.
            String[][] cases = {
                    {"sv", "SE", "http://se.portal.example/e25001931"},
                    {"es", "ES", "http://es.portal.example/a25004883/preguntas-frecuentes"},
                    {"en", "US", ""}};
            for (String[] c : cases) {
                // setDefault changes the default for the whole JVM, which is why the earlier
                // locale is restored in finally.
                Locale.setDefault(new Locale(c[0], c[1]));
                PortalEndingActivity activity = start();
                TextView note = activity.findViewById(R.id.portal_ending_note);
                assertEquals(activity.getString(R.string.portal_ending_note), note.getText().toString());
                assertEquals(activity.getString(R.string.portal_ending_learn_more),
                        ((TextView) activity.findViewById(R.id.portal_ending_learn_more)).getText().toString());

                activity.findViewById(R.id.portal_ending_learn_more).performClick();
                assertEquals(View.INVISIBLE, activity.findViewById(R.id.portal_ending_content_block).getVisibility());
                WebView web = activity.findViewById(R.id.portal_ending_webview);
                assertEquals(View.VISIBLE, web.getVisibility());
                // The country code is the assertion message, so a failure names the case.
                assertEquals(c[1], c[2], shadowOf(web).getLastLoadedUrl());
            }
        } finally {
            Locale.setDefault(saved);
        }
    }
}
