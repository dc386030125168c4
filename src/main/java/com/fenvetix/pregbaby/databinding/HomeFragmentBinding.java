/*
 * Binds the home_fragment layout. The inflate methods build the view tree, and bind finds four
 * required children under the FrameLayout root. If one is missing, bind fails with that view's
 * resource name. The tooltipView child is wrapped in its own HomeScreenTooltipBinding, so its
 * inner views are reached through that nested binding rather than through fields here.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.appbar.AppBarLayout;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout feedContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final HomeScreenTooltipBinding tooltipView;

  private HomeFragmentBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout feedContainer, @NonNull NestedScrollView nestedScrollView,
      @NonNull HomeScreenTooltipBinding tooltipView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.feedContainer = feedContainer;
    this.nestedScrollView = nestedScrollView;
    this.tooltipView = tooltipView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. For example, if
    // nestedScrollView is absent, the exception names R.id.nestedScrollView and tooltipView is
    // never searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.feedContainer;
      LinearLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tooltipView;
      // Found as a plain View because it is only used as the root for the nested binding built
      // below.
      View tooltipView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipView == null) {
        break missingId;
      }
      // The nested binding is built only after all four lookups have succeeded.
      HomeScreenTooltipBinding binding_tooltipView = HomeScreenTooltipBinding.bind(tooltipView);

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new HomeFragmentBinding((FrameLayout) rootView, appBarLayout, feedContainer,
          nestedScrollView, binding_tooltipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
