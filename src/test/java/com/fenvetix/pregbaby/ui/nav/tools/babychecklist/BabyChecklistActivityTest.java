/*
 * Builds the baby checklist screen from its launch intent and checks that its class_name view
 * shows the activity's local class name.
 */
package com.fenvetix.pregbaby.ui.nav.tools.babychecklist;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tools list's baby checklist opens and names its screen. */
@RunWith(RobolectricTestRunner.class)
public class BabyChecklistActivityTest {

    @Test
    public void babyChecklistOpens() {
        // The application context is used to build the launch intent.
        Application app = RuntimeEnvironment.getApplication();
        // As ToolsItem.startTool("baby_checklists") builds it.
        BabyChecklistActivity activity = Robolectric.buildActivity(BabyChecklistActivity.class,
                BabyChecklistActivity.getLaunchIntent(app, "")).setup().get();

        TextView name = activity.findViewById(R.id.class_name);
        // getLocalClassName gives the class name relative to the app's package, and the screen's
        // class_name view must match it.
        assertEquals(activity.getLocalClassName(), name.getText().toString());
    }
}
