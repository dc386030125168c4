package com.fenvetix.pregbaby.ui.nav.tools.tracker.kick;

import static com.fenvetix.pregbaby.ui.nav.tools.ToolsTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KickTrackerActivityTest {

    /** Start a session, tap three kicks, stop: the session is stored for the child with its three kicks and start time. */
    @Test
    public void countedSessionIsStored() {
        storeUserWithChild();
        long before = System.currentTimeMillis();
        ActivityController<KickTrackerActivity> c = Robolectric.buildActivity(KickTrackerActivity.class,
                KickTrackerActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        KickTrackerActivity a = c.get();
        assertTrue("start button shown", idleUntil(() -> laidOut(a).findViewById(R.id.start) != null));
        click(a, R.id.start);
        assertTrue("session running", idleUntil(() -> a.getViewModel().getActiveSession() != null));
        for (int i = 1; i <= 3; i++) {
            click(a, R.id.add);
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
    }

    private static KickTrackerActivity laidOut(KickTrackerActivity a) {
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
