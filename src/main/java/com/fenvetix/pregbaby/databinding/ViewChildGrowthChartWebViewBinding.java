/*
 * Binds a layout whose root is itself a WebView and exposes it under two names, getRoot and
 * childGrowthChartWebView. inflate creates the layout, and bind checks it for null and casts it.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.pregbaby.R;

public final class ViewChildGrowthChartWebViewBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  /**
   * Holds the same object as rootView, because the layout's root is the web view itself.
   */
  @NonNull
  public final WebView childGrowthChartWebView;

  private ViewChildGrowthChartWebViewBinding(@NonNull WebView rootView,
      @NonNull WebView childGrowthChartWebView) {
    this.rootView = rootView;
    this.childGrowthChartWebView = childGrowthChartWebView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChildGrowthChartWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChildGrowthChartWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_child_growth_chart_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChildGrowthChartWebViewBinding bind(@NonNull View rootView) {
    // A null root must fail here, since @NonNull is not checked at run time and the casts below
    // would pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed: the cast throws ClassCastException if the inflated root is not a
    // WebView.
    WebView childGrowthChartWebView = (WebView) rootView;

    return new ViewChildGrowthChartWebViewBinding((WebView) rootView, childGrowthChartWebView);
  }
}
