/*
 * Robolectric tests of the login screen against a local fake server. Setup starts the server at
 * the app's endpoint and empties the process-wide database, so no member stays signed in from an
 * earlier test. It then adds one member with one active baby. `logIn` builds a fresh activity,
 * submits the credentials and polls until a next screen starts or the email field shows an error.
 * The tests then check navigation, the stored user and cookie, the error texts, and the database
 * row counts.
 */
package com.fenvetix.pregbaby.ui.profile.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregnancytracker.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.AppComponentHolder;
import unnamed.ProfileRepository;
import unnamed.User2;

/** Log in: the member enters email and password and is signed in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final LocalServer server = new LocalServer();

    @Before
    public void startServer() throws Exception {
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        // The app's database is one per process (FenvetixDatabase.instance): no member of an earlier test stays signed in.
        com.fenvetix.database.FenvetixDatabase database = com.fenvetix.database.FenvetixDatabase.instance;
        // The instance is null when nothing has opened the database yet in this process; then
        // there is nothing to clear.
        if (database != null) {
            // The clear runs on its own thread and is joined, so the tables are empty before the
            // test goes on, and the clear does not run on the test thread.
            Thread clear = new Thread(database::clearAllTables);
            clear.start();
            clear.join();
        }
        // The baby is given in the server's GraphQL shape, including `__typename`, so the app
        // parses it as the member's active child.
        com.google.gson.JsonObject baby = new com.google.gson.JsonObject();
        baby.addProperty("__typename", "BabyInfoWithStagePayload");
        baby.addProperty("id", "77");
        baby.addProperty("active", true);
        baby.addProperty("birthDate", "2027-04-15");
        server.addMember("ann@example.com", "secret12").babies.add(baby);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Kept in a field so a test can read the error text of the last screen `logIn` opened.
     */
    private LoginActivity activity;

    /**
     * Returns the intent of the next started activity, or null if the login failed or nothing
     * happened in time.
     */
    private Intent logIn(String email, String password) throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
        activity.binding.emailField.getEditText().setText(email);
        activity.binding.passwordField.getEditText().setText(password);
        activity.binding.login.performClick();
        // Up to 200 rounds of idling plus a 50 ms sleep: about 200 × 50 = 10,000 ms of waiting
        // before giving up.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            // An email field error means the login finished with a failure, so polling stops early
            // and returns null.
            if (activity.binding.emailField.getError() != null) return null;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void logIn_signsInAndOpensMain() throws Exception {
        Intent next = logIn("ann@example.com", "secret12");
        assertNotNull(next);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        ProfileRepository profiles = (ProfileRepository) AppComponentHolder.appComponent.providerP.get();
        User2 user = (User2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> profiles.fetchCurrentUser(continuation));
        assertEquals("ann@example.com", user.getEmail());
        // A successful login must also leave an auth cookie in the app's cookie store, not just a
        // stored user.
        assertTrue(AppComponentHolder.appComponent.getAppRepository().get().getCookieStore().hasAuthCookie());
    }

    @Test
    public void logIn_wrongPasswordOrNoServer_showsTheError() throws Exception {
        assertNull(logIn("ann@example.com", "wrong"));
        assertEquals(activity.getString(R.string.invalid_login), activity.binding.emailField.getError().toString());
        // With the server stopped, the second attempt cannot reach it, so the general error
        // replaces the invalid-login text.
        server.stop();
        assertNull(logIn("ann@example.com", "secret12"));
        assertEquals(activity.getString(R.string.error__general), activity.binding.emailField.getError().toString());
    }

    @Test
    public void logIn_thenProfileRefreshes_keepOneStoredUserAndChild() throws Exception {
        assertNotNull(logIn("ann@example.com", "secret12"));
        ProfileRepository profiles = (ProfileRepository) AppComponentHolder.appComponent.providerP.get();
        // Two refreshes after login; each must succeed, and neither may add rows beside the ones
        // stored at login.
        for (int i = 0; i < 2; i++) {
            assertTrue(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> profiles.refreshUser(continuation)) instanceof unnamed.ApiSuccess);
        }
        // The array lets the query thread hand back its two counts to the test thread.
        int[] rows = new int[2];
        Thread count = new Thread(() -> {
            try (android.database.Cursor cursor = com.fenvetix.database.FenvetixDatabase.instance.query("SELECT (SELECT COUNT(*) FROM User), (SELECT COUNT(*) FROM Child)", null)) {
                cursor.moveToFirst();
                rows[0] = cursor.getInt(0);
                rows[1] = cursor.getInt(1);
            }
        });
        count.start();
        count.join();
        // One user row and one child row after login plus two refreshes: the refreshes update the
        // stored rows rather than duplicating them.
        assertEquals(1, rows[0]);
        assertEquals(1, rows[1]);
    }
}
