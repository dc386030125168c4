/*
 * Binds the login layout to ten typed view fields under a CoordinatorLayout root. Both inflate
 * overloads inflate the layout and pass its root to bind, which looks up the ten children in
 * alphabetical field order. bind builds the binding through the private constructor only when all
 * ten are present. A missing view stops the search and throws an exception naming that id.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for login: the sign-in screen's app bar and toolbar, and its content with the email and
 * password fields, the forgot-password link and the sign-in button.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final NestedScrollView content;

  /**
   * The email text input and its TextInputLayout, emailField, are separate lookups with separate
   * ids; the same holds for passwordEditText and passwordField.
   */
  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailField;

  /**
   * Bound as a TextView rather than a Button, so only TextView members are reachable without a
   * cast.
   */
  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final LinearLayout form;

  /**
   * Typed as a MaterialButton, so Material-specific members such as setIcon are available without
   * casting.
   */
  @NonNull
  public final MaterialButton login;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordField;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Ten positional arguments include two TextInputEditTexts and two TextInputLayouts, so a swapped
   * pair compiles and crosses the email and password fields.
   */
  private LoginBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull NestedScrollView content, @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailField, @NonNull TextView forgotPasswordButton, @NonNull LinearLayout form, @NonNull MaterialButton login, @NonNull TextInputEditText passwordEditText, @NonNull TextInputLayout passwordField, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.emailEditText = emailEditText;
    this.emailField = emailField;
    this.forgotPasswordButton = forgotPasswordButton;
    this.form = form;
    this.login = login;
    this.passwordEditText = passwordEditText;
    this.passwordField = passwordField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, root is the CoordinatorLayout itself; with true, the inflater would hand back
    // the parent instead.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run alphabetically by field, so if both login and toolbar were missing, only
      // login would be reported.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The aged_out layout also uses R.id.content. This lookup searches only below this root, so
      // the two do not collide.
      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailField;
      TextInputLayout emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      TextView forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordField;
      TextInputLayout passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a CoordinatorLayout.
      return new LoginBinding((CoordinatorLayout) rootView, appBar, content, emailEditText, emailField, forgotPasswordButton, form, login, passwordEditText, passwordField, toolbar);
    }
    // Builds the full resource name, such as one ending in id/passwordField, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
