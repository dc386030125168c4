/*
 * Binds the view_search_bar layout: a RelativeLayout root containing a delete ImageView, a search
 * icon ImageView and an EditText. inflate creates the tree and delegates to bind, which looks the
 * three children up in order. bind returns an instance with all references set, or throws
 * NullPointerException naming the first id not found.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ViewSearchBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView iconSearch;

  /**
   * Declared as EditText, so the view with id search must be an EditText or a subclass, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText search;

  private ViewSearchBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView iconSearch, @NonNull EditText search) {
    this.rootView = rootView;
    this.delete = delete;
    this.iconSearch = iconSearch;
    this.search = search;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_bar, parent, false);
    // Requires parent to be non-null when true, since it is dereferenced only in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for error reporting: with both delete and search absent, the lookup stops at
      // delete and the message names it.
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.icon_search;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // All three children were found; the root must be a RelativeLayout for this cast.
      return new ViewSearchBarBinding((RelativeLayout) rootView, delete, iconSearch, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
