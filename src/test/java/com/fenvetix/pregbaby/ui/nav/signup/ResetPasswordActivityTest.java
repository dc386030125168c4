/*
 * Covers the password-reset screen opened from the login screen's forgot-password button, on both
 * success and failure. Before each test a local server starts at the app's endpoint with one known
 * member; after each test it is stopped. The success test follows the intents from login to reset
 * to confirmation and checks the email the server recorded. The failure test submits an unknown
 * email twice, once with the server up and once with it stopped, and each time waits for the error
 * text and a re-enabled submit button. The shows helper searches the window's views for that error
 * text.
 */
package com.fenvetix.pregbaby.ui.nav.signup;

import static org.junit.Assert.assertEquals;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.ui.profile.login.LoginActivity;
import com.fenvetix.pregnancytracker.R;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reset password: from the login screen's "forgot password" the member enters the email → confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    /**
     * A fresh server for every test, because JUnit builds a new instance per test.
     */
    private final LocalServer server = new LocalServer();

    @Before
    public void startServer() throws Exception {
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        // Only this email is known to the server; the failure test submits a different one.
        server.addMember("ann@example.com", "secret12");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void reset_sendsTheMailAndShowsConfirmation() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.forgotPasswordButton.performClick();
        // getNextStartedActivity removes the intent it returns, so the reset screen is built from
        // the very intent the login screen started.
        Intent resetIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), resetIntent.getComponent().getClassName());

        // Passing the intent gives the reset screen any extras the login screen put on it.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, resetIntent).setup().get();
        reset.binding.emailEditText.setText("ann@example.com");
        reset.binding.submitButton.performClick();
        TestWork.idleUntil(() -> shadowOf(reset).peekNextStartedActivity() != null);
        Intent next = shadowOf(reset).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ResetPasswordConfirmationActivity.class.getName(), next.getComponent().getClassName());
        // A singleton list means the server recorded exactly one reset request, for the typed
        // email.
        assertEquals(Collections.singletonList("ann@example.com"), server.resetRequests);
        // isShown is true only when the done button and every ancestor are visible and attached to
        // a window.
        assertTrue(Robolectric.buildActivity(ResetPasswordConfirmationActivity.class, next).setup().get().findViewById(R.id.doneButton).isShown());
    }

    /**
     * Depth-first search of a view tree for a TextView whose text equals text exactly; a text that
     * merely contains it does not count.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void reset_unknownEmailOrNoServer_showsTheErrorAndStays() throws Exception {
        // Built with no intent, so the screen is opened directly rather than from the login
        // screen.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        String error = reset.getString(R.string.error_password_reset);
        // Server up: it answers ok false for the unknown email; down: the request fails.
        for (boolean serverUp : new boolean[] {true, false}) {
            // On the second pass the server is stopped, so the submit's request fails.
            if (!serverUp) server.stop();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10)); // an earlier snackbar times out
            // Checking that no error shows before the tap makes sure a later match comes from this
            // submit.
            assertFalse(shows(reset.getWindow().getDecorView(), error));
            reset.binding.emailEditText.setText("nobody@example.com");
            reset.binding.submitButton.performClick();
            boolean shown = false;
            // At most 200 rounds with 50 ms sleeps, about 10 seconds of real time. A round counts
            // as done only when the error is shown and the submit button is enabled again, which
            // marks the request as finished.
            for (int i = 0; i < 200 && !shown; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                shown = shows(reset.getWindow().getDecorView(), error) && reset.binding.submitButton.isEnabled();
                if (!shown) Thread.sleep(50);
            }
            assertTrue("error shown, server up: " + serverUp, shown);
            // No screen is started on failure, so the member stays on the reset form.
            assertNull(shadowOf(reset).getNextStartedActivity());
        }
        // The server records no request for the unknown email, and none reaches it while it is
        // stopped.
        assertTrue(server.resetRequests.isEmpty());
    }
}
