/*
 * Launches the baby photo gallery from the same intent the tools list builds. It checks that the
 * gallery fragment and the cancel view are present. It then lays out the whole window at a fixed
 * phone size to check that the loading spinner is centred vertically in its parent.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Older memories: the tools list's memories opens the baby photo gallery. */
@RunWith(RobolectricTestRunner.class)
public class BabyPhotoListActivityTest {

    @Test
    public void memoriesOpensThePhotoGallery() {
        Application app = RuntimeEnvironment.getApplication();
        // As ToolsItem.startTool("memories") builds it.
        Intent intent = BabyPhotoListActivity.getLaunchIntent(app);
        assertNotNull(intent);
        BabyPhotoListActivity activity = Robolectric.buildActivity(BabyPhotoListActivity.class, intent).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BabyPhotoListFragment);
        assertNotNull(activity.findViewById(R.id.cancel));
        // The gallery's loading spinner stands in its middle (at its top-left, over the list, before).
        android.view.View root = activity.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(411, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(891, android.view.View.MeasureSpec.EXACTLY));
        // Views have zero size until laid out, so the decor view is measured and placed at 411×891
        // before positions are read.
        root.layout(0, 0, 411, 891);
        android.view.View spinner = activity.findViewById(R.id.progress);
        // A vertically centred view has top + bottom equal to its parent's height. For example, in
        // an 800 px parent, a 48 px spinner at top 376 gives 376 + 424 = 800. A tolerance of 1 px
        // allows for odd-pixel rounding.
        assertTrue(Math.abs(spinner.getTop() + spinner.getBottom() - ((android.view.View) spinner.getParent()).getHeight()) <= 1);
    }
}
