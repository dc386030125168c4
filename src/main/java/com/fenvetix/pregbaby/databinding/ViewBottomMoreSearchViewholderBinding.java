/*
 * Wraps the view_bottom_more_search_viewholder layout: a RelativeLayout root with an inner item
 * container, a name text view and a top divider. inflate builds the tree and hands it to bind.
 * bind finds each of the three children by id and returns them together with the root.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ViewBottomMoreSearchViewholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * itemContainer is a separate RelativeLayout found by id inside the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView textViewItemName;

  /**
   * topDivider is typed as a plain View, so any view with this id passes the lookup.
   */
  @NonNull
  public final View topDivider;

  private ViewBottomMoreSearchViewholderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemContainer, @NonNull TextView textViewItemName,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.textViewItemName = textViewItemName;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomMoreSearchViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomMoreSearchViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false applies its layout parameters without adding the view.
    // addView then attaches it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bottom_more_search_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomMoreSearchViewholderBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its id can be reported.
    int id;
    // Lookup order is item_container, text_view_item_name, then top_divider. A break leaves id at
    // the failing one, so only the first missing view appears in the message.
    missingId: {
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

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new ViewBottomMoreSearchViewholderBinding((RelativeLayout) rootView, itemContainer,
          textViewItemName, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
