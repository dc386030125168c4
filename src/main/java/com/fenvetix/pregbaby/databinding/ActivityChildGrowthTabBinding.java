/*
 * Binds the child growth tab layout: a RelativeLayout with the baby's photo, name, stage and
 * gender image, a TabLayout with a ViewPager2, a swipe-to-refresh container, a progress bar, a
 * floating action button and two included layouts. inflate creates the tree from
 * R.layout.activity_child_growth_tab and passes its root to bind. bind resolves seventeen ids in a
 * fixed order and stops at the first absent one, throwing with that id's resource name. The
 * toolbar and banner ad areas are wrapped by ToolbarLayoutBinding and BannerAdViewBinding, so
 * those two fields hold nested binding objects rather than raw views.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.util.customview.CircleImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityChildGrowthTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addPhoto;

  @NonNull
  public final CircleImageView babyImage;

  @NonNull
  public final TextView babyName;

  @NonNull
  public final RelativeLayout babyPhotoContainer;

  @NonNull
  public final TextView babyStage;

  @NonNull
  public final TabLayout childGrowthTabActivityTabLayout;

  @NonNull
  public final ViewPager2 childGrowthTabActivityViewPager;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Holds the result of BannerAdViewBinding.bind on the header_ad_container view, not the view
   * itself.
   */
  @NonNull
  public final BannerAdViewBinding headerAdContainer;

  @NonNull
  public final ImageView imageGender;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout lyAddEntryHere;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  /**
   * Holds the result of ToolbarLayoutBinding.bind on the toolbar_layout view, not the view itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  /**
   * Private: bind is the only caller, and it passes each argument only after that argument's
   * lookup has succeeded.
   */
  private ActivityChildGrowthTabBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addPhoto, @NonNull CircleImageView babyImage,
      @NonNull TextView babyName, @NonNull RelativeLayout babyPhotoContainer,
      @NonNull TextView babyStage, @NonNull TabLayout childGrowthTabActivityTabLayout,
      @NonNull ViewPager2 childGrowthTabActivityViewPager, @NonNull View divider,
      @NonNull View divider2, @NonNull ImageView editIcon, @NonNull FloatingActionButton fab,
      @NonNull BannerAdViewBinding headerAdContainer, @NonNull ImageView imageGender,
      @NonNull ProgressBar loading, @NonNull LinearLayout lyAddEntryHere,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.babyImage = babyImage;
    this.babyName = babyName;
    this.babyPhotoContainer = babyPhotoContainer;
    this.babyStage = babyStage;
    this.childGrowthTabActivityTabLayout = childGrowthTabActivityTabLayout;
    this.childGrowthTabActivityViewPager = childGrowthTabActivityViewPager;
    this.divider = divider;
    this.divider2 = divider2;
    this.editIcon = editIcon;
    this.fab = fab;
    this.headerAdContainer = headerAdContainer;
    this.imageGender = imageGender;
    this.loading = loading;
    this.lyAddEntryHere = lyAddEntryHere;
    this.pullToRefresh = pullToRefresh;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not turned into layout params
   * until something adds the view to a container.
   */
  @NonNull
  public static ActivityChildGrowthTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildGrowthTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root; with true it would return the parent,
    // and bind and getRoot would get the wrong view. Because attaching is done by hand, a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_child_growth_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildGrowthTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_photo;
      // The generic lookup is cast to the declared type on assignment. A view of the wrong class
      // therefore throws ClassCastException here instead of being reported as missing.
      LinearLayout addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.baby_image;
      CircleImageView babyImage = ViewBindings.findChildViewById(rootView, id);
      if (babyImage == null) {
        break missingId;
      }

      id = R.id.baby_name;
      TextView babyName = ViewBindings.findChildViewById(rootView, id);
      if (babyName == null) {
        break missingId;
      }

      id = R.id.baby_photo_container;
      RelativeLayout babyPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (babyPhotoContainer == null) {
        break missingId;
      }

      id = R.id.baby_stage;
      TextView babyStage = ViewBindings.findChildViewById(rootView, id);
      if (babyStage == null) {
        break missingId;
      }

      id = R.id.child_growth_tab_activity_tab_layout;
      TabLayout childGrowthTabActivityTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (childGrowthTabActivityTabLayout == null) {
        break missingId;
      }

      id = R.id.child_growth_tab_activity_view_pager;
      ViewPager2 childGrowthTabActivityViewPager = ViewBindings.findChildViewById(rootView, id);
      if (childGrowthTabActivityViewPager == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.header_ad_container;
      // Looked up as a plain View and then handed to BannerAdViewBinding.bind. That nested bind
      // runs before the remaining lookups, so any exception it raises comes out before
      // image_gender and the later ids are checked.
      View headerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerAdContainer == null) {
        break missingId;
      }
      BannerAdViewBinding binding_headerAdContainer = BannerAdViewBinding.bind(headerAdContainer);

      id = R.id.image_gender;
      ImageView imageGender = ViewBindings.findChildViewById(rootView, id);
      if (imageGender == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.ly_add_entry_here;
      LinearLayout lyAddEntryHere = ViewBindings.findChildViewById(rootView, id);
      if (lyAddEntryHere == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Last lookup. As with the ad container, the found view is wrapped by
      // ToolbarLayoutBinding.bind before the instance is built.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // The root must be a RelativeLayout. The cast runs only after every lookup succeeds, so a
      // missing child is reported before a wrong root type.
      return new ActivityChildGrowthTabBinding((RelativeLayout) rootView, addPhoto, babyImage,
          babyName, babyPhotoContainer, babyStage, childGrowthTabActivityTabLayout,
          childGrowthTabActivityViewPager, divider, divider2, editIcon, fab,
          binding_headerAdContainer, imageGender, loading, lyAddEntryHere, pullToRefresh,
          binding_toolbarLayout);
    }
    // Example: if add_photo through baby_stage resolve but child_growth_tab_activity_tab_layout
    // does not, id still holds that id here and the message names it. Views later in the order are
    // never checked, so only the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
