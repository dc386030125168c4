/*
 * Wires a screen with two tappable views to its activity, on top of the parent ad binding. The
 * toolbar is stored in the activity, and each of the two views gets a click listener built from
 * this binding and the activity. unbind removes the listeners and clears the references, and only
 * then calls the parent unbind, so this layer is released before the one beneath it.
 */
package com.fenvetix.pregbaby.ui.nav.tools.feedingguide.community;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.fenvetix.pregbaby.ui.nav.tools.ToolsAdActivity_ViewBinding;
import com.fenvetix.pregnancytracker.R;

public class CommunityActivity_ViewBinding extends ToolsAdActivity_ViewBinding {
    private CommunityActivity target;

    private View viewBreast;

    private View viewFormula;

    public CommunityActivity_ViewBinding(final CommunityActivity target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The quoted text only feeds the error thrown when R.id.breast is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.breast, "method 'onClickBreastFeeding'");
        viewBreast = view;
        view.setOnClickListener(new BreastFeedingClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.formula, "method 'onClickFormula'");
        viewFormula = view;
        view.setOnClickListener(new FormulaClickListener(this, target));
    }

    @Override
    public void unbind() {
        CommunityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;

        viewBreast.setOnClickListener(null);
        viewBreast = null;
        viewFormula.setOnClickListener(null);
        viewFormula = null;

        super.unbind();
    }
}
