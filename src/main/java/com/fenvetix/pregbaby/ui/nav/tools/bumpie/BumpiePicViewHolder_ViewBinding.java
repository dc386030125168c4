/*
 * Stores the five views of one gallery cell on its view holder, each found by id and checked for
 * type, so a mismatched item layout fails as soon as the holder is bound. unbind releases them
 * all, and a second call throws.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregbaby.util.customview.SquareRelativeLayout;
import com.fenvetix.pregnancytracker.R;

public class BumpiePicViewHolder_ViewBinding implements Unbinder {
    private BumpiePicViewHolder target;

    public BumpiePicViewHolder_ViewBinding(BumpiePicViewHolder target, View view) {
        this.target = target;
        target.bumpiePic = Utils.findRequiredViewAsType(view, R.id.layout_bumpie_pic, "field 'bumpiePic'", RelativeLayout.class);
        target.bumpieThumbnail = Utils.findRequiredViewAsType(view, R.id.image_view_bumpie_pic, "field 'bumpieThumbnail'", ImageView.class);
        // The gallery_pic id must be a SquareRelativeLayout in the item layout, or the cast inside
        // the lookup throws.
        target.layout = Utils.findRequiredViewAsType(view, R.id.gallery_pic, "field 'layout'", SquareRelativeLayout.class);
        // Both the normal and the small number views are required, so the item layout must declare
        // each id.
        target.number = Utils.findRequiredViewAsType(view, R.id.text_view_bumpie_number, "field 'number'", TextView.class);
        target.smallNumber = Utils.findRequiredViewAsType(view, R.id.text_view_bumpie_number_small, "field 'smallNumber'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        BumpiePicViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so the null check above catches any repeated unbind.
        this.target = null;
        target.bumpiePic = null;
        target.bumpieThumbnail = null;
        target.layout = null;
        target.number = null;
        target.smallNumber = null;
    }
}
