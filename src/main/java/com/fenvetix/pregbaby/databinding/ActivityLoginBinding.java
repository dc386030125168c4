/*
 * Binds the sign-in layout. inflate creates activity_login, and bind resolves its eleven child
 * views by id in alphabetical field order, from backButton to progressText, then passes them to
 * the private constructor. Every field is final and non-null, because bind throws on the first
 * absent id instead of returning a partial binding. Callers reach the root through getRoot and the
 * controls through the public fields.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for activity_login: the sign-in screen's logo, back and forgot-password buttons, the
 * email and password fields with their error texts, the sign-in button and the progress views.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's root ConstraintLayout, held privately and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * The email and password fields and their separate error TextViews are all required lookups, so
   * a layout without one of the error texts cannot be bound.
   */
  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextView emailErrorText;

  @NonNull
  public final ImageView fenvetixLogo;

  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextView passwordErrorText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull TextInputEditText emailEditText, @NonNull TextView emailErrorText, @NonNull ImageView fenvetixLogo, @NonNull TextView forgotPasswordButton, @NonNull MaterialButton loginButton, @NonNull LinearLayout loginContainer, @NonNull TextInputEditText passwordEditText, @NonNull TextView passwordErrorText, @NonNull ProgressBar progressBar, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailEditText = emailEditText;
    this.emailErrorText = emailErrorText;
    this.fenvetixLogo = fenvetixLogo;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.loginContainer = loginContainer;
    this.passwordEditText = passwordEditText;
    this.passwordErrorText = passwordErrorText;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by addView below so that
    // inflate returns the layout root, not the parent, which is what bind needs. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id, looks the view up and breaks on null, so the throw is reached only
    // with id set to the first missing view. If emailErrorText were absent, the two earlier
    // lookups succeed and the error names emailErrorText.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailErrorText;
      TextView emailErrorText = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorText == null) {
        break missingId;
      }

      id = R.id.fenvetixLogo;
      ImageView fenvetixLogo = ViewBindings.findChildViewById(rootView, id);
      if (fenvetixLogo == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      TextView forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginContainer;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordErrorText;
      TextView passwordErrorText = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null; the root is cast to
      // ConstraintLayout here, after the lookups.
      return new ActivityLoginBinding((ConstraintLayout) rootView, backButton, emailEditText, emailErrorText, fenvetixLogo, forgotPasswordButton, loginButton, loginContainer, passwordEditText, passwordErrorText, progressBar, progressText);
    }
    // Turns the id of the missing view into its resource name, a package:type/name string, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
