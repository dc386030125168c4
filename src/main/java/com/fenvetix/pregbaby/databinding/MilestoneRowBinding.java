/*
 * Holds the single milestone_text view of a milestone_row layout and its LinearLayout root. The
 * inflate overloads build the row unattached, add it to the parent on request, and then call bind.
 * bind throws a NullPointerException naming milestone_text when that child is absent.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class MilestoneRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView milestoneText;

  private MilestoneRowBinding(@NonNull LinearLayout rootView, @NonNull TextView milestoneText) {
    this.rootView = rootView;
    this.milestoneText = milestoneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MilestoneRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MilestoneRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned root is the row itself; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.milestone_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MilestoneRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.milestone_text;
      TextView milestoneText = ViewBindings.findChildViewById(rootView, id);
      if (milestoneText == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout, or a ClassCastException is thrown.
      return new MilestoneRowBinding((LinearLayout) rootView, milestoneText);
    }
    // Reached only when milestone_text was not found, so id always holds that id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
