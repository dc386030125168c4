/*
 * Checks the weight screen's exits and how saved notes appear on the calendar. The tests build
 * each screen in Robolectric, catch the intents a screen starts, build the next screen from those
 * intents and hand results back with receiveResult. The static helpers are shared: queryFirst
 * reads one row from the app database at once, and calendarShows opens the calendar tab and polls
 * its views for texts, which AddNoteActivityTest also uses. One test changes the JVM default zone,
 * which the @After step restores.
 */
package com.fenvetix.pregbaby.ui.nav.appcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregnancytracker.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.App;
import unnamed.BottomNavigationTabAction;
import unnamed.ComplianceHelper;
import unnamed.DaoProvider;
import unnamed.MainTab;
import unnamed.MiscHelpers;
import unnamed.Note;

/** The weight screen's "log weight" opens the note editor; the saved entry is stored and shows on the calendar. */
@RunWith(RobolectricTestRunner.class)
public class AddWeightActivityTest {

    /**
     * Holds the zone in force when the class loads. One test sets New York, so restoring this zone
     * after each test keeps later tests on the original one.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void endProcess() throws ReflectiveOperationException {
        TimeZone.setDefault(ZONE);
        SignedInUser.endProcess();
    }

    @Test
    public void loggedWeightIsStoredAndShownOnTheCalendar() throws Exception {
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 100);
        SignedInUser.startApp();
        Application app = RuntimeEnvironment.getApplication();
        AddWeightActivity weight = Robolectric.buildActivity(AddWeightActivity.class,
                AddWeightActivity.Companion.createIntent(app, null)).setup().get();

        weight.findViewById(R.id.logWeight).performClick();
        // The log button starts the note editor for a result. Robolectric records that start
        // rather than launching it, so the editor is built from the recorded intent.
        Intent noteIntent = shadowOf(weight).getNextStartedActivityForResult().intent;
        AddNoteActivity note = Robolectric.buildActivity(AddNoteActivity.class, noteIntent).setup().get();
        note.getBinding().getNoteInput().getEditText().setText("Weight 68.5 kg");
        note.getBinding().getCompleteBtn().performClick();
        TestWork.idleUntil(() -> note.isFinishing());
        // queryFirst does not wait; the idle wait above is what lets the save reach the database
        // first.
        assertEquals("Weight 68.5 kg|member-1", queryFirst(
                "SELECT n.Text, e.UserId FROM Notes n JOIN Events e ON e.Uid = n.EventUid"));

        // Passes the editor's result intent back with RESULT_OK. This makes the weight screen
        // finish and return the saved Note under EXTRA.event.
        shadowOf(weight).receiveResult(noteIntent, Activity.RESULT_OK, shadowOf(note).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(weight.isFinishing());
        assertEquals("Weight 68.5 kg", ((Note) shadowOf(weight).getResultIntent().getParcelableExtra("EXTRA.event")).getText());

        assertTrue(calendarShows("Weight 68.5 kg"));
    }

    /**
     * The weight screen's other ways: "learn more" opens the weight page in the in-app browser; "log weight" hands the
     * screen's due date to the note editor; a note closed unsaved leaves the screen open.
     */
    @Test
    public void learnMoreOpensTheWeightPageAndAnUnsavedNoteKeepsTheScreen() throws Exception {
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 100);
        // Sets a due date 100 days ahead; the editor's intent must carry exactly these
        // milliseconds.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_YEAR, 100);
        AddWeightActivity weight = Robolectric.buildActivity(AddWeightActivity.class,
                AddWeightActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), due)).setup().get();

        weight.findViewById(R.id.learnMore).performClick();
        Intent web = shadowOf(weight).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(weight.getString(R.string.learn_more_url), web.getStringExtra("EXTRA.url"));

        weight.findViewById(R.id.logWeight).performClick();
        Intent noteIntent = shadowOf(weight).getNextStartedActivityForResult().intent;
        // Using Long.MIN_VALUE as the default makes a missing extra fail instead of matching.
        assertEquals(due.getTimeInMillis(), noteIntent.getLongExtra("EXTRA.dueDate", Long.MIN_VALUE));
        // A canceled result with no data stands for the editor being closed without saving.
        shadowOf(weight).receiveResult(noteIntent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(weight.isFinishing());
    }

    /**
     * Day bounds west of UTC: in New York, entries logged today at 22:00 and at 01:00 both show on today's calendar
     * page, and the month view marks today for them (the entries store their target dates through MiscHelpers.localToUtc, the
     * day's page and the month read local bounds).
     */
    @Test
    public void entriesLateAndEarlyInTheDayShowOnThatDayInNewYork() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        TestWork.init();
        SignedInUser.storeExpecting("member-1", 100);
        SignedInUser.startApp();
        // 22:00 in New York is 02:00 or 03:00 UTC the next day, so a day page bounded in UTC would
        // miss this entry; 01:00 is 05:00 or 06:00 UTC, the same day.
        saveNote(22, "Logged at ten in the evening");
        saveNote(1, "Logged at one in the morning");
        assertTrue(calendarShows("Logged at ten in the evening", "Logged at one in the morning"));
        // The month view marks today, and no other day, for both.
        Flow<?> marked = App.getAppComponent().createCalendarRepository().observeMonthEvents("member-1", Calendar.getInstance());
        // Collects the first value the month flow emits while blocking the test thread; the Java
        // lambda supplies Kotlin's suspend parameters, the scope and the continuation.
        Object days = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(marked, c));
        // The marked days are expected as a set with a single value, the local start of today in
        // milliseconds.
        assertEquals(Collections.singleton(MiscHelpers.startOfDayMillis(System.currentTimeMillis())), days);
    }

    private static void saveNote(int hourOfDay, String text) throws InterruptedException {
        Calendar at = Calendar.getInstance();
        // Only the hour and minute are set; seconds and milliseconds keep the current time's
        // values, and the date stays today.
        at.set(Calendar.HOUR_OF_DAY, hourOfDay);
        at.set(Calendar.MINUTE, 0);
        AddNoteActivity note = Robolectric.buildActivity(AddNoteActivity.class, ComplianceHelper.Companion.createAddNoteIntent(
                RuntimeEnvironment.getApplication(), at, null, "calendar", null, null)).setup().get();
        note.getBinding().getNoteInput().getEditText().setText(text);
        note.getBinding().getCompleteBtn().performClick();
        TestWork.idleUntil(() -> note.isFinishing());
        assertTrue(note.isFinishing());
    }

    /**
     * Returns the first row of sql with its columns as text joined by '|', or null when there is
     * no row. It reads once and does not wait.
     */
    static String queryFirst(String sql) {
        DaoProvider daos = (DaoProvider) App.getAppComponent().providerQ.get();
        try (Cursor c = daos.database.getOpenHelper().getReadableDatabase().query(sql)) {
            if (!c.moveToFirst()) return null;
            StringBuilder row = new StringBuilder(c.getString(0));
            for (int col = 1; col < c.getColumnCount(); col++) row.append('|').append(c.getString(col));
            return row.toString();
        }
    }

    /** Opens the calendar tab on today, as the bottom navigation does, and waits (bounded) for [texts] among its views. */
    static boolean calendarShows(String... texts) throws InterruptedException {
        Activity main = Robolectric.buildActivity(MainTabActivity.class, MainTabActivity.createIntent(
                RuntimeEnvironment.getApplication(), new BottomNavigationTabAction(MainTab.AppCalendar, null))).setup().get();
        // Runs up to 300 rounds of idling, layout and 50 ms sleeps, about fifteen seconds, before
        // giving up with false.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View root = main.getWindow().getDecorView();
            // Measures the decor view exactly at 480 by 3000 and lays it out each round, so lists
            // inside it create their rows before the texts are gathered.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 3000);
            // Every requested text must appear among the gathered ones; their order and any extra
            // texts do not matter.
            if (texts(root).containsAll(Arrays.asList(texts))) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Walks the view tree depth first and collects the text of every TextView, including
     * subclasses such as buttons and edit fields.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
