/*
 * Robolectric tests of loyalty reward events against a LocalServer that answers LoyaltyStatus and
 * SendLoyaltyEvent. One test drives the kick tracker through start, one kick and stop, then waits
 * until a KICK_TRACKED event reaches the server and the LoyaltyRewardEvent table is empty. The
 * other calls LoyaltyProgramRepo.awardRewardPoints directly, flipping whether the member is known
 * and whether sends are accepted, and counts the rows left on the device. Waits use the local
 * idleUntil, and pendingEvents reads the table through Room's open helper.
 */
package com.fenvetix.pregbaby.ui.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.App;
import unnamed.DaoProvider;

/** A kick count earns the member points: the event is kept on the device, then sent to the loyalty server and dropped. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltySyncWorkerTest {
    /**
     * A new server for each test instance.
     */
    private final LocalServer server = new LocalServer();


    @After
    public void stop() throws Exception {
        // The server is stopped before the process is ended.
        server.stop();
        SignedInUser.endProcess();
    }

    @Test
    public void countedKicksEarnPointsOnTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The handler adds to this list while the test reads it, so a copy-on-write list is used.
        List<String> sent = new CopyOnWriteArrayList<>();
        server.handle("LoyaltyStatus", v -> JsonParser.parseString(
                        "{\"loyaltyStatus\":{\"userId\":\"kick-member\",\"firstName\":\"Ann\",\"lastName\":null,\"pointBalance\":100,\"fulfillmentAddress\":null}}"))
                .handle("SendLoyaltyEvent", v -> {
                    sent.add(v.getAsJsonObject("event").get("eventType").getAsString());
                    return JsonParser.parseString("{\"sendLoyaltyEvent\":{\"ok\":true}}");
                })
                .start(app.getString(R.string.base_endpoint));
        TestWork.init();
        SignedInUser.storeExpecting("kick-member", 60);

        KickTrackerActivity a = Robolectric.buildActivity(KickTrackerActivity.class, KickTrackerActivity.createIntent(app)).setup().get();
        // laidOut is called before each lookup, so views inside the list exist when findViewById
        // runs.
        assertTrue("start shown", idleUntil(() -> laidOut(a).findViewById(R.id.start) != null));
        laidOut(a).findViewById(R.id.start).performClick();
        // Clicks act through the view model asynchronously, so each state change is polled.
        assertTrue("session running", idleUntil(() -> a.getViewModel().getActiveSession() != null));
        laidOut(a).findViewById(R.id.add).performClick();
        assertTrue("kick counted", idleUntil(() -> a.getViewModel().getActiveSession().getKicks() == 1));
        // Stopping the session is what leads to the KICK_TRACKED event being sent.
        laidOut(a).findViewById(R.id.stop).performClick();

        assertTrue("event sent", idleUntil(() -> !sent.isEmpty()));
        assertEquals("KICK_TRACKED", sent.get(0));
        // Once the event is delivered, its row is deleted from the device.
        assertTrue("sent event dropped from the device", idleUntil(() -> pendingEvents() == 0));
    }

    /**
     * A member the loyalty service doesn't know keeps nothing; a send the server refuses keeps the event on the device
     * until the next sync delivers it.
     */
    @Test
    public void refusedEventsWaitForTheNextSync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Two switches, read by the handlers on every call, decide whether the member is known and
        // whether sends succeed.
        java.util.concurrent.atomic.AtomicBoolean known = new java.util.concurrent.atomic.AtomicBoolean(false);
        java.util.concurrent.atomic.AtomicBoolean accept = new java.util.concurrent.atomic.AtomicBoolean(false);
        List<String> sent = new CopyOnWriteArrayList<>();
        server.handle("LoyaltyStatus", v -> {
                    if (!known.get()) throw new LocalServer.GraphqlError("NOT_FOUND", "No loyalty member");
                    return JsonParser.parseString("{\"loyaltyStatus\":{\"userId\":\"m\",\"firstName\":null,\"lastName\":null,\"pointBalance\":0,\"fulfillmentAddress\":null}}");
                })
                .handle("SendLoyaltyEvent", v -> {
                    sent.add(v.getAsJsonObject("event").get("eventType").getAsString());
                    if (!accept.get()) throw new LocalServer.GraphqlError("INTERNAL", "Try later");
                    return JsonParser.parseString("{\"sendLoyaltyEvent\":{\"ok\":true}}");
                })
                .start(app.getString(R.string.base_endpoint));
        TestWork.init();
        SignedInUser.store("points-member");
        unnamed.LoyaltyProgramRepo repo = (unnamed.LoyaltyProgramRepo) App.getAppComponent().providerU.get();

        // For an unknown member the award returns false and no event row is kept.
        assertFalse(award(repo));
        assertEquals(0, pendingEvents());

        known.set(true);
        // Once the member is known the award succeeds, but its send is refused.
        assertTrue(award(repo));
        assertTrue("sent once", idleUntil(() -> sent.size() == 1));
        // Waits for the first WorkInfo of the unique "LoyaltySyncWorker" work to reach a finished
        // state, so the refused event is checked only after the sync has ended.
        assertTrue("kept", idleUntil(() -> androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("LoyaltySyncWorker").get().get(0).getState().isFinished()));
        // The refused event is still stored.
        assertEquals(1, pendingEvents());

        accept.set(true);
        // The sync after this award sends the kept event and the new one.
        assertTrue(award(repo));
        assertTrue("both sent", idleUntil(() -> pendingEvents() == 0));
        // Every attempt is recorded, so sent holds three entries: the refused send, then the two
        // delivered ones.
        assertEquals(java.util.Arrays.asList("BUMPIE_ADDED", "BUMPIE_ADDED", "BUMPIE_ADDED"), sent);
    }

    /**
     * runBlocking runs the Kotlin suspend function from Java; the lambda passes the continuation c
     * as its last argument, and the result comes back as a boxed Boolean.
     */
    private static boolean award(unnamed.LoyaltyProgramRepo repo) throws InterruptedException {
        return (Boolean) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, c) ->
                repo.awardRewardPoints(new unnamed.LoyaltyRewardEvent(0L, "points-member", unnamed.ReadSource.Bumpie, System.currentTimeMillis()), c));
    }

    private static int pendingEvents() {
        DaoProvider daos = (DaoProvider) App.getAppComponent().providerQ.get();
        // count(*) returns exactly one row, so moveToFirst always succeeds.
        try (Cursor c = daos.database.getOpenHelper().getWritableDatabase().query("SELECT COUNT(*) FROM LoyaltyRewardEvent")) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Unlike BooleanSupplier, this lets conditions throw checked exceptions, such as the
     * Future.get call in the WorkManager check.
     */
    private interface Check {
        boolean getAsBoolean() throws Exception;
    }

    private static KickTrackerActivity laidOut(KickTrackerActivity a) {
        a.getBinding().recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        a.getBinding().recyclerView.layout(0, 0, 1080, 4000);
        return a;
    }

    /**
     * At most 300 rounds of idling and sleeping 50 ms (about 15 seconds). The condition is checked
     * once more after the loop, so its final state decides the result.
     */
    private static boolean idleUntil(Check condition) throws Exception {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
