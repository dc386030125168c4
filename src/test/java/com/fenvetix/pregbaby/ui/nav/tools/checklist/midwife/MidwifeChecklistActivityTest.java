package com.fenvetix.pregbaby.ui.nav.tools.checklist.midwife;

import static org.junit.Assert.assertEquals;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenvetix.pregnancytracker.R;

import com.fenvetix.pregbaby.testing.SignedInUser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * D16: the midwife (antenatal) checklist (opened from the tools tab) loads its sections from the app's server; with no server
 * reachable here, the spinner goes and an error snackbar tells the user.
 */
@RunWith(RobolectricTestRunner.class)
public class MidwifeChecklistActivityTest {

    @Test
    public void unreachableServerEndsInAnErrorMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser.store("checklist-user", SignedInUser.expecting(77L, 100));

        MidwifeChecklistActivity activity = Robolectric.buildActivity(MidwifeChecklistActivity.class, new Intent(app, MidwifeChecklistActivity.class)).setup().get();
        TestWork.idleUntil(() -> activity.getSnackbar() != null);
        assertNotNull("error message shown", activity.getSnackbar());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }
}
