/*
 * Declares typed view fields for the welcome screen layout R.layout.activity_welcome_version_a,
 * together with static factories that bind an existing view or inflate the layout. It adds a date
 * picker box, the gray line under the picker and a login container, and has no top or bottom leaf
 * images, tour button or relativeBottom. Every factory ends in ViewDataBinding.bind or
 * inflateInternal with this layout ID, whose result is cast to this abstract type. Overloads
 * without a component fall back to DataBindingUtil.getDefaultComponent(). A subclass must pass the
 * views it locates to the protected constructor, which sets each final field once.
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

public abstract class ActivityWelcomeVersionABinding extends ViewDataBinding {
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
   * Parameters follow alphabetical field order, so a caller must pass views in exactly this
   * sequence. _localFieldCount is the number of observable fields the base class watches.
   */
  protected ActivityWelcomeVersionABinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomDatePickerGrayLine, ProgressBar consentLoading,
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

  public static ActivityWelcomeVersionABinding bind(@NonNull View view) {
    // Expects a tree inflated from activity_welcome_version_a; the component is read from
    // DataBindingUtil at call time.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeVersionABinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets ViewDataBinding.bind choose the implementation class. That class extends
    // this one, so the cast succeeds.
    return (ActivityWelcomeVersionABinding)bind(component, view, R.layout.activity_welcome_version_a);
  }

  @NonNull
  public static ActivityWelcomeVersionABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only provides
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWelcomeVersionABinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated two-argument overload, so nothing is attached and no parent is
    // used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeVersionABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and view mapping both happen inside inflateInternal, which returns the concrete
    // binding.
    return (ActivityWelcomeVersionABinding)inflateInternal(inflater, R.layout.activity_welcome_version_a, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeVersionABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the caller must attach the returned root.
    return (ActivityWelcomeVersionABinding)inflateInternal(inflater, R.layout.activity_welcome_version_a, null, false, component);
  }
}
