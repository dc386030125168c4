/*
 * One test opens the feeding guide landing screen for a stored user and polls until a tile titled
 * "Feeding basics" is laid out. It then walks up from that title to the nearest clickable
 * ancestor, clicks it, and checks the target and extras of the activity the click started. The
 * @After method ends the process that SignedInUser set up.
 */
package com.fenvetix.pregbaby.ui.nav.tools.guide.feeding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenvetix.pregbaby.testing.SignedInUser;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The feeding guide (opened from the tools tab) shows its bundled guides; a guide's tile opens its articles. */
@RunWith(RobolectricTestRunner.class)
public class FeedingGuideLandingActivityTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }

    @Test
    public void guideTileOpensItsArticles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A user is stored before the activity is built; the landing is built without a started
        // app.
        SignedInUser.storeExpecting("feeding-1", 30);
        FeedingGuideLandingActivity activity = Robolectric.buildActivity(FeedingGuideLandingActivity.class,
                new Intent(app, FeedingGuideLandingActivity.class)).setup().get();
        View tile = null;
        // idle() runs only queued main-looper work without moving the clock; the sleep gives
        // background loading time, for at most 200 rounds.
        for (int i = 0; i < 200 && tile == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View list = activity.findViewById(com.fenvetix.pregnancytracker.R.id.recyclerView);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            tile = findByText(list, "Feeding basics");
            if (tile == null) Thread.sleep(50);
        }
        assertNotNull("guide tile shown", tile);
        while (!tile.hasOnClickListeners()) tile = (View) tile.getParent();
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsLandingArticlesTabActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from page 0.
        assertEquals(0, next.getIntExtra("EXTRA.start_page", -1));
        // The content extra is checked through its string form, which must contain
        // "screenTitle=Feeding basics".
        assertTrue(String.valueOf(next.getExtras().get("EXTRA.content")).contains("screenTitle=Feeding basics"));
    }

    private static View findByText(View view, String text) {
        // contentEquals compares text that may be a styled CharSequence, not just a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
