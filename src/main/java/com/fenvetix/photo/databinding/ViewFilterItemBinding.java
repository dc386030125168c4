/*
 * Gives typed access to one filter entry: a name TextView and a preview ImageView inside a
 * ConstraintLayout root. inflate parses the layout and delegates to bind. bind finds both children
 * by id and throws with the first missing id's resource name, so a returned binding always holds
 * both views.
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

public final class ViewFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final ImageView filterPreview;

  /**
   * Private; bind creates instances only after both lookups succeed.
   */
  private ViewFilterItemBinding(@NonNull ConstraintLayout root, @NonNull TextView filterName,
      @NonNull ImageView filterPreview) {
    this.root = root;
    this.filterName = filterName;
    this.filterPreview = filterPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params, because attachToRoot is false. The
    // addView below attaches only when asked, and a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.view_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.filterName;
      // Looked up before filterPreview, so when both are missing the error names filterName.
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filterPreview;
      ImageView filterPreview = ViewBindings.findChildViewById(rootView, id);
      if (filterPreview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this runs only after both
      // children are found.
      return new ViewFilterItemBinding((ConstraintLayout) rootView, filterName, filterPreview);
    }
    // Resolves the id from the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
