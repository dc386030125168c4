/*
 * Robolectric tests of the US address capture screen shown after sign-up, run against a local fake
 * server. Each test gets a fresh server with one member and a recording handler for "userUpdate".
 * That member is logged in through the profile repository before the app starts. Each test then
 * opens the screen from the intent the home-screen helper builds for a pregnancy registration. It
 * idles the main looper and clears already-started activities, so later checks only see screens
 * the form opens. It finds the form fragment by its tag, fills or taps it, and checks the next
 * intent, whether the activity finishes and what `updates` recorded.
 */
package com.fenvetix.pregbaby.ui.profile.leadgen.us;

import static org.junit.Assert.assertEquals;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.ui.profile.registration.promo.notification.NotificationPromptActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
import unnamed.AddressCaptureUsFragment;
import unnamed.AppComponentHolder;
import unnamed.ControlAbTestVariant;
import unnamed.HomeScreenIntents;
import unnamed.Pregnancy;
import unnamed.ProfileRepository;
import unnamed.Registration;

/** Lead gen, US address typed by hand (no Places suggestions): after sign-up the address is saved to the profile. */
@RunWith(RobolectricTestRunner.class)
public class UsAddressCaptureActivityTest {

    /**
     * JUnit builds a new test instance per test method, so every test starts its own server and
     * its own empty update list.
     */
    private final LocalServer server = new LocalServer();
    /**
     * A concurrent list, so variables added by the server handler are visible to the test's reads
     * whichever thread the handler runs on.
     */
    private final List<JsonObject> updates = new CopyOnWriteArrayList<>();

