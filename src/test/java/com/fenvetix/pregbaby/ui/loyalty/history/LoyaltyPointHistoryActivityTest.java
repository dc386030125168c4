/*
 * Robolectric test of the point history screen. A LocalServer answers LoyaltyPointHistory with a
 * single page of two events, one of them with a date string that is not a timestamp. The test
 * opens the activity, then polls: idle the main looper, lay out the binding's recycler at 480x800
 * and search its texts. It then checks that the event with the unreadable date is absent.
 */
package com.fenvetix.pregbaby.ui.loyalty.history;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The point history lists the member's point events as the server sends them. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyPointHistoryActivityTest {
    /**
     * A new server for each test instance.
     */
    private final LocalServer server = new LocalServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void historyShowsTheServersPointEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // hasNextPage is false, so this one page is the whole history.
        server.handle("LoyaltyPointHistory", variables -> JsonParser.parseString(
                "{\"loyaltyPointHistory\":{\"history\":{\"pageInfo\":{\"endCursor\":\"c1\",\"hasNextPage\":false},"
                        + "\"edges\":[{\"node\":{\"__typename\":\"LoyaltyPointHistoryOtherEvent\",\"date\":\"2026-12-01T10:00:00Z\","
                        + "\"displayName\":\"Kick count tracked\",\"pointDelta\":25}},{\"node\":{\"__typename\":\"LoyaltyPointHistoryOtherEvent\","
                        + "\"date\":\"soon\",\"displayName\":\"Undated\",\"pointDelta\":5}}]}}}"))
                .start(app.getString(R.string.base_endpoint));
        // The member is stored before the activity is built.
        SignedInUser.store("points-member");

        // The "my points" screen opens the history with this intent (LoyaltyRepository2.onPointHistoryClick).
        LoyaltyPointHistoryActivity a = Robolectric.buildActivity(LoyaltyPointHistoryActivity.class,
                new Intent(app, LoyaltyPointHistoryActivity.class)).setup().get();
        // At most 300 rounds, sleeping 50 ms after each miss, with the list laid out every round
        // so bound rows exist as child views.
        boolean shown = false;
        for (int i = 0; i < 300 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            a.binding.recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            a.binding.recycler.layout(0, 0, 480, 800);
            // hasText matches substrings, so a row that adds more text around the name still
            // counts.
            shown = hasText(a.binding.recycler, "Kick count tracked");
            if (!shown) Thread.sleep(50);
        }
        assertTrue("event shown", shown);
        // An event whose date cannot be read is left out (it was listed under 1 January 1970).
        assertTrue("undated left out", !hasText(a.binding.recycler, "Undated"));
    }

    /**
     * Depth-first search that returns true at the first TextView whose text contains the given
     * text.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
