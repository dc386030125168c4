/*
 * Checks, under Robolectric and against a local server, that the push registration worker sends
 * the signed-in member's market and id and records the server's answer in AppPreferences. Each
 * test installs a handler for the PushNotificationsRegisterApp operation and starts the server on
 * the app's base endpoint, then sets up WorkManager and stores a member. The first test only
 * starts the app and waits for the preference to turn true. The second enqueues the worker itself
 * through run and counts the requests the server saw.
 */
package com.fenvetix.pregbaby.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.App;
import unnamed.AppPreferences;

/** The app's start registers the device for push once, with the member's market and legacy id. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsRegisterAppWorkerTest {
    /**
     * A fresh server for each test, since JUnit makes a new instance of the class per test method.
     */
    private final LocalServer server = new LocalServer();


    /**
     * The server stops first, then the app's statics are dropped, so the next test starts against
     * an empty process state.
     */
    @After
    public void stop() throws Exception {
        server.stop();
        SignedInUser.endProcess();
    }

    @Test
    public void startRegistersTheAppForPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Carries the request's input object from the server's handler to the assertions that run
        // after the worker is done.
        AtomicReference<JsonObject> sent = new AtomicReference<>();
        server.handle("PushNotificationsRegisterApp", variables -> {
            sent.set(variables.getAsJsonObject("input"));
            return JsonParser.parseString("{\"pushNotificationsRegisterApp\":{\"isAndroidRegistered\":true}}");
        }).start(app.getString(R.string.base_endpoint));
        // WorkManager must exist before the app starts, because the registration work is expected
        // to be scheduled by the start itself.
        TestWork.init();
        SignedInUser.store("push-member");

        // Nothing here enqueues the worker, so a passing test shows that the app's own start
        // triggers the registration.
        SignedInUser.startApp();
        AppPreferences prefs = (AppPreferences) App.getAppComponent().providerC.get();
        // The wait is bounded at about fifteen seconds; if it times out, the assertion below
        // reports the failure instead of the test hanging.
        TestWork.idleUntil(() -> prefs.getPushNotificationsIsAppRegistered().get());
        assertTrue("registered", prefs.getPushNotificationsIsAppRegistered().get());
        // The expected id is the market string, a comma, then 42, the legacy id that
        // SignedInUser.store gives the member row.
        assertEquals(app.getString(R.string.locale__market) + ",42", sent.get().get("marketUserId").getAsString());
        assertEquals("android", sent.get().get("app").getAsString());
    }

    /**
     * With the app's notifications off nothing is sent; a refusal (false) leaves the device unregistered so that a later
     * run tries again; once registered, runs send nothing more.
     */
    @Test
    public void registrationIsRetriedUntilTheServerConfirms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each request appends the answer it received, so the list's size counts the requests the
        // worker made.
        java.util.List<Boolean> answers = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Switched from false to true partway through, so the same handler first refuses and then
        // confirms.
        java.util.concurrent.atomic.AtomicBoolean confirm = new java.util.concurrent.atomic.AtomicBoolean(false);
        server.handle("PushNotificationsRegisterApp", variables -> {
            answers.add(confirm.get());
            return JsonParser.parseString("{\"pushNotificationsRegisterApp\":{\"isAndroidRegistered\":" + confirm.get() + "}}");
        }).start(app.getString(R.string.base_endpoint));
        TestWork.init();
        SignedInUser.store("push-member");
        AppPreferences prefs = (AppPreferences) App.getAppComponent().providerC.get();
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

        // With the app's notifications turned off at the system level, the run fails and the
        // server sees no request at all.
        shadowOf(nm).setNotificationsEnabled(false);
        assertEquals(androidx.work.WorkInfo.State.FAILED, run(app));
        assertTrue(answers.isEmpty());

        shadowOf(nm).setNotificationsEnabled(true);
        // Notifications are now on but the server answers false: one request is made, the run
        // fails, and the preference stays false.
        assertEquals(androidx.work.WorkInfo.State.FAILED, run(app));
        assertEquals(1, answers.size());
        assertFalse(prefs.getPushNotificationsIsAppRegistered().get());

        confirm.set(true);
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, run(app));
        assertTrue(prefs.getPushNotificationsIsAppRegistered().get());
        // The fourth run succeeds without a request, so the total stays at two: the refused one
        // and the confirmed one.
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, run(app));
        assertEquals(2, answers.size());
    }

    /**
     * Enqueues one fresh one-time request and polls up to 300 times, 50 ms apart (about fifteen
     * seconds). Each round idles the main looper before reading the work's state, and the last
     * state seen is returned.
     */
    private static androidx.work.WorkInfo.State run(Application app) throws Exception {
        androidx.work.OneTimeWorkRequest request = androidx.work.OneTimeWorkRequest.from(PushNotificationsRegisterAppWorker.class);
        // Blocks until the request is stored, so the lookup by id below can find it.
        androidx.work.WorkManager.getInstance(app).enqueue(request).getResult().get();
        androidx.work.WorkInfo info = null;
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            info = androidx.work.WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
            if (info != null && info.getState().isFinished()) break;
            Thread.sleep(50);
        }
        return info.getState();
    }
}
