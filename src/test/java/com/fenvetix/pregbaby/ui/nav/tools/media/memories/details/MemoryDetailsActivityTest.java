/*
 * Robolectric tests for the memory details screen, run against the app's real database. The helper
 * openStoredMemory must run first in each test. It initialises TestWork, stores a signed-in
 * member, upserts one memory row through the DAO, and launches MemoryDetailsActivity on that row's
 * database id. The tests then use the UI (the note editor, the delete menu and dialog, the
 * milestone picker) and check the outcome by reading the MediaFiles table with raw SQL through
 * stringQuery. That helper goes through the same app component database the activity uses.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.memories.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import unnamed.App;
import unnamed.DaoProvider;
import unnamed.EmptyRecordB;
import unnamed.Memory2;
import unnamed.SyncStatus;

/** Memory details: a memory's note is saved when edited; deleting the memory marks it for deletion and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class MemoryDetailsActivityTest {

    /**
     * Calls SignedInUser.endProcess after every test; JUnit reports the
     * ReflectiveOperationException it may throw as a failure of that test.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }

    /**
     * The note is stored trimmed, so "  first real smile " becomes "first real smile", and the
     * row's SyncStatus moves from Synced, as seeded, to Updated. After the delete is confirmed,
     * the row can still be read, with SyncStatus Deleted, so delete marks the row rather than
     * removing it.
     */
    @Test
    public void editedNoteIsSavedAndDeleteMarksTheMemory() throws Exception {
        MemoryDetailsActivity activity = openStoredMemory();
        EditText note = activity.findViewById(R.id.note);
        note.setText("  first real smile ");
        // The save is triggered by the editor's Done action, as a keyboard would send it.
        note.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The save completes asynchronously, so the test polls the stored description before
        // asserting it.
        idleUntil(() -> "first real smile".equals(stringQuery("SELECT `Description` FROM `MediaFiles` WHERE `Uuid` = ?", "m-1")));
        assertEquals("first real smile", stringQuery("SELECT `Description` FROM `MediaFiles` WHERE `Uuid` = ?", "m-1"));
        assertEquals("Updated", stringQuery("SELECT `SyncStatus` FROM `MediaFiles` WHERE `Uuid` = ?", "m-1"));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_delete));
        // Idling the main looper lets the menu handler's confirmation dialog appear before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast expects an appcompat AlertDialog; any other dialog type throws
        // ClassCastException here.
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> activity.isFinishing());
        assertEquals("Deleted", stringQuery("SELECT `SyncStatus` FROM `MediaFiles` WHERE `Uuid` = ?", "m-1"));
        assertTrue("closed with no memory left", activity.isFinishing());
    }

    /** The milestone picker, after a note is saved: the memory takes the tapped month and keeps the note, stored as an update, and the picker closes. */
    @Test
    public void chosenMilestoneIsSaved() throws Exception {
        MemoryDetailsActivity activity = openStoredMemory();
        EditText note = activity.findViewById(R.id.note);
        note.setText("Smiled at grandma");
        note.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Waits until the activity's in-memory memory has the note, so the picker opens on the
        // updated memory rather than the seeded one.
        idleUntil(() -> "Smiled at grandma".equals(activity.getMemory().getDescription()));
        activity.findViewById(R.id.milestone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MilestonesDialog picker = (MilestonesDialog) activity.getSupportFragmentManager().findFragmentByTag("MilestonesDialog");
        assertNotNull("milestone picker shown", picker);
        androidx.recyclerview.widget.RecyclerView list = picker.requireView().findViewById(R.id.recycler);
        // RecyclerView creates no children until it is measured and laid out; the 4000 px height
        // leaves room for row index 3 to exist.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Newborn, then months 1, 2, 3 ...
        list.getChildAt(3).performClick();
        // Tapping the row at index 3 (Newborn is index 0) stores TimeUnit "3".
        idleUntil(() -> "3".equals(stringQuery("SELECT `TimeUnit` FROM `MediaFiles` WHERE `Uuid` = ?", "m-1")));
        assertEquals("3", stringQuery("SELECT `TimeUnit` FROM `MediaFiles` WHERE `Uuid` = ?", "m-1"));
        assertEquals("Smiled at grandma", stringQuery("SELECT `Description` FROM `MediaFiles` WHERE `Uuid` = ?", "m-1"));
        // The picker's dismissal is processed on the main looper, so it must be idled before the
        // fragment lookup can return null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("MilestonesDialog"));
    }

    /** A newborn memory of member details-1, stored, shown as the gallery opens a tapped memory. */
    private static MemoryDetailsActivity openStoredMemory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestWork.init();
        SignedInUser.storeExpecting("details-1", 30);
        DaoProvider daos = (DaoProvider) App.getAppComponent().providerQ.get();
        long now = System.currentTimeMillis();
        // The row id is read back by Uuid after the upsert, not taken from this 0L; the Synced
        // status lets the tests see the later change to Updated.
        Memory2 memory = new Memory2(0L, "m-1", "details-1", 501L, null, "memory_m-1.jpg", true, "first smile", 0, now, now, SyncStatus.Synced, EmptyRecordB.INSTANCE);
        // runBlocking waits for the suspend upsert to finish, so the row exists before the
        // activity starts and reads it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> daos.database.mediaFileDao().upsert(Collections.singletonList(memory), c));
        long id = longQuery("SELECT `_id` FROM `MediaFiles` WHERE `Uuid` = ?", "m-1");
        // media_file_id carries the table's _id, not the Uuid; the user and child extras match the
        // seeded row's "details-1" and 501.
        MemoryDetailsActivity activity = Robolectric.buildActivity(MemoryDetailsActivity.class, new Intent(context, MemoryDetailsActivity.class)
                .putExtra("EXTRA.user_id", "details-1").putExtra("EXTRA.child_id", 501L).putExtra("EXTRA.media_file_id", id)).setup().get();
        // The activity loads the memory asynchronously; getMemory stays null until the load
        // finishes.
        idleUntil(() -> activity.getMemory() != null);
        assertNotNull("memory shown", activity.getMemory());
        return activity;
    }

    /**
     * Returns the first column of the first row as a string, or null when no row matches;
     * try-with-resources closes the cursor.
     */
    private static String stringQuery(String sql, String arg) {
        try (Cursor c = ((DaoProvider) App.getAppComponent().providerQ.get()).database.getOpenHelper().getReadableDatabase().query(sql, new Object[]{arg})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Long.parseLong throws NumberFormatException when stringQuery returns null because no row
     * matched.
     */
    private static long longQuery(String sql, String arg) {
        return Long.parseLong(stringQuery(sql, arg));
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        TestWork.idleUntil(done);
    }
}
