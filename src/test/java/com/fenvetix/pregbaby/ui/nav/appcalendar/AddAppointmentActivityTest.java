/*
 * Fills in and saves the add-appointment form for an expecting member, then reads the database and
 * checks the appointment row joined to its event row. It also checks that the screen closed with
 * RESULT_OK. The member and child ids come from CalendarTestUser, so the joined row can be matched
 * against them. The member is stored and the app started before the screen is built.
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
public class AddAppointmentActivityTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }

    @Test
    public void enteredAppointmentIsStoredForTheActiveChild() throws Exception {
        TestWork.init();
        SignedInUser.store(CalendarTestUser.GLOBAL_ID, SignedInUser.expecting(CalendarTestUser.CHILD_ID, 100));
        SignedInUser.startApp();
        Intent intent = ComplianceHelper.Companion.createAddAppointmentIntent(
                RuntimeEnvironment.getApplication(), Calendar.getInstance(), null, "calendar", null, null, null);
        AddAppointmentActivity activity = Robolectric.buildActivity(AddAppointmentActivity.class, intent).setup().get();

        activity.getBinding().getTitleLayout().getEditText().setText("Ultrasound");
        // The padded note is expected back as "Bring the scan card", so the save must trim the
        // input before storing it.
        activity.getBinding().getNotesInput().getEditText().setText(" Bring the scan card ");
        assertEquals("Save", activity.getBinding().getSaveBtn().getText().toString());
        activity.getBinding().getSaveBtn().performClick();

        // awaitRows retries for up to 100 rounds of 50 ms until the join yields a row, and it
        // joins each row's columns with '|'.
        List<String> rows = CalendarTestUser.awaitRows(
                "SELECT a.Type, a.Note, e.UserId, e.ChildId FROM Appointments a JOIN Events e ON e.Uid = a.EventUid");
        assertEquals(1, rows.size());
        assertEquals("Ultrasound|Bring the scan card|" + CalendarTestUser.GLOBAL_ID + "|" + CalendarTestUser.CHILD_ID, rows.get(0));
        // Runs the work posted by the save, so the finish and the result code are set before they
        // are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
