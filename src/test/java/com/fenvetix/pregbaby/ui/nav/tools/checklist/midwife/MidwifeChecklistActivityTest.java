package com.fenvetix.pregbaby.ui.nav.tools.checklist.midwife;

import static org.junit.Assert.assertEquals;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenvetix.pregnancytracker.R;

import com.fenvetix.pregbaby.testing.SignedInUser;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The midwife (antenatal) checklist (opened from the tools tab) loads its sections from the app's server; with no server
 * reachable here, the spinner goes and an error snackbar tells the user.
 */
@RunWith(RobolectricTestRunner.class)
public class MidwifeChecklistActivityTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }

    @Test
    public void unreachableServerEndsInAnErrorMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser.store("checklist-user", SignedInUser.expecting(77L, 100));

        MidwifeChecklistActivity activity = Robolectric.buildActivity(MidwifeChecklistActivity.class, new Intent(app, MidwifeChecklistActivity.class)).setup().get();
        TestWork.idleUntil(() -> activity.getSnackbar() != null);
        assertNotNull("error message shown", activity.getSnackbar());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    /** The served checklist's section is a tab with its items; a ticked item is stored and shows ticked when the screen opens again. */
    @Test
    public void servedSectionIsShownAndATickIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.fenvetix.localserver.LocalServer server = new com.fenvetix.localserver.LocalServer();
        server.start(app.getString(R.string.base_endpoint));
        server.handle("ShoppingChecklist", variables -> com.google.gson.JsonParser.parseString("{\"contentFeed\":{\"feedName\":\"midwife-checklist\",\"feedResults\":["
                + "{\"tags\":[\"1_first_visit\"],\"artifact\":{\"__typename\":\"SlideShow\",\"id\":10,\"contentPage\":{\"id\":11,\"title\":\"All\"},"
                + "\"slideShow\":{\"id\":12,\"type\":\"Tests\",\"slides\":[{\"id\":13,\"categoryName\":\"Product\",\"headline\":\"Blood test\",\"order\":1}]}}}]}}"));
        try {
            TestWork.init();
            SignedInUser.storeExpecting("checklist-user", 100);
            SignedInUser.startApp();
            android.widget.CompoundButton box = tickBox(app);
            // The section's page fills the pager under the tabs (the pager wrapped it to 0 high before).
            assertTrue(box.getRootView().findViewById(R.id.nestedScrollView).getHeight() > 0);
            assertEquals("first visit", String.valueOf(((com.google.android.material.tabs.TabLayout) box.getRootView().findViewById(R.id.tabs)).getTabAt(0).getText()));
            box.performClick();
            assertTrue(TestWork.idleUntil(() -> com.fenvetix.pregbaby.ui.nav.tools.ToolsTestSupport.firstRow(
                    "SELECT IsSelected FROM MidwifeChecklist WHERE UserId = ? AND ItemId = 13 AND IsSelected = 1", "checklist-user") != null));
            android.widget.CompoundButton again = tickBox(app);
            TestWork.idleUntil(again::isChecked);
            assertTrue(again.isChecked());
        } finally {
            server.stop();
        }
    }

    /** The check box of the "Blood test" row of a freshly opened screen. */
    private static android.widget.CompoundButton tickBox(Application app) throws InterruptedException {
        MidwifeChecklistActivity activity = Robolectric.buildActivity(MidwifeChecklistActivity.class, new Intent(app, MidwifeChecklistActivity.class)).setup().get();
        View[] row = {null};
        TestWork.idleUntil(() -> {
            View root = activity.getWindow().getDecorView();
            row[0] = com.fenvetix.pregbaby.ui.nav.tools.ToolsTestSupport.shows(root, "Blood test") ? root.findViewById(R.id.checkbox) : null;
            return row[0] != null;
        });
        return (android.widget.CompoundButton) row[0];
    }
}
