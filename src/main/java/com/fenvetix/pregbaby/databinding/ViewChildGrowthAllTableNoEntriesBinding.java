/*
 * Wraps the "no entries" layout of the growth table, whose root LinearLayout is the only view it
 * exposes. inflate creates the layout, and bind checks the root and casts it.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.pregbaby.R;

public final class ViewChildGrowthAllTableNoEntriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewChildGrowthAllTableNoEntriesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChildGrowthAllTableNoEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChildGrowthAllTableNoEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_child_growth_all_table_no_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChildGrowthAllTableNoEntriesBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and casting null would succeed. Without this check a
    // null argument would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child views are looked up, so the only check on the layout is that its root is a
    // LinearLayout; any other type throws ClassCastException.
    return new ViewChildGrowthAllTableNoEntriesBinding((LinearLayout) rootView);
  }
}
