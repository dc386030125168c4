/*
 * Binds the view_recent_search_item layout: a LinearLayout root and a recent_search TextView
 * inside it. bind finds the text view by id, casts the root, and stores the root twice, as the
 * private rootView and as the public root field.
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

public final class ViewRecentSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recentSearch;

  /**
   * Same object as rootView and getRoot(); bind assigns it from the root, not from a child lookup.
   */
  @NonNull
  public final LinearLayout root;

  private ViewRecentSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recentSearch, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.recentSearch = recentSearch;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecentSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecentSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; attaching is done explicitly
    // afterwards.
    View root = inflater.inflate(R.layout.view_recent_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecentSearchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recent_search;
      TextView recentSearch = ViewBindings.findChildViewById(rootView, id);
      if (recentSearch == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after recent_search has
      // been found.
      LinearLayout root = (LinearLayout) rootView;

      return new ViewRecentSearchItemBinding((LinearLayout) rootView, recentSearch, root);
    }
    // Only recent_search can be missing, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
