/*
 * Finds the pager and its overlay in the given view and stores them on the activity; unbind nulls
 * both again, and a second call throws because target is cleared first.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class BumpieMemoryDetailBaseActivity_ViewBinding implements Unbinder {
    private BumpieMemoryDetailBaseActivity target;

    public BumpieMemoryDetailBaseActivity_ViewBinding(BumpieMemoryDetailBaseActivity target, View view) {
        this.target = target;
        target.mPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mPager'", ViewPager2.class);
        // The overlay is stored as a plain View, so no type check is made on it, while the pager
        // lookup above throws unless the view is a ViewPager2.
        target.mOverlay = Utils.findRequiredView(view, R.id.pager_overlay, "field 'mOverlay'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        BumpieMemoryDetailBaseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mPager = null;
        target.mOverlay = null;
    }
}
