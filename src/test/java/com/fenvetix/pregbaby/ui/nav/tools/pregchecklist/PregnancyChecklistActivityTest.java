/*
 * Opens the pregnancy checklist with the intent the tools list builds, using an empty string
 * argument. It checks that the screen's class_name view shows the activity's local class name.
 */
package com.fenvetix.pregbaby.ui.nav.tools.pregchecklist;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tools list's pregnancy checklist opens and names its screen. */
@RunWith(RobolectricTestRunner.class)
public class PregnancyChecklistActivityTest {

    @Test
    public void pregnancyChecklistOpens() {
        Application app = RuntimeEnvironment.getApplication();
        // As ToolsItem.startTool("preg_checklists") builds it.
        PregnancyChecklistActivity activity = Robolectric.buildActivity(PregnancyChecklistActivity.class,
                PregnancyChecklistActivity.newIntent(app, "")).setup().get();

        TextView name = activity.findViewById(R.id.class_name);
        // getLocalClassName returns the class name relative to the app package, so the label
        // depends on the activity's package.
        assertEquals(activity.getLocalClassName(), name.getText().toString());
    }
}
