/*
 * Binds the all-entries child growth layout: a LinearLayout root containing one required
 * RecyclerView. Both inflate overloads create the view tree, attach it to the parent only on
 * request, and then call bind. bind looks up the RecyclerView by id and returns a binding holding
 * it with the root, or throws if it is absent.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class FragmentChildGrowthAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView childGrowthAllFragmentTableRecyclerView;

  private FragmentChildGrowthAllBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView childGrowthAllFragmentTableRecyclerView) {
    this.rootView = rootView;
    this.childGrowthAllFragmentTableRecyclerView = childGrowthAllFragmentTableRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildGrowthAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildGrowthAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment is done by addView, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_child_growth_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildGrowthAllBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labelled block has two exits: the return when the view is found,
    // or the fall-through to the throw with id still set to the RecyclerView's id.
    missingId: {
      id = R.id.child_growth_all_fragment_table_recycler_view;
      RecyclerView childGrowthAllFragmentTableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childGrowthAllFragmentTableRecyclerView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new FragmentChildGrowthAllBinding((LinearLayout) rootView,
          childGrowthAllFragmentTableRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
