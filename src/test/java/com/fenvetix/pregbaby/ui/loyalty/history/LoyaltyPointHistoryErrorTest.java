/*
 * Drives the point-history screen against a local GraphQL server whose LoyaltyPointHistory handler
 * only throws, then polls the main looper until the recycler shows the general load-error text.
 * The server starts on the app's base endpoint and a member is stored before the activity is
 * built, so the screen's first load reaches the failing handler; stop() tears both down after each
 * test.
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** When the server can't send the point history, the history shows its error row. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyPointHistoryErrorTest {
    /**
     * JUnit 4 makes a fresh instance for each test method, so each test gets its own server and
     * handlers.
     */
    private final LocalServer server = new LocalServer();

    /**
     * Runs even when the assertion fails, so the next test starts without this test's server or
     * signed-in member.
     */
    @After
    public void stop() throws ReflectiveOperationException {
        server.stop();
        SignedInUser.endProcess();
    }

    @Test
    public void failedLoadShowsTheErrorRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The handler throws LocalServer.GraphqlError instead of returning data, so the history
        // query fails with code INTERNAL.
        server.handle("LoyaltyPointHistory", variables -> {
            throw new LocalServer.GraphqlError("INTERNAL", "history unavailable");
        }).start(app.getString(R.string.base_endpoint));
        // Stored before the activity is built, so the screen's first request runs as this member.
        SignedInUser.store("points-error-member");

        // As LoyaltyRepository2.onPointHistoryClick opens it.
        LoyaltyPointHistoryActivity a = Robolectric.buildActivity(LoyaltyPointHistoryActivity.class,
                new Intent(app, LoyaltyPointHistoryActivity.class)).setup().get();
        // Read from resources, so the check follows whatever text the app uses for the general
        // load error.
        String error = app.getString(R.string.error__general__load_content);
        boolean shown = false;
        // Polls at most 300 times with 50 ms sleeps, about 15 s in all, because the answer arrives
        // from another thread; each pass drains the main looper so posted results reach the
        // adapter.
        for (int i = 0; i < 300 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Measuring and laying out at 480×800 on each pass makes the recycler bind its rows,
            // so the current adapter state becomes child views that hasText can search.
            a.binding.recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            a.binding.recycler.layout(0, 0, 480, 800);
            shown = hasText(a.binding.recycler, error);
            if (!shown) Thread.sleep(50);
        }
        assertTrue("error row shown", shown);
    }

    /**
     * Depth-first search that is true if any TextView at or below v contains text as a substring,
     * so a row that adds words around the message still matches.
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
