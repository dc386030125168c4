/*
 * One test opens the sleep guide landing screen, finds the lullabies tile by its resource title,
 * clicks its clickable ancestor and checks that the lullaby player was started. Each polling round
 * idles the main looper and lays out the list at 480×4000 so the tiles bind.
 */
package com.fenvetix.pregbaby.ui.nav.tools.guide.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.LullabyActivity;
import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sleep guide (opened from the tools tab) shows its tiles, and the lullabies tile opens the lullaby player. */
@RunWith(RobolectricTestRunner.class)
public class SleepGuideLandingActivityTest {

    @Test
    public void lullabiesTileOpensTheLullabyPlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SleepGuideLandingActivity activity = Robolectric.buildActivity(SleepGuideLandingActivity.class,
                new Intent(app, SleepGuideLandingActivity.class)).setup().get();
        // The title is read from resources, so the test follows the string the screen itself
        // shows.
        String title = app.getString(R.string.tools_sleep_guide_lullabies);
        View tile = null;
        for (int i = 0; i < 100 && tile == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View list = activity.findViewById(R.id.recyclerView);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            tile = findByText(list, title);
            if (tile == null) Thread.sleep(50);
        }
        assertNotNull("lullabies tile shown", tile);
        while (!tile.hasOnClickListeners()) tile = (View) tile.getParent();
        tile.performClick();
        // The intent is read right after the click with no idle, so the tile's listener must start
        // the activity during the click itself.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LullabyActivity.class.getName(), next.getComponent().getClassName());
    }

    private static View findByText(View view, String text) {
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
