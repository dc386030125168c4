/*
 * Covers the report-loss screen from both ends. The first test goes from ProfileActivity's options
 * dialog into ReportLossActivity while a LocalServer answers childUpdate with the child inactive.
 * It then hands the result back to the profile and waits for a KeepChildDialogFragment. The second
 * test never starts the server and checks the snackbar error and the unchanged stored child. Waits
 * go through TestWork.idleUntil.
 */
package com.fenvetix.pregbaby.ui.profile.remove.loss;

import static org.junit.Assert.assertEquals;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.localserver.LocalServer;
import com.fenvetix.pregbaby.ui.profile.ProfileActivity;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.KeepChildDialogFragment;
import unnamed.User2;
import unnamed.UserChild;

/**
 * From My profile the user opens "report a loss" for a pregnancy, chooses to remove it and taps
 * update. The server is not reachable here: the screen stays, says the child could not be changed,
 * and the stored profile keeps the child.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportLossActivityTest {
    /**
     * Started only in the first test; stopServer still stops it after each test.
     */
    private final LocalServer server = new LocalServer();

    @After
    public void stopServer() {
        server.stop();
    }

    /** A loss reported for one of two pregnancies (its options, "report loss", update): back on My profile, the keep-child dialog says the child stays. */
    @Test
    public void reportedLossShowsTheKeptChildDialogOnTheProfile() throws Exception {
        // Stores a member with two expected children, ids 701 and 702, so the profile shows a row
        // for each.
        SignedInUser.store("member-1", SignedInUser.expecting(701L, 100), SignedInUser.expecting(702L, 200));
        // The update response marks child 702 inactive, with a birth date 200 days from now.
        server.handle("childUpdate", variables -> {
            JsonObject child = new JsonObject();
            child.addProperty("__typename", "BabyInfo");
            child.addProperty("id", "702");
            child.addProperty("active", false);
            child.addProperty("birthDate", java.time.Instant.now().plus(java.time.Duration.ofDays(200)).toString());
            JsonObject data = new JsonObject();
            data.add("updateChild", child);
            return data;
        }).start(RuntimeEnvironment.getApplication().getString(R.string.base_endpoint));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView recycler = profile.findViewById(R.id.recycler);
        // Rows exist only after layout, so each check measures and lays out the list at 480 by
        // 4000 px before looking for an options button.
        assertTrue("child rows shown", TestWork.idleUntil(() -> {
            recycler.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 480, 4000);
            return recycler.findViewById(R.id.moreOptions) != null;
        }));
        // findViewById returns the first match, so the first child row's options open.
        recycler.findViewById(R.id.moreOptions).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, 1, 1L); // report birth, report loss, remove
        shadowOf(Looper.getMainLooper()).idle();
        // The started-for-result intent is kept so that receiveResult below can match it to the
        // profile's request.
        Intent report = shadowOf(profile).getNextStartedActivityForResult().intent;

        ReportLossActivity loss = Robolectric.buildActivity(ReportLossActivity.class, report).setup().get();
        loss.findViewById(R.id.reportLoss).performClick();
        loss.findViewById(R.id.update).performClick();
        assertTrue("loss reported", TestWork.idleUntil(loss::isFinishing));
        // Whatever result code and intent the loss screen set are passed back unchanged.
        shadowOf(profile).receiveResult(report, shadowOf(loss).getResultCode(), shadowOf(loss).getResultIntent());
        assertTrue("keep-child dialog shown", TestWork.idleUntil(() -> profile.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof KeepChildDialogFragment)));
        // The profile stays open while its dialog shows.
        assertFalse(profile.isFinishing());
    }


    @Test
    public void removingWithoutTheServerKeepsTheChildAndSaysSo() throws Exception {
        // No server is started in this test, so the update request cannot succeed.
        User2 user = SignedInUser.store("member-1", SignedInUser.expecting(501L, 120));
        UserChild child = user.getChildren().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportLossActivity.class).putExtra("KEY.child", child);
        ReportLossActivity activity = Robolectric.buildActivity(ReportLossActivity.class, intent).setup().get();

        // Remove is chosen before update, so update sends a removal.
        activity.findViewById(R.id.remove).performClick();
        activity.findViewById(R.id.update).performClick();
        TestWork.idleUntil(() -> activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView message = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);

        // The snackbar shows the child-edit error text.
        assertEquals(activity.getString(R.string.my_profile__error__message__child_edit), String.valueOf(message.getText()));
        assertFalse(activity.isFinishing());
        // The stored profile still has child 501 first: the failed removal changed nothing.
        assertEquals(501L, SignedInUser.currentUser().getChildren().get(0).getChildId());
    }
}
