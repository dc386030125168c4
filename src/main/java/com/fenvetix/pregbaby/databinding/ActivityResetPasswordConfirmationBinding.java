/*
 * Binds the reset-password confirmation layout. inflate builds
 * activity_reset_password_confirmation, and bind looks up the done button and then the toolbar,
 * throwing on the first id it cannot find, so a binding always has both.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_reset_password_confirmation: the toolbar and the done button.
 */
public final class ActivityResetPasswordConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivityResetPasswordConfirmationBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton doneButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root for bind. addView then attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reset_password_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If doneButton is missing, the block breaks at once and the
    // toolbar is never searched.
    missingId: {
      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both views were found; the root is cast to LinearLayout.
      return new ActivityResetPasswordConfirmationBinding((LinearLayout) rootView, doneButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
