/*
 * Binds the fragment_tab_webview layout, a LinearLayout holding a progress bar, a pull-to-refresh
 * container and a NestedScrollPregBabyWebView. inflate builds the tree, and bind looks up the
 * three children by id. bind returns a holder only when all three are present and otherwise throws
 * naming the first missing id.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.webview.NestedScrollPregBabyWebView;

public final class FragmentTabWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final NestedScrollPregBabyWebView webView;

  /**
   * Private; only bind creates instances, after confirming each of the three views exists.
   */
  private FragmentTabWebviewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull NestedScrollPregBabyWebView webView) {
    this.rootView = rootView;
    this.progress = progress;
    this.pullToRefresh = pullToRefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a true attachToParent then needs a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.fragment_tab_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.web_view;
      // Found by id like the other children; the cast to NestedScrollPregBabyWebView happens at
      // this assignment, so a plain WebView under that id would throw ClassCastException.
      NestedScrollPregBabyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentTabWebviewBinding((LinearLayout) rootView, progress, pullToRefresh,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
