/*
 * Runs the calendar sync worker against a LocalServer that answers the AddAppDataEvents and
 * CalendarEvents operations, with each handler recording what it was asked. A test either saves an
 * appointment through AddAppointmentActivity (addAppointment), which queues the sync, or queues
 * the sync directly (sync). It then waits on WorkManager and reads the app database through
 * CalendarTestUser.awaitRows. The recording lists are CopyOnWriteArrayList, so a handler can add
 * to them while the test reads. After each test the server is stopped and the SignedInUser process
 * is ended.
 */
package com.fenvetix.service.graphql.appcalendar;

import android.app.Application;
import android.content.Intent;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.nav.appcalendar.AddAppointmentActivity;
import com.fenvetix.pregbaby.ui.nav.appcalendar.CalendarTestUser;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.google.gson.JsonElement;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository;
import com.fenvetix.database.FenvetixDatabase;
import unnamed.App;
import unnamed.EventPayload;
import unnamed.ComplianceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An appointment added in the calendar is sent to the server by the sync worker and then stored as synced. */
@RunWith(RobolectricTestRunner.class)
public class AppCalendarSyncWorkerTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which stop()
     * closes afterwards.
     */
    private final LocalServer server = new LocalServer();

    @After
    public void stop() throws Exception {
        // Stopped before the process ends, so no handler is still answering once the next test
        // begins.
        server.stop();
        SignedInUser.endProcess();
    }

    @Test
    public void addedAppointmentIsSentAndStoredAsSynced() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<JsonObject> sent = new CopyOnWriteArrayList<>();
        // Answers a push with the uid of the first event sent, which the worker takes as accepted.
        // Only that first event of each call is recorded.
        server.handle("AddAppDataEvents", v -> {
                    JsonObject event = v.getAsJsonArray("events").get(0).getAsJsonObject();
                    sent.add(event);
                    return JsonParser.parseString("{\"addAppDataEvents\":[{\"eventUid\":\"" + event.get("eventUid").getAsString() + "\"}]}");
                })
                .handle("CalendarEvents", v -> JsonParser.parseString(
                        "{\"appDataEvents\":{\"__typename\":\"AppDataEventsResponse\",\"events\":[],\"lastEvaluatedKey\":null,\"syncDate\":1700000000000}}"))
                .start(app.getString(R.string.base_endpoint));
        addAppointment(app);

        List<String> rows = CalendarTestUser.awaitRows("SELECT Uid FROM Events WHERE SyncStatus = 'Synced'");
        // Retried up to three more times while no row is Synced. rows stays empty if the push
        // never lands, and the assertions below then fail.
        for (int i = 0; i < 3 && rows.isEmpty(); i++) {
            rows = CalendarTestUser.awaitRows("SELECT Uid FROM Events WHERE SyncStatus = 'Synced'");
        }
        assertEquals(1, sent.size());
        JsonObject event = sent.get(0);
        assertEquals("appointment", event.get("eventSubType").getAsString());
        // The payload is itself a JSON string, so it is parsed a second time. The title typed in
        // the editor arrives as the type.
        assertEquals("Ultrasound", JsonParser.parseString(event.get("payload").getAsString()).getAsJsonObject().get("type").getAsString());
        // childId travels as a string, so the number is compared in its string form.
        assertEquals(String.valueOf(CalendarTestUser.CHILD_ID), event.get("childId").getAsString());
        // The one local row now marked Synced carries the same uid that the server received.
        assertEquals(List.of(event.get("eventUid").getAsString()), rows);
        // The history row pairs the user id with the syncDate of the last pulled page, the
        // 1700000000000 that the pull handler returns.
        assertEquals(List.of(CalendarTestUser.GLOBAL_ID + "|1700000000000"),
                CalendarTestUser.awaitRows("SELECT UserId, Timestamp FROM CalendarSyncHistoryTable"));
    }

    /**
     * The pull: pages are asked for with the last page's key until none comes; new entries are stored, the time of the
     * last page is kept and sent as dateFrom on the next sync, and an entry the server has deleted is removed; another
     * member's entries and sync time are dropped first.
     */
    @Test
    public void pulledPagesAreStoredAndTheNextSyncAsksOnlyForChanges() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> asked = new CopyOnWriteArrayList<>();
        // Picks the page from the request. A dateFrom means a follow-up sync, no exclusiveStartKey
        // means the first page, and a key means the second page.
        server.handle("CalendarEvents", v -> {
                    JsonElement from = v.get("dateFrom");
                    // Logs each request as the dateFrom, or '-' when it is absent or null, then
                    // whether a start key was sent; e.g. the first call logs '-|false'.
                    asked.add((from == null || from.isJsonNull() ? "-" : String.valueOf(from.getAsLong())) + "|" + v.has("exclusiveStartKey"));
                    if (from != null && !from.isJsonNull()) {
                        // On the follow-up sync srv-2 comes back with a deleteDate, and the test
                        // expects it removed and 1700000000300 stored.
                        return page("[" + event("srv-2", "note", "{\\\"note\\\":\\\"Kicks!\\\"}", 1700000000250L) + "]", null, 1700000000300L);
                    }
                    if (!v.has("exclusiveStartKey")) {
                        // The first page returns srv-1 and a lastEvaluatedKey, which must come
                        // back as exclusiveStartKey for the next page.
                        return page("[" + event("srv-1", "appointment", "{\\\"type\\\":\\\"Ultrasound\\\",\\\"note\\\":\\\"\\\"}", null) + "]",
                                "{\"__typename\":\"Key\",\"pk\":\"member-1\",\"sk\":\"srv-1\",\"updateDate\":1700000000100}", 1700000000100L);
                    }
                    // A null key ends the paging, and this page's syncDate 1700000000200 is what
                    // the next sync must send as dateFrom.
                    return page("[" + event("srv-2", "note", "{\\\"note\\\":\\\"Kicks!\\\"}", null) + "]", null, 1700000000200L);
                })
                .start(app.getString(R.string.base_endpoint));
        TestWork.init();
        SignedInUser.store(CalendarTestUser.GLOBAL_ID, SignedInUser.expecting(CalendarTestUser.CHILD_ID, 100));
        // A member who used the phone before: their entries and sync time go at the first sync of this one.
        androidx.sqlite.db.SupportSQLiteDatabase db = FenvetixDatabase.instance.getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO Events (Uid, Type, SubType, TargetDate, DateCreated, DateModified, SyncStatus, UserId) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[] {"old-1", "Calendar", "Note", 1L, 1L, 1L, "Synced", "member-0"});
        db.execSQL("INSERT INTO CalendarSyncHistoryTable (UserId, Timestamp) VALUES (?, ?)", new Object[] {"member-0", 1L});

        // The first sync should make two page requests, '-|false' then '-|true', and drop
        // member-0's rows.
        sync(app);
        // Lower-case server subtypes are stored capitalised (appointment → Appointment), and old-1
        // of member-0 is gone.
        assertEquals(Arrays.asList("srv-1|Appointment|Synced", "srv-2|Note|Synced"),
                CalendarTestUser.awaitRows("SELECT Uid, SubType, SyncStatus FROM Events ORDER BY Uid"));
        assertEquals(List.of("Ultrasound"), CalendarTestUser.awaitRows("SELECT Type FROM Appointments"));
        assertEquals(List.of("Kicks!"), CalendarTestUser.awaitRows("SELECT Text FROM Notes"));

        sync(app);
        // Three requests over both syncs: two pages the first time, then one asking from the
        // stored 1700000000200.
        assertEquals(Arrays.asList("-|false", "-|true", "1700000000200|false"), asked);
        // srv-2, which the server deleted, is gone; srv-1 stays.
        assertEquals(List.of("srv-1"), CalendarTestUser.awaitRows("SELECT Uid FROM Events"));
        // The stored time moved to 1700000000300 from the follow-up page, still in one row for
        // this user.
        assertEquals(List.of(CalendarTestUser.GLOBAL_ID + "|1700000000300"),
                CalendarTestUser.awaitRows("SELECT UserId, Timestamp FROM CalendarSyncHistoryTable"));
    }

    /** A deleted appointment is kept, marked Deleted, until the server has taken the deletion (its deleteDate); then it is removed. */
    @Test
    public void deletedAppointmentIsReportedThenRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<JsonObject> sent = new CopyOnWriteArrayList<>();
        server.handle("AddAppDataEvents", v -> {
                    JsonObject event = v.getAsJsonArray("events").get(0).getAsJsonObject();
                    sent.add(event);
                    return JsonParser.parseString("{\"addAppDataEvents\":[{\"eventUid\":\"" + event.get("eventUid").getAsString() + "\"}]}");
                })
                .handle("CalendarEvents", v -> page("[]", null, 1700000000000L))
                .start(app.getString(R.string.base_endpoint));
        addAppointment(app);
        List<String> uid = CalendarTestUser.awaitRows("SELECT Uid FROM Events WHERE SyncStatus = 'Synced'");
        // Waits for the push to mark the new appointment Synced before it is deleted.
        for (int i = 0; i < 3 && uid.isEmpty(); i++) uid = CalendarTestUser.awaitRows("SELECT Uid FROM Events WHERE SyncStatus = 'Synced'");
        assertEquals(1, uid.size());
        // The first push of a live appointment carries no deleteDate.
        assertTrue(!sent.get(0).has("deleteDate"));

        // The soft delete goes through the repository; the second push below shows that it queued
        // a sync.
        AppCalendarRepository calendar = App.getAppComponent().createCalendarRepository();
        String id = uid.get(0);
        // The repository's suspend functions are called through runBlocking, with a lambda taking
        // the scope and the continuation. Each call blocks this thread until it returns.
        EventPayload entry = (EventPayload) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, c) -> calendar.findEventById(id, c));
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, c) -> calendar.softDeleteEvent(entry, c));

        // The deletion goes out as a second push of the same uid.
        assertTrue("deletion sent", TestWork.idleUntil(() -> sent.size() == 2));
        assertEquals(id, sent.get(1).get("eventUid").getAsString());
        assertTrue(sent.get(1).has("deleteDate"));
        // Once the server has accepted the deletion the row must be gone. The cursor is closed by
        // try-with-resources on each check.
        assertTrue("row removed", TestWork.idleUntil(() -> {
            try (android.database.Cursor rows = FenvetixDatabase.instance.getOpenHelper().getReadableDatabase().query("SELECT Uid FROM Events")) {
                return rows.getCount() == 0;
            }
        }));
    }

    /** An appointment edited while its push is on the way keeps the edit, which the next sync sends (the sent copy was stored over it as Synced). */
    @Test
    public void appointmentEditedDuringItsPushIsSentNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<JsonObject> sent = new CopyOnWriteArrayList<>();
        server.handle("AddAppDataEvents", v -> {
                    JsonObject event = v.getAsJsonArray("events").get(0).getAsJsonObject();
                    // Only on the first push, so the edit lands while that push is in flight and
                    // before its answer is stored.
                    if (sent.isEmpty()) {
                        // The member's edit, as the calendar repository stores it and queues a sync.
                        androidx.sqlite.db.SupportSQLiteDatabase db = FenvetixDatabase.instance.getOpenHelper().getWritableDatabase();
                        db.execSQL("UPDATE Appointments SET Note = ?", new Object[] {"Bring the new card"});
                        // Marks the row Updated and adds 1 to DateModified, so it differs from the
                        // copy being pushed.
                        db.execSQL("UPDATE Events SET SyncStatus = 'Updated', DateModified = DateModified + 1");
                        // Queues another sync for the same member while the first one is still
                        // running.
                        AppCalendarSyncWorker.enqueue(app, CalendarTestUser.GLOBAL_ID, "Update");
                    }
                    sent.add(event);
                    return JsonParser.parseString("{\"addAppDataEvents\":[{\"eventUid\":\"" + event.get("eventUid").getAsString() + "\"}]}");
                })
                .handle("CalendarEvents", v -> page("[]", null, 1700000000000L))
                .start(app.getString(R.string.base_endpoint));
        addAppointment(app);

        // The second push must carry the edited note, not the note typed in the editor.
        assertTrue("edit sent", TestWork.idleUntil(() -> sent.size() == 2));
        assertEquals("Bring the new card", JsonParser.parseString(sent.get(1).get("payload").getAsString()).getAsJsonObject().get("note").getAsString());
        // Waits until every listed work item under this member's unique name has finished before
        // the final row is read.
        assertTrue("sync ended", TestWork.idleUntil(() -> workStates(app).stream().allMatch(WorkInfo.State::isFinished)));
        // The edit survived: the row ends Synced with the new note.
        assertEquals(List.of("Synced|Bring the new card"),
                CalendarTestUser.awaitRows("SELECT e.SyncStatus, a.Note FROM Events e JOIN Appointments a ON a.EventUid = e.Uid"));
    }

    /** A push the server refuses is tried once more, then the sync fails: the row waits for the next sync and nothing is pulled. */
    @Test
    public void refusedPushKeepsTheAppointmentPendingAndSkipsThePull() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> calls = new CopyOnWriteArrayList<>();
        server.handle("AddAppDataEvents", v -> {
                    calls.add("push");
                    // Each push is refused with a GraphQL error.
                    throw new LocalServer.GraphqlError("INTERNAL", "Try later");
                })
                .handle("CalendarEvents", v -> {
                    calls.add("pull");
                    return page("[]", null, 1700000000000L);
                })
                .start(app.getString(R.string.base_endpoint));
        addAppointment(app);

        // (WorkManager's store outlives a test within the JVM: earlier tests' syncs are listed too, all succeeded.)
        boolean failed = TestWork.idleUntil(() -> workStates(app).contains(WorkInfo.State.FAILED));
        // The message lists the work states and the calls seen, so a timeout shows how far the
        // sync got.
        assertTrue("sync failed: " + workStates(app) + calls, failed);
        // Two pushes and no pull: one retry after the refusal, then the worker fails before it
        // reaches the pull.
        assertEquals(Arrays.asList("push", "push"), calls);
        // The appointment stays New, unsent, for a later sync.
        assertEquals(List.of("New"), CalendarTestUser.awaitRows("SELECT SyncStatus FROM Events"));
    }

    /** The member's appointment entered in the calendar's editor and saved (which queues the sync). */
    private static void addAppointment(Application app) throws Exception {
        TestWork.init();
        SignedInUser.store(CalendarTestUser.GLOBAL_ID, SignedInUser.expecting(CalendarTestUser.CHILD_ID, 100));
        SignedInUser.startApp();
        Intent intent = ComplianceHelper.Companion.createAddAppointmentIntent(app, Calendar.getInstance(), null, "calendar", null, null, null);
        AddAppointmentActivity activity = Robolectric.buildActivity(AddAppointmentActivity.class, intent).setup().get();
        // The title field reaches the server as the payload's type, checked as Ultrasound.
        activity.getBinding().getTitleLayout().getEditText().setText("Ultrasound");
        activity.getBinding().getNotesInput().getEditText().setText("Bring the scan card");
        // Nothing waits here; callers poll the database or the work states after the click.
        activity.getBinding().getSaveBtn().performClick();
    }

    /**
     * get() blocks on the WorkManager future. Any failure becomes an AssertionError, so this can
     * be called inside a condition lambda.
     */
    private static List<WorkInfo.State> workStates(Application app) {
        try {
            List<WorkInfo.State> states = new java.util.ArrayList<>();
            // The unique name joins a fixed prefix and GLOBAL_ID, so it must match the name the
            // worker is queued under.
            for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosForUniqueWork("CalendarSyncWorker." + CalendarTestUser.GLOBAL_ID).get()) {
                states.add(info.getState());
            }
            return states;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the member's calendar sync as the calendar repository queues it, and waits for it to end. */
    private static void sync(Application app) {
        AppCalendarSyncWorker.enqueue(app, CalendarTestUser.GLOBAL_ID, "test");
        // Ends when each listed item is succeeded, failed or cancelled; an empty list also counts
        // as all finished.
        assertTrue("sync ended", TestWork.idleUntil(() -> workStates(app).stream().allMatch(WorkInfo.State::isFinished)));
    }

    /**
     * Builds one CalendarEvents answer. events is JSON array text, key is raw JSON or null (a JSON
     * null, which ends the paging), and syncDate is the page's time.
     */
    private static JsonElement page(String events, String key, long syncDate) {
        return JsonParser.parseString("{\"appDataEvents\":{\"__typename\":\"AppDataEventsResponse\",\"events\":" + events
                + ",\"lastEvaluatedKey\":" + key + ",\"syncDate\":" + syncDate + "}}");
    }

    /**
     * Builds one event as JSON text. The payload must already have its inner quotes escaped, and a
     * null deleteDate prints as the JSON literal null through string concatenation.
     */
    private static String event(String uid, String subType, String payload, Long deleteDate) {
        return "{\"__typename\":\"AppDataEvent\",\"userUid\":\"" + CalendarTestUser.GLOBAL_ID + "\",\"childId\":\"" + CalendarTestUser.CHILD_ID
                + "\",\"eventUid\":\"" + uid + "\",\"eventSubType\":\"" + subType + "\",\"targetDate\":1700000000000,\"createDate\":1700000000000,"
                + "\"updateDate\":1700000000000,\"deleteDate\":" + deleteDate + ",\"payload\":\"" + payload + "\"}";
    }
}
