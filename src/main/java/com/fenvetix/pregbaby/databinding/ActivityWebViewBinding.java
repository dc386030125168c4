/*
 * Binds the web-view screen layout to seven typed descendant views under a FrameLayout root, among
 * them a toolbar, a swipe-to-refresh layout, a progress bar and a nested-scroll web view. inflate
 * builds the tree and hands its root to bind, which looks up each view by ID in a fixed order. If
 * any lookup finds nothing, bind throws, naming the first absent view, and no binding is returned.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.webview.NestedScrollPregBabyWebView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fullVideoContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarContainer;

  /**
   * The lookup returns this type through assignment, so a view of another type carrying web_view
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final NestedScrollPregBabyWebView webView;

  @NonNull
  public final CoordinatorLayout webViewLayout;

  private ActivityWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fullVideoContainer, @NonNull ProgressBar progress,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarContainer, @NonNull NestedScrollPregBabyWebView webView,
      @NonNull CoordinatorLayout webViewLayout) {
    this.rootView = rootView;
    this.fullVideoContainer = fullVideoContainer;
    this.progress = progress;
    this.pullToRefresh = pullToRefresh;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout params. addView below attaches
    // the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID so that a break leaves id naming the view that was absent;
    // lookups after it are skipped.
    missingId: {
      id = R.id.fullVideoContainer;
      FrameLayout fullVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The lookup goes by the resource ID pull_to_refresh, not the field name, so renaming the ID
      // in the layout must be matched here.
      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      AppBarLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.web_view;
      NestedScrollPregBabyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      CoordinatorLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ActivityWebViewBinding((FrameLayout) rootView, fullVideoContainer, progress,
          pullToRefresh, toolbar, toolbarContainer, webView, webViewLayout);
    }
    // Reports the failing ID by resource name, e.g. a missing progress bar is named by
    // R.id.progress rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
