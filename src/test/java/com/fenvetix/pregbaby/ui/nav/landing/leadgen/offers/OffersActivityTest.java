/*
 * Checks the lead-gen offers screen against a local GraphQL-style server. The "Offers" operation
 * returns one offer (id 31) with one required consent (id 41), plus whatever custom fields
 * customData holds. The "LeadGenOffer" mutation records its variables in submitted. The helpers
 * lay the RecyclerView out at a fixed size and then find item views by title or by the model
 * object stored as a view's tag. openOffer builds the activity, waits for the card and taps its
 * call-to-action once to expand it; a second tap submits. Tests set addressRequired or customData
 * before openOffer, because the handler reads them on each request.
 */
package com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers;

import static org.junit.Assert.assertEquals;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvetix.localserver.LocalServer;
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

/** Lead gen offers: the member opens an offer, ticks its consent and opts in; the offer is sent and leaves the list; back goes on to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class OffersActivityTest {

    /**
     * Each test instance gets its own server.
     */
    private final LocalServer server = new LocalServer();
    /**
     * The mutation handler writes here from the server's side while tests read it, so the list is
     * thread-safe.
     */
    private final List<JsonObject> submitted = new CopyOnWriteArrayList<>();
    /**
     * This is volatile so the handler sees a value the test thread set just before opening the
     * offers.
     */
    private volatile boolean addressRequired;
    /**
     * The default is an empty array. Tests add field objects to this same instance, and each
     * Offers reply embeds it.
     */
    private volatile JsonArray customData = new JsonArray();

    @Before
    public void startServer() throws Exception {
        // The server listens at the app's base_endpoint string, which is where the app sends its
        // requests.
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        // The reply is rebuilt on every call, so changes to addressRequired and customData made
        // before the request are picked up.
        server.handle("Offers", variables -> {
            JsonObject offer = new JsonObject();
            offer.addProperty("__typename", "LeadGenOffersQueryResult");
            offer.addProperty("id", "31");
            offer.addProperty("title", "Free diaper samples");
            offer.addProperty("bodyCopy", "A box of samples, sent to you");
            offer.addProperty("buttonText", "Get samples");
            offer.addProperty("sortOrder", 1);
            offer.addProperty("addressRequired", addressRequired);
            JsonObject consent = new JsonObject();
            consent.addProperty("__typename", "ConsentData");
            consent.addProperty("id", "41");
            consent.addProperty("label", "Share my details with the sample partner");
            consent.addProperty("required", true);
            consent.addProperty("defaultValue", false);
            consent.addProperty("errorMessage", "Please agree to share your details");
            consent.addProperty("sortOrder", 1);
            JsonArray consents = new JsonArray();
            consents.add(consent);
            offer.add("consentData", consents);
            offer.add("customData", customData);
            JsonArray offers = new JsonArray();
            offers.add(offer);
            JsonObject data = new JsonObject();
            data.add("leadGenOffers", offers);
            // No bounty offers are returned.
            data.add("bountyOffers", new JsonArray());
            return data;
        });
        // Each submission is recorded and answered with success. The refusal test replaces this
        // handler.
        server.handle("LeadGenOffer", variables -> {
            submitted.add(variables);
            JsonObject result = new JsonObject();
            result.addProperty("success", true);
            JsonObject data = new JsonObject();
            data.add("leadGenOffer", result);
            return data;
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A short name for TestWork.idleUntil, which returns whether done became true.
     */
    private static boolean await(java.util.function.BooleanSupplier done) throws InterruptedException {
        return TestWork.idleUntil(done);
    }

    /** The card of the offer titled [title], laid out, or null. */
    private static View card(RecyclerView list, String title) {
        // The list is laid out again on each lookup so that rows bound since the last call exist
        // as children.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.title);
            // A row counts only if its title matches and it also holds a call-to-action view.
            // contentEquals compares against the shown CharSequence whatever its type.
            if (text != null && title.contentEquals(text.getText()) && list.getChildAt(i).findViewById(R.id.cta) != null) return list.getChildAt(i);
        }
        return null;
    }

    private static void layOut(RecyclerView list) {
        // The exact 1080 by 4000 size leaves room for the offer card and its expanded rows to be
        // bound at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The consent checkbox shown in [list] (not a checkbox field's), or null. */
    private static CheckBox consent(RecyclerView list) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.checkBox);
            // A consent row is told apart from a checkbox custom field by its parent's tag being a
            // LeadGenOffer.Consent; custom-field rows carry an OfferCustomField tag instead.
            if (box != null && ((View) box.getParent()).getTag() instanceof com.fenvetix.pregbaby.api.model.offer.LeadGenOffer.Consent) return box;
        }
        return null;
    }

    private RecyclerView openOffer() throws InterruptedException {
        // The screen is opened through the companion's createIntent with null and both flags
        // false.
        OffersActivity activity = Robolectric.buildActivity(OffersActivity.class,
                OffersActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), null, false, false)).setup().get();
        // The activity is kept so tests can reach its fragments, back dispatcher and window.
        this.activity = activity;
        RecyclerView list = activity.findViewById(R.id.content);
        // The test waits until the Offers reply has been bound into a card.
        assertTrue("offer shown", await(() -> card(list, "Free diaper samples") != null));
        // The first tap opens the offer: its consent shows.
        card(list, "Free diaper samples").findViewById(R.id.cta).performClick();
        assertTrue("consent shown", await(() -> consent(list) != null));
        // The label shown must be the one the server sent for consent 41.
        assertEquals("Share my details with the sample partner", consent(list).getText().toString());
        return list;
    }

    /**
     * openOffer sets this, and it is null until then.
     */
    private OffersActivity activity;

    /** Whether [view] or a view inside it shows [text]. */
    private static boolean shows(View view, String text) {
        // This is a depth-first search that returns true at the first TextView whose text equals
        // the given text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void offer_consentTickedAndSent_leavesTheList() throws Exception {
        // The helper has already tapped once to expand; the tap after ticking submits.
        RecyclerView list = openOffer();
        consent(list).setChecked(true);
        card(list, "Free diaper samples").findViewById(R.id.cta).performClick();
        assertTrue("sent", await(() -> !submitted.isEmpty()));
        // This is a loose check that the variables mention offer id 31. The string itself is the
        // failure message.
        assertTrue(submitted.get(0).toString(), submitted.get(0).toString().contains("31"));
        // After a successful send, the offer's card must leave the list.
        assertTrue("gone", await(() -> card(list, "Free diaper samples") == null));

        // Back ends the offers (opened by sign-up) on their parent, the main tabs, in a fresh task.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The back press starts the next activity, and this consumes its intent.
        android.content.Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenvetix.pregbaby.ui.main.MainTabActivity.class.getName(), main.getComponent().getClassName());
        // The clear-task flag must be set, so the main tabs open in a fresh task.
        assertTrue((main.getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** The input view (text, checkbox, or the date or drop-down input) of the custom field [id] shown in [view], or null. */
    private static View fieldInput(View view, long id) {
        // A row matches when its tag is an OfferCustomField with this id. The input ids are then
        // tried in order and the first one present is returned; a matching row with none of them
        // gives null without searching further.
        if (view.getTag() instanceof com.fenvetix.pregbaby.api.model.offer.OfferCustomField
                && ((com.fenvetix.pregbaby.api.model.offer.OfferCustomField) view.getTag()).getId() == id) {
            for (int inputId : new int[] {R.id.editText, R.id.checkBox, R.id.input}) {
                View input = view.findViewById(inputId);
                if (input != null) return input;
            }
            return null;
        }
        // Otherwise the search goes depth-first through the children and stops at the first match.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = fieldInput(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static JsonObject field(long id, String inputType, String label) {
        JsonObject field = new JsonObject();
        field.addProperty("id", id);
        field.addProperty("inputType", inputType);
        field.addProperty("label", label);
        // The sort order is set equal to the id, so fields added with ascending ids also sort in
        // that order.
        field.addProperty("sortOrder", (int) id);
        return field;
    }

    @Test
    public void customFieldsFilled_areSentWithTheConsentInTheMutation() throws Exception {
        JsonObject name = field(51, "text", "Your baby's name");
        // The alpha text type together with one "required" rule makes field 51 a required
        // letters-only input.
        name.addProperty("inputTextType", "alpha");
        JsonArray rules = new JsonArray();
        JsonObject required = new JsonObject();
        required.addProperty("name", "required");
        required.addProperty("errorMessage", "Please enter a name");
        rules.add(required);
        name.add("validationRules", rules);
        customData.add(name);
        // Field 52 is a checkbox with no rules.
        customData.add(field(52, "checkbox", "Send me tips"));
        RecyclerView list = openOffer();
        consent(list).setChecked(true);
        // The list is laid out again so the field rows are bound before they are looked up.
        layOut(list);
        android.widget.EditText nameInput = (android.widget.EditText) fieldInput(list, 51);
        CheckBox tips = (CheckBox) fieldInput(list, 52);
        assertTrue("fields shown", nameInput != null && tips != null);

        // The required name left empty: the field shows its error and nothing is sent.
        card(list, "Free diaper samples").findViewById(R.id.cta).performClick();
        // Nothing is expected to happen here, so there is no condition to poll. Twenty idle passes
        // let any send run before the check that nothing was sent.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idle();
        assertTrue(submitted.isEmpty());
        // A material TextInputLayout wraps its EditText in an inner frame, which is why the layout
        // is the grandparent.
        com.google.android.material.textfield.TextInputLayout nameLayout = (com.google.android.material.textfield.TextInputLayout) nameInput.getParent().getParent();
        assertEquals("Please enter a name", String.valueOf(nameLayout.getError()));

        // An alphabetic field keeps only letters.
        nameInput.setText("Mia2");
        // The name is typed as "Mia2" and the checkbox is ticked before submitting again.
        tips.setChecked(true);
        card(list, "Free diaper samples").findViewById(R.id.cta).performClick();
        assertTrue("sent", await(() -> !submitted.isEmpty()));
        // The mutation's first input entry holds the fields. For example, "Mia2" arrives as
        // ["Mia"] because the digit is dropped, and the ticked checkbox arrives as ["true"].
        JsonObject input = submitted.get(0).getAsJsonArray("input").get(0).getAsJsonObject();
        assertEquals("[{\"id\":51,\"values\":[\"Mia\"]},{\"id\":52,\"values\":[\"true\"]}]", input.get("customFields").toString());
        // Only the ticked consent's id, 41, is sent.
        assertEquals("[41]", input.get("consentIds").toString());
    }

    @Test
    public void datePickedAndOptionChosen_areSentAsDateAndOptionValue() throws Exception {
        customData.add(field(53, "date", "Your due date"));
        JsonObject size = field(54, "dropdown", "Diaper size");
        JsonArray options = new JsonArray();
        // Each row is label, value and sort order. The value, not the label, is what a chosen
        // option sends.
        for (String[] option : new String[][] {{"Newborn", "nb", "1"}, {"Size 1", "s1", "2"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("label", option[0]);
            o.addProperty("value", option[1]);
            o.addProperty("sortOrder", Integer.parseInt(option[2]));
            options.add(o);
        }
        size.add("options", options);
        customData.add(size);
        RecyclerView list = openOffer();
        consent(list).setChecked(true);
        layOut(list);

        // The date input opens the picker; the picked date comes back into the field.
        fieldInput(list, 53).performClick();
        // Idling lets the picker's fragment transaction commit before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by this tag, and the dialog it shows is a platform
        // DatePickerDialog.
        androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("MaterialDatePicker.OfferCustomField.Date");
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) picker.getDialog();
        // Calendar months count from zero, so the named constant is used instead of a number.
        dialog.updateDate(2027, java.util.Calendar.JANUARY, 15);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layOut(list);
        // Here the test only checks that the field shows something. The exact form is checked in
        // the sent payload.
        assertTrue(((TextView) fieldInput(list, 53)).getText().length() > 0);

        ((TextView) fieldInput(list, 54)).setText("Size 1");
        // The drop-down input is given the label "Size 1" directly, and the payload must carry
        // that option's value "s1".
        card(list, "Free diaper samples").findViewById(R.id.cta).performClick();
        assertTrue("sent", await(() -> !submitted.isEmpty()));
        JsonObject input = submitted.get(0).getAsJsonArray("input").get(0).getAsJsonObject();
        // The picked date is sent as a year-month-day string and the option as its value.
        assertEquals("[{\"id\":53,\"values\":[\"2027-01-15\"]},{\"id\":54,\"values\":[\"s1\"]}]", input.get("customFields").toString());
    }

    @Test
    public void requiredConsentUnticked_orRefusedSend_keepTheOffer() throws Exception {
        // This handler replaces the success handler. It still records the variables before
        // throwing, so the test can tell the attempt reached the server.
        server.handle("LeadGenOffer", variables -> {
            submitted.add(variables);
            throw new LocalServer.GraphqlError("INTERNAL_SERVER_ERROR", "Not sent");
        });
        RecyclerView list = openOffer();

        // The required consent left unticked: nothing is sent.
        card(list, "Free diaper samples").findViewById(R.id.cta).performClick();
        // As above, a fixed number of idle passes is used because the test expects no send.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idle();
        assertTrue(submitted.isEmpty());

        // Ticked, but the server refuses it: the error shows and the offer stays.
        consent(list).setChecked(true);
        card(list, "Free diaper samples").findViewById(R.id.cta).performClick();
        assertTrue(await(() -> !submitted.isEmpty()));
        // The refusal message is looked up in the app's resources and then searched for anywhere
        // in the window.
        String error = activity.getString(R.string.leadgen__error__submit);
        assertTrue("error shown", await(() -> shows(activity.getWindow().getDecorView(), error)));
        // The card stays and the consent keeps its tick, so the member can retry.
        assertTrue(card(list, "Free diaper samples") != null);
        assertTrue(consent(list).isChecked());
    }

    @Test
    public void offerNeedingAnAddress_asksForItAndSendsItWithTheOffer() throws Exception {
        // A signed-in member (the address form is for the current user).
        server.addMember("ann@example.com", "secret12");
        // The app is started with a member logged in through ProfileRepository. The login must
        // return ApiSuccess, and the test waits for the app state before going on.
        com.fenvetix.pregbaby.testing.TestWork.init();
        com.fenvetix.pregbaby.testing.SignedInUser.startApp();
        unnamed.ProfileRepository profiles = (unnamed.ProfileRepository) unnamed.AppComponentHolder.appComponent.providerP.get();
        assertTrue(kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> profiles.login("ann@example.com", "secret12", continuation)) instanceof unnamed.ApiSuccess);
        assertTrue(await(() -> unnamed.AppUtils5.getAppState() != null));
        // This is set before openOffer, because the Offers reply reads it when it is built.
        addressRequired = true;

        RecyclerView list = openOffer();
        consent(list).setChecked(true);
        card(list, "Free diaper samples").findViewById(R.id.cta).performClick();
        // Submitting an offer that needs an address opens this dialog, whose child fragment holds
        // the US form.
        assertTrue("address asked for", await(() -> activity.getSupportFragmentManager().findFragmentByTag("BaseAddressCaptureDialog") != null));
        androidx.fragment.app.Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("BaseAddressCaptureDialog");
        assertTrue(await(() -> dialog.getChildFragmentManager().findFragmentByTag("AddressCapture.US") != null));
        unnamed.AddressCaptureUsFragment form = (unnamed.AddressCaptureUsFragment) dialog.getChildFragmentManager().findFragmentByTag("AddressCapture.US");
        form.getBinding().firstNameEditText.setText("Ann");
        form.getBinding().lastNameEditText.setText("Lee");
        form.getBinding().streetAddressEditText.setText("12 Main Street");
        form.getBinding().cityEditText.setText("Springfield");
        form.getBinding().stateEditText.setText("California");
        form.getBinding().zipcodeEditText.setText("90210");
        // Continue sends the address together with the offer.
        form.getBinding().continueButton.performClick();

        assertTrue("sent", await(() -> !submitted.isEmpty()));
        String sent = submitted.get(0).toString();
        // The recorded variables must carry the typed street and zip code together with offer id
        // 31.
        assertTrue(sent, sent.contains("12 Main Street") && sent.contains("90210") && sent.contains("31"));
        assertTrue("gone", await(() -> card(list, "Free diaper samples") == null));
    }

    @Test
    public void offersLink_opensTheOffersOverTheMainTabs() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.fenvetix.pregbaby.testing.TestWork.init();
        // A user is stored for the splash to find on start; the second argument is passed as
        // given.
        com.fenvetix.pregbaby.testing.SignedInUser.storeExpecting("link-user", 100);
        String link = "https://app.example/offers";
        android.content.Intent view = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link))
                .setClass(app, com.fenvetix.pregbaby.ui.splashscreen.SplashActivity.class);
        Robolectric.buildActivity(com.fenvetix.pregbaby.ui.splashscreen.SplashActivity.class, view).setup();
        // Starts are checked on the application, because the splash is only set up and not kept.
        assertTrue("the splash went on", await(() -> shadowOf(app).peekNextStartedActivity() != null));
        android.content.Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(com.fenvetix.pregbaby.ui.main.MainTabActivity.class.getName(), main.getComponent().getClassName());

        // The main tabs are built from the splash's intent, and idling lets them act on it.
        Robolectric.buildActivity(com.fenvetix.pregbaby.ui.main.MainTabActivity.class, main).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.content.Intent offers = null;
        // Every queued start is drained, and the last one aimed at OffersActivity is kept.
        for (android.content.Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(OffersActivity.class.getName())) offers = next;
        }
        assertTrue("the offers opened", offers != null);
        // Offers opened this way must still show the offer card from the server.
        OffersActivity opened = Robolectric.buildActivity(OffersActivity.class, offers).setup().get();
        RecyclerView list = opened.findViewById(R.id.content);
        assertTrue(await(() -> card(list, "Free diaper samples") != null));
    }
}
