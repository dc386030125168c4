/*
 * Wraps the tools_grid_item layout: a ConstraintLayout root with an icon image and two text views.
 * The inflate overloads inflate the layout and pass it to bind. bind finds each child by id in a
 * fixed order and builds the binding only when all three exist; otherwise it throws with the
 * missing view's name.
 */
package com.fenvetix.pregbaby.databinding;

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

import com.fenvetix.pregbaby.R;

public final class ToolsGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView newLabel;

  /**
   * root is the same ConstraintLayout object as rootView, so this field and getRoot return one
   * view.
   */
  @NonNull
  public final ConstraintLayout root;

  private ToolsGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull TextView newLabel, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.newLabel = newLabel;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while the parent still supplies
    // layout parameters. The explicit addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tools_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsGridItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its id can be reported.
    int id;
    // Checks run icon, then label, then newLabel, and id always holds the last id tried. So if
    // label is missing, the exception names label even when newLabel is missing too.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.newLabel;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ToolsGridItemBinding((ConstraintLayout) rootView, icon, label, newLabel, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
