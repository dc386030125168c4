/*
 * Binds the category header row layout to typed fields. Both inflate overloads inflate that layout
 * and pass its root to bind. bind looks up an icon and two text views by id and gives them, with
 * the root, to the private constructor. bind throws before building anything if a view is missing,
 * so every field of a returned binding holds a view.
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

public final class ViewCategoryHeaderViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconCategory;

  @NonNull
  public final TextView textViewCategoryName;

  @NonNull
  public final TextView textViewNumberOfItems;

  private ViewCategoryHeaderViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconCategory, @NonNull TextView textViewCategoryName,
      @NonNull TextView textViewNumberOfItems) {
    this.rootView = rootView;
    this.iconCategory = iconCategory;
    this.textViewCategoryName = textViewCategoryName;
    this.textViewNumberOfItems = textViewNumberOfItems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params by a
   * container; the caller must add it itself.
   */
  @NonNull
  public static ViewCategoryHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent without adding the view. With attachToParent true, parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_category_header_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryHeaderViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon_category;
      ImageView iconCategory = ViewBindings.findChildViewById(rootView, id);
      if (iconCategory == null) {
        break missingId;
      }

      id = R.id.text_view_category_name;
      TextView textViewCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryName == null) {
        break missingId;
      }

      id = R.id.text_view_number_of_items;
      TextView textViewNumberOfItems = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumberOfItems == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view whose root is not a
      // RelativeLayout.
      return new ViewCategoryHeaderViewHolderBinding((RelativeLayout) rootView, iconCategory,
          textViewCategoryName, textViewNumberOfItems);
    }
    // Lookups run in field order, so only the first missing view is named. For example, if the
    // icon is found but the category name is absent, id still holds R.id.text_view_category_name,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
