/*
 * Pre-draw listener that runs once per registration and hands the expanded state to an
 * ExpandableBehavior when its b field still equals the expected component id.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View view;
    public final int expandedComponentId;
    public final FabHolder floatingActionButton;

    public ExpandableBehaviorPreDrawListener(
            ExpandableBehavior behavior, View view, int expandedComponentId, FabHolder floatingActionButton) {
        this.behavior = behavior;
        this.view = view;
        this.expandedComponentId = expandedComponentId;
        this.floatingActionButton = floatingActionButton;
    }

    @Override
    public final boolean onPreDraw() {
        // Unregisters before doing any work, so later frames do not call it again.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior behavior = this.behavior;
        if (behavior.b == expandedComponentId) {
            FabHolder fab = floatingActionButton;
            // The cast requires the FabHolder to be a FloatingActionButton; any other FabHolder
            // throws ClassCastException here.
            FloatingActionButton floatingButton = (FloatingActionButton) fab;
            behavior.a(floatingButton, view, floatingButton.o.b, false);
        }
        // Returning false cancels this drawing pass.
        return false;
    }
}
