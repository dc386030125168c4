/*
 * Exercises the loyalty opt-in's join button. join() serves LoyaltyInfo and LoyaltyStatus from a
 * local GraphQL server, building the member's profile from a shared AtomicBoolean so the profile
 * changes once the enrol handler sets it. It then taps the continue button and waits for either
 * the completion animation or a snackbar. The two server tests differ only in the
 * EnrollLoyaltyUser answer: success, or an already-enrolled error with the flag true from the
 * start. The last test builds the screen with no server started and checks that the error leaves
 * both buttons enabled.
 */
package com.fenvetix.pregbaby.ui.loyalty.optin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonParser;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The member taps "join" on the rewards opt-in: the app's server enrols them and their status reads opted in;
 * without the server, the error is shown and the join button can be tapped again.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyOptInActivityTest {
    private final LocalServer server = new LocalServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void joinEnrolsTheMember() throws Exception {
        // Starts false; the handler sets it, and member() reads it on every profile request, so
        // profiles served after the enrol call carry a point balance.
        AtomicBoolean enrolled = new AtomicBoolean();
        server.handle("EnrollLoyaltyUser", v -> {
            enrolled.set(true);
            return JsonParser.parseString("{\"enrollLoyaltyUser\":{\"status\":{\"__typename\":\"EnrollLoyaltyUserStatusSuccess\",\"pointBalance\":0}}}");
        });
        // VISIBLE means the completion animation, rather than a snackbar, ended the wait.
        assertEquals("opted in: the opt-in completes", View.VISIBLE, join(enrolled));
        assertTrue("the server enrolled the member", enrolled.get());
    }

    @Test
    public void joinWhenAlreadyEnrolledCompletes() throws Exception {
        server.handle("EnrollLoyaltyUser", v -> {
            // Throwing this error code makes the enrol call fail, while the flag passed to join is
            // already true, so every profile served reports a balance of 0.
            throw new LocalServer.GraphqlError("INPUT_EMAIL_ALREADY_ENROLLED", "already enrolled");
        });
        assertEquals("an enrolled member's opt-in completes", View.VISIBLE, join(new AtomicBoolean(true)));
    }

    /** Serves the member's loyalty profile, taps join on the opt-in and gives the completion's visibility. */
    private int join(AtomicBoolean enrolled) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The lambdas read enrolled when each request arrives, not when they are registered; the
        // caller adds the EnrollLoyaltyUser handler before this start().
        server.handle("LoyaltyInfo", v -> JsonParser.parseString("{\"loyaltyInfo\":" + member(enrolled.get()) + "}"))
                .handle("LoyaltyStatus", v -> JsonParser.parseString("{\"loyaltyStatus\":" + member(enrolled.get()) + "}"))
                .start(app.getString(R.string.base_endpoint));
        SignedInUser.storeExpecting("optin-member", 120);
        LoyaltyOptInActivity activity = Robolectric.buildActivity(LoyaltyOptInActivity.class,
                new Intent(app, LoyaltyOptInActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.continueButton).performClick();
        View done = activity.findViewById(R.id.completeAnimation);
        // Waits for either outcome, so an error path returns the animation's current visibility
        // without waiting out the whole idle.
        TestWork.idleUntil(() -> done.getVisibility() == View.VISIBLE || activity.getSnackbar() != null);
        return done.getVisibility();
    }

    /** The member's loyalty profile: a point balance once enrolled. */
    private static String member(boolean enrolled) {
        // member(false) gives "pointBalance":null and member(true) gives "pointBalance":0; the
        // userId matches the one join() stores.
        return "{\"userId\":\"optin-member\",\"firstName\":\"Ann\",\"lastName\":null,\"pointBalance\":"
                + (enrolled ? "0" : "null") + ",\"fulfillmentAddress\":null}";
    }

    @Test
    public void joinWithoutTheServerShowsTheErrorAndLetsTheUserRetry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No server is started in this test, so the join request has nothing to answer it and the
        // error path runs.
        LoyaltyOptInActivity activity = Robolectric.buildActivity(LoyaltyOptInActivity.class,
                new Intent(app, LoyaltyOptInActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View join = activity.findViewById(R.id.continueButton);
        join.performClick();
        TestWork.idleUntil(() -> activity.getSnackbar() != null);
        assertNotNull("error message shown", activity.getSnackbar());
        // Read after the snackbar appears, these enabled states reflect the screen after the
        // failed request, not before it.
        assertTrue("join can be tapped again", join.isEnabled());
        assertTrue("skip stays available", activity.findViewById(R.id.skipButton).isEnabled());
    }
}
