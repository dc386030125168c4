package com.fenvetix.pregbaby.ui.profile.add.pregnancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.testing.AppServer;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import unnamed.AddPregnancyFragment;
import unnamed.AppComponentHolder;
import unnamed.BabyProfileUtils;
import unnamed.ConsentCheckboxView;
import unnamed.EntryPoint;
import unnamed.ProfileRepository;

/**
 * From My profile the user opens "add a pregnancy"; after the congratulations the due-date form
 * shows. Without the server the consents cannot load and the form cannot be saved.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPregnancyActivityTest {

    /** The app's database, remote config and preference stores live in statics: each test drops them, as a new process would. */
    @After
    public void endProcess() throws Exception {
        SignedInUser.endProcess();
    }

    @Test
    public void congratulationsLeadToTheDueDateFormWhichCannotSaveWithoutTheServer() throws Exception {
        AddPregnancyActivity activity = openForm();
        assertTrue(((TextInputLayout) activity.findViewById(R.id.dueDate)).getEditText().getText().length() > 0);
        TestWork.idleUntil(() -> !activity.findViewById(R.id.buttonSave).isEnabled());
        assertFalse(activity.findViewById(R.id.buttonSave).isEnabled());
    }

    /**
     * With the server up the consents load; the user ticks the required one, types a name and saves: the server
     * creates the pregnancy with the consent granted and the name, the stored profile holds it and, featured, it becomes her selected child.
     */
    @Test
    public void savedPregnancyIsCreatedWithTheTickedConsentAndStored() throws Exception {
        LocalServer server = new LocalServer();
        LocalServer.Member member = server.addMember("ann@example.com", "secret12");
        member.babies.add(baby("9001", "2027-03-01"));
        server.addConsentConfig("addChild", "child", 1, "child_terms", "I agree", true);
        List<JsonObject> created = new CopyOnWriteArrayList<>();
        server.handle("childCreate", variables -> {
            JsonObject input = variables.getAsJsonObject("input");
            created.add(input);
            JsonObject child = baby("9002", input.get("birthDate").getAsString().substring(0, 10));
            child.add("name", input.get("name"));
            member.babies.add(child.deepCopy());
            child.addProperty("__typename", "BabyInfo");
            JsonObject data = new JsonObject();
            data.add("createChild", child);
            return data;
        });
        AppServer.start(server);
        try {
            ProfileRepository profiles = (ProfileRepository) AppComponentHolder.appComponent.providerP.get();
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> profiles.login("ann@example.com", "secret12", c));
            AddPregnancyActivity activity = openForm();
            ViewGroup consents = activity.findViewById(R.id.consentsContainer);
            assertTrue("consents shown, save enabled", TestWork.idleUntil(() -> consents.getChildCount() > 0 && activity.findViewById(R.id.buttonSave).isEnabled()));
            ((ConsentCheckboxView) consents.getChildAt(0)).setChecked(true);
            ((TextInputLayout) activity.findViewById(R.id.nameInput)).getEditText().setText("Bean");
            // Featured: the new pregnancy becomes her selected child and the main screen starts again around it.
            ((android.widget.CompoundButton) activity.findViewById(R.id.featureChild)).setChecked(true);
            activity.findViewById(R.id.buttonSave).performClick();

            assertTrue("main screen restarted", TestWork.idleUntil(() -> {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return next != null && MainTabActivity.class.getName().equals(next.getComponent().getClassName());
            }));
            assertEquals(Long.valueOf(9002L), SignedInUser.currentUser().currentChildId());
            assertEquals(1, created.size());
            assertTrue(created.get(0).getAsJsonArray("memberConsents").get(0).getAsJsonObject()
                    .getAsJsonArray("checkboxes").get(0).getAsJsonObject().get("isGranted").getAsBoolean());
            assertEquals(2, SignedInUser.currentUser().getChildren().size());
            // The typed name is sent and stored.
            assertEquals("Bean", created.get(0).get("name").getAsString());
            assertEquals("Bean", SignedInUser.currentUser().getChildren().stream().filter(c -> c.getChildId() == 9002L).findFirst().get().getName());
        } finally {
            server.stop();
        }
    }

    private static JsonObject baby(String id, String birthDate) {
        JsonObject baby = new JsonObject();
        baby.addProperty("__typename", "BabyInfoWithStagePayload");
        baby.addProperty("id", id);
        baby.addProperty("active", true);
        baby.addProperty("birthDate", birthDate);
        baby.addProperty("gender", "2");
        return baby;
    }

    /** Opens "add a pregnancy" from My profile; returns it once the due-date step shows, past the congratulations. */
    private static AddPregnancyActivity openForm() throws InterruptedException {
        AddPregnancyActivity activity = Robolectric.buildActivity(AddPregnancyActivity.class,
                BabyProfileUtils.newIntent(RuntimeEnvironment.getApplication(), EntryPoint.MyProfile)).setup().get();
        // The window manager makes the window visible on a device; Robolectric's never says so, and
        // the congratulations animation plays only in a visible window.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        Fragment shown = null;
        for (int i = 0; i < 100 && !(shown instanceof AddPregnancyFragment); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        }
        assertTrue("due-date step shown: " + shown, shown instanceof AddPregnancyFragment);
        return activity;
    }
}
