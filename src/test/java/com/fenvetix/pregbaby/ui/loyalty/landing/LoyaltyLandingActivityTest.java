/*
 * Checks the loyalty landing screen opened through its createIntent factory. Asking for the
 * rewards tab must select index 1 of three tabs in both the TabLayout and the ViewPager2. Asking
 * for the FAQ tab must render the "Earning points" section title. Neither test starts a server or
 * stores a member.
 */
package com.fenvetix.pregbaby.ui.loyalty.landing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.fenvetix.pregnancytracker.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LoyaltyTab;

/** The rewards hub opens on the tab it is asked for (the rewards), beside my points and the FAQ. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyLandingActivityTest {

    @Test
    public void rewardsHubOpensOnTheRewardsTab() {
        Application app = RuntimeEnvironment.getApplication();
        // createIntent carries the requested tab, and setup() runs the activity through create,
        // start and resume, so the tabs exist once the looper is drained.
        LoyaltyLandingActivity activity = Robolectric.buildActivity(LoyaltyLandingActivity.class,
                LoyaltyLandingActivity.createIntent(app, LoyaltyTab.Rewards)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Index 1 is checked three ways, by the tab's label, the pager's page and the selected
        // tab, so a tab strip and pager that disagree fail the test.
        assertEquals(3, tabs.getTabCount());
        assertEquals(app.getString(R.string.loyalty_program__landing__tab__rewards), String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    /** The FAQ tab lists the bundled FAQ under its section titles (loyalty_program_faq's first section). */
    @Test
    public void faqTabShowsItsSectionTitles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<LoyaltyLandingActivity> screen = Robolectric.buildActivity(
                LoyaltyLandingActivity.class, LoyaltyLandingActivity.createIntent(app, LoyaltyTab.FAQ)).setup();
        LoyaltyLandingActivity activity = screen.get();
        // TestWork.idleUntil re-runs the block while the looper works, and its boolean result is
        // what the assertion below checks; the FAQ may not be on screen after the first pass.
        boolean shown = com.fenvetix.pregbaby.testing.TestWork.idleUntil(() -> {
            android.view.View root = activity.getWindow().getDecorView();
            // An exact 1080×4000 size gives the list a tall area, and measuring the decor view on
            // every pass turns newly loaded rows into child views.
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            return shown(root, "Earning points");
        });
        // Teardown happens before the assertion, so the screen is ended even when the title is
        // missing and the assert throws.
        screen.pause().stop().destroy(); // a live screen would follow a later test's theme change
        org.junit.Assert.assertTrue("section title shown", shown);
    }

    /**
     * Matches only a TextView whose whole text equals text; the first hit in depth-first order
     * ends the search.
     */
    private static boolean shown(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shown(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
