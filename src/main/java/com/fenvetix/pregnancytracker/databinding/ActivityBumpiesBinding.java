/*
 * Gives typed access to the inflated activity_bumpies tree: the toolbar, tab strip, two progress
 * bars and pager, plus a nested binding for the footer. inflate builds the tree and passes the
 * root to bind. bind looks up six children in a fixed order, binds the footer through
 * AdFooterBinding and uses the root itself as coordinatorLayout. A missing child stops the lookups
 * at once, so the instance is built only when every child is present.
 */
package com.fenvetix.pregnancytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.AdFooterBinding;

/**
 * Binding for activity_bumpies: its coordinator root, toolbar, the bumpies/timelapse tabs and their pager, the sync and loading progress, and the footer banner (an included ad_footer, AdFooterBinding). bind throws on the first missing view, so no field is ever null.
 */
public final class ActivityBumpiesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the same object as rootView; bind casts the root rather than searching for it, because
   * ViewBindings.findChildViewById looks only below the view it is given.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabLayout bumpieTabs;

  @NonNull
  public final ProgressBar syncProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * A nested binding rather than a View, built by AdFooterBinding.bind from the view found under
   * ad_layout.
   */
  @NonNull
  public final AdFooterBinding adLayout;

  private ActivityBumpiesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar, @NonNull TabLayout bumpieTabs, @NonNull ProgressBar syncProgress, @NonNull ProgressBar progressBar, @NonNull ViewPager2 viewPager,
      @NonNull AdFooterBinding adLayout) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.bumpieTabs = bumpieTabs;
    this.syncProgress = syncProgress;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBumpiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the coordinator root takes no layout parameters from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBumpiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the view is added below only when attachToParent is
    // true, which then needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_bumpies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBumpiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always names the lookup in progress, so the exception after the block reports the first
      // missing view in this order: toolbar, bumpie_tabs, sync_progress, progress_bar, view_pager,
      // ad_layout.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bumpie_tabs;
      TabLayout bumpieTabs = ViewBindings.findChildViewById(rootView, id);
      if (bumpieTabs == null) {
        break missingId;
      }

      id = R.id.sync_progress;
      ProgressBar syncProgress = ViewBindings.findChildViewById(rootView, id);
      if (syncProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      // Found as a plain View because the included footer gets its own binding on the next step
      // rather than a typed widget field.
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      AdFooterBinding binding_adLayout = AdFooterBinding.bind(adLayout);

      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
      return new ActivityBumpiesBinding((CoordinatorLayout) rootView, coordinatorLayout, toolbar, bumpieTabs, syncProgress, progressBar, viewPager,
          binding_adLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
