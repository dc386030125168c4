/*
 * Robolectric tests for the contraction timer, run against the database that ToolsTestSupport
 * provides through db(). Each test first stores a signed-in member tied to CHILD_ID, then opens
 * the screen with open(). open() waits for the view model and its UI state. Rows are either timed
 * through the start and stop buttons or written directly with insert. The tests check stored rows
 * through rows() and firstRow, the stats label, deletion from a long-press action mode, and the
 * info screen's text.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction;

import static com.fenvetix.pregbaby.testing.TestWork.idleUntil;
import static com.fenvetix.pregbaby.ui.nav.tools.ToolsTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fenvetix.pregnancytracker.R;

import com.fenvetix.pregbaby.testing.SignedInUser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContractionTimerActivityTest {

    /**
     * Asserts on the result of idleUntil, so a load that never completes fails here with "child
     * loaded".
     */
    private static ContractionTimerActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractionTimerActivity.class);
        ContractionTimerActivity a = Robolectric.buildActivity(ContractionTimerActivity.class, intent).setup().get();
        assertTrue("child loaded", idleUntil(() -> a.getViewModel() != null && a.getViewModel().getUiState().getValue() != null));
        return a;
    }

    /**
     * Counts only CHILD_ID's rows; firstRow returns the first row's columns as strings, and
     * COUNT(*) is column 0.
     */
    private static int rows() {
        return Integer.parseInt(firstRow("SELECT COUNT(*) FROM Contractions WHERE ChildId = ?", CHILD_ID)[0]);
    }

    /** Start and stop two contractions: both are stored for the child, in order, and the stats row shows their length. */
    @Test
    public void timedContractionsAreStored() throws Exception {
        SignedInUser.store("member-1", SignedInUser.expecting(CHILD_ID, 100));
        ContractionTimerActivity a = open();
        // Each round waits for the start button, taps it, waits for the stop button, taps it, and
        // then waits until the stored count reaches the round number.
        for (int i = 1; i <= 2; i++) {
            assertTrue(idleUntil(() -> a.findViewById(R.id.startSessionButton).isShown()));
            a.findViewById(R.id.startSessionButton).performClick();
            assertTrue(idleUntil(() -> a.findViewById(R.id.stopSessionButton).isShown()));
            a.findViewById(R.id.stopSessionButton).performClick();
            // The lambda needs an effectively final copy of the loop counter.
            int n = i;
            assertTrue("contraction " + n + " stored", idleUntil(() -> rows() == n));
        }
        String[] first = firstRow("SELECT StartTimestamp, EndTimestamp FROM Contractions ORDER BY StartTimestamp LIMIT 1");
        String[] second = firstRow("SELECT StartTimestamp, EndTimestamp FROM Contractions ORDER BY StartTimestamp DESC LIMIT 1");
        assertTrue(Long.parseLong(first[1]) >= Long.parseLong(first[0]));
        // The second contraction starts no earlier than the first one ends.
        assertTrue(Long.parseLong(second[0]) >= Long.parseLong(first[1]));
        assertTrue(idleUntil(() -> a.findViewById(R.id.stats).isShown()));
        assertTrue(((TextView) a.findViewById(R.id.statsAverage)).getText().toString().startsWith("Length: "));
    }

    /** The stats: average length and average time apart of the last hour's contractions; older ones are left out. */
    @Test
    public void statsAverageLastHour() throws Exception {
        SignedInUser.store("member-1", SignedInUser.expecting(CHILD_ID, 100));
        long now = System.currentTimeMillis(), min = 60_000L;
        // Counted lengths are 60, 90 and 30 s, an average of 180 / 3 = 60 s, shown as 1m. The gaps
        // between starts are 10 and 10 min, an average of 10m.
        insert(now - 30 * min, now - 30 * min + 60_000L);   // 60 s
        insert(now - 20 * min, now - 20 * min + 90_000L);   // 90 s, 10 m after
        insert(now - 10 * min, now - 10 * min + 30_000L);   // 30 s, 10 m after
        // If this 600 s row were counted, the average length would be (180 + 600) / 4 = 195 s
        // instead.
        insert(now - 3 * 60 * min, now - 3 * 60 * min + 600_000L); // over an hour ago: not counted
        ContractionTimerActivity a = open();
        // The view model holds all four rows; only the stats leave out the old one.
        assertTrue(idleUntil(() -> a.getViewModel().getContractions().size() == 4));
        assertTrue(idleUntil(() -> a.findViewById(R.id.stats).isShown()));
        assertEquals("Length: 1m | Apart: 10m", ((TextView) a.findViewById(R.id.statsAverage)).getText().toString());
    }

    /** A long press selects a contraction (the action mode opens); the mode's delete removes the selected one only. */
    @Test
    public void longPressedContractionIsDeleted() throws Exception {
        SignedInUser.store("member-1", SignedInUser.expecting(CHILD_ID, 100));
        long now = System.currentTimeMillis();
        insert(now - 20 * 60_000L, now - 20 * 60_000L + 60_000L);
        insert(now - 10 * 60_000L, now - 10 * 60_000L + 30_000L);
        ContractionTimerActivity a = open();
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.history);
        // Measuring and laying out inside the poll re-binds the list after each load step, until
        // both inserted rows have views.
        assertTrue(idleUntil(() -> {
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            return list.getChildCount() == 2;
        }));
        // Which contraction sits at child 0 depends on the adapter's order; the row count below
        // checks only that exactly one row was removed.
        assertTrue(list.getChildAt(0).performLongClick());
        assertTrue("action mode", idleUntil(() -> a.getActionMode() != null));
        // performIdentifierAction runs the action mode's handler for delete as a tap on that item
        // would.
        a.getActionMode().getMenu().performIdentifierAction(R.id.delete, 0);
        assertTrue("one left", idleUntil(() -> rows() == 1));
        // The toolbar offers only what this screen handles (no email or reset of the older timers).
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        assertNotNull(menu.findItem(R.id.delete));
        assertNull(menu.findItem(R.id.email));
        assertNull(menu.findItem(R.id.reset));
    }

    /** The toolbar's Info opens the info screen, which shows the timer's info text. */
    @Test
    public void infoShowsTheTimersInfoText() throws Exception {
        SignedInUser.store("member-1", SignedInUser.expecting(CHILD_ID, 100));
        ContractionTimerActivity a = open();
        ((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.info, 0);
        Intent info = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        Throwable[] crash = new Throwable[1];
        // The previous handler is saved so it can be restored once the wait ends, before the
        // assertions run.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e); // the content's render runs in a coroutine
        ContractionInfoActivity screen = Robolectric.buildActivity(ContractionInfoActivity.class, info).setup().get();
        String text = a.getString(R.string.contraction_informational_text);
        // shows comes from ToolsTestSupport; the poll ends once it reports the info text in the
        // screen's decor view.
        boolean shown = idleUntil(() -> shows(screen.getWindow().getDecorView(), text));
        Thread.currentThread().setUncaughtExceptionHandler(before);
        assertTrue(shown);
        // An exception caught by the temporary handler fails the test even when the text was
        // shown.
        assertNull(crash[0]);
    }

    /**
     * Writes a row straight to the Contractions table for CHILD_ID, skipping the screen; only
     * ChildId and the two timestamps are set.
     */
    private static void insert(long start, long end) {
        db().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO Contractions (ChildId, StartTimestamp, EndTimestamp) VALUES (?,?,?)", new Object[]{CHILD_ID, start, end});
    }
}
