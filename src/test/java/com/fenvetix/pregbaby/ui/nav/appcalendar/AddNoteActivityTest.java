/*
 * Saves notes through the add-note screen and through the add-note sheet, then checks the stored
 * rows and the calendar page. The first test matches the saved text, the event's member and child
 * ids, and the screen's OK result. The second test sets the default zone to New York, picks 01:00
 * on the sheet and expects the note on today's calendar page. It uses
 * AddWeightActivityTest.calendarShows to open the calendar tab and scan it.
 */
package com.fenvetix.pregbaby.ui.nav.appcalendar;

import android.app.Activity;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import java.util.Calendar;
import java.util.List;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.ComplianceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddNoteActivityTest {

    /**
     * Holds the zone in force when the class loads. It is restored after each test because one
     * test replaces the JVM default zone, which would otherwise carry into later tests in the same
     * JVM.
     */
    private static final java.util.TimeZone ZONE = java.util.TimeZone.getDefault();

    @After
    public void endProcess() throws ReflectiveOperationException {
        java.util.TimeZone.setDefault(ZONE);
        SignedInUser.endProcess();
    }

    @Test
    public void writtenNoteIsStoredForTheActiveChild() throws Exception {
        TestWork.init();
        SignedInUser.store(CalendarTestUser.GLOBAL_ID, SignedInUser.expecting(CalendarTestUser.CHILD_ID, 100));
        SignedInUser.startApp();
        Intent intent = ComplianceHelper.Companion.createAddNoteIntent(
                RuntimeEnvironment.getApplication(), Calendar.getInstance(), null, "calendar", null, null);
        AddNoteActivity activity = Robolectric.buildActivity(AddNoteActivity.class, intent).setup().get();

        // Leading and trailing spaces are added so that the expected stored text, which has none,
        // proves the screen trims its input.
        activity.getBinding().getNoteInput().getEditText().setText("  First kicks today  ");
        assertEquals("Save", activity.getBinding().getCompleteBtn().getText().toString());
        activity.getBinding().getCompleteBtn().performClick();

        List<String> rows = CalendarTestUser.awaitRows(
                "SELECT n.Text, e.UserId, e.ChildId FROM Notes n JOIN Events e ON e.Uid = n.EventUid");
        assertEquals(1, rows.size());
        assertEquals("First kicks today|" + CalendarTestUser.GLOBAL_ID + "|" + CalendarTestUser.CHILD_ID, rows.get(0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** From the stage page: the add-note sheet's note, written for 01:00 today in New York, shows on today's calendar page. */
    @Test
    public void sheetNoteShowsOnItsDayInNewYork() throws Exception {
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 100);
        SignedInUser.startApp();
        // A plain FragmentActivity hosts the sheet, so the sheet is shown without the stage page
        // around it.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        unnamed.AddNoteDialogFragment sheet = new unnamed.AddNoteDialogFragment();
        sheet.show(host.getSupportFragmentManager(), "AddNoteDialogFragment");
        // Lets the sheet's dialog show and inflate before its time is set and its views are looked
        // up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Sets the note time to 01:00 today. In New York that is 05:00 or 06:00 UTC, so the note
        // falls on the same calendar day whether day bounds are local or UTC.
        sheet.onTimeSet(1, 0, null);
        android.view.View root = sheet.requireDialog().getWindow().getDecorView();
        ((android.widget.TextView) root.findViewById(com.fenvetix.pregnancytracker.R.id.noteEditText)).setText("Written at one");
        assertEquals("Save", ((android.widget.TextView) root.findViewById(com.fenvetix.pregnancytracker.R.id.buttonSave)).getText().toString());
        root.findViewById(com.fenvetix.pregnancytracker.R.id.buttonSave).performClick();
        assertEquals(1, CalendarTestUser.awaitRows("SELECT Text FROM Notes").size());
        assertTrue(AddWeightActivityTest.calendarShows("Written at one"));
    }
}
