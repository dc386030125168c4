/*
 * Drives ProfileActivity under Robolectric against a LocalServer that answers operations by name
 * (childUpdate, childDelete) and REST paths, with the user stored first through SignedInUser. Each
 * test changes a child through the list's views and dialogs, then polls with idleUntil until
 * SignedInUser.currentUser shows the change. nameField forces the RecyclerView through measure and
 * layout so rows bind. pickPhoto goes through the avatar dialog and feeds a gallery result back.
 * The server field is stopped after each test.
 */
package com.fenvetix.pregbaby.ui.profile;

import static com.fenvetix.pregbaby.testing.TestWork.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import org.junit.After;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.api.model.Gender;
import com.fenvetix.pregbaby.testing.SignedInUser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.UserChild;

/**
 * My profile lists the stored user's children with their names, ready to edit; the user renames
 * one in place ("Done"), picks its gender in the gender dialog and a due date a week later in the
 * date picker; the server saves each (childUpdate) and the stored child has the new name, gender and due date.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * JUnit makes a new instance per test method, so each test has its own server; stopServer
     * stops it afterwards.
     */
    private final LocalServer server = new LocalServer();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void storedChildIsRenamedAndItsGenderAndDueDateSet() throws Exception {
        // Child 601 is stored 150 days from due; its timestamp seeds the server's copy, so
        // childUpdate replies carry the same date until a babyDate arrives.
        UserChild bean = SignedInUser.store("member-1", SignedInUser.expecting(601L, 150)).getChildren().get(0);
        JsonObject child = new JsonObject();
        child.addProperty("__typename", "BabyInfo");
        child.addProperty("id", "601");
        child.addProperty("active", true);
        child.addProperty("birthDate", java.time.Instant.ofEpochMilli(bean.getBirthdateTimestamp()).toString());
        child.addProperty("name", "Bean");
        // One JsonObject is kept across calls, and only the fields present in input are applied:
        // displayName to name, gender, babyDate to birthDate. It is returned as updateChild, so
        // each reply also holds the earlier edits.
        server.handle("childUpdate", variables -> {
            JsonObject input = variables.getAsJsonObject("input");
            if (input.has("displayName")) child.add("name", input.get("displayName"));
            if (input.has("gender")) child.addProperty("gender", input.get("gender").getAsString());
            if (input.has("babyDate")) child.add("birthDate", input.get("babyDate"));
            JsonObject data = new JsonObject();
            data.add("updateChild", child);
            return data;
        }).start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        EditText name = nameField(activity);
        assertEquals("Bean", name.getText().toString());

        name.setText("Peanut");
        // The Done action sends the rename; the stored name is polled because it changes only
        // after the server replies.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue("renamed", idleUntil(() -> "Peanut".equals(SignedInUser.currentUser().getChildren().get(0).getName())));

        RecyclerView recycler = activity.findViewById(R.id.recycler);
        ((TextInputLayout) recycler.findViewById(R.id.gender)).getEditText().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog genders = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Position 1 is girl, so the stored gender must become Female.
        genders.getListView().performItemClick(null, 1, 1L); // the pregnancy options: boy, girl, don't know
        assertTrue("girl", idleUntil(() -> SignedInUser.currentUser().getChildren().get(0).getGender() == Gender.Female));

        ((TextInputLayout) recycler.findViewById(R.id.dueDate)).getEditText().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.Calendar later = java.util.Calendar.getInstance();
        // The stored due date plus 7 days of 86_400_000 ms in the default zone; only year, month
        // and day reach the picker.
        later.setTimeInMillis(bean.getBirthdateTimestamp() + 7L * 86_400_000L);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(later.get(java.util.Calendar.YEAR), later.get(java.util.Calendar.MONTH), later.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // A tolerance under one day, since the picker carries only the date and the stored time of
        // day may differ from later's.
        assertTrue("due a week later", idleUntil(() ->
                Math.abs(SignedInUser.currentUser().getChildren().get(0).getBirthdateTimestamp() - later.getTimeInMillis()) < 86_400_000L));
        // Checked again after the date edit, so a later childUpdate must not lose the earlier name
        // and gender.
        assertEquals("Peanut", SignedInUser.currentUser().getChildren().get(0).getName());
        assertEquals(Gender.Female, SignedInUser.currentUser().getChildren().get(0).getGender());

        // The due date's calculator icon opens the due date calculator for the child.
        View calculator = recycler.findViewById(R.id.dueDate).findViewById(com.google.android.material.R.id.text_input_end_icon);
        // The end icon must be visible before it is clicked.
        assertTrue(calculator.isShown());
        calculator.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Matched by tag and type after the looper has run the fragment transaction.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TAG.due_date_calculator_dialog") instanceof unnamed.DueDateCalculatorDialog);
    }

    /**
     * Edits that fail say so: a rename that cannot reach the server (the child could not be changed; the stored name
     * stays) and a photo picked from the gallery that cannot be uploaded (the photo upload failed).
     */
    @Test
    public void failedEditsSaySo() throws Exception {
        // No handlers are added and the server is not started here, so the rename's request fails.
        SignedInUser.store("member-1", SignedInUser.expecting(601L, 150));
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        EditText name = nameField(activity);
        name.setText("Peanut");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Polled until a snackbar text view exists in the window's decor view.
        assertTrue("message shown", idleUntil(() -> activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null));
        assertEquals(activity.getString(R.string.my_profile__error__message__child_edit),
                ((TextView) activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // The failed save leaves the stored name unchanged.
        assertEquals("Bean", SignedInUser.currentUser().getChildren().get(0).getName());

        pickPhoto(activity);
        String photoFailed = activity.getString(R.string.my_profile__error__message__photo_upload);
        // Waits for the photo text itself, since the rename's snackbar text may still be showing.
        assertTrue("photo message shown", idleUntil(() -> {
            TextView shown = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            return shown != null && photoFailed.contentEquals(shown.getText());
        }));
    }

    /** The user removes one of two pregnancies (its options, "remove", confirm): the server drops it (childDelete), so does the stored profile. */
    @Test
    public void removedPregnancyLeavesTheProfile() throws Exception {
        // Two pregnancies: 701, 100 days from due, and 702, named Pip, 200 days out.
        SignedInUser.store("member-1", SignedInUser.expecting(701L, 100),
                SignedInUser.child(702L, System.currentTimeMillis() + 200L * 86_400_000L, false, Gender.Unknown, "Pip"));
        java.util.List<String> deleted = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Each childDelete's legacyId is recorded, so the test can check that only "702" was sent.
        server.handle("childDelete", variables -> {
            deleted.add(variables.getAsJsonObject("input").get("legacyId").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("deleteChild", true);
            return data;
        }).start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Called only to wait until rows are bound; the returned field is not used.
        nameField(activity);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        View pip = null;
        // Pip's row is found by its name text, so the order of the rows does not matter.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View name = recycler.getChildAt(i).findViewById(R.id.name);
            if (name != null && "Pip".equals(((TextInputLayout) name).getEditText().getText().toString())) pip = recycler.getChildAt(i);
        }
        assertNotNull("Pip listed", pip);
        pip.findViewById(R.id.moreOptions).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, 2, 2L); // report birth, report loss, remove
        // The confirmation dialog is now the latest; its positive button confirms the removal.
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("removed", idleUntil(() -> SignedInUser.currentUser().getChildren().size() == 1));
        // Exactly one delete, for 702.
        assertEquals(java.util.Collections.singletonList("702"), deleted);
        // The remaining child is 701.
        assertEquals(701L, SignedInUser.currentUser().getChildren().get(0).getChildId());
    }

    /** A member trying to conceive taps "add child": "Add a pregnancy" opens the pregnancy form (entry: My profile, trying to conceive), "Add a baby" the baby form. */
    @Test
    public void addChildChoicesOpenTheirForms() throws Exception {
        // A preconception user, whose list shows the add-child row with R.id.button.
        SignedInUser.storePreconception("member-1");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Same forced measure and layout as nameField, waiting for the add-child button instead.
        assertTrue("add-child row shown", idleUntil(() -> {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 480, 4000);
            return recycler.findViewById(R.id.button) != null;
        }));
        java.util.List<android.content.Intent> forms = new java.util.ArrayList<>();
        // The same button is clicked again for each choice; getNextStartedActivity returns each
        // started intent in turn, so index 0 is the pregnancy form and index 1 the baby form.
        for (int choice = 0; choice < 2; choice++) { // add a pregnancy, add a baby
            recycler.findViewById(R.id.button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
            shadowOf(Looper.getMainLooper()).idle();
            forms.add(shadowOf(activity).getNextStartedActivity());
        }
        assertEquals(com.fenvetix.pregbaby.ui.profile.add.pregnancy.AddPregnancyActivity.class.getName(), forms.get(0).getComponent().getClassName());
        // The pregnancy form is told it was opened from My profile for a member trying to
        // conceive.
        assertEquals(unnamed.EntryPoint.MyProfileTtc, forms.get(0).getSerializableExtra("EXTRA.source"));
        assertEquals(com.fenvetix.pregbaby.ui.profile.add.baby.AddBabyActivity.class.getName(), forms.get(1).getComponent().getClassName());
    }

    /**
     * A photo picked from the gallery is uploaded (the upload url that the server's /images gives) and becomes the
     * stored child's image (childUpdate); the picked file's size is read through its descriptor, which is closed after.
     */
    @Test
    public void pickedPhotoBecomesTheChildsImage() throws Exception {
        SignedInUser.store("member-1", SignedInUser.expecting(601L, 150));
        String base = RuntimeEnvironment.getApplication().getString(R.string.base_endpoint);
        // /images answers with a signedUrl and an imageUrl on the same base. The test expects the
        // upload to go to the signed one and the stored image to be the imageUrl that the
        // childUpdate reply echoes back from input.imageURL.
        server.handleRest("POST", "/images", request -> {
            JsonObject signed = new JsonObject();
            signed.addProperty("signedUrl", base + "upload/bean.jpg");
            signed.addProperty("imageUrl", base + "images/bean.jpg");
            return signed;
        }).handleRest("POST", "/upload/bean.jpg", request -> new JsonObject()).handle("childUpdate", variables -> {
            // The reply is built fresh from the stored child's birth date, so only imageUrl
            // changes.
            JsonObject child = new JsonObject();
            child.addProperty("__typename", "BabyInfo");
            child.addProperty("id", "601");
            child.addProperty("active", true);
            child.addProperty("birthDate", java.time.Instant.ofEpochMilli(SignedInUser.currentUser().getChildren().get(0).getBirthdateTimestamp()).toString());
            child.addProperty("name", "Bean");
            child.add("imageUrl", variables.getAsJsonObject("input").get("imageURL"));
            JsonObject data = new JsonObject();
            data.add("updateChild", child);
            return data;
        }).start(base);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        nameField(activity);
        pickPhoto(activity);
        // Polled because the upload and childUpdate finish after the gallery result is handled.
        assertTrue("image stored", idleUntil(() -> (base + "images/bean.jpg").equals(SignedInUser.currentUser().getChildren().get(0).getImageUrl())));
        // The second REST request must be the upload to the signed path.
        assertEquals("/upload/bean.jpg", server.restRequests.get(1).path);
    }

    /** The child's photo, its dialog's "gallery", and a small JPEG picked there. */
    private static void pickPhoto(ProfileActivity activity) throws java.io.IOException {
        // The avatar container opens the camera/gallery choice dialog.
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        recycler.findViewById(R.id.avatarContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, 1, 1L); // camera, gallery
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(activity);
        // Choosing the gallery starts an activity for result; its intent is reused to deliver the
        // result.
        android.content.Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, gallery.getAction());
        java.io.File photo = new java.io.File(activity.getFilesDir(), "bean.jpg");
        // A four-byte file is written to the app's files dir and returned as the picked content.
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // RESULT_OK with the file's Uri goes back to the activity as if the gallery had returned
        // it.
        shadow.receiveResult(gallery, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
    }

    /** The first child's name field, once the list shows it. */
    private static EditText nameField(ProfileActivity activity) {
        // Each poll measures the list at exactly 480 by 4000 pixels and lays it out, so the
        // adapter's rows are bound and findViewById can reach the first R.id.name.
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertTrue("child row shown", idleUntil(() -> {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 480, 4000);
            return recycler.findViewById(R.id.name) != null;
        }));
        return ((TextInputLayout) recycler.findViewById(R.id.name)).getEditText();
    }
}
