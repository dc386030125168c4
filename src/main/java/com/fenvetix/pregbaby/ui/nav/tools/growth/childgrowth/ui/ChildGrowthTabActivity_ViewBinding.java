/*
 * Binds a tabbed growth screen to its activity, with no parent binding. It stores the tab layout,
 * pager, baby header views, ad views, divider, pull-to-refresh layout and an overlay in the
 * activity. It also sets click listeners on the overlay, a floating action button and an edit
 * icon. Only the overlay is both a field and a click target; the two buttons are kept only in this
 * binding. unbind nulls every field it set, including the optional one, then detaches the three
 * listeners; a second call throws.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregbaby.util.customview.CircleImageView;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.tabs.TabLayout;

import oak.widget.ParentSwipingViewPager;

public class ChildGrowthTabActivity_ViewBinding implements Unbinder {
  private ChildGrowthTabActivity target;

  /**
   * Click targets kept so unbind can remove their listeners; the fab and edit icon are not stored
   * on the activity at all.
   */
  private View viewAddEntryOverlay;

  private View viewFab;

  private View viewEditIcon;

  public ChildGrowthTabActivity_ViewBinding(ChildGrowthTabActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.child_growth_tab_activity_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.child_growth_tab_activity_view_pager, "field 'viewPager'", ParentSwipingViewPager.class);
    target.babyStage = Utils.findRequiredViewAsType(source, R.id.baby_stage, "field 'babyStage'", TextView.class);
    target.babyName = Utils.findRequiredViewAsType(source, R.id.baby_name, "field 'babyName'", TextView.class);
    target.babyGender = Utils.findRequiredViewAsType(source, R.id.image_gender, "field 'babyGender'", ImageView.class);
    target.babyImage = Utils.findRequiredViewAsType(source, R.id.baby_image, "field 'babyImage'", CircleImageView.class);
    target.topAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'topAdContainer'", FrameLayout.class);
    target.adInfoIcon = Utils.findRequiredViewAsType(source, R.id.topAdInfoIcon, "field 'adInfoIcon'", ImageView.class);
    // No type is given, so divider is stored as a plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", SwipeRefreshLayout.class);
    View view;
    // One lookup serves both the field and the click handler, and the quoted text lists both so a
    // missing view names each use.
    view = Utils.findRequiredView(source, R.id.ly_add_entry_here, "field 'lyAddEntryHereOverlay' and method 'overlayScreenClicked'");
    target.lyAddEntryHereOverlay = Utils.castView(view, R.id.ly_add_entry_here, "field 'lyAddEntryHereOverlay'", LinearLayout.class);
    viewAddEntryOverlay = view;
    view.setOnClickListener(new OverlayClickListener(this, target));
    // This is the only optional lookup here: if the layout has no adTopParentLayout, the field is
    // set to null instead of throwing, so code that uses it must check for null.
    target.adTopParentLayout = Utils.findOptionalViewAsType(source, R.id.adTopParentLayout, "field 'adTopParentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "method 'showNewEntryDialog'");
    viewFab = view;
    view.setOnClickListener(new NewEntryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.edit_icon, "method 'editIconClicked'");
    viewEditIcon = view;
    view.setOnClickListener(new EditIconClickListener(this, target));
  }

  @Override
  public void unbind() {
    ChildGrowthTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.babyStage = null;
    target.babyName = null;
    target.babyGender = null;
    target.babyImage = null;
    target.topAdContainer = null;
    target.adInfoIcon = null;
    target.divider = null;
    target.mPullToRefresh = null;
    target.lyAddEntryHereOverlay = null;
    target.adTopParentLayout = null;

    viewAddEntryOverlay.setOnClickListener(null);
    viewAddEntryOverlay = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewEditIcon.setOnClickListener(null);
    viewEditIcon = null;
  }
}
