/*
 * Fills the detail fragment's zoomable image, description field, details container and divider
 * from the given view, and unbind nulls them again. Every lookup is required, so a layout lacking
 * any of these ids throws during construction instead of leaving a null field.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregbaby.util.customview.TouchImageView;
import com.fenvetix.pregnancytracker.R;

public class BumpieMemoryDetailBaseFragment_ViewBinding implements Unbinder {
    private BumpieMemoryDetailBaseFragment target;

    public BumpieMemoryDetailBaseFragment_ViewBinding(BumpieMemoryDetailBaseFragment target, View view) {
        this.target = target;
        target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", TouchImageView.class);
        // The fully qualified R here is the same class as the imported R, so these ids come from
        // the same resource set as the image id above.
        target.mDescriptionView = Utils.findRequiredViewAsType(view, com.fenvetix.pregnancytracker.R.id.description_text, "field 'mDescriptionView'", EditText.class);
        target.mDetailsContainer = Utils.findRequiredViewAsType(view, com.fenvetix.pregnancytracker.R.id.details_container, "field 'mDetailsContainer'", LinearLayout.class);
        target.monthLayoutDivider = Utils.findRequiredView(view, com.fenvetix.pregnancytracker.R.id.age_description_divider, "field 'monthLayoutDivider'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        BumpieMemoryDetailBaseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a repeated unbind stops at the check above
        // instead of nulling the fields again.
        this.target = null;
        target.image = null;
        target.mDescriptionView = null;
        target.mDetailsContainer = null;
        target.monthLayoutDivider = null;
    }
}
