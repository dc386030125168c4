/*
 * Wraps the search-result row layout in typed fields: inflate builds
 * R.layout.view_search_result_item and passes its root to bind, which finds the snippet, title and
 * type TextViews by id. bind either returns a binding with every field set or throws, so callers
 * never see a partly filled binding. The root LinearLayout is exposed both through getRoot and
 * through the root field.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ViewSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView snippet;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  private ViewSearchResultItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView snippet, @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.root = root;
    this.snippet = snippet;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params but leaves adding to addView,
    // which runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchResultItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a layout whose top view is not a LinearLayout fails with
    // ClassCastException before any id is checked.
    LinearLayout root = (LinearLayout) rootView;

    int id;
    // Lookups run in the order snippet, title, type; the first one missing stops the rest, and id
    // still holds its value for the message below.
    missingId: {
      id = R.id.snippet;
      TextView snippet = ViewBindings.findChildViewById(rootView, id);
      if (snippet == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ViewSearchResultItemBinding((LinearLayout) rootView, root, snippet, title, type);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view,
    // for example the snippet id when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
