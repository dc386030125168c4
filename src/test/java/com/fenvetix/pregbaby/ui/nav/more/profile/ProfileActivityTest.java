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

import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.ui.nav.calendar.addbaby.AddBabyActivity;
import com.fenvetix.pregbaby.ui.nav.calendar.addbaby.AddBabyFragment;
import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older profile (opened from the tools list and the growth tracker): its add-a-child row offers pregnancy or baby;
 * "baby" opens the older add-baby screen, whose congratulations lead to the baby's form.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void addChildRowOpensTheAddBabyScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser.storeExpecting("member-1", 100);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(app, ProfileActivity.class)).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertTrue("add-a-child row", idleUntil(() -> {
            recycler.measure(0, 0); recycler.layout(0, 0, 1080, 4000);
            return recycler.findViewById(R.id.button) != null;
        }));

        recycler.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 1, 1L); // add_pregnancy_baby: pregnancy, baby
        shadowOf(Looper.getMainLooper()).idle();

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
}
