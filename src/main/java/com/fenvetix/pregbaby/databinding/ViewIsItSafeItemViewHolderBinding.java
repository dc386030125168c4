/*
 * Gives typed access to the RelativeLayout root of the view_is_it_safe_item_view_holder layout and
 * to its safety icon, item container and item name text. inflate creates the tree and delegates to
 * bind, or a caller runs bind on an existing root. bind resolves the three children in order and
 * returns an instance whose final fields are all non-null.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ViewIsItSafeItemViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconSafety;

  /**
   * Found by id under the root, so it is a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView textViewItemName;

  private ViewIsItSafeItemViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconSafety, @NonNull RelativeLayout itemContainer,
      @NonNull TextView textViewItemName) {
    this.rootView = rootView;
    this.iconSafety = iconSafety;
    this.itemContainer = itemContainer;
    this.textViewItemName = textViewItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given a container's layout
   * params.
   */
  @NonNull
  public static ViewIsItSafeItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIsItSafeItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_is_it_safe_item_view_holder, parent, false);
    // Requires a non-null parent when true, since parent is dereferenced only in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIsItSafeItemViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order; a missing icon_safety leaves id at R.id.icon_safety and skips
      // the other two searches.
      id = R.id.icon_safety;
      ImageView iconSafety = ViewBindings.findChildViewById(rootView, id);
      if (iconSafety == null) {
        break missingId;
      }

      id = R.id.item_container;
      RelativeLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.text_view_item_name;
      TextView textViewItemName = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three children were found.
      return new ViewIsItSafeItemViewHolderBinding((RelativeLayout) rootView, iconSafety,
          itemContainer, textViewItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
