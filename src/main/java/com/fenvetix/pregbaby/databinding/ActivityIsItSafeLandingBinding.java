/*
 * Binds the is-it-safe landing layout, whose only required child is an included search bar.
 * inflate builds the tree and calls bind. bind finds the search bar by ID and wraps it in its own
 * ViewSearchBarBinding, or throws a NullPointerException naming the ID if it is absent.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ActivityIsItSafeLandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Exposed as a nested binding, so code reaches the search bar's own children through this object
   * rather than through a plain View.
   */
  @NonNull
  public final ViewSearchBarBinding searchBar;

  private ActivityIsItSafeLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewSearchBarBinding searchBar) {
    this.rootView = rootView;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIsItSafeLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIsItSafeLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_is_it_safe_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIsItSafeLandingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Any exception thrown by ViewSearchBarBinding.bind propagates out of this method, since
      // nothing here catches it, and no instance is created.
      ViewSearchBarBinding binding_searchBar = ViewSearchBarBinding.bind(searchBar);

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityIsItSafeLandingBinding((RelativeLayout) rootView, binding_searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
