/*
 * Gives typed access to one tool entry: an icon ImageView and a title TextView inside a
 * ConstraintLayout root. inflate parses the layout and delegates to bind. bind searches for both
 * children by id and throws with the resource name of the first one it misses, so a binding never
 * holds a null view.
 */
package com.fenvetix.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.photo.R;

public final class ViewToolItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView toolIconView;

  @NonNull
  public final TextView toolTitleView;

  /**
   * Private; instances come only from bind, after both children are found.
   */
  private ViewToolItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView toolIconView,
      @NonNull TextView toolTitleView) {
    this.root = root;
    this.toolIconView = toolIconView;
    this.toolTitleView = toolTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewToolItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the returned root must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; attaching is left to the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tool_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.toolIconView;
      // Searched first, so when icon and title are both missing the message names toolIconView.
      ImageView toolIconView = ViewBindings.findChildViewById(rootView, id);
      if (toolIconView == null) {
        break missingId;
      }

      id = R.id.toolTitleView;
      TextView toolTitleView = ViewBindings.findChildViewById(rootView, id);
      if (toolTitleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, even when both
      // children were found.
      return new ViewToolItemBinding((ConstraintLayout) rootView, toolIconView, toolTitleView);
    }
    // Converts the numeric id from the failed lookup into its resource name, so the exception
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
