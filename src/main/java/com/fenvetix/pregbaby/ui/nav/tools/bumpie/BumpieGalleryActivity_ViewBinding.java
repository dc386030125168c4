/*
 * Finds the gallery activity's timelapse label, timelapse button and recycler view in the given
 * view and stores them on the target, after the parent binding has filled its own fields. It also
 * attaches click listeners to the timelapse and bumpie buttons. unbind reverses this: it nulls the
 * fields, detaches both listeners and then runs the parent's unbind, and a second call throws.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenvetix.pregbaby.ui.nav.tools.PhotosBaseGalleryActivity_ViewBinding;
import com.fenvetix.pregnancytracker.R;

public class BumpieGalleryActivity_ViewBinding extends PhotosBaseGalleryActivity_ViewBinding {
    private BumpieGalleryActivity target;
    /**
     * Both button views are kept so unbind can remove their listeners; the take-bumpie button has
     * no field on the target, so this binding holds its only reference.
     */
    private View takeTimelapseView;
    private View takeBumpieView;

    public BumpieGalleryActivity_ViewBinding(BumpieGalleryActivity target, View view) {
        super(target, view);
        this.target = target;
        target.createTimelapseView = Utils.findRequiredViewAsType(view, R.id.text_view_create_timelapse, "field 'createTimelapseView'", TextView.class);
        // The view is looked up once and then cast, so the field and the listener use the same
        // instance; a missing id, or a view that is not a LinearLayout, throws here at bind time.
        View timelapseView = Utils.findRequiredView(view, R.id.button_take_timelapse, "field 'takeTimelapseButton' and method 'takeTimeLapse'");
        target.takeTimelapseButton = Utils.castView(timelapseView, R.id.button_take_timelapse, "field 'takeTimelapseButton'", LinearLayout.class);
        this.takeTimelapseView = timelapseView;
        timelapseView.setOnClickListener(new TakeTimelapseClickListener(this, target));
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        View takeBumpieView = Utils.findRequiredView(view, R.id.button_take_bumpie, "method 'takeBumpie'");
        this.takeBumpieView = takeBumpieView;
        takeBumpieView.setOnClickListener(new TakeBumpieClickListener(this, target));
    }

    @Override // com.fenvetix.pregbaby.ui.nav.tools.PhotosBaseGalleryActivity_ViewBinding, butterknife.Unbinder
    public void unbind() {
        BumpieGalleryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.createTimelapseView = null;
        target.takeTimelapseButton = null;
        target.recyclerView = null;
        this.takeTimelapseView.setOnClickListener(null);
        this.takeTimelapseView = null;
        this.takeBumpieView.setOnClickListener(null);
        this.takeBumpieView = null;
        // The parent's fields are released last, after this class has dropped its own views and
        // listeners.
        super.unbind();
    }
}
