/*
 * Gives typed access to the views of the precon_transition_confirmation layout: an image, a
 * message text, and negative and positive buttons under a ConstraintLayout root. inflate builds
 * the layout and passes the root to bind. bind requires all four children and builds the object
 * only when every lookup succeeds. It holds no state beyond the view references. Any click
 * handling or text belongs to the caller.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class PreconTransitionConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  private PreconTransitionConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView message, @NonNull Button negativeButton,
      @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreconTransitionConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreconTransitionConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so root is the layout root. addView runs only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.precon_transition_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreconTransitionConfirmationBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception below.
    int id;
    // Children are looked up in the order image, message, negative_button, positive_button. The
    // first null breaks out with id still set to that view.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The root cast comes after the lookups. A root of another type throws ClassCastException
      // rather than the missing-view error.
      return new PreconTransitionConfirmationBinding((ConstraintLayout) rootView, image, message,
          negativeButton, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name of the first absent child, such as message when only
    // the image was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
