/*
 * Tests UK lead-gen address capture in the en-GB locale against a local server. Each test signs in
 * during setup, builds the capture screen from a lead-gen deep-link intent and fills the form,
 * either by hand or through the postcode finder's REST lookup. It then checks either the offers
 * screen's user-info extra or the error the form shows. The server and the list of member updates
 * belong to the test instance, so each test gets its own, and the server is stopped after each
 * test.
 */
package com.fenvetix.pregbaby.ui.profile.leadgen.uk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregnancytracker.R;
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
import org.robolectric.annotation.Config;
import unnamed.AppComponentHolder;
import unnamed.DeepLink2;
import unnamed.HomeScreenIntents;
import unnamed.ProfileRepository;

/** Lead gen, UK address entered by hand or found by its postcode: the address goes to the UK offers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class UkAddressCaptureActivityTest {

    /**
     * Started in setup and stopped in stopServer; JUnit makes a new instance per test, so handlers
     * registered by one test do not carry into the next.
     */
    private final LocalServer server = new LocalServer();
    /**
     * Holds the variables of every userUpdate call; the tests assert it stays empty, so neither
     * capture path sends a member update.
     */
    private final List<JsonObject> updates = new CopyOnWriteArrayList<>();

    @Before
    public void signIn() throws Exception {
        // Bound to the app's own base endpoint so the app's requests reach this server; it must be
        // up before the login at the end of setup.
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        server.addMember("ann@example.com", "secret12");
        // Answers updateMember with error false and a null message, after recording the request.
        server.handle("userUpdate", variables -> {
            updates.add(variables);
            JsonObject result = new JsonObject();
            result.addProperty("error", false);
            result.add("message", null);
            JsonObject data = new JsonObject();
            data.add("updateMember", result);
            return data;
        });
        // The order matters: work setup, then app start, then login against the member added
        // above.
        TestWork.init();
        SignedInUser.startApp();
        ProfileRepository profiles = (ProfileRepository) AppComponentHolder.appComponent.providerP.get();
        // Setup fails unless the login returns ApiSuccess, so every test begins signed in as that
        // member.
        assertTrue(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> profiles.login("ann@example.com", "secret12", continuation)) instanceof unnamed.ApiSuccess);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns whether the condition became true while idling; callers wrap it in assertTrue so a
     * timeout fails the test.
     */
    private static boolean await(java.util.function.BooleanSupplier done) throws InterruptedException {
        return TestWork.idleUntil(done);
    }

    /**
     * Sets the text directly by view id, with no key events.
     */
    private static void type(UkAddressCaptureActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void address_enteredByHand_goesToTheOffers() throws Exception {
        // The intent is built only once an app state exists.
        assertTrue(await(() -> unnamed.AppUtils5.getAppState() != null));
        // A lead-gen link's flow (no sign-up step follows).
        Intent intent = HomeScreenIntents.createIntent(RuntimeEnvironment.getApplication(), new DeepLink2(null), null, false);
        assertNotNull(intent);
        // A deep link with no data still resolves to the UK capture screen under this locale.
        assertEquals(UkAddressCaptureActivity.class.getName(), intent.getComponent().getClassName());
        UkAddressCaptureActivity activity = Robolectric.buildActivity(UkAddressCaptureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops any activity started during setup, so the later peek sees only what continue
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Switches to hand entry before the street and city fields are filled.
        activity.findViewById(R.id.manualAddress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(activity, R.id.firstNameEditText, "Ann");
        type(activity, R.id.lastNameEditText, "Lee");
        type(activity, R.id.streetAddress1EditText, "1 High Street");
        type(activity, R.id.cityEditText, "Leeds");
        type(activity, R.id.postcodeEditText, "LS1 4AP");
        activity.findViewById(R.id.continueButton).performClick();

        assertTrue("offers", await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent offers = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity.class.getName(), offers.getComponent().getClassName());
        // The typed names and address travel to the offers screen in EXTRA.user_info; town and
        // postcode come from the city and postcode fields.
        com.fenvetix.authentication.model.LeadgenUserInfo info = offers.getParcelableExtra("EXTRA.user_info");
        assertEquals("Ann", info.getFirstName());
        assertEquals("1 High Street", info.getAddress().getAddressLine1());
        assertEquals("Leeds", info.getAddress().getTown());
        assertEquals("LS1 4AP", info.getAddress().getPostcode());
        // The capture screen finishes after handing off to the offers.
        assertTrue(activity.isFinishing());
        assertTrue(updates.isEmpty());
    }

    /** The row of [list] that shows [text] (laid out first), or null. */
    private static android.view.View row(androidx.recyclerview.widget.RecyclerView list, String text) {
        // RecyclerView creates its rows only during layout, so the list is measured and laid out
        // at a fixed 1080 by 2000 pixels before its children are searched.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Returns the first row whose text view starts with the given text; rows without that view
        // are skipped, so "2 High Street" also matches a row reading "2 High Street, Leeds".
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.text);
            if (shown != null && shown.getText().toString().startsWith(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void postcodeFinder_addressPicked_goesToTheOffers() throws Exception {
        // The postcode address finder (endpoint__uk_paf) answers the postcode's addresses.
        server.handleRest("GET", "/", request -> {
            // Town, county and postcode are shared by all returned addresses, and AddressReturns
            // holds one Address1 per address, two here.
            JsonObject found = new JsonObject();
            found.addProperty("Town", "Leeds");
            found.addProperty("County", "West Yorkshire");
            found.addProperty("Postcode", "LS1 4AP");
            com.google.gson.JsonArray lines = new com.google.gson.JsonArray();
            for (String line : new String[] {"1 High Street", "2 High Street"}) {
                JsonObject address = new JsonObject();
                address.addProperty("Address1", line);
                lines.add(address);
            }
            found.add("AddressReturns", lines);
            return found;
        });
        assertTrue(await(() -> unnamed.AppUtils5.getAppState() != null));
        Intent intent = HomeScreenIntents.createIntent(RuntimeEnvironment.getApplication(), new DeepLink2(null), null, false);
        UkAddressCaptureActivity activity = Robolectric.buildActivity(UkAddressCaptureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        type(activity, R.id.firstNameEditText, "Ann");
        type(activity, R.id.lastNameEditText, "Lee");
        type(activity, R.id.postcodeEditText, "LS1 4AP");
        // Sends the typed postcode to the finder instead of continuing.
        activity.findViewById(R.id.findAddress).performClick();

        // The finder sheet lives in this form fragment's child fragment manager, not the
        // activity's.
        unnamed.AddressCaptureUkFragment form = (unnamed.AddressCaptureUkFragment) activity.getSupportFragmentManager().findFragmentByTag("AddressCapture.UK");
        assertTrue("addresses offered", await(() -> form.getChildFragmentManager().findFragmentByTag("UkAddressFinderDialog") != null));
        unnamed.PafAddressBottomSheet sheet = (unnamed.PafAddressBottomSheet) form.getChildFragmentManager().findFragmentByTag("UkAddressFinderDialog");
        // The sheet's binding stays null until its view is created, so the wait covers both the
        // binding and the bound row.
        assertTrue(await(() -> sheet.binding != null && row(sheet.binding.recycler, "2 High Street") != null));
        row(sheet.binding.recycler, "2 High Street").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.continueButton).performClick();

        assertTrue("offers", await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent offers = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity.class.getName(), offers.getComponent().getClassName());
        com.fenvetix.authentication.model.LeadgenUserInfo info = offers.getParcelableExtra("EXTRA.user_info");
        assertEquals("2 High Street", info.getAddress().getAddressLine1());
        assertEquals("Leeds", info.getAddress().getTown());
        assertEquals("LS1 4AP", info.getAddress().getPostcode());
        // The first recorded REST call is the lookup; it carries the postcode and rqType
        // findpostcode as query parameters.
        LocalServer.Request lookup = server.restRequests.get(0);
        assertEquals("LS1 4AP", lookup.query.get("postcode"));
        assertEquals("findpostcode", lookup.query.get("rqType"));
    }

    @Test
    public void postcodeFinder_badOrUnknownPostcodeOrFailingFinder_showTheError() throws Exception {
        assertTrue(await(() -> unnamed.AppUtils5.getAppState() != null));
        Intent intent = HomeScreenIntents.createIntent(RuntimeEnvironment.getApplication(), new DeepLink2(null), null, false);
        UkAddressCaptureActivity activity = Robolectric.buildActivity(UkAddressCaptureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        com.google.android.material.textfield.TextInputLayout postcode = activity.findViewById(R.id.postcode);

        // Not a UK postcode: the postcode field says so.
        type(activity, R.id.postcodeEditText, "12345");
        // "12345" fails the UK postcode check in the form.
        activity.findViewById(R.id.findAddress).performClick();
        assertTrue(await(() -> postcode.getError() != null));
        assertEquals(activity.getString(R.string.leadgen__error__postal_code), postcode.getError().toString());

        // A UK postcode the address finder knows no address for: the postcode field says so.
        server.handleRest("GET", "/", request -> {
            JsonObject none = new JsonObject();
            none.add("AddressReturns", new com.google.gson.JsonArray());
            return none;
        });
        // Clears the first error so the next wait only passes once a new error is set.
        postcode.setError(null);
        type(activity, R.id.postcodeEditText, "LS1 9ZZ");
        activity.findViewById(R.id.findAddress).performClick();
        assertTrue(await(() -> postcode.getError() != null));
        // Index 0 here is the LS1 9ZZ lookup, which shows that "12345" never reached the finder.
        assertEquals("LS1 9ZZ", server.restRequests.get(0).query.get("postcode"));
        // An empty AddressReturns gives the same postcode error as a malformed postcode.
        assertEquals(activity.getString(R.string.leadgen__error__postal_code), postcode.getError().toString());

        // A UK postcode, but the address finder (endpoint__uk_paf) fails: the general error shows, the finder can be
        // tried again.
        server.handleRest("GET", "/", request -> {
            // Every finder call now fails with HTTP 503.
            throw new LocalServer.HttpError(503, "unavailable");
        });
        type(activity, R.id.postcodeEditText, "LS1 4AP");
        activity.findViewById(R.id.findAddress).performClick();
        unnamed.AddressCaptureUkFragment form = (unnamed.AddressCaptureUkFragment) activity.getSupportFragmentManager().findFragmentByTag("AddressCapture.UK");
        // A failed lookup shows the form's snackbar rather than a field error.
        assertTrue(await(() -> form.getSnackbar() != null));
        // The find button ends up enabled again, so the lookup can be retried.
        assertTrue(await(() -> activity.findViewById(R.id.findAddress).isEnabled()));
        // None of the three postcode cases sends a member update.
        assertTrue(updates.isEmpty());
    }
}
