/*
 * Robolectric tests for the tools splitter screen, opened with the content type passed by enum
 * name in EXTRA.contentType. The first test waits for the bundled baby-names headline in the
 * action bar. It then lays out the content list, finds the featured card's link text, and checks
 * that tapping it starts WebViewActivity with the linked URL. The second test sets a remote config
 * value for the type and checks that its headline replaces the bundled one. findByText does the
 * depth-first text search over the laid-out views.
 */
package com.fenvetix.pregbaby.ui.nav.tools.splitter;

import static org.junit.Assert.assertEquals;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregnancytracker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ToolsSplitterType;

/** The baby-names splitter shows its bundled content, and its featured card opens the linked page. */
@RunWith(RobolectricTestRunner.class)
public class ToolsSplitterActivityTest {

    /**
     * Calls SignedInUser.endProcess after each test.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        com.fenvetix.pregbaby.testing.SignedInUser.endProcess();
    }

    @Test
    public void babyNamesSplitterShowsContentAndOpensTheFeaturedLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As the home feed's tools module opens it (StringProvider): the content type by enum name.
        Intent intent = new Intent(app, ToolsSplitterActivity.class).putExtra("EXTRA.contentType", ToolsSplitterType.BabyNames.name());
        ToolsSplitterActivity activity = Robolectric.buildActivity(ToolsSplitterActivity.class, intent).setup().get();
        // The content loads on the IO dispatcher: bounded wait for the headline.
        TestWork.idleUntil(() -> "Find the perfect name".equals(String.valueOf(activity.getSupportActionBar().getTitle())));
        // The title is read again after the wait so that a timeout fails with a readable
        // comparison.
        assertEquals("Find the perfect name", String.valueOf(activity.getSupportActionBar().getTitle()));

        RecyclerView list = activity.findViewById(R.id.content);
        // Until the list is measured and laid out it has no child views for findByText to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View featured = findByText(list, "Start shuffling");
        assertNotNull("featured card's link", featured);
        while (!featured.hasOnClickListeners()) featured = (View) featured.getParent();  // the card's row takes the tap
        featured.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns the intent the click started through the application.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/baby-names/shuffle", opened.getStringExtra("EXTRA.url"));
    }

    /** The remote config's content for the type wins over the bundled one. */
    @Test
    public void remoteConfigContentWins() throws Exception {
        // The JSON for the baby-names key carries a headline and a featured item; only the
        // headline is checked.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        config.setValue("tools_splitter_baby_names", "{\"headline\":\"Names from the config\",\"featuredItem\":{\"image\":\"i.png\","
                + "\"headline\":\"Shuffle\",\"deck\":\"Swipe names\",\"linkText\":\"Go\",\"linkUrl\":\"http://127.0.0.1:8080/n\"}}");
        // The finally block resets the key to null whether or not the assertions pass.
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsSplitterActivity.class).putExtra("EXTRA.contentType", ToolsSplitterType.BabyNames.name());
            ToolsSplitterActivity activity = Robolectric.buildActivity(ToolsSplitterActivity.class, intent).setup().get();
            // Waits for any non-null title, not the expected one, so a bundled headline still
            // reaches the assertion below and fails it there.
            TestWork.idleUntil(() -> activity.getSupportActionBar().getTitle() != null);
            assertEquals("Names from the config", String.valueOf(activity.getSupportActionBar().getTitle()));
        } finally {
            config.setValue("tools_splitter_baby_names", null);
        }
    }

    /**
     * Depth-first, in child order, returning the first match or null. contentEquals compares
     * characters, so a styled or spanned CharSequence matches the same plain text.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
