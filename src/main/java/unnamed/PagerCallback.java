package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity;
import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.GrowthTrackerActivity;

/**
 * kind picks the target type: 0 CalendarTabsFragment, 1 BumpiesActivity, 2 GrowthTrackerActivity,
 * 3 PagerView, any other ViewPager2. The target must match kind, or the casts throw
 * ClassCastException.
 */
public final class PagerCallback implements PageChangeListener {

    public final Object target;
    public final int kind;

    public PagerCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void discardTab(TabItem tab) {

    }

    private final void skipTab(TabItem tab) {

    }

    private final void ignoreTab(TabItem tab) {

    }

    private final void dropTab(TabItem tab) {

    }

    private final void passOverTab(TabItem tab) {

    }

    private final void bypassTab(TabItem tab) {

    }

    private final void disregardTab(TabItem tab) {

    }

    private final void overlookTab(TabItem tab) {

    }

    @Override
    public final void onPageScrollStateChanged(TabItem tab) {
        // No kind does anything when the scroll state changes.
        switch (this.kind) {
            case 0:
            case 1:
                return;

            default:

        }

    }

    @Override
    public final void onPageScrolled(TabItem tab) {
        switch (this.kind) {

            case 1:
                return;

            case 0:

                CalendarTabsFragment calendarTabsFragment = (CalendarTabsFragment) this.target;

                // actionHandler may be null, and the refresh is skipped in that case.
                ScreenController a = calendarTabsFragment.getActionHandler();

                if (a != null) {
                    a.refreshData();
                }

                return;

            default:
        }

    }

    @Override
    public final void onPageSelected(TabItem tab) {

        int kind = this.kind;
        Object target = this.target;

        switch (kind) {

            case 0:
                return;

            case 1:
                int position = tab.position;
                int flag = BumpiesActivity.DEFAULT_FLAG;
                ((BumpiesActivity)target).highlightTab(position);
                break;

            case 2:

                // Only kind 2 accepts a null tab; the other kinds read tab.position directly.
                if (tab != null) {
                    position = tab.position;
                    GrowthTrackerActivity growthActivity = (GrowthTrackerActivity)target;
                    int initialTab = GrowthTrackerActivity.INITIAL_TAB;
                    growthActivity.trackTab(position);
                }

                 break;

            case 3:

                TabItem tabItem = tab;

                ((PagerView)target).setCurrentItem(tabItem.position);
                return;

            // Any other kind moves the ViewPager2 to the tab's position with smooth scrolling.
            default:
                ((ViewPager2)target).setCurrentItem(tab.position, true);
                return;
        }
    }
}
