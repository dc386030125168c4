/*
 * Binds a landing screen's views to its activity. The constructor first lets the parent ad binding
 * do its share, then fills the toolbar field and hooks a click listener onto each of three
 * buttons, keeping each button so unbind can reach it later. unbind undoes all of this once and
 * then hands over to the parent; a second call throws.
 */
package com.fenvetix.pregbaby.ui.nav.tools.feedingguide;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.fenvetix.pregbaby.ui.nav.tools.ToolsAdActivity_ViewBinding;
import com.fenvetix.pregnancytracker.R;

public class FeedingLandingActivity_ViewBinding extends ToolsAdActivity_ViewBinding {
    private FeedingLandingActivity target;

    /**
     * Kept only so unbind can detach this button's click listener; the two fields below serve the
     * same purpose.
     */
    private View viewFeedingGuide;

    private View viewFeedingBabyEnough;

    private View viewCommunity;

    public FeedingLandingActivity_ViewBinding(final FeedingLandingActivity target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView throws if the layout lacks this id, and the quoted text names the
        // handler in that error message.
        View view = Utils.findRequiredView(source, R.id.feeding_guide_btn, "method 'onClickFeedingGuide'");
        viewFeedingGuide = view;
        view.setOnClickListener(new FeedingGuideClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.feeding_baby_enough_btn, "method 'onClickFeedingBabyBtn'");
        viewFeedingBabyEnough = view;
        view.setOnClickListener(new FeedingBabyEnoughClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.community, "method 'onClickCommunity'");
        viewCommunity = view;
        view.setOnClickListener(new CommunityClickListener(this, target));
    }

    @Override
    public void unbind() {
        FeedingLandingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so a repeat unbind hits the check above instead of touching
        // views that were already released.
        this.target = null;

        target.toolbar = null;

        viewFeedingGuide.setOnClickListener(null);
        viewFeedingGuide = null;
        viewFeedingBabyEnough.setOnClickListener(null);
        viewFeedingBabyEnough = null;
        viewCommunity.setOnClickListener(null);
        viewCommunity = null;

        super.unbind();
    }
}
