/*
 * FrameLayout placed in a host ViewGroup's overlay to hold child views; once it holds no other
 * children after a removal, it clears the host's ghost_view_holder tag, takes itself out of the
 * overlay and marks itself detached. collectAncestors lists a view's chain of ViewGroup parents.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;

public final class GhostViewHolder extends FrameLayout {
    public static final int DEFAULT_LAYER;
    public ViewGroup hostViewGroup;
    public boolean attached;

    static {
        DEFAULT_LAYER = 0;
    }

    // Adds the view's ancestors, outermost first, followed by the view itself.
    public static void collectAncestors(View v, ArrayList<View> ancestors) {
        ViewParent viewParent = v.getParent();
        if (viewParent instanceof ViewGroup) {
            collectAncestors((View) viewParent, ancestors);
        }
        ancestors.add(v);
    }

    @Override
    public final void onViewAdded(View child) {
        // The child is already added when this callback runs; when detached, only the parent
        // callback is skipped and a warning is logged.
        if (this.attached) {
            super.onViewAdded(child);
        } else {
            Logger4.warn("This GhostViewHolder is detached!");
        }
    }

    @Override
    public final void onViewRemoved(View child) {
        ViewGroup viewGroup = hostViewGroup;
        super.onViewRemoved(child);
        // Counts are taken after super runs; cleanup happens when no children remain or the
        // removed child is the only one still counted.
        if ((getChildCount() == 1 && getChildAt(0) == child) || getChildCount() == 0) {
            viewGroup.setTag(R.id.ghost_view_holder, null);
            viewGroup.getOverlay().remove(this);
            this.attached = false;
        }
    }

    public GhostViewHolder(Context context) {
        super(context);
    }
}
