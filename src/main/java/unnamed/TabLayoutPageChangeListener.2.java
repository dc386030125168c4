/*
 * A pager callback that keeps a TabLayout in step with page scrolling and selection. It holds the
 * TabLayout only through a WeakReference and does nothing once that is cleared. It records the
 * current and previous scroll states (0 idle, 1 dragging, 2 settling), so the callbacks can tell a
 * settle after a drag from a settle that started straight from idle.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageChangeListener extends PageChangeCallback {
    public final WeakReference tabLayoutRef;
    public int previousScrollState;
    public int scrollState;

    public TabLayoutPageChangeListener(TabLayout tabLayout) {
        this.tabLayoutRef = new WeakReference(tabLayout);
        this.scrollState = 0;
        this.previousScrollState = 0;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The old state must be saved before the new one overwrites it, or the settling checks
        // below would lose the transition they test.
        this.previousScrollState = this.scrollState;
        this.scrollState = state;
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null) {
            tabLayout.U = this.scrollState;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null) {
            int state = this.scrollState;
            // The third argument is false only when settling after a non-drag state. The fourth is
            // false only when settling straight from idle, such as a page change made in code.
            tabLayout.n(position, positionOffset, !(state == 2 && this.previousScrollState != 1), (state == 2 && this.previousScrollState == 0) ? false : true, false);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        // Skips the position that is already selected and any position at or beyond the tab count.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            int state = this.scrollState;
            // The second argument is true when the pager is idle or settling straight from idle,
            // and false after a drag.
            tabLayout.l(tabLayout.h(position), state == 0 || (state == 2 && this.previousScrollState == 0));
        }
    }
}
