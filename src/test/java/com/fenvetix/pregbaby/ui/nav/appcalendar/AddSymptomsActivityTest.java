/*
 * Drives the add-symptoms screen through Robolectric's lifecycle controller to check when a
 * symptom entry is stored. Saving a picked symptom stores one event, one symptom item and the
 * trimmed text, while stopping the screen, with or without a pick, stores nothing. A save started
 * from the calendar timeline returns a result that opens the logged-symptoms sheet. Each test
 * stores the member, starts the app, builds the screen and reads rows with
 * CalendarTestUser.awaitRows. Keeping the ActivityController lets a test pause, stop, restart and
 * resume the same screen instance.
 */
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
        // The RecyclerView creates child rows only when it is measured and laid out. Each round
        // therefore idles the looper, lays the list out at 480 by 4000 and sleeps 50 ms, stopping
        // once two rows exist or after 100 rounds.
        for (int i = 0; i < 100 && list.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 480, 4000);
            Thread.sleep(50);
        }
        // Reads the label of the second row (index 1) before clicking it, so the stored name can
        // be compared without knowing the list's contents.
        String picked = ((android.widget.TextView) list.getChildAt(1).findViewById(com.fenvetix.pregnancytracker.R.id.text)).getText().toString();
        list.getChildAt(1).performClick();
        activity.getBinding().getTitleLayout().getEditText().setText(" Mild, after lunch ");
        // Idles so the pick and the text change reach the screen before the save button's enabled
        // state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getBinding().getCompleteBtn().isEnabled());
        assertEquals("Save", activity.getBinding().getCompleteBtn().getText().toString());
        activity.getBinding().getCompleteBtn().performClick();

        List<String> rows = CalendarTestUser.awaitRows(
                "SELECT i.Name, e.UserId, e.ChildId FROM SymptomItems i JOIN Events e ON e.Uid = i.EventUid");
        // Expects exactly one symptom item, named as the clicked row and tied to the member and
        // child ids, with the columns joined by '|'.
        assertEquals(Collections.singletonList(picked + "|" + CalendarTestUser.GLOBAL_ID + "|" + CalendarTestUser.CHILD_ID), rows);
        // Symptoms.Text must hold the typed note with its outer spaces trimmed.
        assertEquals(Collections.singletonList("Mild, after lunch"), CalendarTestUser.awaitRows("SELECT Text FROM Symptoms"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The finished screen stops: the saved entry is not stored a second time.
        controller.pause().stop();
        // Forty rounds of idling and 50 ms sleeps give any save started by the stop about two
        // seconds to reach the database before the count.
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        // A COUNT(*) query always returns one row, so awaitRows does not wait here. The count is
        // read as text, and "1" means the stop added no second Symptom event.
        assertEquals("1", CalendarTestUser.awaitRows("SELECT COUNT(*) FROM Events WHERE SubType = 'Symptom'").get(0));
    }

    /** Sent to the background with no symptom picked, the screen stores no entry. */
    @Test
    public void stoppedWithNothingPickedStoresNothing() throws Exception {
        TestWork.init();
        SignedInUser.store(CalendarTestUser.GLOBAL_ID, SignedInUser.expecting(CalendarTestUser.CHILD_ID, 100));
        SignedInUser.startApp();
        Intent intent = ComplianceHelper.Companion.createSymptomsIntent(RuntimeEnvironment.getApplication(),
                Calendar.getInstance(), null, "calendar", null, "calendar", Collections.emptyList(), null);
        org.robolectric.android.controller.ActivityController<AddSymptomsActivity> controller =
                Robolectric.buildActivity(AddSymptomsActivity.class, intent).setup();
        // Waits until the adapter holds more than one symptom, so an empty result below cannot
        // come from a list that never loaded.
        assertTrue(TestWork.idleUntil(() -> controller.get().getBinding().getSymptomsRv().getAdapter().getItemCount() > 1));
        controller.pause().stop();
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        // Counts every event, not only symptoms, so any stored row at all fails the test.
        assertEquals("0", CalendarTestUser.awaitRows("SELECT COUNT(*) FROM Events").get(0));
    }

    /** A symptom picked, then the screen sent to the background: nothing is stored and the screen stays; back in front, its save stores the entry once. */
    @Test
    public void pickedSymptomIsNotStoredWhenSentToTheBackground() throws Exception {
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
        // Picks only the second row; nothing is typed and save is not pressed before the stop.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop();
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        assertEquals("0", CalendarTestUser.awaitRows("SELECT COUNT(*) FROM Events").get(0));
        // The stop does not finish the screen, so the same instance can be brought back below.
        assertTrue(!activity.isFinishing());

        // Restarting and resuming brings the same activity to the front, and the save below relies
        // on the pick made before the stop.
        controller.restart().resume();
        activity.getBinding().getCompleteBtn().performClick();
        assertTrue(TestWork.idleUntil(activity::isFinishing));
        // A single Symptom event after the save shows that the earlier stop did not store one as
        // well.
        assertEquals("1", CalendarTestUser.awaitRows("SELECT COUNT(*) FROM Events WHERE SubType = 'Symptom'").get(0));
    }

    /**
     * The timeline's add menu opens the form for a result; the saved symptom comes back to the calendar, which shows the
     * logged-symptoms sheet listing it.
     */
    @Test
    public void savedSymptomShowsTheLoggedSymptomsSheet() throws Exception {
        TestWork.init();
        SignedInUser.store(CalendarTestUser.GLOBAL_ID, SignedInUser.expecting(CalendarTestUser.CHILD_ID, 100));
        SignedInUser.startApp();
        android.os.Bundle args = new android.os.Bundle();
        // The pending action in the tab's arguments asks the calendar tab to show its timeline
        // mode, so the timeline fragment is created inside it.
        args.putParcelable("ARGS.pendingAction", new unnamed.ShowTab(unnamed.CalendarMode.Timeline, "Deeplink", "deeplink"));
        Activity tabs = Robolectric.buildActivity(com.fenvetix.pregbaby.ui.main.MainTabActivity.class, com.fenvetix.pregbaby.ui.main.MainTabActivity.createIntent(
                RuntimeEnvironment.getApplication(), new unnamed.BottomNavigationTabAction(unnamed.MainTab.AppCalendar, args))).setup().get();
        unnamed.AppCalendarTimelineFragment timeline = null;
        // The timeline is a child of a top-level fragment, so each round scans every child of
        // every top fragment. It takes a timeline only once its view exists, because the add
        // button is looked up in that view; the search runs for up to 100 rounds of 50 ms.
        for (int i = 0; i < 100 && timeline == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) tabs).getSupportFragmentManager().getFragments())
                for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments())
                    if (c instanceof unnamed.AppCalendarTimelineFragment && c.getView() != null) timeline = (unnamed.AppCalendarTimelineFragment) c;
            Thread.sleep(50);
        }
        timeline.requireView().findViewById(com.fenvetix.pregnancytracker.R.id.calendar_add_new_event_symptoms).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the form that the timeline started for a result instead of launching
        // it, so the test builds the form itself from the recorded intent.
        org.robolectric.shadows.ShadowActivity.IntentForResult form = shadowOf(tabs).getNextStartedActivityForResult();
        AddSymptomsActivity activity = Robolectric.buildActivity(AddSymptomsActivity.class, form.intent).setup().get();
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
        activity.getBinding().getCompleteBtn().performClick();
        assertTrue(TestWork.idleUntil(activity::isFinishing));

        // Hands the form's result code and data back to the tabs screen under the request code of
        // the recorded intent, as if the form had returned.
        shadowOf(tabs).receiveResult(form.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // Copies the timeline into an effectively final local so the lambdas below can use it.
        unnamed.AppCalendarTimelineFragment host = timeline;
        assertTrue("sheet shown", TestWork.idleUntil(() -> host.getChildFragmentManager().findFragmentByTag("LoggedSymptomInfoDialog") != null));
        RecyclerView rows = ((unnamed.LogSymptomsInfoDialog) host.getChildFragmentManager().findFragmentByTag("LoggedSymptomInfoDialog")).getBinding().recycler;
        assertTrue("symptom listed", TestWork.idleUntil(() -> {
            // Measures the sheet's list exactly at 480 by 2000 and lays it out on each poll, so
            // its rows exist to be read.
            rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 2000);
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Skips any row without the symptom-name view; only a row showing the picked name
                // ends the wait.
                android.widget.TextView name = rows.getChildAt(i).findViewById(com.fenvetix.pregnancytracker.R.id.symptomItem);
                if (name != null && picked.equals(name.getText().toString())) return true;
            }
            return false;
        }));
    }
}
