/*
 * Robolectric tests that open the main tab activity on the app calendar tab for a signed-in
 * expecting user, after writing notes, kick sessions, bumpies or remote-config promotions through
 * the app's own repositories. Content arrives asynchronously, so most tests loop: idle the main
 * looper, measure and lay out the decor view at a fixed size, gather every visible text by walking
 * the view tree, and sleep 50 ms until the expected text shows or 100 rounds pass (about 5 s).
 * Each test stores its own user and starts the app first, and the teardown clears that process
 * state and the promotions key afterwards.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.ui.nav.appcalendar.CalendarTestUser;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric simulates views and the main looper in the JVM, so queued work runs only when a test
 * idles the looper.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTabsFragmentTest {

    /**
     * Runs after every test so the next one starts with no signed-in process and no promotions
     * value left behind by the first test.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("app_calendar_promotions", null);
    }

    @Test
    public void calendarTabShowsTodaysNote() throws Exception {
        TestWork.init();
        // Two promotions of this week, for every stage: the day shows the one whose promotion dates hold it, not the one whose dates ended.
        java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US);
        // One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
        long day = 86_400_000L;
        // The window runs from two days ago to two days ahead, so it holds the present moment
        // whatever time of day the test runs.
        String from = iso.format(new java.util.Date(System.currentTimeMillis() - 2 * day)), to = iso.format(new java.util.Date(System.currentTimeMillis() + 2 * day));
        // Both promotions share this event tail, so their event dates match and only their
        // promotion end dates differ.
        String event = "\"url\":\"https://example.com/sale\",\"ctaCopy\":\"Shop now\",\"eventStartDate\":\"" + from + "\",\"eventEndDate\":\"" + to + "\"}";
        // The first promotion ends two days from now; the second ends one day ago, so only its
        // description must stay hidden.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("app_calendar_promotions", "[{\"eventInfo\":{\"title\":\"Sale\","
                + "\"description\":\"Stroller week sale\"," + event + ",\"promotionDetail\":{\"promotionStartDate\":\"" + from + "\",\"promotionEndDate\":\"" + to + "\"}},"
                + "{\"eventInfo\":{\"title\":\"Old sale\",\"description\":\"Crib sale ended\"," + event + ",\"promotionDetail\":{\"promotionStartDate\":\"" + from
                + "\",\"promotionEndDate\":\"" + iso.format(new java.util.Date(System.currentTimeMillis() - day)) + "\"}}]");
        // Due in 16 weeks: today is in week 24, whose editorial content the day shows after the note.
        SignedInUser.store(CalendarTestUser.GLOBAL_ID, SignedInUser.expecting(CalendarTestUser.CHILD_ID, 112));
        // 112 days before the due date is 280 - 112 = 168 days in, and 168 / 7 = the start of week
        // 24.
        SignedInUser.startApp();
        AppComponent component = AppComponentHolder.getAppComponent();
        long now = System.currentTimeMillis();
        // Dated now, so the note falls on today, the day the tab opens on.
        Note note = new Note(CalendarTestUser.GLOBAL_ID, String.valueOf(CalendarTestUser.CHILD_ID), 0L, StringUtils.newId(), MiscHelpers.localToUtc(now), now, now, SyncStatus.New, "Felt the first kicks");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> component.createCalendarRepository().insertEvent(note, cont));

        // No pending action is passed, so the tab opens in its default mode, where today's note is
        // expected.
        Activity activity = Robolectric.buildActivity(MainTabActivity.class, MainTabActivity.createIntent(
                RuntimeEnvironment.getApplication(), new BottomNavigationTabAction(MainTab.AppCalendar, null))).setup().get();

        boolean shown = false;
        for (int i = 0; i < 100 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // Laying out by hand at 480 x 3000 gives lists a height to fill, so their rows get
            // bound within it.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 3000);
            // All three texts must be present in the same pass: the note, the week's editorial
            // line and the live promotion's description.
            shown = texts(root).contains("Felt the first kicks") && texts(root).contains("Glucose screening usually happens now.")
                    && texts(root).contains("Stroller week sale");
            if (!shown) Thread.sleep(50);
        }
        // On failure the message lists every text on screen.
        assertTrue(String.valueOf(texts(activity.getWindow().getDecorView())), shown);
        assertTrue(!texts(activity.getWindow().getDecorView()).contains("Crib sale ended"));
    }

    @Test
    public void timelineShowsAStoredKickSession() throws Exception {
        TestWork.init();
        SignedInUser.store(CalendarTestUser.GLOBAL_ID, SignedInUser.expecting(CalendarTestUser.CHILD_ID, 100));
        SignedInUser.startApp();
        // Three days ago, so the month view's selected day (today) does not list it.
        long start = System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L;
        // The repo is built on the database of the calendar data source, the one the app reads
        // from.
        KickTrackerRepo repo = new KickTrackerRepo(AppComponentHolder.getAppComponent().createCalendarDataSource().component.database);
        // The session's value 37 is the text the timeline loop looks for.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repo.saveSession(new KickSession(CalendarTestUser.CHILD_ID, start, 37), cont));
        Note note = new Note(CalendarTestUser.GLOBAL_ID, String.valueOf(CalendarTestUser.CHILD_ID), 0L, StringUtils.newId(), MiscHelpers.localToUtc(start), start, start, SyncStatus.New, "Hiccups");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> AppComponentHolder.getAppComponent().createCalendarRepository().insertEvent(note, cont));

        Bundle args = new Bundle();
        // The ShowTab pending action opens the calendar straight in timeline mode rather than the
        // default view.
        args.putParcelable("ARGS.pendingAction", new ShowTab(CalendarMode.Timeline, "Deeplink", "deeplink"));
        Activity activity = Robolectric.buildActivity(MainTabActivity.class, MainTabActivity.createIntent(
                RuntimeEnvironment.getApplication(), new BottomNavigationTabAction(MainTab.AppCalendar, args))).setup().get();

        boolean shown = false;
        for (int i = 0; i < 100 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 3000);
            shown = texts(root).contains("37");
            if (!shown) Thread.sleep(50);
        }
        assertTrue(String.valueOf(texts(activity.getWindow().getDecorView())), shown);

        // The filter picker heads the timeline; Notes leaves the kick session out and keeps the note, titled with its date.
        View notes = withText(activity.getWindow().getDecorView(), "Notes");
        assertTrue(String.valueOf(texts(activity.getWindow().getDecorView())), notes != null);
        notes.performClick();
        // The condition is inverted: this loop runs while "37" is still shown and stops once the
        // Notes filter has removed it.
        for (int i = 0; i < 100 && shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 3000);
            shown = texts(root).contains("37");
            if (shown) Thread.sleep(50);
        }
        assertTrue(String.valueOf(texts(activity.getWindow().getDecorView())), !shown);
        List<String> notesShown = texts(activity.getWindow().getDecorView());
        // The note must be titled with its own date, formatted the way the app formats it.
        assertTrue(String.valueOf(notesShown), notesShown.contains(DateFormatter.INSTANCE.format(start)) && notesShown.contains("Hiccups"));
    }

    /** West of UTC an evening note keeps its day: the look-ahead and the timeline title it with the day it was written. */
    @Test
    public void eveningNoteInNewYorkIsTitledWithItsDay() throws Exception {
        // The JVM default zone is saved and restored in finally, so later tests do not run in New
        // York time.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            TestWork.init();
            SignedInUser.store(CalendarTestUser.GLOBAL_ID, SignedInUser.expecting(CalendarTestUser.CHILD_ID, 100));
            SignedInUser.startApp();
            // Calendar.getInstance reads the new default zone, so this is today in New York.
            java.util.Calendar evening = java.util.Calendar.getInstance();
            // 22:00 in New York is 02:00 (summer) or 03:00 (winter) UTC the next day, so a title
            // taken from the UTC date would name the wrong day.
            evening.set(java.util.Calendar.HOUR_OF_DAY, 22);
            long at = evening.getTimeInMillis();
            Note note = new Note(CalendarTestUser.GLOBAL_ID, String.valueOf(CalendarTestUser.CHILD_ID), 0L, StringUtils.newId(), MiscHelpers.localToUtc(at), at, at, SyncStatus.New, "Evening kicks");
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> AppComponentHolder.getAppComponent().createCalendarRepository().insertEvent(note, cont));
            // The same note is checked in both modes, each in its own freshly built activity.
            for (CalendarMode mode : new CalendarMode[]{CalendarMode.LookAhead, CalendarMode.Timeline}) {
                Bundle args = new Bundle();
                args.putParcelable("ARGS.pendingAction", new ShowTab(mode, "Deeplink", "deeplink"));
                Activity activity = Robolectric.buildActivity(MainTabActivity.class, MainTabActivity.createIntent(
                        RuntimeEnvironment.getApplication(), new BottomNavigationTabAction(MainTab.AppCalendar, args))).setup().get();
                List<String> shown = texts(activity.getWindow().getDecorView());
                // This loop waits only for the note's text; the assertion after it checks its date
                // title.
                for (int i = 0; i < 100 && !shown.contains("Evening kicks"); i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    View root = activity.getWindow().getDecorView();
                    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
                    root.layout(0, 0, 480, 3000);
                    shown = texts(root);
                    Thread.sleep(50);
                }
                assertTrue(mode + ": " + shown, shown.contains(DateFormatter.INSTANCE.format(at)));
            }
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** The look-ahead lists today's note under this week's heading and content, before the next week with content; today is the week's last day. */
    @Test
    public void lookAheadListsTodaysNoteUnderItsWeek() throws Exception {
        TestWork.init();
        // 106 days before the due date is 280 - 106 = 174 days in, which is 24 * 7 + 6, the
        // seventh and last day of week 24.
        SignedInUser.store(CalendarTestUser.GLOBAL_ID, SignedInUser.expecting(CalendarTestUser.CHILD_ID, 106));
        SignedInUser.startApp();
        long now = System.currentTimeMillis();
        Note note = new Note(CalendarTestUser.GLOBAL_ID, String.valueOf(CalendarTestUser.CHILD_ID), 0L, StringUtils.newId(), MiscHelpers.localToUtc(now), now, now, SyncStatus.New, "Felt the first kicks");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> AppComponentHolder.getAppComponent().createCalendarRepository().insertEvent(note, cont));
        Bundle args = new Bundle();
        args.putParcelable("ARGS.pendingAction", new ShowTab(CalendarMode.LookAhead, "Deeplink", "deeplink"));
        Activity activity = Robolectric.buildActivity(MainTabActivity.class, MainTabActivity.createIntent(
                RuntimeEnvironment.getApplication(), new BottomNavigationTabAction(MainTab.AppCalendar, args))).setup().get();
        List<String> shown = texts(activity.getWindow().getDecorView());
        for (int i = 0; i < 100 && !(shown.contains("Felt the first kicks") && shown.contains("Week 32")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // A taller 6000-pixel layout lets the list bind rows far enough down to reach week 32.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 6000);
            shown = texts(root);
            Thread.sleep(50);
        }
        // A missing text gives index -1, which fails one of the ordering checks below.
        int week = shown.indexOf("Week 24"), kicks = shown.indexOf("Felt the first kicks");
        // Required order: Week 24 heading, then the note, then Week 32, with no "Add note" between
        // the heading and the note.
        assertTrue(String.valueOf(shown), week >= 0 && week < kicks && kicks < shown.indexOf("Week 32") && !shown.subList(week, kicks).contains("Add note"));
    }

    /** A day picked in another week shows that week's bumpie (the day's own stage), and the grid marks and draws the picked day. */
    @Test
    public void monthViewPickedDayShowsItsWeeksBumpie() throws Exception {
        TestWork.init();
        // Due in 112 days: today is at the start of week 24.
        SignedInUser.store(CalendarTestUser.GLOBAL_ID, SignedInUser.expecting(CalendarTestUser.CHILD_ID, 112));
        SignedInUser.startApp();
        // Registered under Picasso's own authority so Picasso can start in the test app.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
        // A week later, or earlier when that leaves this month.
        long now = System.currentTimeMillis();
        // Example: on the 27th of a 30-day month, seven days ahead is the next month, so step is
        // -1 and the picked day is the 20th.
        int step = MiscHelpers.startOfDay(now + 7 * 86_400_000L).get(java.util.Calendar.MONTH) == MiscHelpers.startOfDay(now).get(java.util.Calendar.MONTH) ? 1 : -1;
        String picked = String.valueOf(MiscHelpers.startOfDay(now + step * 7 * 86_400_000L).get(java.util.Calendar.DAY_OF_MONTH));
        // The picked day is exactly seven days from today, so its week is the current week number
        // plus step.
        int week = SignedInUser.currentUser().getChildren().get(0).getStageDay().getWeekNumber() + step;
        // The bumpie's week is the picked day's week, which the detail must show once the day is
        // clicked.
        Bumpie2 bumpie = new Bumpie2(0L, "b" + week, CalendarTestUser.GLOBAL_ID, CalendarTestUser.CHILD_ID, "", "bumpie_b" + week + ".jpg", true, null, 0, now, now, SyncStatus.New, week);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> App.getAppComponent().getBumpieRepositoryProvider().get().save(bumpie, cont));

        Activity activity = Robolectric.buildActivity(MainTabActivity.class, MainTabActivity.createIntent(
                RuntimeEnvironment.getApplication(), new BottomNavigationTabAction(MainTab.AppCalendar, null))).setup().get();
        View root = activity.getWindow().getDecorView();
        // A one-element array holds the found cell, since a lambda cannot assign a local variable.
        View[] cell = {null};
        assertTrue(TestWork.idleUntil(() -> (cell[0] = dayCell(layout(root), picked)) != null));
        cell[0].performClick();
        assertTrue(String.valueOf(texts(root)), TestWork.idleUntil(() -> texts(layout(root)).contains("Week " + week)));
        // The picked cell, looked up again after the click, must now be in the selected state.
        assertTrue(dayCell(root, picked).isSelected());
        // The grid draws its markers (today's and the picked day's round background).
        layout(root).draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 3000, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /**
     * Measures at exactly 480 x 3000, lays out, and returns the root so calls can chain.
     */
    private static View layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 3000);
        return root;
    }

    /** The month grid's cell of this month's [day]. */
    private static View dayCell(View view, String day) {
        // The day view is read as a TextView; a cell whose parent is at any alpha other than 1 is
        // skipped, so a repeated day number from a translucent cell does not match.
        if (view.getId() == com.fenvetix.pregnancytracker.R.id.day && day.equals(((TextView) view).getText().toString())
                && ((View) view.getParent()).getAlpha() == 1f) return (View) view.getParent();
        // Depth-first search; the first match is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) view).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text in full; null
     * when none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void monthArrowsTurnTheCalendarPage() throws Exception {
        TestWork.init();
        SignedInUser.store(CalendarTestUser.GLOBAL_ID, SignedInUser.expecting(CalendarTestUser.CHILD_ID, 100));
        SignedInUser.startApp();
        Activity activity = Robolectric.buildActivity(MainTabActivity.class, MainTabActivity.createIntent(
                RuntimeEnvironment.getApplication(), new BottomNavigationTabAction(MainTab.AppCalendar, null))).setup().get();
        View prev = null;
        for (int i = 0; i < 100 && prev == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The month arrow is polled by id until the calendar view has been inflated.
            prev = activity.findViewById(com.fenvetix.pregnancytracker.R.id.prev_month);
            if (prev == null) Thread.sleep(50);
        }
        // The title is searched within the arrow's parent, so it is that header's title.
        android.view.ViewGroup calendar = (android.view.ViewGroup) prev.getParent();
        TextView title = calendar.findViewById(com.fenvetix.pregnancytracker.R.id.title);
        // The month's title stands above the month's grid.
        layout(activity.getWindow().getDecorView());
        // The title must have a real height and the grid must start at or below the title's bottom
        // edge.
        assertTrue(title.getBottom() > 0 && calendar.findViewById(com.fenvetix.pregnancytracker.R.id.months_view).getTop() >= title.getBottom());
        java.util.Calendar month = java.util.Calendar.getInstance();
        // Calendar.add rolls the year over, so from January this gives December of the year
        // before.
        month.add(java.util.Calendar.MONTH, -1);
        // Built in the default locale, the same one the title is assumed to use.
        String previous = new java.text.SimpleDateFormat("MMM yyyy", java.util.Locale.getDefault()).format(month.getTime());
        // The tap logs and tracks the turn (previous_month) and slides to the month before.
        prev.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertEquals(previous, title.getText().toString());
    }

    @Test
    public void monthViewAddNoteGetsTheChildsDueDate() throws Exception {
        TestWork.init();
        SignedInUser.store(CalendarTestUser.GLOBAL_ID, SignedInUser.expecting(CalendarTestUser.CHILD_ID, 100));
        SignedInUser.startApp();
        Activity activity = Robolectric.buildActivity(MainTabActivity.class, MainTabActivity.createIntent(
                RuntimeEnvironment.getApplication(), new BottomNavigationTabAction(MainTab.AppCalendar, null))).setup().get();
        View fab = null;
        for (int i = 0; i < 100 && fab == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            fab = activity.findViewById(com.fenvetix.pregnancytracker.R.id.calendar_add_new_event);
            if (fab == null) Thread.sleep(50);
        }
        // The add menu's note opens the add-note screen with the child's due date, which labels the note's stage.
        fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The note entry of the menu the button just opened.
        activity.findViewById(com.fenvetix.pregnancytracker.R.id.calendar_add_new_event_note).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records each started activity, so the add-note intent can be read without
        // launching it.
        android.content.Intent addNote = shadowOf(activity).getNextStartedActivity();
        // A missing extra reads as 0, which fails unless the stored start date is itself 0.
        org.junit.Assert.assertEquals(SignedInUser.currentUser().getStartedAt().longValue(), addNote.getLongExtra("EXTRA.dueDate", 0L));
    }

    /**
     * Collects every TextView's text depth-first in child order, empty strings included; the
     * look-ahead test relies on this order for its heading-before-note checks.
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
