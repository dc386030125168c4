package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity;
import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.GrowthTrackerActivity;

/**
 * Tab selection listener whose behavior, and the type it casts target to, are chosen by kind.
 */
public final class PagerCallback implements TabLayout.OnTabSelectedListener {

    public final Object target;
    public final int kind;

    /**
     * Kind 0 expects CalendarTabsFragment, 1 BumpiesActivity, 2 GrowthTrackerActivity, 3 a
     * ViewPager, and any other value a ViewPager2; a mismatched target throws ClassCastException
     * when a tab event reaches a branch that casts it.
     */
    public PagerCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void discardTab(TabLayout.Tab tab) {

    }

    private final void skipTab(TabLayout.Tab tab) {

    }

    private final void ignoreTab(TabLayout.Tab tab) {

    }

    private final void dropTab(TabLayout.Tab tab) {

    }

    private final void passOverTab(TabLayout.Tab tab) {

    }

    private final void bypassTab(TabLayout.Tab tab) {

    }

    private final void disregardTab(TabLayout.Tab tab) {

    }

    private final void overlookTab(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // No kind does anything when a tab is unselected.
        switch (this.kind) {
            case 0:
            case 1:
                return;

            default:

        }

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Only kind 0 reacts to reselection; the other kinds return without doing anything.
        switch (this.kind) {

            case 1:
                return;

            case 0:

                CalendarTabsFragment calendarTabsFragment = (CalendarTabsFragment) this.target;

                CalendarToolFragment a = calendarTabsFragment.getActionHandler();

                // The action handler can be null, in which case reselecting does nothing.
                if (a != null) {
                    a.refreshData();
                }

                return;

            default:
        }

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

        int kind = this.kind;
        Object target = this.target;

        switch (kind) {

            case 0:
                return;

            case 1:
                // The selected position is passed on so that the activity can highlight that tab;
                // a null tab throws here.
                int position = tab.getPosition();
                int flag = BumpiesActivity.DEFAULT_FLAG;
                ((BumpiesActivity)target).highlightTab(position);
                break;

            case 2:

                // Only kind 2 accepts a null tab; the other kinds read tab.getPosition() directly.
                if (tab != null) {
                    position = tab.getPosition();
                    // The growth activity receives the position of the selected tab.
                    GrowthTrackerActivity growthActivity = (GrowthTrackerActivity)target;
                    int initialTab = GrowthTrackerActivity.INITIAL_TAB;
                    growthActivity.trackTab(position);
                }

                 break;

            case 3:

                TabLayout.Tab tabItem = tab;

                // Material's TabLayout.ViewPagerOnTabSelectedListener role: the tab moves the
                // (first-generation) ViewPager to its position.
                ((androidx.viewpager.widget.ViewPager)target).setCurrentItem(tabItem.getPosition());
                return;

            // Kinds 4 and above drive a ViewPager2 and pass true, so the page change is animated.
            default:
                ((ViewPager2)target).setCurrentItem(tab.getPosition(), true);
                return;
        }
    }
}
