package com.fenvetix.pregbaby.ui.profile.add.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.database.Cursor;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import java.time.Duration;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import unnamed.AddBabyArgs;
import unnamed.AddBabyFragment;
import unnamed.AddBabySource;
import unnamed.App;
import unnamed.DaoProvider;
import unnamed.Infant;
import unnamed.ProfileRepository;
import unnamed.User2;
import unnamed.UserChild;

/**
 * Past the due date the user reports the birth from the calendar module: after the congratulations, the form
 * takes the baby's name and birth weight; saved (the server updates the child), the baby is stored, featured, and the profile is in
 * baby mode with the birth weight as the first growth record; the main screen restarts around it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBabyActivityTest {
    private final LocalServer server = new LocalServer();

    @After
    public void stop() throws ReflectiveOperationException {
        server.stop();
        SignedInUser.endProcess();
    }

    @Test
    public void reportedBirthStoresTheBabyAndSwitchesToBabyMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The port is the app's; another test run on this machine may hold it for a while.
        for (int i = 0; ; i++) {
            try {
                server.start(app.getString(R.string.base_endpoint));
                break;
            } catch (java.net.BindException e) {
                if (i == 150) throw e;
                Thread.sleep(100);
            }
        }
        JsonObject[] sent = {null};
        server.handle("childUpdate", variables -> {
            JsonObject input = sent[0] = variables.getAsJsonObject("input");
            JsonObject child = new JsonObject();
            child.addProperty("__typename", "BabyInfo");
            child.addProperty("id", input.get("legacyId").getAsString());
            child.addProperty("active", true);
            child.add("birthDate", input.get("babyDate"));
            child.add("name", input.get("displayName"));
            child.addProperty("gender", "2");
            child.addProperty("createDate", "0");
            child.addProperty("updateDate", "0");
            JsonObject data = new JsonObject();
            data.add("updateChild", child);
            return data;
        });
        TestWork.init();
        UserChild pregnancy = SignedInUser.storeExpecting("member-1", -3).getChildren().get(0);

        AddBabyActivity activity = openForm(pregnancy);
        ((TextInputLayout) activity.findViewById(R.id.name)).getEditText().setText("Mia");
        // The sex field opens the sex dialog (boy, girl, don't know); the choice shows in the field and is sent.
        TextInputLayout sex = activity.findViewById(R.id.gender);
        sex.getEditText().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1L);
        assertEquals(activity.getString(R.string.my_profile__gender_dialog__gender__girl), sex.getEditText().getText().toString());
        ((AutoCompleteTextView) activity.findViewById(R.id.weightUnitsText)).setText(activity.getString(R.string.units__kg), false);
        ((TextView) activity.findViewById(R.id.subWeightEditText)).setText("3.4");
        ((CompoundButton) activity.findViewById(R.id.featureChild)).setChecked(true);
        activity.findViewById(R.id.buttonSave).performClick();
        TestWork.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen followed the save", next);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

        ProfileRepository profiles = (ProfileRepository) App.getAppComponent().providerP.get();
        User2 user = (User2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> profiles.fetchCurrentUser(c));
        UserChild baby = user.getChildren().get(0);
        assertEquals("Mia", baby.getName());
        assertEquals(1, sent[0].get("gender").getAsInt());
        assertTrue(baby.isBirthReported());
        assertTrue("mode: " + user.getMode(), user.getMode() instanceof Infant);
        // The birth weight is the baby's first growth record.
        DaoProvider daos = (DaoProvider) App.getAppComponent().providerQ.get();
        try (Cursor c = daos.database.getOpenHelper().getReadableDatabase().query(
                "SELECT Type, Value FROM GrowthTrackerRecord WHERE ChildId = ?", new Object[] {baby.getChildId()})) {
            assertTrue(c.moveToFirst());
            assertEquals("Weight", c.getString(0));
            assertEquals(3.4, c.getDouble(1), 1e-9);
        }
    }

    /** The server can't be reached: the form stays, says the child could not be changed, and the pregnancy stays as it was. */
    @Test
    public void unsavedBirthKeepsThePregnancyAndSaysSo() throws Exception {
        TestWork.init();
        UserChild pregnancy = SignedInUser.storeExpecting("member-1", -3).getChildren().get(0);
        AddBabyActivity activity = openForm(pregnancy);

        ((TextInputLayout) activity.findViewById(R.id.name)).getEditText().setText("Mia");
        activity.findViewById(R.id.buttonSave).performClick();
        TestWork.idleUntil(() -> activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView message = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull("no message", message);
        assertEquals(activity.getString(R.string.my_profile__error__message__child_edit), String.valueOf(message.getText()));
        assertFalse(activity.isFinishing());
        ProfileRepository profiles = (ProfileRepository) App.getAppComponent().providerP.get();
        User2 user = (User2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> profiles.fetchCurrentUser(c));
        assertFalse(user.getChildren().get(0).isBirthReported());
        assertFalse(user.getMode() instanceof Infant);
    }

    /**
     * Two weeks past the due date the main screen asks whether the baby has come; "report the birth" opens this flow
     * for the pregnancy (through the home feed's openAddBaby).
     */
    @Test
    public void promptTwoWeeksPastTheDueDateOpensTheReportBirthFlow() throws Exception {
        TestWork.init();
        UserChild pregnancy = SignedInUser.storeExpecting("member-1", -15).getChildren().get(0);
        SignedInUser.startApp();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                MainTabActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        TestWork.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("ReportBirthCheckingDialog") != null);
        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ReportBirthCheckingDialog");
        assertNotNull("no report-birth prompt", prompt);
        shadowOf(Looper.getMainLooper()).idle();
        // The prompt words its question and its two buttons, and its close button shows an image.
        for (int id : new int[] {R.id.message, R.id.btnReportBirth, R.id.btnUpdateProfile})
            assertFalse("no words", ((TextView) prompt.getDialog().findViewById(id)).getText().toString().isEmpty());
        assertNotNull("close image", ((ImageView) prompt.getDialog().findViewById(R.id.close)).getDrawable());

        prompt.getDialog().findViewById(R.id.btnReportBirth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(AddBabyActivity.class.getName(), next.getComponent().getClassName());
        AddBabyArgs args = next.getParcelableExtra("EXTRA.metadata");
        assertEquals(pregnancy.getChildId(), args.getMetadata().getChildId());
    }

    /** The calendar module's report-birth entry (HomeFeedFragment.openAddBaby), past its congratulations. */
    private static AddBabyActivity openForm(UserChild pregnancy) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBabyActivity.class)
                .putExtra("EXTRA.metadata", new AddBabyArgs(pregnancy, null, AddBabySource.CalendarModule));
        AddBabyActivity activity = Robolectric.buildActivity(AddBabyActivity.class, intent).setup().get();
        // The congratulations animation plays only in a visible window, which Robolectric's window manager never reports.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        Fragment shown = null;
        for (int i = 0; i < 300 && !(shown instanceof AddBabyFragment); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        }
        assertTrue("form shown: " + shown, shown instanceof AddBabyFragment);
        return activity;
    }
}
