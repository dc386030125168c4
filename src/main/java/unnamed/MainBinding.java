/*
 * Holds the views of a screen layout: a coordinator root plus a container, pager, progress bar,
 * tab strip and toolbar, all passed in by the caller. getRoot returns the coordinator in every
 * case, so kind never changes which view is the root.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class MainBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Variant tag from the caller; getRoot is the only reader here, and all of its branches return
     * the same view.
     */
    public final int kind;
    public final CoordinatorLayout coordinator;
    public final FrameLayout container;
    public final ViewPager2 pager;
    public final ProgressBar progressBar;
    public final TabLayout tabs;
    public final Toolbar toolbar;

    public MainBinding(CoordinatorLayout coordinator, FrameLayout container, ViewPager2 pager, ProgressBar progressBar, TabLayout tabs, Toolbar toolbar, int kind) {
        this.kind = kind;
        this.coordinator = coordinator;
        this.container = container;
        this.pager = pager;
        this.progressBar = progressBar;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        switch (kind) {
            case 0:
                return coordinator;
            case 1:
                return coordinator;
            default:
                return coordinator;
        }
    }
}
