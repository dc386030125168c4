/*
 * Drives the older profile screen and the add-child screens it opens through Robolectric. Each
 * test stores or builds a signed-in member, then starts the activity under test. The server tests
 * register handlers on a LocalServer before the activity starts, and then poll with idleUntil
 * until the list shows the expected rows. Requests captured by the handlers are checked for the
 * auth token and the fields the app sends. Rows are found by the text in their name field, so
 * every lookup lays the RecyclerView out first.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile;

import static com.fenvetix.pregbaby.testing.TestWork.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.testing.AppServer;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;
import com.google.android.material.textfield.TextInputLayout;

import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.ui.nav.calendar.addbaby.AddBabyActivity;
import com.fenvetix.pregbaby.ui.nav.calendar.addbaby.AddBabyFragment;
import com.fenvetix.pregbaby.ui.nav.calendar.addpregnancy.AddPregnancyActivity;
import com.fenvetix.pregbaby.ui.nav.calendar.addpregnancy.AddPregnancyAdditionalInfoFragment;
import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The older profile (opened from the tools list and the growth tracker): its add-a-child row offers pregnancy or baby;
 * "baby" opens the older add-baby screen, whose congratulations lead to the baby's form. A baby removed from its
 * more-options menu is deleted on the member web service, and the refreshed member no longer lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void addChildRowOpensTheAddBabyScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The signed-in member is stored before the activity is built, because the profile reads
        // it while it is being set up.
        SignedInUser.storeExpecting("member-1", 100);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(app, ProfileActivity.class)).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertTrue("add-a-child row", idleUntil(() -> {
            // The list gets no real layout pass under Robolectric, so a fixed 1080 by 4000 box is
            // laid out on each poll to bind rows; until then findViewById finds no button.
            recycler.measure(0, 0); recycler.layout(0, 0, 1080, 4000);
            return recycler.findViewById(R.id.button) != null;
        }));

        recycler.findViewById(R.id.button).performClick();
        // Idling the main looper runs the click's posted work, so the choice dialog exists before
        // getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 1, 1L); // add_pregnancy_baby: pregnancy, baby
        shadowOf(Looper.getMainLooper()).idle();

        // The add-baby screen is only recorded as a started intent, so the test checks it and then
        // builds that activity itself from the same intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AddBabyActivity.class.getName(), next.getComponent().getClassName());
        AddBabyActivity addBaby = Robolectric.buildActivity(AddBabyActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The congratulations play first; their end brings the baby's form.
        assertTrue("form after the congratulations", idleUntil(() ->
                addBaby.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AddBabyFragment));
        assertNotNull(addBaby.findViewById(R.id.button_save));
    }

    /** A rotation while the camera runs must not swap the file the camera writes the baby's photo to. */
    @Test
    public void addBabyKeepsTheCameraPhotoFileAcrossRecreation() throws Exception {
        SignedInUser.storeExpecting("member-1", 100);
        ActivityController<AddBabyActivity> controller = Robolectric.buildActivity(AddBabyActivity.class,
                AddBabyActivity.createNewIntent(RuntimeEnvironment.getApplication(), null)).setup();
        // tempPhotoFile is private, so it is read by reflection; three bytes are written so the
        // file after recreation can be told apart from a fresh empty one.
        File photo = ReflectionHelpers.getField(controller.get(), "tempPhotoFile");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        controller.recreate();
        File after = ReflectionHelpers.getField(controller.get(), "tempPhotoFile");
        // A length of 3 means the recreated activity points at the file written before; a new file
        // would have a length of 0.
        assertEquals(3L, after.length());
    }

    /** A rotation on the pregnancy's details form keeps that form, not the first step. */
    @Test
    public void addPregnancyDetailsFormSurvivesRecreation() throws Exception {
        SignedInUser.storeExpecting("member-1", 100);
        ActivityController<AddPregnancyActivity> controller = Robolectric.buildActivity(AddPregnancyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddPregnancyActivity.class)).setup();
        // Calling the submit callback directly moves the flow to the details step without filling
        // in the first form.
        controller.get().onPregnancySubmitted(Calendar.getInstance(), false);
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the container must still hold the details fragment rather than the
        // first step's fragment.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof AddPregnancyAdditionalInfoFragment);
    }

    @Test
    public void removedBabyIsDeletedOnTheServerAndLeavesTheProfile() throws Exception {
        // TestWork.init runs before the server starts, so the app's background work runs under the
        // test's control.
        TestWork.init();
        LocalServer server = new LocalServer();
        AppServer.start(server);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // 86,400,000 ms is one day, so Pip was born 200 days ago and Bo 30 days ago, stored in
            // the app's storage date format.
            String pipBorn = BCDateTimeFormatUtil.getStorageDateString(new Date(System.currentTimeMillis() - 200L * 86_400_000L));
            String boBorn = BCDateTimeFormatUtil.getStorageDateString(new Date(System.currentTimeMillis() - 30L * 86_400_000L));
            // The flag is shared by the two handlers: the delete handler sets it, and the member
            // handler then leaves Pip out of every later answer.
            AtomicBoolean deleted = new AtomicBoolean();
            List<LocalServer.Request> deletes = new CopyOnWriteArrayList<>();
            // The member web service answers the member as XML; after the delete, without Pip.
            server.handleRestXml("POST", "/ws/external/member/v1", request ->
                    "<response><status>OK</status><payload><member><bcMemberId>42</bcMemberId>"
                            + "<globalAuthId>member-1</globalAuthId><emailAddress>member@example.com</emailAddress><children>"
                            + (deleted.get() ? "" : childXml(71, "Pip", pipBorn))
                            + childXml(72, "Bo", boBorn)
                            + "</children></member></payload></response>");
            // Only a delete for child id 71 (Pip) is served; the handler records the request and
            // flips the flag, returning no body.
            server.handleRestXml("POST", "/ws/external/mobileApp/deleteBaby/v1/71", request -> {
                deletes.add(request);
                deleted.set(true);
                return null;
            });
            // The member is built in memory with both children and token-1, so the profile shows
            // Pip and Bo without fetching them first.
            BCMember bcMember = new BCMember();
            bcMember.payload = new BCMember.Payload();
            bcMember.payload.member = new BCMember.Member();
            bcMember.payload.member.bcMemberId = 42L;
            bcMember.payload.member.globalAuthId = "member-1";
            bcMember.payload.member.emailAddress = "member@example.com";
            bcMember.payload.member.authToken = "token-1";
            bcMember.payload.member.children.add(child(71, "Pip", pipBorn));
            bcMember.payload.member.children.add(child(72, "Bo", boBorn));
            ((PregBabyApplication) app).setMemberViewModel(new MemberViewModel(bcMember, -1L));

            ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                    new Intent(app, ProfileActivity.class)).setup().get();
            RecyclerView recycler = activity.findViewById(R.id.recycler);
            assertTrue("Pip's row", idleUntil(() -> childRow(recycler, "Pip") != null));

            childRow(recycler, "Pip").findViewById(R.id.moreOptions).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
            // Position 0 is the first entry of the more-options list.
            options.getListView().performItemClick(null, 0, 0L); // profile_baby_more_option: remove child from profile

            assertTrue("removed dialog", idleUntil(() ->
                    activity.getSupportFragmentManager().findFragmentByTag("TAG.child_removed_dialog") != null));
            // Exactly one delete request must reach the server for the single removal.
            assertEquals(1, deletes.size());
            // The delete body must carry the in-memory member's auth token, token-1.
            assertEquals("token-1", deletes.get(0).body.getAsJsonObject().get("authToken").getAsString());
            // Pip's row disappears only after the refreshed member is read from the server, which
            // by then leaves Pip out.
            assertTrue("Pip's row gone, Bo's kept", idleUntil(() -> childRow(recycler, "Pip") == null && childRow(recycler, "Bo") != null));
            // The application's member drops from two children to one, Bo.
            assertEquals(1, ((PregBabyApplication) app).getMember().getChildren().size());
        } finally {
            server.stop();
        }
    }

    /** A baby renamed on the profile is saved as still active (not a loss) on the legacy baby web service. */
    @Test
    public void renamedBabyIsSavedAsActive() throws Exception {
        TestWork.init();
        LocalServer server = new LocalServer();
        AppServer.start(server);
        try {
            Application app = RuntimeEnvironment.getApplication();
            List<LocalServer.Request> saves = new CopyOnWriteArrayList<>();
            // The baby save handler records each request and answers with an empty JSON object.
            server.handleRest("POST", "/ws/external/mobileApp/baby/v1", request -> {
                saves.add(request);
                return new com.google.gson.JsonObject();
            });
            BCMember bcMember = new BCMember();
            bcMember.payload = new BCMember.Payload();
            bcMember.payload.member = new BCMember.Member();
            bcMember.payload.member.bcMemberId = 42L;
            bcMember.payload.member.globalAuthId = "member-1";
            bcMember.payload.member.authToken = "token-1";
            bcMember.payload.member.children.add(child(71, "Pip",
                    BCDateTimeFormatUtil.getStorageDateString(new Date(System.currentTimeMillis() - 200L * 86_400_000L))));
            ((PregBabyApplication) app).setMemberViewModel(new MemberViewModel(bcMember, -1L));

            ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                    new Intent(app, ProfileActivity.class)).setup().get();
            RecyclerView recycler = activity.findViewById(R.id.recycler);
            assertTrue("Pip's row", idleUntil(() -> childRow(recycler, "Pip") != null));
            // The name field is a TextInputLayout, so the text is set on its inner EditText.
            android.widget.EditText name = ((TextInputLayout) childRow(recycler, "Pip").findViewById(R.id.name)).getEditText();
            name.setText("Pippa");
            // Firing IME_ACTION_DONE stands in for the keyboard's done key, which triggers the
            // save.
            name.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);

            assertTrue("the save", idleUntil(() -> !saves.isEmpty()));
            // The first save carries the new name, Pippa.
            assertEquals("Pippa", saves.get(0).body.getAsJsonObject().get("name").getAsString());
            // getAsString turns the active value into "true" whether it is sent as a boolean or as
            // a string.
            assertEquals("true", saves.get(0).body.getAsJsonObject().get("active").getAsString());
        } finally {
            server.stop();
        }
    }

    /**
     * Builds a child model for the in-memory member; every child gets the gender FEMALE.
     */
    private static BCMember.Child child(long id, String name, String birthDate) {
        BCMember.Child child = new BCMember.Child();
        child.id = id;
        child.name = name;
        child.birthDate = birthDate;
        child.gender = "FEMALE";
        return child;
    }

    /**
     * Gives the XML form of the same child for the member handler, always marked active.
     */
    private static String childXml(long id, String name, String birthDate) {
        return "<child><id>" + id + "</id><name>" + name + "</name><gender>FEMALE</gender><birthDate>" + birthDate
                + "</birthDate><active>true</active></child>";
    }

    /** The laid-out child row whose name field holds [name], or null. */
    private static View childRow(RecyclerView recycler, String name) {
        // The list is laid out again on each call so the rows reflect the adapter's latest data,
        // for example after Pip is removed.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 4000);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextInputLayout field = recycler.getChildAt(i).findViewById(R.id.name);
            // contentEquals compares the field's Editable with the name without converting it to a
            // String; rows without a name field are skipped.
            if (field != null && field.getEditText() != null && name.contentEquals(field.getEditText().getText())) {
                return recycler.getChildAt(i);
            }
        }
        return null;
    }
}
