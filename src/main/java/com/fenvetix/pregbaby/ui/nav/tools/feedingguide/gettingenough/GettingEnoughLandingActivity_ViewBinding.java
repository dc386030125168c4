/*
 * Attaches the toolbar and two container views of a landing screen to its activity, after the
 * parent ad binding has done its own lookups. This binding keeps a reference to each container and
 * gives it a click listener made from this binding and the activity. unbind works in reverse: it
 * detaches the listeners, drops the references and then calls the parent; calling it twice throws.
 */
package com.fenvetix.pregbaby.ui.nav.tools.feedingguide.gettingenough;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.fenvetix.pregbaby.ui.nav.tools.ToolsAdActivity_ViewBinding;
import com.fenvetix.pregnancytracker.R;

public class GettingEnoughLandingActivity_ViewBinding extends ToolsAdActivity_ViewBinding {
    private GettingEnoughLandingActivity target;

    /**
     * Held so unbind can set the listener to null; without this reference the container would keep
     * pointing at the listener after unbind.
     */
    private View viewBreastFeedingContainer;

    private View viewFormulaFeedingContainer;

    public GettingEnoughLandingActivity_ViewBinding(final GettingEnoughLandingActivity target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view = Utils.findRequiredView(source, R.id.breast_feeding_container, "method 'onClickBreastFeeding'");
        viewBreastFeedingContainer = view;
        view.setOnClickListener(new BreastFeedingContainerClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.formula_feeding_container, "method 'onClickFormulaFeeding'");
        viewFormulaFeedingContainer = view;
        view.setOnClickListener(new FormulaFeedingContainerClickListener(this, target));
    }

    @Override
    public void unbind() {
        GettingEnoughLandingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;

        viewBreastFeedingContainer.setOnClickListener(null);
        viewBreastFeedingContainer = null;
        viewFormulaFeedingContainer.setOnClickListener(null);
        viewFormulaFeedingContainer = null;

        super.unbind();
    }
}
