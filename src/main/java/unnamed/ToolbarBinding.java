package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
    /**
     * 0 from the four-view constructor, 1 from the one taking titleView.
     */
    public final int variant;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout contentContainer;
    public final FrameLayout fragmentContainer;
    public final Toolbar toolbar;

    public ToolbarBinding(CoordinatorLayout coordinatorLayout, LinearLayout contentContainer,
                           FrameLayout fragmentContainer, Toolbar toolbar) {
        this.variant = 0;
        this.coordinatorLayout = coordinatorLayout;
        this.contentContainer = contentContainer;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        // Both variants return the same root.
        switch (variant) {
            case 1:
            default:
                return coordinatorLayout;
        }
    }

    /**
     * titleView is accepted, but no field holds it.
     */
    public ToolbarBinding(CoordinatorLayout coordinatorLayout, LinearLayout contentContainer, FrameLayout fragmentContainer, TextView titleView, Toolbar toolbar) {
        this.variant = 1;
        this.coordinatorLayout = coordinatorLayout;
        this.contentContainer = contentContainer;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }
}
