/*
 * Robolectric tests of the kick counter screen for an expecting member. One test counts a session
 * through the start, add and stop buttons, then checks the stored row and the toolbar. The other
 * writes a session into the app preferences before the screen opens and checks whether it resumes
 * or is stored as finished. The buttons sit inside the binding's recycler view, so click first
 * lays it out and then finds them by id. prefs reads AppPreferences from the app component, and
 * keepSession writes the three per-child keys the screen reads on opening.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tracker.kick;

import static com.fenvetix.pregbaby.testing.TestWork.idleUntil;
import static com.fenvetix.pregbaby.ui.nav.tools.ToolsTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.fenvetix.pregnancytracker.R;

import com.fenvetix.pregbaby.testing.SignedInUser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KickTrackerActivityTest {

    /** Start a session, tap three kicks, stop: the session is stored for the child with its three kicks and start time. */
    @Test
    public void countedSessionIsStored() throws Exception {
        // The member is expecting the child CHILD_ID, with 100 as the second argument to
        // expecting.
        SignedInUser.store("member-1", SignedInUser.expecting(CHILD_ID, 100));
        // The time is taken before the screen is built, so the stored start must fall between this
        // and the later check.
        long before = System.currentTimeMillis();
        ActivityController<KickTrackerActivity> c = Robolectric.buildActivity(KickTrackerActivity.class,
                KickTrackerActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        KickTrackerActivity a = c.get();
        assertTrue("start button shown", idleUntil(() -> laidOut(a).findViewById(R.id.start) != null));
        click(a, R.id.start);
        assertTrue("session running", idleUntil(() -> a.getViewModel().getActiveSession() != null));
        for (int i = 1; i <= 3; i++) {
            click(a, R.id.add);
            // The loop counter is copied into a final local for the lambda; each wait holds the
            // next tap until the count reaches i.
            int n = i;
            assertTrue("kick " + n, idleUntil(() -> a.getViewModel().getActiveSession().getKicks() == n));
        }
        click(a, R.id.stop);
        assertTrue("session stored", idleUntil(() -> firstRow("SELECT 1 FROM KickTrackerSessions") != null));
        String[] row = firstRow("SELECT ChildId, KicksCount, SessionStart FROM KickTrackerSessions");
        assertEquals(String.valueOf(CHILD_ID), row[0]);
        assertEquals("3", row[1]);
        long start = Long.parseLong(row[2]);
        assertTrue(start >= before && start <= System.currentTimeMillis());
        // The toolbar offers what this screen handles: share sends the history; no delete-all (its dialog acts for the contraction timer only).
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        assertTrue(idleUntil(() -> menu.findItem(R.id.share) != null && menu.findItem(R.id.share).isVisible()));
        // The toolbar has no delete item at all.
        assertNull(menu.findItem(R.id.delete));
        assertTrue(org.robolectric.Shadows.shadowOf(a).clickMenuItem(R.id.share));
        // Share starts an ACTION_CHOOSER intent.
        assertEquals(android.content.Intent.ACTION_CHOOSER, org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getAction());
    }

    /**
     * A session kept in the preferences when the screen opens: under 10 kicks and 2 hours it runs on (119 minutes
     * still counts as 1 hour); otherwise it goes to the history as finished, its kicks capped at 10.
     */
    @Test
    public void storedSessionResumesOrFinishes() throws Exception {
        SignedInUser.store("member-1", SignedInUser.expecting(CHILD_ID, 100));
        long now = System.currentTimeMillis();
        // This session is 119 minutes old with 4 kicks, under both limits, so it should resume.
        keepSession(now - 119L * 60_000L, 4);
        KickTrackerActivity running = open();
        assertTrue("resumed", idleUntil(() -> running.getViewModel().getActiveSession() != null));
        assertEquals(4, running.getViewModel().getActiveSession().getKicks());
        // A resumed session is not written to the history.
        assertNull(firstRow("SELECT 1 FROM KickTrackerSessions"));

        SignedInUser.store("member-1", SignedInUser.expecting(CHILD_ID, 100));
        // This session has 14 kicks, over the limit of 10, so it is stored as finished, with its
        // count capped at 10.
        keepSession(now - 10L * 60_000L, 14);
        KickTrackerActivity finished = open();
        assertTrue("stored as finished", idleUntil(() -> firstRow("SELECT KicksCount FROM KickTrackerSessions") != null));
        assertEquals("10", firstRow("SELECT KicksCount FROM KickTrackerSessions")[0]);
        assertNull(finished.getViewModel().getActiveSession());
        // Finishing the session clears the child's active-session flag.
        assertFalse(prefs().getKickTrackerIsSessionActive().get((kotlin.jvm.functions.Function0<Long>) () -> CHILD_ID));
    }

    private static unnamed.AppPreferences prefs() {
        return (unnamed.AppPreferences) unnamed.AppComponentHolder.appComponent.providerC.get();
    }

    private static void keepSession(long start, int kicks) {
        // The function supplies the child id that keys each preference.
        kotlin.jvm.functions.Function0<Long> child = () -> CHILD_ID;
        prefs().getKickTrackerIsSessionActive().set(true, child);
        prefs().getKickTrackerSessionStartTimestamp().set(start, child);
        prefs().getKickTrackerKicksNumber().set(kicks, child);
    }

    private static KickTrackerActivity open() {
        return Robolectric.buildActivity(KickTrackerActivity.class,
                KickTrackerActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    private static KickTrackerActivity laidOut(KickTrackerActivity a) {
        // The recycler view is measured and laid out at 1080 × 4000 so it binds the items that
        // hold the buttons.
        a.getBinding().recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        a.getBinding().recyclerView.layout(0, 0, 1080, 4000);
        return a;
    }

    private static void click(KickTrackerActivity a, int id) {
        View v = laidOut(a).findViewById(id);
        assertNotNull(v);
        v.performClick();
    }
}
