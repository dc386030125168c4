/*
 * Drives a sign-up whose account consent is shown on the consent screen instead of the form.
 * Before each test a LocalServer starts at the app's base endpoint with a createAccount config
 * that carries the consent as its submit button. Each test builds SignupActivity with a pregnancy
 * mode, fills the fields and clicks continue, then builds SignupConsentActivity from the intent
 * the form started. The consent screen's result is passed back through receiveResult so the test
 * can check what the form does next.
 */
package com.fenvetix.pregbaby.ui.profile.registration;

import static org.junit.Assert.assertEquals;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonObject;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import unnamed.ControlAbTestVariant;
import unnamed.Pregnancy;

/**
 * Accept consents at sign-up: when the account consents have no checkbox for the sign-up form, the form hands
 * what was entered to the consent screen, which creates the account and hands the result back.
 */
@RunWith(RobolectricTestRunner.class)
public class SignupConsentActivityTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets its own server and member
     * list.
     */
    private final LocalServer server = new LocalServer();

    @Before
    public void startServer() throws Exception {
        // The server must be listening before any activity is built, because the form loads its
        // consent config as soon as it is set up.
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        // The account consent is the submit button's text (no checkbox on the sign-up form).
        server.addConsentConfig("createAccount", "account", 1, "terms_of_use", "By continuing you agree to the terms of use", true);
        JsonObject consents = server.consentConfigs.get("createAccount").getAsJsonObject("consents");
        // JsonArray.remove(0) returns the entry it removes, so the first checkbox moves into
        // submitButton and leaves the checkboxes array without it.
        consents.add("submitButton", consents.getAsJsonArray("checkboxes").remove(0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns whatever TestWork.idleUntil reports for the condition, so each caller can assert on
     * it with a message.
     */
    private static boolean await(java.util.function.BooleanSupplier done) throws InterruptedException {
        return TestWork.idleUntil(done);
    }

    @Test
    public void signUp_consentScreenCreatesTheAccountAndTheFormGoesOn() throws Exception {
        // The due date is 120 days after now, expressed in milliseconds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignupActivity.class)
                .putExtra("EXTRA.registration_mode", new Pregnancy(new ControlAbTestVariant("control", "control"),
                        System.currentTimeMillis() + TimeUnit.DAYS.toMillis(120)));
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, intent).setup().get();
        // The feed has loaded (the form keeps it on its consent container); it shows no consent of its own.
        assertTrue("consents loaded", await(() -> signup.binding.consentContainerAboveButton.getTag() instanceof unnamed.ApiSuccess));
        // No children, because the consent moved off the checkboxes.
        assertEquals(0, signup.binding.consentContainerAboveButton.getChildCount());
        signup.binding.emailEditText.setText("bea@example.com");
        signup.binding.passwordEditText.setText("secret123");
        // The state field is filled only when the form shows it, so the test passes whether or not
        // it is visible.
        if (signup.binding.state.getVisibility() == View.VISIBLE) signup.binding.stateEditText.setText("California");
        signup.binding.continueButton.performClick();

        ShadowActivity shadowSignup = shadowOf(signup);
        // peek leaves the intent queued, so the next line can read the same intent.
        assertTrue("consent screen", await(() -> shadowSignup.peekNextStartedActivity() != null));
        Intent consentIntent = shadowSignup.peekNextStartedActivity();
        assertEquals(SignupConsentActivity.class.getName(), consentIntent.getComponent().getClassName());
        // The form creates no account itself; the member list stays empty until the consent screen
        // acts.
        assertTrue(server.members.isEmpty());

        // The consent screen is built from the exact intent the form sent, so it receives the
        // entered email and password.
        SignupConsentActivity consent = Robolectric.buildActivity(SignupConsentActivity.class, consentIntent).setup().get();
        assertEquals(1, consent.binding.consentContainerAboveButton.getChildCount());
        consent.binding.continueButton.performClick();
        assertTrue("account created", await(consent::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());
        // Members are keyed by email, so this confirms the account was created with the address
        // entered on the form.
        assertNotNull(server.members.get("bea@example.com"));

        // The result reaches the sign-up form, which goes on to the next screen and closes.
        shadowSignup.getNextStartedActivity();
        // receiveResult matches consentIntent to the form's earlier request. The pop just before
        // it means the next peek sees only what the form starts afterwards.
        shadowSignup.receiveResult(consentIntent, Activity.RESULT_OK, shadowOf(consent).getResultIntent());
        assertTrue(await(() -> shadowSignup.peekNextStartedActivity() != null));
        assertTrue(signup.isFinishing());
    }

    @Test
    public void signUp_takenEmail_consentScreenHandsTheErrorBackToTheForm() throws Exception {
        // The address is registered first (with a different password), so the consent screen's
        // account creation fails as a duplicate.
        server.addMember("bea@example.com", "secret12");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignupActivity.class)
                .putExtra("EXTRA.registration_mode", new Pregnancy(new ControlAbTestVariant("control", "control"),
                        System.currentTimeMillis() + TimeUnit.DAYS.toMillis(120)));
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, intent).setup().get();
        assertTrue(await(() -> signup.binding.consentContainerAboveButton.getTag() instanceof unnamed.ApiSuccess));
        signup.binding.emailEditText.setText("bea@example.com");
        signup.binding.passwordEditText.setText("secret123");
        if (signup.binding.state.getVisibility() == View.VISIBLE) signup.binding.stateEditText.setText("California");
        signup.binding.continueButton.performClick();
        ShadowActivity shadowSignup = shadowOf(signup);
        assertTrue(await(() -> shadowSignup.peekNextStartedActivity() != null));
        // Popping the intent here lets the final peek return null if the form starts nothing after
        // the error.
        Intent consentIntent = shadowSignup.getNextStartedActivity();

        SignupConsentActivity consent = Robolectric.buildActivity(SignupConsentActivity.class, consentIntent).setup().get();
        consent.binding.continueButton.performClick();
        assertTrue(await(consent::isFinishing));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(consent).getResultCode());
        // Still only the pre-registered member, so no second account was made.
        assertEquals(1, server.members.size());

        // Back on the form: the email field says the address has an account.
        shadowSignup.receiveResult(consentIntent, Activity.RESULT_CANCELED, shadowOf(consent).getResultIntent());
        assertTrue(await(() -> signup.binding.email.getError() != null));
        assertEquals(signup.getString(R.string.duplicate_email), signup.binding.email.getError().toString());
        assertEquals(null, shadowSignup.peekNextStartedActivity());
    }
}
