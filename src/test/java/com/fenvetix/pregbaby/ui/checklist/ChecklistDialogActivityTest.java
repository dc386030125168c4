/*
 * Robolectric tests that sign in an expecting member and drive two checklist paths. One opens the
 * dialog activity, checks the dialog's title, then advances the main looper's clock to see the
 * dialog close by itself. The other creates the main tabs once so today's checklist is written to
 * the database, relaunches them, finds the checklist card in the home feed and ticks its first
 * task. In both tests the member is stored before SignedInUser.startApp, and endProcess runs after
 * each test.
 */
package com.fenvetix.pregbaby.ui.checklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.ui.nav.tools.ToolsTestSupport;
import com.fenvetix.pregnancytracker.R;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChecklistDialogActivityTest {

    /**
     * JUnit runs this after every test, whether it passed or failed, so each startApp is matched
     * by an endProcess.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }


    /** The widget's checklist link for an expecting member shows the "checklist started" dialog, which closes itself. */
    @Test
    public void expectingMemberSeesTheChecklistDialog() throws Exception {
        // The member must be stored before startApp so the app starts already signed in.
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChecklistDialogActivity.class);
        ActivityController<ChecklistDialogActivity> controller = Robolectric.buildActivity(ChecklistDialogActivity.class, intent).setup();
        // Idling runs posted main-thread work, such as the fragment commit that shows the dialog;
        // without it findFragmentByTag can still return null.
        shadowOf(Looper.getMainLooper()).idle();
        ChecklistDialogActivity activity = controller.get();
        // The activity only hosts the dialog, so it must still be alive while the dialog shows.
        assertFalse(activity.isFinishing());
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ChecklistDialog");
        assertNotNull(dialog);
        Dialog shown = dialog.requireDialog();
        assertEquals(activity.getString(R.string.checklist_initial_dialog_title),
                ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        // idleFor moves the looper's clock forward three seconds, which runs any delayed dismissal
        // queued by the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(shown.isShowing());
    }

    /** The home feed's checklist module row (the last one), or -1. */
    private static int checklistRow(RecyclerView feed) {
        // -1 is the "not found" value. The loop never breaks, so the last matching position wins:
        // checklist types at positions 2 and 5 give 5.
        int row = -1;
        // View types are compared with a layout id, so this relies on the feed's adapter reporting
        // layout resource ids as its view types.
        for (int p = 0; p < feed.getAdapter().getItemCount(); p++) {
            if (feed.getAdapter().getItemViewType(p) == R.layout.view_holder_home_feed_checklist_module) row = p;
        }
        return row;
    }

    /**
     * Opening the main tabs builds today's checklist (three tasks); on the next launch the home feed shows it,
     * a row a task, and a tick on the card stores the task as completed.
     */
    @Test
    public void mainTabsBuildTodaysChecklistForTheHomeFeed() throws Exception {
        // TestWork is set up first because every later wait goes through TestWork.idleUntil.
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 140);
        SignedInUser.startApp();
        // A full create-to-destroy lifecycle of the first launch. The checklist build it starts is
        // awaited through the database, not the UI.
        Robolectric.buildActivity(MainTabActivity.class).setup().pause().stop().destroy();
        // count(*) comes back as text in the first column, so it is compared with "3".
        assertTrue(TestWork.idleUntil(() -> "3".equals(ToolsTestSupport.firstRow("SELECT count(*) FROM ChecklistTask")[0])));
        // visible() attaches the window, so the RecyclerView can lay out and bind holders.
        RecyclerView feed = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get().findViewById(R.id.recycler);
        // One-element arrays let the lambdas write results, since lambdas can only capture
        // effectively final locals.
        int[] row = {-1};
        assertTrue("checklist module", TestWork.idleUntil(() -> (row[0] = checklistRow(feed)) >= 0));
        ViewGroup[] tasks = {null};
        assertTrue("the card's tasks", TestWork.idleUntil(() -> {
            // modules that load later shift the checklist's row: find it again each time
            row[0] = checklistRow(feed);
            // Scrolling to the row and idling 20 ms lets the holder bind.
            // findViewHolderForAdapterPosition is null while the row is off-screen or not yet laid
            // out.
            feed.scrollToPosition(row[0]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(row[0]);
            tasks[0] = holder == null ? null : holder.itemView.findViewById(R.id.container);
            return tasks[0] != null && tasks[0].getChildCount() == 3;
        }));
        // The holder is fetched again by the final row[0], since earlier positions may have
        // shifted.
        assertEquals("Week 20", ((TextView) feed.findViewHolderForAdapterPosition(row[0]).itemView.findViewById(R.id.title)).getText().toString());
        // _id breaks ties in SortOrder, so the card must list its tasks in this same order for its
        // first child to match.
        String[] first = ToolsTestSupport.firstRow("SELECT Text FROM ChecklistTask ORDER BY SortOrder, _id");
        assertEquals(first[0], ((TextView) tasks[0].getChildAt(0).findViewById(R.id.title)).getText().toString());
        // The tick is stored asynchronously, so the count is polled rather than read at once.
        tasks[0].getChildAt(0).findViewById(R.id.checkbox).performClick();
        assertTrue("the tick stored", TestWork.idleUntil(() -> "1".equals(ToolsTestSupport.firstRow(
                "SELECT count(*) FROM ChecklistTask WHERE IsCompleted = 1")[0])));
    }
}
