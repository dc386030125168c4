package com.fenvetix.pregbaby.ui.nav.appcalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ComplianceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddSymptomsActivityTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }

    @Test
    public void pickedSymptomIsStoredForTheActiveChild() throws Exception {
        TestWork.init();
        SignedInUser.store(CalendarTestUser.GLOBAL_ID, SignedInUser.expecting(CalendarTestUser.CHILD_ID, 100));
        SignedInUser.startApp();
        Intent intent = ComplianceHelper.Companion.createSymptomsIntent(RuntimeEnvironment.getApplication(),
                Calendar.getInstance(), null, "calendar", null, "calendar", Collections.emptyList(), null);
        org.robolectric.android.controller.ActivityController<AddSymptomsActivity> controller =
                Robolectric.buildActivity(AddSymptomsActivity.class, intent).setup();
        AddSymptomsActivity activity = controller.get();

        RecyclerView list = activity.getBinding().getSymptomsRv();
        for (int i = 0; i < 100 && list.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 480, 4000);
            Thread.sleep(50);
        }
        String picked = ((android.widget.TextView) list.getChildAt(1).findViewById(com.fenvetix.pregnancytracker.R.id.text)).getText().toString();
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getBinding().getCompleteBtn().isEnabled());
        activity.getBinding().getCompleteBtn().performClick();

        List<String> rows = CalendarTestUser.awaitRows(
                "SELECT i.Name, e.UserId, e.ChildId FROM SymptomItems i JOIN Events e ON e.Uid = i.EventUid");
        assertEquals(Collections.singletonList(picked + "|" + CalendarTestUser.GLOBAL_ID + "|" + CalendarTestUser.CHILD_ID), rows);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The finished screen stops: the saved entry is not stored a second time.
        controller.pause().stop();
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        assertEquals("1", CalendarTestUser.awaitRows("SELECT COUNT(*) FROM Events WHERE SubType = 'Symptom'").get(0));
    }
}
