/*
 * Runs UserConsentHardStopActivity against a LocalServer. The server holds a member, a
 * createAccount consent config and a userUpdate handler that records each mutation's variables in
 * updates. Before each test the member logs in through ProfileRepository with a blocking coroutine
 * call. After each test the server stops and the accept-all remote config value is cleared. Each
 * test builds the activity, waits through TestWork.idleUntil for the consent checkboxes, clicks
 * continue or accept all, and then checks the errors shown, the result code and what reached
 * userUpdate.
 */
package com.fenvetix.pregbaby.consent.hardstop;

import static org.junit.Assert.assertEquals;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
import unnamed.ProfileRepository;

/** Accept updated consents (hard stop): a signed-in member must accept the required consent before going on. */
@RunWith(RobolectricTestRunner.class)
public class UserConsentHardStopActivityTest {

    /**
     * Each test instance has its own server, started in signIn and stopped in stopServer.
     */
    private final LocalServer server = new LocalServer();
    /**
     * The userUpdate handlers fill this list and the assertions read it; a CopyOnWriteArrayList
     * keeps adds and reads from different threads consistent.
     */
    private final List<JsonObject> updates = new CopyOnWriteArrayList<>();

    @Before
    public void signIn() throws Exception {
        // "Accept all" is offered where more than one consent shows (the remote config is read once a process).
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("consent_accept_all_enabled", true);
        // Starting on the base_endpoint string resource makes the app's API calls reach this
        // server.
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        server.addMember("ann@example.com", "secret12");
        // The config's single consent is named data_use; later checks look for that name in the
        // sent variables.
        server.addConsentConfig("createAccount", "account", 2, "data_use", "I agree to the new data use terms", true);
        // The default handler answers updateMember with error false and a null message, which is
        // the reply the success test needs. The second test replaces it.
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
        // runBlocking makes the login finish before any activity is built, and any result other
        // than ApiSuccess fails the setup.
        assertTrue(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> profiles.login("ann@example.com", "secret12", continuation)) instanceof unnamed.ApiSuccess);
    }

    @After
    public void stopServer() {
        server.stop();
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("consent_accept_all_enabled", null);
    }

    /**
     * Returns false when the condition never holds within idleUntil's wait, which lets callers
     * assert on it.
     */
    private static boolean await(java.util.function.BooleanSupplier done) throws InterruptedException {
        return TestWork.idleUntil(done);
    }

    @Test
    public void requiredConsent_blocksUntilTicked_thenIsSentAndTheScreenCloses() throws Exception {
        // The intent LoyaltyOptInActivity sends on its ConsentRequiredEvent.
        UserConsentHardStopActivity activity = Robolectric.buildActivity(UserConsentHardStopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserConsentHardStopActivity.class)).setup().get();
        // The checkboxes are added after the config loads, so the test waits for the first child
        // before reading it.
        assertTrue("consents shown", await(() -> activity.binding.consentContainerAboveButton.getChildCount() > 0));
        ConsentCheckboxView consent = (ConsentCheckboxView) activity.binding.consentContainerAboveButton.getChildAt(0);
        // The state is filled only when its field shows, so a state error cannot be what holds the
        // screen in the next step.
        if (activity.binding.state.getVisibility() == View.VISIBLE) activity.binding.stateEditText.setText("California");

        // Not ticked: the consent's error shows and nothing is sent.
        activity.binding.continueButton.performClick();
        assertTrue(await(() -> consent.findViewById(R.id.consentErrorMessage).getVisibility() == View.VISIBLE));
        // An empty updates list proves the unticked click never reached the server.
        assertTrue(updates.isEmpty());
        assertFalse(activity.isFinishing());

        consent.setChecked(true);
        activity.binding.continueButton.performClick();
        assertTrue("closed", await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Exactly one update arrives, so the earlier refused click sent nothing.
        assertEquals(1, updates.size());
        String sent = updates.get(0).toString();
        assertTrue(sent, sent.contains("data_use"));
    }

    @Test
    public void unknownStateOrRefusedUpdate_keepTheMemberOnTheScreen() throws Exception {
        // This handler replaces the default one: it records the call, then answers with a GraphQL
        // error so the update fails.
        server.handle("userUpdate", variables -> {
            updates.add(variables);
            throw new LocalServer.GraphqlError("INTERNAL_SERVER_ERROR", "The update failed");
        });
        UserConsentHardStopActivity activity = Robolectric.buildActivity(UserConsentHardStopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserConsentHardStopActivity.class)).setup().get();
        assertTrue(await(() -> activity.binding.consentContainerAboveButton.getChildCount() > 0));
        // The state picker shows for US members (the test device is en-US).
        assertEquals(View.VISIBLE, activity.binding.state.getVisibility());
        ((ConsentCheckboxView) activity.binding.consentContainerAboveButton.getChildAt(0)).setChecked(true);

        // A state that is no US state: the state field says so and nothing is sent.
        activity.binding.stateEditText.setText("Nowhere");
        activity.binding.continueButton.performClick();
        // A name that isn't in the state list makes the field's error show before any request is
        // sent.
        assertTrue(await(() -> activity.binding.state.getError() != null));
        assertEquals(activity.getString(R.string.sign_up__error__state), activity.binding.state.getError().toString());
        assertTrue(updates.isEmpty());

        // The server refuses the update: the general error shows and the screen stays.
        activity.binding.stateEditText.setText("Texas");
        activity.binding.continueButton.performClick();
        // The snackbar is the general error. One recorded update shows that the request went out
        // and that the refusal, not validation, kept the screen open with continue still enabled.
        assertTrue(await(() -> activity.getSnackbar() != null));
        assertEquals(1, updates.size());
        assertFalse(activity.isFinishing());
        assertTrue(activity.binding.continueButton.isEnabled());
    }

    @Test
    public void acceptAll_grantsEveryConsentShown() throws Exception {
        // Two consents, and the remote config offers "accept all" (set for the class: the app reads it once).
        JsonObject config = server.consentConfigs.get("createAccount");
        // The second checkbox starts as a deep copy of the first, then name, text, required and
        // sortOrder are overridden, making it an optional marketing consent sorted after data_use.
        JsonObject second = config.getAsJsonObject("consents").getAsJsonArray("checkboxes").get(0).getAsJsonObject().deepCopy();
        second.addProperty("name", "marketing");
        second.addProperty("text", "Send me offers from partners");
        second.addProperty("required", false);
        second.addProperty("sortOrder", 1);
        // Changing the server's stored config before the activity is built means the activity's
        // fetch returns two checkboxes.
        config.getAsJsonObject("consents").getAsJsonArray("checkboxes").add(second);
        UserConsentHardStopActivity activity = Robolectric.buildActivity(UserConsentHardStopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserConsentHardStopActivity.class)).setup().get();
        assertTrue(await(() -> activity.binding.consentContainerAboveButton.getChildCount() == 2));
        // With two consents and the remote config flag set in signIn, accept all shows and
        // continue is hidden.
        assertEquals(View.VISIBLE, activity.binding.acceptAllButton.getVisibility());
        assertEquals(View.GONE, activity.binding.continueButton.getVisibility());
        // Ohio is set so the state check passes whether or not the field is visible.
        activity.binding.stateEditText.setText("Ohio");

        // Nothing ticked: accept all ticks and grants both.
        activity.binding.acceptAllButton.performClick();
        // Accept all ticks every box at once, before the request finishes.
        for (int i = 0; i < 2; i++) assertTrue(((ConsentCheckboxView) activity.binding.consentContainerAboveButton.getChildAt(i)).isChecked());
        assertTrue(await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String sent = updates.get(0).toString();
        // Both consents must be granted in the same update, each as a consentName and isGranted
        // true pair.
        assertTrue(sent, sent.contains("{\"consentName\":\"data_use\",\"isGranted\":true}")
                && sent.contains("{\"consentName\":\"marketing\",\"isGranted\":true}"));
    }
}
