/*
 * Binds the reset-password screen. inflate builds activity_reset_password, and bind looks up the
 * back button, email layout, email edit text, progress spinner, submit button and toolbar by id,
 * in that order. A missing id ends bind with a NullPointerException that names it, so every public
 * field of a returned binding is set.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for activity_reset_password: the toolbar with its back button, the email field, the
 * submit button and its progress spinner.
 */
public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * email is a TextInputLayout while emailEditText is a TextInputEditText; each is looked up on
   * its own and both must exist.
   */
  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextInputLayout email, @NonNull TextInputEditText emailEditText, @NonNull ProgressBar progressSpinner, @NonNull MaterialButton submitButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.email = email;
    this.emailEditText = emailEditText;
    this.progressSpinner = progressSpinner;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root, which bind needs. Attaching is then
    // done with addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching and breaks on null, leaving id on the first missing
    // view. If progressSpinner were absent, the first three lookups pass and the message names
    // progressSpinner.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.progressSpinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // After all six lookups, the root is cast to LinearLayout; a root of another type fails here
      // with ClassCastException.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, backButton, email, emailEditText, progressSpinner, submitButton, toolbar);
    }
    // Resource name of the missing id, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