    @Before
    public void signIn() throws Exception {
        // The server listens at the app's own base endpoint resource, so the app's requests reach
        // it instead of a real backend.
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        server.addMember("ann@example.com", "secret12");
        // Records each update's variables and answers with an `updateMember` result whose `error`
        // is false, which the tests treat as a successful save.
        server.handle("userUpdate", variables -> {
            updates.add(variables);
            JsonObject result = new JsonObject();
            result.addProperty("error", false);
            result.add("message", null);
            JsonObject data = new JsonObject();
            data.add("updateMember", result);
            return data;
        });
        ProfileRepository profiles = (ProfileRepository) AppComponentHolder.appComponent.providerP.get();
        // The login must come back as `ApiSuccess`; otherwise the address screen would run with no
        // signed-in member and the save could not be checked.
        assertTrue(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> profiles.login("ann@example.com", "secret12", continuation)) instanceof unnamed.ApiSuccess);
        SignedInUser.startApp();
    }

    @After
    public void stopServer() {
        // Stopping here frees the endpoint, so the next test's server can start on the same
        // address.
        server.stop();
    }

    /**
     * Delegates to the shared idling helper; callers assert its result, so a condition that never
     * holds fails the test instead of passing silently.
     */
    private static boolean await(java.util.function.BooleanSupplier done) throws InterruptedException {
        return TestWork.idleUntil(done);
    }

    @Test
    public void address_typedAndSubmitted_isSavedAndSignUpGoesOn() throws Exception {
        // The due date lies 120 days ahead: 120 × 86,400,000 = 10,368,000,000 ms added to the
        // current time.
        Pregnancy mode = new Pregnancy(new ControlAbTestVariant("control", "control"), System.currentTimeMillis() + TimeUnit.DAYS.toMillis(120));
        // The intent SignupActivity opens after the account is created (a US device).
        Intent intent = HomeScreenIntents.createIntent(RuntimeEnvironment.getApplication(), new Registration(mode), null, false);
        assertNotNull(intent);
        // This guards the precondition that a US registration routes to this screen; every later
        // step depends on it.
        assertEquals(UsAddressCaptureActivity.class.getName(), intent.getComponent().getClassName());
        UsAddressCaptureActivity activity = Robolectric.buildActivity(UsAddressCaptureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing makes the later `peekNextStartedActivity` report only activities started after
        // the form is submitted.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AddressCaptureUsFragment form = (AddressCaptureUsFragment) activity.getSupportFragmentManager().findFragmentByTag("AddressCapture.US");

        // With no words in the lead-gen config, its buttons keep the layout's.
        assertEquals("Continue", form.getBinding().continueButton.getText().toString());
        form.getBinding().firstNameEditText.setText("Ann");
        form.getBinding().lastNameEditText.setText("Lee");
        form.getBinding().streetAddressEditText.setText("12 Main Street");
        form.getBinding().cityEditText.setText("Springfield");
        form.getBinding().stateEditText.setText("California");
        form.getBinding().zipcodeEditText.setText("90210");
        form.getBinding().continueButton.performClick();

        // Waits until the screen starts another activity; the save runs in the background, so a
        // single idle pass may not be enough.
        assertTrue("next step", await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationPromptActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Exactly one update request, so a submit must not retry or send the address twice.
        assertEquals(1, updates.size());
        String sent = updates.get(0).toString();
        // The sent variables are used as the failure message, so a failing run shows what was
        // actually posted.
        assertTrue(sent, sent.contains("12 Main Street") && sent.contains("90210") && sent.contains("Springfield"));
    }

    @Test
    public void shortNameBadZipOrRefusedSave_showTheErrorAndStay() throws Exception {
        // Replaces the success handler for this test. The request is still recorded but answered
        // with a GraphQL error, so the server refuses every save.
        server.handle("userUpdate", variables -> {
            updates.add(variables);
            throw new LocalServer.GraphqlError("INTERNAL_SERVER_ERROR", "The update failed");
        });
        Pregnancy mode = new Pregnancy(new ControlAbTestVariant("control", "control"), System.currentTimeMillis() + TimeUnit.DAYS.toMillis(120));
        Intent intent = HomeScreenIntents.createIntent(RuntimeEnvironment.getApplication(), new Registration(mode), null, false);
        UsAddressCaptureActivity activity = Robolectric.buildActivity(UsAddressCaptureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AddressCaptureUsFragment form = (AddressCaptureUsFragment) activity.getSupportFragmentManager().findFragmentByTag("AddressCapture.US");
        form.getBinding().firstNameEditText.setText("Ann");
        form.getBinding().lastNameEditText.setText("L");
        form.getBinding().streetAddressEditText.setText("12 Main Street");
        form.getBinding().cityEditText.setText("Springfield");
        form.getBinding().stateEditText.setText("CA");
        // Four digits: too short for a US zip code, so the validation should reject it.
        form.getBinding().zipcodeEditText.setText("9021");

        // Only the first field at fault is marked: the one-letter last name, not yet the zip code.
        form.getBinding().continueButton.performClick();
        assertTrue(await(() -> form.getBinding().lastName.getError() != null));
        assertEquals(activity.getString(R.string.leadgen__error__last_name), form.getBinding().lastName.getError().toString());
        // Validation stops at the first bad field, so the zip error must still be empty while the
        // last name is wrong.
        assertEquals(null, form.getBinding().zipcode.getError());

        form.getBinding().lastNameEditText.setText("Lee");
        form.getBinding().continueButton.performClick();
        assertTrue(await(() -> form.getBinding().zipcode.getError() != null));
        // Fixing the last name clears its error on the next submit; only the zip is marked now.
        assertEquals(null, form.getBinding().lastName.getError());
        // Both failed submits were stopped by local validation, so no request reached the server.
        assertTrue(updates.isEmpty());

        // A valid address the server refuses: the error shows, the form stays for another try.
        form.getBinding().zipcodeEditText.setText("90210");
        form.getBinding().continueButton.performClick();
        // The refused save shows a snackbar; the wait is needed because the error only comes back
        // after the request completes.
        assertTrue(await(() -> form.getSnackbar() != null));
        assertEquals(1, updates.size());
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        // The button is enabled again after the failure, so the member can retry without reopening
        // the screen.
        assertTrue(form.getBinding().continueButton.isEnabled());
    }

    @Test
    public void completeLater_savesNothingAndSignUpGoesOn() throws Exception {
        Pregnancy mode = new Pregnancy(new ControlAbTestVariant("control", "control"), System.currentTimeMillis() + TimeUnit.DAYS.toMillis(120));
        // The deeplink extra stands for a link opened before sign-up; the test checks it survives
        // into the next screen's intent.
        Intent intent = HomeScreenIntents.createIntent(RuntimeEnvironment.getApplication(), new Registration(mode), null, false)
                .putExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deeplink", "inbox-link"); // a link opened before sign-up
        UsAddressCaptureActivity activity = Robolectric.buildActivity(UsAddressCaptureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AddressCaptureUsFragment form = (AddressCaptureUsFragment) activity.getSupportFragmentManager().findFragmentByTag("AddressCapture.US");

        form.getBinding().completeLater.performClick();
        // Idling lets any navigation posted by the tap run before the next started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationPromptActivity.class.getName(), next.getComponent().getClassName());
        // The registration mode is handed on unchanged, so later screens still know the pregnancy
        // and its due date.
        assertEquals(mode, next.getParcelableExtra("EXTRA.registration_mode"));
        assertEquals("inbox-link", next.getStringExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deeplink"));
        assertTrue(activity.isFinishing());
        // Skipping must not send any profile update.
        assertTrue(updates.isEmpty());
    }
}
