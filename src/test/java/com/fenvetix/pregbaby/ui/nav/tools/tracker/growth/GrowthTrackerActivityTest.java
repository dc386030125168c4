/*
 * Robolectric tests drive the growth tracker screen and its helpers. Each test stores a signed-in
 * member with one child through SignedInUser, builds GrowthTrackerActivity from its intent, and
 * polls with idleUntil until the views or the database reach the expected state. The sync tests
 * start a LocalServer at the app's base endpoint that answers the sync POST, either echoing the
 * request's payload or altering it to play the server's side. Results are read back through
 * firstRow queries on GrowthTrackerRecord and GrowthTrackerSyncHistory. The helper webView finds
 * the chart in a view tree, and weight builds a synced weight record for the percentile checks.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tracker.growth;

import static com.fenvetix.pregbaby.testing.TestWork.idleUntil;
import static com.fenvetix.pregbaby.ui.nav.tools.ToolsTestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;

import org.robolectric.shadows.ShadowDialog;

import com.fenvetix.pregnancytracker.R;

import com.fenvetix.pregbaby.api.model.Gender;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GrowthTrackerActivityTest {

    /**
     * A baby girl of about three months (the header tells her age): add her weight from the screen's button; the record is stored for her, in kilograms,
     * and the summary chart row shows it: its web view loads the chart page from the app's assets with her weight put in.
     */
    @Test
    public void addedWeightIsStored() throws Exception {
        TestWork.init();
        // Birth is 91 days before now: 91 × 86,400,000 ms = 7,862,400,000 ms, about three months.
        SignedInUser.store("member-1", SignedInUser.child(CHILD_ID, System.currentTimeMillis() - 91L * 86_400_000L, true, Gender.Female, "Baby"));
        SignedInUser.startApp(); // the app's user state, which the records dialog's date picker reads
        // setup() runs the activity through create, start and resume, so the view model begins
        // loading the child.
        GrowthTrackerActivity a = Robolectric.buildActivity(GrowthTrackerActivity.class,
                GrowthTrackerActivity.growthTrackerIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The child's date of birth reaching the view model marks the child as loaded, and the
        // header is read only after that.
        assertTrue("baby loaded", idleUntil(() -> a.getViewModel().getChildDob() != null));
        // The header tells her age.
        String age = ((android.widget.TextView) a.findViewById(R.id.babyStage)).getText().toString();
        // Whether 91 days counts as 2 or 3 months depends on the calendar months it spans, so the
        // pattern accepts either.
        assertTrue(age, age.matches("[23] months"));
        // The wait below checks for subWeightEditText, so it passes only once the records form is
        // the latest dialog.
        a.findViewById(R.id.fab).performClick();
        assertTrue("records dialog shown", idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.subWeightEditText) != null));
        // The form dialog is kept here because the date picker opened next becomes the latest
        // dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        // Its date picker starts at her birth day, not the account's creation.
        d.findViewById(R.id.dateText).performClick();
        assertTrue("date picker shown", idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.DatePickerDialog));
        // Birth was 91 days ago, so a minimum date set at birth is later than 92 days ago, while a
        // minimum from an earlier account creation would fail.
        assertTrue(((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMinDate() > System.currentTimeMillis() - 92L * 86_400_000L);
        // The form opens in the app's default units, pounds and ounces: 12 lb 8 oz.
        ((EditText) d.findViewById(R.id.weightEditText)).setText("12");
        ((EditText) d.findViewById(R.id.subWeightEditText)).setText("8");
        // The form holds 12 lb 8 oz, which is 12.5 lb.
        d.findViewById(R.id.save).performClick();
        assertTrue("record stored", idleUntil(() -> firstRow("SELECT 1 FROM GrowthTrackerRecord") != null));
        String[] row = firstRow("SELECT ChildId, Type, Value FROM GrowthTrackerRecord");
        assertEquals(String.valueOf(CHILD_ID), row[0]);
        assertEquals("Weight", row[1]);
        // The stored value is in kilograms: 12.5 × 0.45359237 = 5.669904625, checked to within
        // 1e-4.
        assertEquals(12.5 * 0.45359237, Double.parseDouble(row[2]), 1e-4);

        // A one-element array lets the polling lambda hand the found view back out.
        android.webkit.WebView[] chart = new android.webkit.WebView[1];
        assertTrue("chart row shown", idleUntil(() -> {
            android.view.View root = a.getWindow().getDecorView();
            // Each poll measures and lays out the whole window at 480 × 3000, so the list binds
            // its rows before the tree is searched for a web view.
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(3000, android.view.View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 3000);
            return (chart[0] = webView(root)) != null;
        }));
        // The shadow keeps the last loadDataWithBaseURL call, so its base URL and HTML can be
        // checked.
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL page = org.robolectric.Shadows.shadowOf(chart[0]).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/childgrowthchart/", page.baseUrl);
        // The page must embed the weight logs as the script's input JSON and also carry the
        // chart's deletePoint function.
        assertTrue(page.data, page.data.contains("var input = {\"weightLogs\":[{\"x\":") && page.data.contains("function deletePoint"));
        // No log may be written under the SelectedRecordsViewModel tag during the whole flow.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("SelectedRecordsViewModel").isEmpty());
    }

    /** The toolbar's Info opens the info screen, which shows the tracker's bundled info article. */
    @Test
    public void infoShowsTheTrackersArticle() throws Exception {
        TestWork.init();
        SignedInUser.store("member-1", SignedInUser.child(CHILD_ID, System.currentTimeMillis() - 91L * 86_400_000L, true, Gender.Female, "Baby"));
        GrowthTrackerActivity a = Robolectric.buildActivity(GrowthTrackerActivity.class,
                GrowthTrackerActivity.growthTrackerIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_item_info, 0);
        android.content.Intent info = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        Throwable[] crash = new Throwable[1];
        // The thread's handler is saved so it can be put back after the wait.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // Any uncaught throwable is recorded instead of passing unseen, so the test can fail on it
        // afterwards.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e); // the content's render runs in a coroutine
        android.app.Activity screen = Robolectric.buildActivity(com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.info.GrowthTrackerInfoActivity.class, info).setup().get();
        boolean shown = idleUntil(() -> shows(screen.getWindow().getDecorView(), "About the growth tracker"));
        // The handler is restored before the asserts, so it is put back whether or not they pass.
        Thread.currentThread().setUncaughtExceptionHandler(before);
        assertTrue(shown);
        // A null entry means the content rendered without an uncaught exception.
        assertNull(crash[0]);
    }

    /**
     * Depth-first, pre-order search that returns the first WebView among children in index order,
     * or null if the tree holds none.
     */
    private static android.webkit.WebView webView(android.view.View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView w = webView(((android.view.ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /**
     * The percentile of a record against the girls' chart: the chart's median at a whole month is the 50th, between
     * months the median is blended (3.5 months: halfway between months 3 and 4); a record months or days before birth,
     * or a child of unknown sex, has none (0). The weight tab tells the latest record's percentile with its numbers, under
     * its chart page with the readings put in.
     */
    @Test
    public void percentileLookup() throws Exception {
        java.util.Calendar birth = java.util.Calendar.getInstance();
        // Birth is five calendar months before now.
        birth.add(java.util.Calendar.MONTH, -5);
        // store returns the stored user; the test takes its first child.
        unnamed.UserChild girl = SignedInUser.store("member-1",
                SignedInUser.child(CHILD_ID, birth.getTimeInMillis(), true, Gender.Female, "Baby")).getChildren().get(0);
        unnamed.GrowthPercentileCalculator calculator =
                new unnamed.GrowthPercentileCalculator((com.fenvetix.pregbaby.PregBabyApplication) RuntimeEnvironment.getApplication());
        // A clone is used so that moving the measurement date leaves birth unchanged.
        java.util.Calendar at = (java.util.Calendar) birth.clone();
        at.add(java.util.Calendar.MONTH, 3);
        // At exactly 3 months, 5.782 kg is the girls' median, so the result is the 50th
        // percentile.
        assertEquals(50, calculator.calculatePercentile(girl, weight(5.782, at.getTimeInMillis())));
        // A weight well under the month-3 median lands below the 20th percentile.
        assertTrue(calculator.calculatePercentile(girl, weight(5.0, at.getTimeInMillis())) < 20);
        // Adds half the month's days (a 31-day month gives 15), so the age falls between months 3
        // and 4.
        at.add(java.util.Calendar.DAY_OF_MONTH, at.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) / 2);
        // ageInMonths gives a fractional age, about 3.5 here.
        float age = unnamed.GrowthPercentileCalculator.ageInMonths(birth.getTimeInMillis(), at.getTimeInMillis());
        // The median is blended linearly between month 3 (5.782) and month 4 (6.473): at age 3.5
        // it is 5.782 + 0.691 × 0.5 = 6.1275 kg.
        double median = 5.782 + (6.473 - 5.782) * (age - 3);
        assertEquals(50, calculator.calculatePercentile(girl, weight(median, at.getTimeInMillis())));
        java.util.Calendar before = (java.util.Calendar) birth.clone();
        before.add(java.util.Calendar.MONTH, -2);
        // A date two months before birth has no percentile, so the result is 0.
        assertEquals(0, calculator.calculatePercentile(girl, weight(3.0, before.getTimeInMillis())));
        // A date ten days before birth also yields 0.
        assertEquals(0, calculator.calculatePercentile(girl, weight(3.0, birth.getTimeInMillis() - 10L * 86_400_000L)));

        // This child is built but not stored; it has the same birth but Gender.Unknown.
        unnamed.UserChild unknown = SignedInUser.child(CHILD_ID, birth.getTimeInMillis(), true, Gender.Unknown, "Baby");
        // Even the month-3 median weight yields 0 when the sex is unknown.
        assertEquals(0, calculator.calculatePercentile(unknown, weight(5.782, at.getTimeInMillis())));

        TestWork.init();
        long measured = at.getTimeInMillis();
        unnamed.GrowthTrackerRepository records = unnamed.App.getAppComponent().growthTrackerRepository();
        // saveWeight is a suspend function: runBlocking lets Java call it, passing the
        // continuation c as its last argument. The value is given as the blended median in text.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, c) -> records.saveWeight("member-1", CHILD_ID, measured, null, String.valueOf(median), false, c));
        GrowthTrackerActivity a = Robolectric.buildActivity(GrowthTrackerActivity.class,
                GrowthTrackerActivity.growthTrackerIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((androidx.viewpager2.widget.ViewPager2) a.findViewById(R.id.pages)).setCurrentItem(1, false);
        android.widget.TextView[] told = new android.widget.TextView[1];
        assertTrue("weight percentile told", idleUntil(() -> {
            android.view.View root = a.getWindow().getDecorView();
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(3000, android.view.View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 3000);
            // The tab counts as ready once its description view exists and has text.
            return (told[0] = root.findViewById(R.id.description)) != null && told[0].getText().length() > 0;
        }));
        String shown = told[0].getText().toString();
        boolean matches = false;
        // Tries each p from 2 to 98 with growth_percentile_mid formatted as (p, "weight", 100 −
        // p), for example (50, weight, 50), so the wording is checked without pinning the exact
        // percentile.
        for (int p = 2; p < 99 && !matches; p++) matches = shown.equals(a.getString(R.string.growth_percentile_mid, p, "weight", 100 - p));
        assertTrue(shown, matches);
        // The chart is searched under the description's grandparent, the container the tab shares
        // with its web view.
        android.webkit.WebView chart = webView((android.view.View) told[0].getParent().getParent());
        String page = org.robolectric.Shadows.shadowOf(chart).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("var input = {\"readings\":[{"));
        // The app's default units are imperial: the chart's reading is in pounds, labelled lb.
        assertTrue(page, page.contains("\"y\":" + Math.round(median / 0.45359237 * 100) / 100.0 + ",") && page.contains("\"measurementUnits\":\"lb\""));

        // The head tab names its measure as the tracker does: head circumference, chart type head.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, c) -> records.saveHeadSize("member-1", CHILD_ID, measured, "40", false, c));
        ((androidx.viewpager2.widget.ViewPager2) a.findViewById(R.id.pages)).setCurrentItem(3, false);
        // head[0] receives the head chart's page HTML and head[1] the tab's page view id.
        String[] head = new String[2];
        assertTrue("head percentile told", idleUntil(() -> {
            // The head tab is found among all fragments by its description text, rather than by
            // page index.
            for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                android.widget.TextView d = f.getView() == null ? null : f.getView().findViewById(R.id.description);
                if (d != null && d.getText().toString().contains("for head circumference:")) {
                    head[0] = org.robolectric.Shadows.shadowOf(webView(f.getView())).getLastLoadDataWithBaseURL().data;
                    // The tab's state carries the screen's page view id, which its ad is targeted with.
                    unnamed.GrowthTrackerViewModel vm = new androidx.lifecycle.ViewModelProvider(f).get(unnamed.GrowthTrackerViewModel.class);
                    // The casts expect the state to be UiStateContent holding
                    // GrowthTrackerRecordsByTypeData.
                    head[1] = ((unnamed.GrowthTrackerRecordsByTypeData) ((unnamed.UiStateContent) vm.getUiState().getValue()).getData()).getPageViewId();
                    return true;
                }
            }
            return false;
        }));
        assertTrue(head[0].contains("\"chartType\":\"head\""));
        // The tab's page view id must equal the activity's own.
        assertEquals(a.getPageViewId(), head[1]);
    }

    /**
     * A tap on a record of the records list opens it for editing; a long press selects it (the action mode opens); the mode's delete marks it deleted.
     * The screen, back in front, syncs: once the server took the deletion (its answer carries the record back, deleted) the record leaves the table
     * (it was marked Synced and listed again; then, the answer's deleted record, inserted again).
     */
    @Test
    public void longPressedRecordIsDeleted() throws Exception {
        com.fenvetix.localserver.LocalServer server = new com.fenvetix.localserver.LocalServer();
        // A copy-on-write list is used because the handler adds to it while the test thread polls
        // its size.
        java.util.List<String> synced = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The handler records each request body and echoes its payload back with a fixed
        // timestamp.
        server.handleRest("POST", "/mobile/tools/childgrowthtracker/v1/sync", request -> {
            synced.add(request.body.toString());
            return com.google.gson.JsonParser.parseString("{\"timestamp\":1700000000000,\"payload\":" + request.body.getAsJsonObject().get("payload") + "}");
        }).start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        try {
            deleteFromTheList(synced);
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave it running.
            server.stop();
        }
    }

    private static void deleteFromTheList(java.util.List<String> synced) throws Exception {
        TestWork.init();
        SignedInUser.store("member-1", SignedInUser.child(CHILD_ID, System.currentTimeMillis() - 91L * 86_400_000L, true, Gender.Female, "Baby"));
        unnamed.GrowthTrackerRepository records = unnamed.App.getAppComponent().growthTrackerRepository();
        long now = System.currentTimeMillis();
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, c) -> records.saveWeight("member-1", CHILD_ID, now, null, "5.5", false, c));
        org.robolectric.android.controller.ActivityController<GrowthTrackerActivity> screen = Robolectric.buildActivity(GrowthTrackerActivity.class,
                GrowthTrackerActivity.growthTrackerIntent(RuntimeEnvironment.getApplication())).setup();
        GrowthTrackerActivity a = screen.get();
        // Opening the screen runs a first sync, which marks the saved weight Synced.
        assertTrue("record synced", idleUntil(() -> "Synced".equals(firstRow("SELECT SyncStatus FROM GrowthTrackerRecord")[0])));
        android.view.View[] row = new android.view.View[1];
        assertTrue("record listed", idleUntil(() -> {
            android.view.View root = a.getWindow().getDecorView();
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(3000, android.view.View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 3000);
            android.view.View age = root.findViewById(R.id.age);
            // A row is the parent of its age view; being long-clickable shows it is wired for
            // selection.
            row[0] = age == null ? null : (android.view.View) age.getParent();
            return row[0] != null && row[0].isLongClickable();
        }));
        // A plain tap opens the record for editing, with its weight in the form (5.5 kg: 12 lb 2 oz).
        row[0].performClick();
        assertTrue("record opened", idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.weightEditText) != null));
        // 5.5 kg / 0.45359237 ≈ 12.125 lb, which shows as 12 lb and 0.125 × 16 = 2 oz.
        assertEquals("12", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.weightEditText)).getText().toString());
        // The edit dialog is dismissed before the long press acts on the list.
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(row[0].performLongClick());
        unnamed.GrowthTrackerFragment all = null;
        // The last GrowthTrackerFragment in the manager is used; it is then copied into a final
        // local so the lambdas can read it.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof unnamed.GrowthTrackerFragment) all = (unnamed.GrowthTrackerFragment) f;
        unnamed.GrowthTrackerFragment list = all;
        assertTrue("action mode", idleUntil(() -> list.getActionMode() != null));
        list.getActionMode().getMenu().performIdentifierAction(R.id.action_delete, 0);
        // The delete action only marks the row Deleted; it is not removed yet.
        assertTrue("marked deleted", idleUntil(() -> "Deleted".equals(firstRow("SELECT SyncStatus FROM GrowthTrackerRecord")[0])));
        // Pausing and resuming brings the screen back to the front, which starts the second sync.
        screen.pause().resume();
        // Two POSTs are expected: the sync on opening and the one carrying the deletion.
        assertTrue("deletion sent", idleUntil(() -> synced.size() == 2));
        // The server echoes the deleted record back, and only then does the row leave the table.
        assertTrue("record gone", idleUntil(() -> firstRow("SELECT 1 FROM GrowthTrackerRecord") == null));
    }

    /** The screen syncs a stored weight and the server's answer marks it deleted (on another device): it leaves the device (it stayed, Synced). */
    @Test
    public void recordTheServerDeletedLeavesTheDevice() throws Exception {
        com.fenvetix.localserver.LocalServer server = new com.fenvetix.localserver.LocalServer();
        server.handleRest("POST", "/mobile/tools/childgrowthtracker/v1/sync", request -> {
            com.google.gson.JsonObject answer = request.body.getAsJsonObject().deepCopy();
            // Every item the device sends comes back flagged as deleted.
            for (com.google.gson.JsonElement item : answer.getAsJsonArray("payload")) item.getAsJsonObject().addProperty("deleted", true);
            return answer;
        }).start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        try {
            TestWork.init();
            SignedInUser.store("member-1", SignedInUser.child(CHILD_ID, System.currentTimeMillis() - 91L * 86_400_000L, true, Gender.Female, "Baby"));
            unnamed.GrowthTrackerRepository records = unnamed.App.getAppComponent().growthTrackerRepository();
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> records.saveWeight("member-1", CHILD_ID, System.currentTimeMillis(), null, "5.5", false, c));
            Robolectric.buildActivity(GrowthTrackerActivity.class, GrowthTrackerActivity.growthTrackerIntent(RuntimeEnvironment.getApplication())).setup();
            // The screen's first sync alone must remove the locally stored weight.
            assertTrue("record gone", idleUntil(() -> firstRow("SELECT 1 FROM GrowthTrackerRecord") == null));
        } finally {
            server.stop();
        }
    }

    /**
     * A synced weight, edited on another device, comes back in a later sync's answer (the device sent nothing): the device's row of
     * that Uuid takes the server's value (a second row of the same Uuid was inserted).
     */
    @Test
    public void recordEditedElsewhereUpdatesItsRow() throws Exception {
        com.fenvetix.localserver.LocalServer server = new com.fenvetix.localserver.LocalServer();
        com.google.gson.JsonArray[] sent = new com.google.gson.JsonArray[1];
        // The first request, with a non-empty payload, is saved and answered with timestamp
        // 1700000000000. A later empty request gets the saved items back, now with value 6.0, and
        // timestamp 1700000001000.
        server.handleRest("POST", "/mobile/tools/childgrowthtracker/v1/sync", request -> {
            com.google.gson.JsonObject answer = request.body.getAsJsonObject().deepCopy();
            if (answer.getAsJsonArray("payload").size() > 0) {
                sent[0] = answer.getAsJsonArray("payload").deepCopy();
                answer.addProperty("timestamp", 1700000000000L);
            } else {
                for (com.google.gson.JsonElement item : sent[0]) item.getAsJsonObject().addProperty("value", 6.0);
                answer.add("payload", sent[0]);
                answer.addProperty("timestamp", 1700000001000L);
            }
            return answer;
        }).start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        try {
            TestWork.init();
            SignedInUser.store("member-1", SignedInUser.child(CHILD_ID, System.currentTimeMillis() - 91L * 86_400_000L, true, Gender.Female, "Baby"));
            unnamed.GrowthTrackerRepository records = unnamed.App.getAppComponent().growthTrackerRepository();
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> records.saveWeight("member-1", CHILD_ID, System.currentTimeMillis(), null, "5.5", false, c));
            org.robolectric.android.controller.ActivityController<GrowthTrackerActivity> screen = Robolectric.buildActivity(GrowthTrackerActivity.class,
                    GrowthTrackerActivity.growthTrackerIntent(RuntimeEnvironment.getApplication())).setup();
            // A sync history row with the first timestamp shows the first sync has finished.
            assertTrue("first sync", idleUntil(() -> firstRow("SELECT 1 FROM GrowthTrackerSyncHistory WHERE Timestamp = ?", 1700000000000L) != null));
            // Coming back to the front runs the second sync, in which the device sends nothing.
            screen.pause().resume();
            assertTrue("second sync", idleUntil(() -> firstRow("SELECT 1 FROM GrowthTrackerSyncHistory WHERE Timestamp = ?", 1700000001000L) != null));
            // SQLite gives 1 for a true comparison, so "1","1" means one row, and that row holds
            // the server's 6.0.
            assertArrayEquals(new String[]{"1", "1"}, firstRow("SELECT COUNT(*), SUM(Value = 6.0) FROM GrowthTrackerRecord"));
        } finally {
            server.stop();
        }
    }

    /** The growth tabs' record worker: a weight edited on its own date keeps the new value (the row was retired first, the edit lost). */
    @Test
    public void entryEditedOnItsDateKeepsTheNewValue() throws Exception {
        TestWork.init();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The record has Uuid edit-1 and weight 5.5; the EDIT below reuses the same instance.
        com.fenvetix.pregbaby.api.model.ToolTrackerRecord r = new com.fenvetix.pregbaby.api.model.ToolTrackerRecord("edit-1", "member-1", CHILD_ID,
                "weight", 5.5, "2024-01-10", 1L, 1L, "recognized", false, false);
        // The ADD is enqueued, then the EDIT right after it, without waiting in between.
        com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.GrowthTrackerDatabaseWorker.enqueueRecordAction(java.util.List.of(r), app,
                com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.GrowthTrackerDatabaseWorker.RecordAction.ADD_RECORD);
        // The edit carries the new value, 6.0, for the same Uuid.
        r.setValue(6.0);
        com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.GrowthTrackerDatabaseWorker.enqueueRecordAction(java.util.List.of(r), app,
                com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.GrowthTrackerDatabaseWorker.RecordAction.EDIT_RECORD);
        // The worker's table child_growth is read directly through the app's DatabaseHelper.
        android.database.sqlite.SQLiteDatabase db = com.fenvetix.pregbaby.persistence.provider.DatabaseHelper.getInstance(app).getReadableDatabase();
        assertTrue("edit kept", idleUntil(() -> {
            // The query matches rows whose deleted column equals the text "false".
            try (android.database.Cursor c = db.rawQuery("SELECT value FROM child_growth WHERE UUID = ? AND deleted = ?", new String[]{"edit-1", "false"})) {
                // The test passes once a row for edit-1 that is not deleted holds 6.0.
                return c.moveToFirst() && c.getDouble(0) == 6.0;
            }
        }));
    }

    /**
     * Builds a Synced weight record with id 0, Uuid "u" and user "test-user", using the one date
     * for all three timestamps.
     */
    private static unnamed.GrowthRecord weight(double kg, long date) {
        return new unnamed.GrowthRecord(0L, "u", "test-user", CHILD_ID, unnamed.BodyMetric.Weight, kg, date, date, date, null,
                unnamed.SyncStatus.Synced);
    }
}
