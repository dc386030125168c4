package com.fenvetix.pregbaby.ui.profile.registration;

import static org.junit.Assert.assertEquals;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregnancytracker.R;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppComponentHolder;
import unnamed.ConsentCheckboxView;
import unnamed.ControlAbTestVariant;
import unnamed.Pregnancy;
import unnamed.ProfileRepository;
import unnamed.User2;

/** Sign up (pregnant): the welcome screen's intent, the form filled and submitted → an account and the next screen. */
@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {

    private final LocalServer server = new LocalServer();

    @Before
    public void startServer() throws Exception {
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        // The app's database is one per process (FenvetixDatabase.instance): no member of an earlier test stays signed in.
        com.fenvetix.database.FenvetixDatabase database = com.fenvetix.database.FenvetixDatabase.instance;
        if (database != null) {
            Thread clear = new Thread(database::clearAllTables);
            clear.start();
            clear.join();
        }
        server.addConsentConfig("createAccount", "account", 1, "terms_of_use", "I agree to the terms of use", true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until [done] holds, letting the app's background work run (bounded). */
    private static boolean await(java.util.function.BooleanSupplier done) throws InterruptedException {
        return TestWork.idleUntil(done);
    }

    @Test
    public void signUp_createsTheMemberAndOpensTheNextScreen() throws Exception {
        long dueDate = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(120);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignupActivity.class)
                .putExtra("EXTRA.registration_mode", new Pregnancy(new ControlAbTestVariant("control", "control"), dueDate));
        SignupActivity activity = Robolectric.buildActivity(SignupActivity.class, intent).setup().get();
        assertTrue("consents shown", await(() -> activity.binding.consentContainerAboveButton.getChildCount() > 0));

        activity.binding.emailEditText.setText("bea@example.com");
        activity.binding.passwordEditText.setText("secret123");
        if (activity.binding.state.getVisibility() == View.VISIBLE) activity.binding.stateEditText.setText("California");
        ConsentCheckboxView consent = (ConsentCheckboxView) activity.binding.consentContainerAboveButton.getChildAt(0);
        assertEquals("I agree to the terms of use", ((android.widget.TextView) consent.findViewById(R.id.consentCheckBox)).getText().toString());
        consent.setChecked(true);
        activity.binding.continueButton.performClick();

        assertTrue("next screen", await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertNotNull(server.members.get("bea@example.com"));
        ProfileRepository profiles = (ProfileRepository) AppComponentHolder.appComponent.providerP.get();
        User2 user = (User2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> profiles.fetchCurrentUser(continuation));
        assertEquals("bea@example.com", user.getEmail());
        // The profile: the pregnancy, due on the day chosen, is the active child.
        assertEquals(1, user.getChildren().size());
        assertTrue(user.getChildren().get(0).isActive());
        assertTrue(Math.abs(TimeUnit.MILLISECONDS.toDays(user.getChildren().get(0).getBirthdateTimestamp() - dueDate)) <= 1);
        assertTrue(activity.isFinishing());
    }

    /** In the US the state field starts with the state the member's location gives (the geo service's region). */
    @Test
    public void signUp_stateFieldIsPrefilledFromTheMembersLocation() throws Exception {
        server.handleRest("GET", "/v1", request -> com.google.gson.JsonParser.parseString("{\"country\":\"US\",\"region\":\"CA\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignupActivity.class)
                .putExtra("EXTRA.registration_mode", new Pregnancy(new ControlAbTestVariant("control", "control"), System.currentTimeMillis() + TimeUnit.DAYS.toMillis(120)));
        SignupActivity activity = Robolectric.buildActivity(SignupActivity.class, intent).setup().get();
        assertTrue(await(() -> "California".contentEquals(activity.binding.stateEditText.getText())));
    }

    @Test
    public void signUp_weakPasswordMissingConsentOrTakenEmail_showsTheErrorAndCreatesNothing() throws Exception {
        server.addMember("ann@example.com", "secret12");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignupActivity.class)
                .putExtra("EXTRA.registration_mode", new Pregnancy(new ControlAbTestVariant("control", "control"),
                        System.currentTimeMillis() + TimeUnit.DAYS.toMillis(120)));
        SignupActivity activity = Robolectric.buildActivity(SignupActivity.class, intent).setup().get();
        assertTrue(await(() -> activity.binding.consentContainerAboveButton.getChildCount() > 0));
        ConsentCheckboxView consent = (ConsentCheckboxView) activity.binding.consentContainerAboveButton.getChildAt(0);
        // The user taps into the form, which puts the window in touch mode (a field re-enabled after a request then takes no focus).
        activity.binding.emailEditText.requestFocusFromTouch();
        activity.binding.stateEditText.setText("California");

        // A password of letters only is too weak: the password field says so.
        activity.binding.emailEditText.setText("bea@example.com");
        activity.binding.passwordEditText.setText("abcdefgh");
        activity.binding.continueButton.performClick();
        assertTrue(await(() -> activity.binding.password.getError() != null));
        assertEquals(activity.getString(R.string.invalid_password), activity.binding.password.getError().toString());

        // The required consent left unchecked: its error shows.
        activity.binding.passwordEditText.setText("secret123");
        activity.binding.continueButton.performClick();
        assertTrue(await(() -> consent.findViewById(R.id.consentErrorMessage).getVisibility() == View.VISIBLE));

        // An email that has an account already: the email field says so.
        consent.setChecked(true);
        activity.binding.emailEditText.setText("ann@example.com");
        activity.binding.continueButton.performClick();
        assertTrue(await(() -> activity.binding.email.getError() != null));
        assertEquals(activity.getString(R.string.duplicate_email), activity.binding.email.getError().toString());

        assertEquals(1, server.members.size());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }
}
