/*
 * Wraps the tools_grid layout, whose whole tree is a single RecyclerView, so there are no children
 * to look up. inflate builds the view, and bind only checks and casts the root.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvetix.pregbaby.R;

public final class ToolsGridBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * gridView and rootView always refer to the same RecyclerView.
   */
  @NonNull
  public final RecyclerView gridView;

  private ToolsGridBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView gridView) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tools_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsGridBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" before the cast runs; a root that is not
    // a RecyclerView throws ClassCastException at the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView gridView = (RecyclerView) rootView;

    return new ToolsGridBinding((RecyclerView) rootView, gridView);
  }
}
