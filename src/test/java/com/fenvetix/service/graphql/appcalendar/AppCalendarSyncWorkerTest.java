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
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ComplianceHelper;

import static org.junit.Assert.assertEquals;

/** C2: an appointment added in the calendar is sent to the server by the sync worker and then stored as synced. */
@RunWith(RobolectricTestRunner.class)
public class AppCalendarSyncWorkerTest {
    private final LocalServer server = new LocalServer();

    @After
    public void stop() throws Exception {
        server.stop();
        SignedInUser.endProcess();
    }

    @Test
    public void addedAppointmentIsSentAndStoredAsSynced() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<JsonObject> sent = new CopyOnWriteArrayList<>();
        server.handle("AddAppDataEvents", v -> {
                    JsonObject event = v.getAsJsonArray("events").get(0).getAsJsonObject();
                    sent.add(event);
                    return JsonParser.parseString("{\"addAppDataEvents\":[{\"eventUid\":\"" + event.get("eventUid").getAsString() + "\"}]}");
                })
                .handle("CalendarEvents", v -> JsonParser.parseString(
                        "{\"appDataEvents\":{\"__typename\":\"AppDataEventsResponse\",\"events\":[],\"lastEvaluatedKey\":null,\"syncDate\":1700000000000}}"))
                .start(app.getString(R.string.base_endpoint));
        TestWork.init();
        SignedInUser.store(CalendarTestUser.GLOBAL_ID, SignedInUser.expecting(CalendarTestUser.CHILD_ID, 100));
        SignedInUser.startApp();
        Intent intent = ComplianceHelper.Companion.createAddAppointmentIntent(app, Calendar.getInstance(), null, "calendar", null, null, null);
        AddAppointmentActivity activity = Robolectric.buildActivity(AddAppointmentActivity.class, intent).setup().get();

        activity.getBinding().getTitleLayout().getEditText().setText("Ultrasound");
        activity.getBinding().getNotesInput().getEditText().setText("Bring the scan card");
        activity.getBinding().getSaveBtn().performClick();

        List<String> rows = CalendarTestUser.awaitRows("SELECT Uid FROM Events WHERE SyncStatus = 'Synced'");
        for (int i = 0; i < 3 && rows.isEmpty(); i++) {
            rows = CalendarTestUser.awaitRows("SELECT Uid FROM Events WHERE SyncStatus = 'Synced'");
        }
        assertEquals(1, sent.size());
        JsonObject event = sent.get(0);
        assertEquals("appointment", event.get("eventSubType").getAsString());
        assertEquals("Ultrasound", JsonParser.parseString(event.get("payload").getAsString()).getAsJsonObject().get("type").getAsString());
        assertEquals(String.valueOf(CalendarTestUser.CHILD_ID), event.get("childId").getAsString());
        assertEquals(List.of(event.get("eventUid").getAsString()), rows);
        assertEquals(List.of(CalendarTestUser.GLOBAL_ID + "|1700000000000"),
                CalendarTestUser.awaitRows("SELECT UserId, Timestamp FROM CalendarSyncHistoryTable"));
    }
}
