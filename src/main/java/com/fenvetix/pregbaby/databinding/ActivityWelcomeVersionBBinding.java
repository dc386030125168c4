/*
 * Declares typed handles to the views of the activity_welcome_version_b layout, plus static
 * factories that create them. A caller either inflates the layout or binds a view that is already
 * inflated. Every factory ends in the data binding library's bind or inflateInternal with this
 * layout id, which returns a concrete subclass whose constructor fills the final fields. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(), so they differ from
 * the deprecated overloads only in where the component comes from.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.landing.welcomeDatePicker.WelcomeDatePicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Each public field is final and set once in the constructor, so a binding always points at the
 * view tree it was created from; to reach a different tree, create a new binding.
 */
public abstract class ActivityWelcomeVersionBBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDatePickerGrayLine;

  @NonNull
  public final ProgressBar consentLoading;

  @NonNull
  public final ConstraintLayout constraintDatepickerBox;

  @NonNull
  public final WelcomeDatePicker datePicker;

  @NonNull
  public final TextInputEditText dueDateEditText;

  @NonNull
  public final TextView dueDateLink;

  @NonNull
  public final TextView dueDateText;

  @NonNull
  public final TextView dueDateTextView;

  @NonNull
  public final MaterialButton getStarted;

  @NonNull
  public final TextView haveAccount;

  @NonNull
  public final RelativeLayout loginContainer;

  @NonNull
  public final TextView loginLink;

  @NonNull
  public final CoordinatorLayout relative;

  @NonNull
  public final TextView tryingToConceiveLink;

  @NonNull
  public final ImageView welcomeImage;

  @NonNull
  public final TextView welcomeText;

  /**
   * The view parameters are assigned by position, so a subclass must pass them in exactly this
   * order. Swapping two views of the same type, such as two of the TextViews, would still compile
   * but would wire the fields to the wrong views. _localFieldCount is the number of observable
   * fields the base class tracks.
   */
  protected ActivityWelcomeVersionBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDatePickerGrayLine, ProgressBar consentLoading,
      ConstraintLayout constraintDatepickerBox, WelcomeDatePicker datePicker,
      TextInputEditText dueDateEditText, TextView dueDateLink, TextView dueDateText,
      TextView dueDateTextView, MaterialButton getStarted, TextView haveAccount,
      RelativeLayout loginContainer, TextView loginLink, CoordinatorLayout relative,
      TextView tryingToConceiveLink, ImageView welcomeImage, TextView welcomeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDatePickerGrayLine = bottomDatePickerGrayLine;
    this.consentLoading = consentLoading;
    this.constraintDatepickerBox = constraintDatepickerBox;
    this.datePicker = datePicker;
    this.dueDateEditText = dueDateEditText;
    this.dueDateLink = dueDateLink;
    this.dueDateText = dueDateText;
    this.dueDateTextView = dueDateTextView;
    this.getStarted = getStarted;
    this.haveAccount = haveAccount;
    this.loginContainer = loginContainer;
    this.loginLink = loginLink;
    this.relative = relative;
    this.tryingToConceiveLink = tryingToConceiveLink;
    this.welcomeImage = welcomeImage;
    this.welcomeText = welcomeText;
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityWelcomeVersionBBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; root is also used for the layout
   * parameters.
   */
  @NonNull
  public static ActivityWelcomeVersionBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeVersionBBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityWelcomeVersionBBinding)bind(component, view, R.layout.activity_welcome_version_b);
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeVersionBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityWelcomeVersionBBinding)inflateInternal(inflater, R.layout.activity_welcome_version_b, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached.
   */
  @NonNull
  public static ActivityWelcomeVersionBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeVersionBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityWelcomeVersionBBinding)inflateInternal(inflater, R.layout.activity_welcome_version_b, null, false, component);
  }
}
