package com.fenvetix.pregbaby.ui.nav.tools.tracker.growth;

import static com.fenvetix.pregbaby.ui.nav.tools.ToolsTestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;

import org.robolectric.shadows.ShadowDialog;

import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GrowthTrackerActivityTest {

    /** A baby girl of about three months: add her weight from the screen's button; the record is stored for her. */
    @Test
    public void addedWeightIsStored() {
        initWorkManager();
        storeUserWithChild(System.currentTimeMillis() - 91L * 86_400_000L, "Female", 1);
        GrowthTrackerActivity a = Robolectric.buildActivity(GrowthTrackerActivity.class,
                GrowthTrackerActivity.growthTrackerIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue("baby loaded", idleUntil(() -> a.getViewModel().getChildDob() != null));
        a.findViewById(R.id.fab).performClick();
        assertTrue("records dialog shown", idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.subWeightEditText) != null));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.subWeightEditText)).setText("5.8");
        d.findViewById(R.id.save).performClick();
        assertTrue("record stored", idleUntil(() -> firstRow("SELECT 1 FROM GrowthTrackerRecord") != null));
        String[] row = firstRow("SELECT ChildId, Type, Value FROM GrowthTrackerRecord");
        assertEquals(String.valueOf(CHILD_ID), row[0]);
        assertEquals(5.8, Double.parseDouble(row[2]), 1e-9);
    }
}
