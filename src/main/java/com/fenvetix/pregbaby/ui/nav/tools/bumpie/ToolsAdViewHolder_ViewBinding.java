/*
 * Looks up the top and footer ad slots of a tools list row, together with their info icons and
 * parent layouts, and stores them on the view holder. Every lookup is optional, so any id absent
 * from the inflated layout leaves its field null instead of throwing. A row layout can therefore
 * carry only some of the slots. unbind nulls all six fields and throws if called twice.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class ToolsAdViewHolder_ViewBinding implements Unbinder {
    private ToolsAdViewHolder target;

    public ToolsAdViewHolder_ViewBinding(ToolsAdViewHolder target, View view) {
        this.target = target;
        // findOptionalViewAsType returns null when the id is missing, but it still throws if a
        // view with that id exists and is not the requested type, here a FrameLayout.
        target.adContainer = Utils.findOptionalViewAsType(view, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
        target.topAdInfoIcon = Utils.findOptionalViewAsType(view, R.id.topAdInfoIcon, "field 'topAdInfoIcon'", ImageView.class);
        target.footerAdContainer = Utils.findOptionalViewAsType(view, R.id.footer_ad_container, "field 'footerAdContainer'", FrameLayout.class);
        target.footerAdInfoIcon = Utils.findOptionalViewAsType(view, R.id.footerAdInfoIcon, "field 'footerAdInfoIcon'", ImageView.class);
        target.topAdParentLayout = Utils.findOptionalViewAsType(view, R.id.adTopParentLayout, "field 'topAdParentLayout'", LinearLayout.class);
        target.footerAdParentLayout = Utils.findOptionalViewAsType(view, R.id.adFooterParentLayout, "field 'footerAdParentLayout'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ToolsAdViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind fail at the check above.
        this.target = null;
        target.adContainer = null;
        target.topAdInfoIcon = null;
        target.footerAdContainer = null;
        target.footerAdInfoIcon = null;
        target.topAdParentLayout = null;
        target.footerAdParentLayout = null;
    }
}
