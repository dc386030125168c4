/*
 * Declares the sign-up screen's data binding: one final reference per named view in
 * activity_signup, plus a nullable SignUpModel that supplies the values those views show. The
 * class is abstract. The static inflate and bind methods pass the layout ID to ViewDataBinding,
 * which builds a concrete subclass and fills these fields through the protected constructor.
 * setSignUpModel is left to that subclass, which stores the model in mSignUpModel, marks the
 * binding dirty and schedules a rebind. getSignUpModel only reads the field back. The overloads
 * without a component argument delegate to the deprecated ones using DataBindingUtil's default
 * component.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivitySignupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  /**
   * Typed as the androidx.legacy Space, while textGuideline further down is an
   * android.widget.Space. Each field's type must match the class the layout declares for that
   * view, or the cast that fills it fails with ClassCastException.
   */
  @NonNull
  public final Space bottomPadding;

  @NonNull
  public final ImageView bullet;

  @NonNull
  public final ImageView bullet2;

  @NonNull
  public final CheckBox consentCheckBox;

  @NonNull
  public final LinearLayout consentsContainer;

  @NonNull
  public final TextView consentsErrorView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView cookiePolicyLink;

  @NonNull
  public final LinearLayout currentTermsText;

  /**
   * The email and password inputs each exist twice, as a plain EditText and as a TextInputEditText
   * inside a TextInputLayout. All of them are bound, and nothing in this class picks between them.
   */
  @NonNull
  public final EditText emailEditTextControl;

  @NonNull
  public final TextInputEditText emailEditTextMaterial;

  @NonNull
  public final TextView emailErrorControl;

  @NonNull
  public final TextInputLayout emailInputLayoutControl;

  @NonNull
  public final TextInputLayout emailInputLayoutMaterial;

  @NonNull
  public final ImageView fruitImageControl;

  @NonNull
  public final ImageView fruitImageSparkle;

  @NonNull
  public final TextView fruitSizeText;

  @NonNull
  public final View grayBackground;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final EditText passwordEditTextControl;

  @NonNull
  public final TextInputEditText passwordEditTextMaterial;

  @NonNull
  public final TextView passwordErrorControl;

  @NonNull
  public final TextInputLayout passwordInputLayoutControl;

  @NonNull
  public final TextInputLayout passwordInputLayoutMaterial;

  @NonNull
  public final TextView privacyPolicyLink;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final ImageView signUpImageControl;

  @NonNull
  public final TextView stageText1;

  @NonNull
  public final TextView stageText2;

  @NonNull
  public final TextView termsOfUseLink;

  @NonNull
  public final LinearLayout termsPolicyLinks;

  @NonNull
  public final TextView termsPolicyText;

  @NonNull
  public final Group textFieldsControl;

  @NonNull
  public final Group textFieldsMaterial;

  @NonNull
  public final android.widget.Space textGuideline;

  @NonNull
  public final View view;

  @NonNull
  public final TextView welcomeText;

  @Bindable
  protected SignUpActivity.SignUpModel mSignUpModel;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks. The view
   * arguments arrive in field order and are stored without null checks, so the caller must supply
   * every view.
   */
  protected ActivitySignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, Space bottomPadding, ImageView bullet, ImageView bullet2,
      CheckBox consentCheckBox, LinearLayout consentsContainer, TextView consentsErrorView,
      AppCompatButton continueButton,
      TextView cookiePolicyLink, LinearLayout currentTermsText, EditText emailEditTextControl,
      TextInputEditText emailEditTextMaterial, TextView emailErrorControl,
      TextInputLayout emailInputLayoutControl, TextInputLayout emailInputLayoutMaterial,
      ImageView fruitImageControl, ImageView fruitImageSparkle, TextView fruitSizeText,
      View grayBackground, ConstraintLayout header, LottieAnimationView lottieAnimation,
      EditText passwordEditTextControl, TextInputEditText passwordEditTextMaterial,
      TextView passwordErrorControl, TextInputLayout passwordInputLayoutControl,
      TextInputLayout passwordInputLayoutMaterial, TextView privacyPolicyLink,
      ProgressBar progressSpinner, ImageView signUpImageControl, TextView stageText1,
      TextView stageText2, TextView termsOfUseLink, LinearLayout termsPolicyLinks,
      TextView termsPolicyText, Group textFieldsControl, Group textFieldsMaterial,
      android.widget.Space textGuideline, View view, TextView welcomeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.bottomPadding = bottomPadding;
    this.bullet = bullet;
    this.bullet2 = bullet2;
    this.consentCheckBox = consentCheckBox;
    this.consentsContainer = consentsContainer;
    this.consentsErrorView = consentsErrorView;
    this.continueButton = continueButton;
    this.cookiePolicyLink = cookiePolicyLink;
    this.currentTermsText = currentTermsText;
    this.emailEditTextControl = emailEditTextControl;
    this.emailEditTextMaterial = emailEditTextMaterial;
    this.emailErrorControl = emailErrorControl;
    this.emailInputLayoutControl = emailInputLayoutControl;
    this.emailInputLayoutMaterial = emailInputLayoutMaterial;
    this.fruitImageControl = fruitImageControl;
    this.fruitImageSparkle = fruitImageSparkle;
    this.fruitSizeText = fruitSizeText;
    this.grayBackground = grayBackground;
    this.header = header;
    this.lottieAnimation = lottieAnimation;
    this.passwordEditTextControl = passwordEditTextControl;
    this.passwordEditTextMaterial = passwordEditTextMaterial;
    this.passwordErrorControl = passwordErrorControl;
    this.passwordInputLayoutControl = passwordInputLayoutControl;
    this.passwordInputLayoutMaterial = passwordInputLayoutMaterial;
    this.privacyPolicyLink = privacyPolicyLink;
    this.progressSpinner = progressSpinner;
    this.signUpImageControl = signUpImageControl;
    this.stageText1 = stageText1;
    this.stageText2 = stageText2;
    this.termsOfUseLink = termsOfUseLink;
    this.termsPolicyLinks = termsPolicyLinks;
    this.termsPolicyText = termsPolicyText;
    this.textFieldsControl = textFieldsControl;
    this.textFieldsMaterial = textFieldsMaterial;
    this.textGuideline = textGuideline;
    this.view = view;
    this.welcomeText = welcomeText;
  }

  /**
   * Implementations store the model and request a rebind. Null is accepted; the views then receive
   * zero or null values on the next pass.
   */
  public abstract void setSignUpModel(@Nullable SignUpActivity.SignUpModel signUpModel);

  /**
   * Returns the model last passed to setSignUpModel, or null before any call.
   */
  @Nullable
  public SignUpActivity.SignUpModel getSignUpModel() {
    return mSignUpModel;
  }

  /**
   * Uses the app-wide default DataBindingComponent, so binding adapters registered through
   * DataBindingUtil.setDefaultComponent apply to this layout.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with no parent and no attachment; the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * For a view tree already inflated elsewhere; the view is expected to come from activity_signup,
   * the layout ID this call passes on.
   */
  @NonNull
  public static ActivitySignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * inflateInternal inflates activity_signup and binds it in one step; the explicit type argument
   * only fixes the return type.
   */
  @NonNull
  @Deprecated
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, com.fenvetix.pregbaby.R.layout.activity_signup, root, attachToRoot, component);
  }
  @NonNull
  @Deprecated
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, com.fenvetix.pregbaby.R.layout.activity_signup, null, false, component);
  }
  @Deprecated
  public static ActivitySignupBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, hence the cast; a binding of any other type for
    // this layout ID fails here with ClassCastException.
    return (ActivitySignupBinding)bind(component, view, com.fenvetix.pregbaby.R.layout.activity_signup);
  }
}
