/*
 * Binds the child growth detail layout: a ScrollView root holding a required TextView and a
 * required WebView. Each inflate overload creates the view tree, attaches it only when asked, and
 * always ends in bind. bind resolves the two children in order and either returns a binding or
 * throws for the first one missing.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class FragmentChildGrowthDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView textViewStatDescription;

  @NonNull
  public final WebView webviewCharts;

  private FragmentChildGrowthDetailBinding(@NonNull ScrollView rootView,
      @NonNull TextView textViewStatDescription, @NonNull WebView webviewCharts) {
    this.rootView = rootView;
    this.textViewStatDescription = textViewStatDescription;
    this.webviewCharts = webviewCharts;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildGrowthDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildGrowthDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the parent give layout parameters without adding the view. The
    // explicit addView below then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_child_growth_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildGrowthDetailBinding bind(@NonNull View rootView) {
    int id;
    // The TextView is looked up before the WebView. If both are missing, only the text view's id
    // appears in the error, because the first failed lookup breaks out at once.
    missingId: {
      id = R.id.text_view_stat_description;
      TextView textViewStatDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatDescription == null) {
        break missingId;
      }

      id = R.id.webview_charts;
      // The WebView is found like any other child. Any later setup of it is left to the caller
      // holding webviewCharts.
      WebView webviewCharts = ViewBindings.findChildViewById(rootView, id);
      if (webviewCharts == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ScrollView. A different root type
      // fails here with a ClassCastException.
      return new FragmentChildGrowthDetailBinding((ScrollView) rootView, textViewStatDescription,
          webviewCharts);
    }
    // id still holds the id of the lookup that failed, which is converted to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
