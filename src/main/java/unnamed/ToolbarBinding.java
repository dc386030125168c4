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
     * 0 from the four-view constructor, 1 from the one taking titleView, 2 from bind.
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

    /**
     * 2 from bind: a screen's own toolbar view (the tab fragments' R.id.toolbar), with only toolbar
     * set.
     */
    private ToolbarBinding(Toolbar toolbar) {
        this.variant = 2;
        this.coordinatorLayout = null;
        this.contentContainer = null;
        this.fragmentContainer = null;
        this.toolbar = toolbar;
    }

    /** Binds a toolbar view itself (the view must be a Toolbar, or this throws ClassCastException). */
    public static ToolbarBinding bind(View view) {
        return new ToolbarBinding((Toolbar) view);
    }

    @Override
    public final View getRoot() {
        // The container variants return their coordinator; the toolbar variant the toolbar.
        switch (variant) {
            case 2:
                return toolbar;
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
