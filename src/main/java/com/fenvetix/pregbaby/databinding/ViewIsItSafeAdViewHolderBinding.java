/*
 * Binds the view_is_it_safe_ad_view_holder layout, a LinearLayout root containing a Space and a
 * divider view. The inflate overloads build the tree and pass the root to bind. bind resolves
 * bottom_space, then divider, and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ViewIsItSafeAdViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final View divider;

  private ViewIsItSafeAdViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull Space bottomSpace, @NonNull View divider) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIsItSafeAdViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIsItSafeAdViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate overloads, parent only supplies layout params here; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_is_it_safe_ad_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIsItSafeAdViewHolderBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The resource id is bottom_space while the field is bottomSpace, so renaming the id in the
      // layout means changing this lookup as well.
      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as a plain View, so any kind of view carrying this id satisfies the
      // lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException
      // instead of the missing-view message.
      return new ViewIsItSafeAdViewHolderBinding((LinearLayout) rootView, bottomSpace, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
