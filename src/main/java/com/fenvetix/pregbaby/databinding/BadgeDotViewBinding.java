/*
 * Binds a constraint layout whose only required child is a badge dot view; bind looks up the dot
 * by id and throws a NullPointerException naming its resource when it is absent.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class BadgeDotViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View badgeDot;

  private BadgeDotViewBinding(@NonNull ConstraintLayout rootView, @NonNull View badgeDot) {
    this.rootView = rootView;
    this.badgeDot = badgeDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeDotViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeDotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the root still gives it the parent's layout
    // params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.badge_dot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeDotViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge_dot;
      View badgeDot = ViewBindings.findChildViewById(rootView, id);
      if (badgeDot == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new BadgeDotViewBinding((ConstraintLayout) rootView, badgeDot);
    }
    // id still holds badge_dot here, because that is the only lookup, so the message always names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
