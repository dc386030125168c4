/*
 * Opens the Tools tab for a stored member, picks the preconception chip and looks for the
 * ask-a-midwife tile, then taps it and checks that no activity starts. The tile is found by
 * polling: the main looper is advanced, the grid is measured and laid out at a fixed size, and its
 * children are searched for the tile's title. After each test SignedInUser.endProcess runs.
 */
package com.fenvetix.pregbaby.ui.nav.tools;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregnancytracker.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ask a midwife: the Tools tab lists the chat for a signed-in member; the support chat is offered only
 * until its end date (2 July 2026, CommonUtils.createSupportChatIntent), so a tap today opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AskMidwifeToolTest {

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }

    @Test
    public void askMidwifeIsListedAndOpensNoChatAfterItsEndDate() throws InterruptedException {
        // TestWork is initialised and the member stored before the app starts, so the app starts
        // with a signed-in member.
        TestWork.init();
        SignedInUser.storeExpecting("midwife-1", 60);
        SignedInUser.startApp();
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Runs the main-thread work that setup queued before the tab is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.menu_tools).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.preconception).performClick();
        String title = activity.getString(R.string.tool_item__name__ask_midwife);
        RecyclerView grid = activity.findViewById(R.id.recycler);
        View tile = null;
        // At most 300 rounds, each advancing the looper clock by 50 ms and sleeping 50 ms of real
        // time, so background diffing can finish.
        for (int i = 0; i < 300 && tile == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // Measuring and laying out the grid at 1080 by 4000 makes the RecyclerView bind child
            // views without a real window.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 4000);
            for (int c = 0; c < grid.getChildCount() && tile == null; c++) {
                if (hasText(grid.getChildAt(c), title)) tile = grid.getChildAt(c);
            }
            if (tile == null) Thread.sleep(50);
        }
        assertNotNull(title, tile);
        // Clearing the earlier starts means only an activity started by the tap would be seen on
        // the last line.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Exact-text match, depth first; a TextView is tested and its children are never searched.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
