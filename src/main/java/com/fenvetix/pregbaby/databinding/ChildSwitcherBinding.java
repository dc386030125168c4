/*
 * Binds the child switcher layout under a ConstraintLayout root, exposing its RecyclerView, the
 * update_my_family_info text and a view named view. inflate produces the root and passes it to
 * bind. bind checks the three IDs in order and throws on the first missing one, so each returned
 * binding holds all three.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ChildSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView updateMyFamilyInfo;

  /**
   * A plain View field; any view class with this ID passes the lookup.
   */
  @NonNull
  public final View view;

  private ChildSwitcherBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler,
      @NonNull TextView updateMyFamilyInfo, @NonNull View view) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.updateMyFamilyInfo = updateMyFamilyInfo;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.child_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildSwitcherBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // recycler is checked first, then update_my_family_info, then view. The exception names
      // whichever of these fails first in that order.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.update_my_family_info;
      TextView updateMyFamilyInfo = ViewBindings.findChildViewById(rootView, id);
      if (updateMyFamilyInfo == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws before any binding is returned.
      return new ChildSwitcherBinding((ConstraintLayout) rootView, recycler, updateMyFamilyInfo,
          view);
    }
    // Converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
