/*
 * Binds the is-it-safe search layout: a results RecyclerView, a search-text container with its
 * text view, a no-results text view, and a Toolbar with an AppBarLayout, all under a
 * RelativeLayout root. inflate builds the tree and passes its root to bind. bind looks up six
 * views by ID in a fixed order and throws a NullPointerException naming the first one missing.
 * Once an instance exists, every field refers to a view found under that root.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityIsItSafeSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerResults;

  @NonNull
  public final LinearLayout searchTextContainer;

  /**
   * The visibility of this view and of recyclerResults is not set here, so whatever the layout
   * declares stands until a caller changes it.
   */
  @NonNull
  public final TextView textViewNoResults;

  @NonNull
  public final TextView textViewSearchText;

  /**
   * toolbar and toolbarContainer are each looked up by their own ID, so each must be present in
   * the layout; neither is derived from the other.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarContainer;

  private ActivityIsItSafeSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerResults, @NonNull LinearLayout searchTextContainer,
      @NonNull TextView textViewNoResults, @NonNull TextView textViewSearchText,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarContainer) {
    this.rootView = rootView;
    this.recyclerResults = recyclerResults;
    this.searchTextContainer = searchTextContainer;
    this.textViewNoResults = textViewNoResults;
    this.textViewSearchText = textViewSearchText;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIsItSafeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIsItSafeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_is_it_safe_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIsItSafeSearchBinding bind(@NonNull View rootView) {
    int id;
    // The order of these six lookups decides which ID the error names when more than one view is
    // absent. For example, a layout lacking both toolbar and recycler_results reports
    // recycler_results.
    missingId: {
      id = R.id.recycler_results;
      RecyclerView recyclerResults = ViewBindings.findChildViewById(rootView, id);
      if (recyclerResults == null) {
        break missingId;
      }

      id = R.id.search_text_container;
      LinearLayout searchTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchTextContainer == null) {
        break missingId;
      }

      id = R.id.text_view_no_results;
      TextView textViewNoResults = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoResults == null) {
        break missingId;
      }

      id = R.id.text_view_search_text;
      TextView textViewSearchText = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearchText == null) {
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

      // Only reached when all six lookups have succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new ActivityIsItSafeSearchBinding((RelativeLayout) rootView, recyclerResults,
          searchTextContainer, textViewNoResults, textViewSearchText, toolbar, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
