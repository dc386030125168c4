/*
 * Checks that after a GraphQL login, the partner offers screen sends the due date of the user the
 * login stored. Setup starts the local server, clears the shared database and adds a member with
 * one active baby. It also installs an "Offers" handler that records each request and returns
 * empty offer lists. The test logs in through the login screen and waits for the main screen. It
 * waits for the app state to carry the member's email, then opens the offers screen and inspects
 * the first recorded request.
 */
package com.fenvetix.pregbaby.ui.profile.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppUtils5;

/**
 * A GraphQL login sets no REST member (PregBabyApplication.member): the screens after it read the signed-in user the
 * login stored. Here the partner offers, which are asked for with the member's due date.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginMemberTest {

    private final LocalServer server = new LocalServer();
    /**
     * Concurrent, so requests recorded by the server handler are safely read by the test's wait
     * loop.
     */
    private final List<JsonObject> offerRequests = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        // The app's database is one per process (FenvetixDatabase.instance): no member of an earlier test stays signed in.
        com.fenvetix.database.FenvetixDatabase database = com.fenvetix.database.FenvetixDatabase.instance;
        // Null means no database has been opened yet in this process, so there are no rows to
        // clear.
        if (database != null) {
            Thread clear = new Thread(database::clearAllTables);
            clear.start();
            clear.join();
        }
        JsonObject baby = new JsonObject();
        baby.addProperty("__typename", "BabyInfoWithStagePayload");
        baby.addProperty("id", "77");
        baby.addProperty("active", true);
        baby.addProperty("birthDate", "2027-04-15");
        server.addMember("ann@example.com", "secret12").babies.add(baby);
        // Empty lists are enough here: the test only checks what the request carried, not how
        // offers are shown.
        server.handle("Offers", variables -> {
            offerRequests.add(variables);
            JsonObject data = new JsonObject();
            data.add("leadGenOffers", new JsonArray());
            data.add("bountyOffers", new JsonArray());
            return data;
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Delegates to the shared idling helper; every call is wrapped in an assertion, so a timeout
     * fails the test.
     */
    private static boolean await(java.util.function.BooleanSupplier done) throws InterruptedException {
        return TestWork.idleUntil(done);
    }

    @Test
    public void logIn_thenOffers_areAskedForWithTheMembersDueDate() throws Exception {
        // A fresh install opened at its launcher (WorkManager started as its manifest provider would).
        TestWork.init();
        SignedInUser.startApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.emailField.getEditText().setText("ann@example.com");
        login.binding.passwordField.getEditText().setText("secret12");
        login.binding.login.performClick();
        assertTrue("signed in", await(() -> {
            Intent next = shadowOf(login).peekNextStartedActivity();
            return next != null && MainTabActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        // The offers screen must not open until the signed-in user is stored in the app state;
        // otherwise it could send no due date.
        assertTrue(await(() -> AppUtils5.getAppState() != null && "ann@example.com".equals(AppUtils5.getAppState().getEmail())));

        Robolectric.buildActivity(OffersActivity.class,
                OffersActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), null, false, false)).setup();
        assertTrue("offers asked for", await(() -> !offerRequests.isEmpty()));
        JsonObject input = offerRequests.get(0).getAsJsonObject("leadGenInput");
        // The due date sent equals the baby's birth date set in setup, so the date came from the
        // user stored at login.
        assertEquals("2027-04-15", input.get("dueDate").getAsString());
        // The member has a pregnancy, so the flag sent is false.
        assertEquals(false, input.get("ttcFlag").getAsBoolean());
    }
}
