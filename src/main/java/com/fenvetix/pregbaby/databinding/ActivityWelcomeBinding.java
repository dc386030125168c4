/*
 * Declares typed view fields for the welcome screen layout, R.layout.activity_welcome, and the
 * static entry points that produce a binding from an existing view or by inflating the layout.
 * Each bind or inflate overload ends in ViewDataBinding.bind or inflateInternal with this layout
 * ID. That call builds the concrete subclass and returns it, cast back to this type. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The fields are final
 * and set once by the protected constructor, which only a subclass calls, with views it has
 * already located.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.landing.welcomeDatePicker.WelcomeDatePicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomLeave;

  @NonNull
  public final ProgressBar consentLoading;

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
  public final TextView loginLink;

  @NonNull
  public final CoordinatorLayout relative;

  @NonNull
  public final RelativeLayout relativeBottom;

  @NonNull
  public final AppCompatButton takeATour;

  @NonNull
  public final ImageView topLeave;

  @NonNull
  public final TextView tryingToConceiveLink;

  @NonNull
  public final ImageView welcomeImage;

  @NonNull
  public final TextView welcomeText;

  /**
   * Views arrive in alphabetical field order, not layout order, so a subclass must match this
   * exact sequence. _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomLeave, ProgressBar consentLoading, WelcomeDatePicker datePicker,
      TextInputEditText dueDateEditText, TextView dueDateLink, TextView dueDateText,
      TextView dueDateTextView, MaterialButton getStarted, TextView haveAccount, TextView loginLink,
      CoordinatorLayout relative, RelativeLayout relativeBottom, AppCompatButton takeATour,
      ImageView topLeave, TextView tryingToConceiveLink, ImageView welcomeImage,
      TextView welcomeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLeave = bottomLeave;
    this.consentLoading = consentLoading;
    this.datePicker = datePicker;
    this.dueDateEditText = dueDateEditText;
    this.dueDateLink = dueDateLink;
    this.dueDateText = dueDateText;
    this.dueDateTextView = dueDateTextView;
    this.getStarted = getStarted;
    this.haveAccount = haveAccount;
    this.loginLink = loginLink;
    this.relative = relative;
    this.relativeBottom = relativeBottom;
    this.takeATour = takeATour;
    this.topLeave = topLeave;
    this.tryingToConceiveLink = tryingToConceiveLink;
    this.welcomeImage = welcomeImage;
    this.welcomeText = welcomeText;
  }

  public static ActivityWelcomeBinding bind(@NonNull View view) {
    // Binds a tree already inflated from activity_welcome, using whatever default component
    // DataBindingUtil holds at the time of the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind uses the layout ID to pick the implementation. The cast holds because
    // that implementation extends this class.
    return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument form, which inflates with no parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true, in which case the inflated
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and maps its views into the concrete binding in one
    // step.
    return (ActivityWelcomeBinding)inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null root and attachToRoot false, matching the single-argument inflate.
    return (ActivityWelcomeBinding)inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
  }
}
