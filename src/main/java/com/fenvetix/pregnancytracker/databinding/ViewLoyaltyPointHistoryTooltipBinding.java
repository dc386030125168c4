/*
 * Binds the loyalty point-history tooltip layout and exposes its close image. bind has just one
 * view to find, yet keeps the labeled-block form, so the missing id reaches the throw the same way
 * as in the multi-view bindings.
 */
package com.fenvetix.pregnancytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;

/**
 * Binding for view_loyalty_point_history_tooltip: the point-history tooltip and its close button. bind throws on the first missing view, so no field is ever null.
 */
public final class ViewLoyaltyPointHistoryTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  private ViewLoyaltyPointHistoryTooltipBinding(@NonNull LinearLayout rootView, @NonNull ImageView close) {
    this.rootView = rootView;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoyaltyPointHistoryTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoyaltyPointHistoryTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout's root; it is added to parent by hand when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_loyalty_point_history_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoyaltyPointHistoryTooltipBinding bind(@NonNull View rootView) {
    int id;
    // If close is not found, break skips the constructor and id, still the close id, names it in
    // the exception.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The cast needs the bound view to be the layout's root LinearLayout.
      return new ViewLoyaltyPointHistoryTooltipBinding((LinearLayout) rootView, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
