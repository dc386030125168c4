/*
 * Wraps the inflated view_divider_leaf layout, whose root is a LinearLayout, behind the
 * ViewBinding interface. Both inflate overloads inflate without attaching, add the root to the
 * parent afterwards only when asked, then pass it to bind, which casts it.
 */
package com.fenvetix.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.theme.R;

public final class ViewDividerLeafBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewDividerLeafBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDividerLeafBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDividerLeafBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_divider_leaf, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is used here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDividerLeafBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is not a LinearLayout.
    return new ViewDividerLeafBinding((LinearLayout) rootView);
  }
}
