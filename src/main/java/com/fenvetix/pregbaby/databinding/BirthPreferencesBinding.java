/*
 * Binds the birth_preferences screen, a CoordinatorLayout holding an app bar, toolbar, tab strip,
 * a ViewPager2 pager and a progress bar, to typed fields. The inflate overloads create the tree
 * and pass it to bind. bind checks the five ids in order and either returns a fully populated
 * instance or throws, naming the first missing view.
 */
package com.fenvetix.pregbaby.databinding;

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

import com.fenvetix.pregbaby.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class BirthPreferencesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind calls it, once every field has been found.
   */
  private BirthPreferencesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ViewPager2 pager, @NonNull ProgressBar progress,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.pager = pager;
    this.progress = progress;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.birth_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthPreferencesBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception after the block can name it.
    int id;
    missingId: {
      AppBarLayout appBarLayout;
      id = R.id.app_bar_layout;
      appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout != null) {
        ViewPager2 pager;
        id = R.id.pager;
        pager = ViewBindings.findChildViewById(rootView, id);
        if (pager != null) {
          ProgressBar progress;
          id = R.id.progress;
          progress = ViewBindings.findChildViewById(rootView, id);
          if (progress != null) {
            TabLayout tabs;
            id = R.id.tabs;
            tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs != null) {
              Toolbar toolbar;
              id = R.id.toolbar;
              toolbar = ViewBindings.findChildViewById(rootView, id);
              if (toolbar != null) {
                // The cast fails with ClassCastException if the layout root is not a
                // CoordinatorLayout.
                return new BirthPreferencesBinding((CoordinatorLayout) rootView, appBarLayout, pager, progress, tabs, toolbar);
              }
            }
          }
        }
      }
      // Every failed check falls through to this single break; for example a missing tabs view
      // leaves id at R.id.tabs, while pager and progress were already found.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
