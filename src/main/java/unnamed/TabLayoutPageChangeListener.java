/*
 * Forwards page-change events to a TabLayout held through a weak reference. It keeps the current
 * and previous scroll states to decide which flags each forwarded call receives. Every callback
 * does nothing once the layout has been garbage-collected.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageChangeListener implements PageChangeListener2 {
    public final WeakReference<TabLayout> layoutRef;
    /**
     * The state before the most recent change. Together with scrollState it records the last
     * transition, for example 0 followed by 2.
     */
    public int previousScrollState;
    public int scrollState;

    public TabLayoutPageChangeListener(TabLayout layout) {
        this.layoutRef = new WeakReference<>(layout);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The old value is copied before being overwritten, so the pair always reflects the latest
        // transition.
        this.previousScrollState = this.scrollState;
        this.scrollState = state;
        TabLayout tabLayout = this.layoutRef.get();
        if (tabLayout != null) {
            tabLayout.U = this.scrollState;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabLayout tabLayout = this.layoutRef.get();
        if (tabLayout != null) {
            // updateTab is false only for state 2 reached from anything other than 1, and
            // updateIndicator is false only for state 2 reached from 0. So previous 0 with current
            // 2 clears both flags.
            boolean updateTab = this.scrollState != 2 || this.previousScrollState == 1;
            boolean updateIndicator = this.scrollState != 2 || this.previousScrollState != 0;
            tabLayout.n(position, positionOffset, updateTab, updateIndicator, false);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout = this.layoutRef.get();
        // Skips the call when that tab is already selected or when position is at or beyond the
        // tab count.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            // True while the state is 0, or while it is 2 having come directly from 0.
            boolean updateIndicator = this.scrollState == 0 || (this.scrollState == 2 && this.previousScrollState == 0);
            tabLayout.l(tabLayout.h(position), updateIndicator);
        }
    }
}
