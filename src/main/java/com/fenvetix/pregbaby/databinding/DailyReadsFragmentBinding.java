/*
 * Gives a screen layout typed access to its button, heading and RecyclerView, all three required.
 * inflate produces the tree and hands it to bind, which returns a binding only when every child is
 * found beneath the root; otherwise it throws a NullPointerException naming the first absent id.
 * The binding holds no other state and attaches no adapter or listener to the list.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class DailyReadsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnThisWeekReads;

  @NonNull
  public final TextView dailyReadsHeading;

  @NonNull
  public final RecyclerView dailyReadsList;

  private DailyReadsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnThisWeekReads, @NonNull TextView dailyReadsHeading,
      @NonNull RecyclerView dailyReadsList) {
    this.rootView = rootView;
    this.btnThisWeekReads = btnThisWeekReads;
    this.dailyReadsHeading = dailyReadsHeading;
    this.dailyReadsList = dailyReadsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyReadsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyReadsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the parent only supplies layout params and the view is added
    // separately below.
    View root = inflater.inflate(R.layout.daily_reads_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyReadsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checked in the order button, heading, list; with both the heading and the list missing, the
    // error names dailyReadsHeading, since the block is left at the first failure.
    missingId: {
      id = R.id.btnThisWeekReads;
      Button btnThisWeekReads = ViewBindings.findChildViewById(rootView, id);
      if (btnThisWeekReads == null) {
        break missingId;
      }

      id = R.id.dailyReadsHeading;
      TextView dailyReadsHeading = ViewBindings.findChildViewById(rootView, id);
      if (dailyReadsHeading == null) {
        break missingId;
      }

      id = R.id.dailyReadsList;
      RecyclerView dailyReadsList = ViewBindings.findChildViewById(rootView, id);
      if (dailyReadsList == null) {
        break missingId;
      }

      // Cast last, after all lookups succeed, so a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new DailyReadsFragmentBinding((ConstraintLayout) rootView, btnThisWeekReads,
          dailyReadsHeading, dailyReadsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
