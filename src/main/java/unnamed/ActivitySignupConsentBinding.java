/*
 * Holds the consent screen's root CoordinatorLayout and eight child views as final fields. inflate
 * creates the layout and calls bind. bind looks up the children by id in a fixed order before
 * calling the private constructor. The first view not found ends the lookup, and bind then throws
 * with that view's resource name, so no partial binding ever reaches a caller.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_signup_consent: the sign-up consent screen's collapsing app bar (toolbar, wave image that fades in as it collapses), the scrolling content with the consent container, and the continue, continue-with-selection and accept-all buttons.
 */
public final class ActivitySignupConsentBinding implements ViewBinding {
  /**
   * Returned by getRoot with its CoordinatorLayout type, so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView waveView;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final LinearLayout consentContainerAboveButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton continueWithSelectionButton;

  @NonNull
  public final MaterialButton acceptAllButton;

  /**
   * Only bind calls this, after each argument has been checked for null.
   */
  private ActivitySignupConsentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar, @NonNull ImageView waveView, @NonNull NestedScrollView content, @NonNull LinearLayout consentContainerAboveButton, @NonNull MaterialButton continueButton, @NonNull MaterialButton continueWithSelectionButton, @NonNull MaterialButton acceptAllButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.waveView = waveView;
    this.content = content;
    this.consentContainerAboveButton = consentContainerAboveButton;
    this.continueButton = continueButton;
    this.continueWithSelectionButton = continueWithSelectionButton;
    this.acceptAllButton = acceptAllButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params at inflation. Attachment is done
    // separately below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_signup_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupConsentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is reassigned
    // before each lookup, so it always names the view that was not found.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The wave image is required like the rest. A layout without waveView reports it here, and
      // content and the buttons are never looked up.
      id = R.id.waveView;
      ImageView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.consentContainerAboveButton;
      LinearLayout consentContainerAboveButton = ViewBindings.findChildViewById(rootView, id);
      if (consentContainerAboveButton == null) {
        break missingId;
      }

      // The three buttons are looked up in the order continue, continue-with-selection,
      // accept-all. When several are missing, the first of these is the one reported.
      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continueWithSelectionButton;
      MaterialButton continueWithSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (continueWithSelectionButton == null) {
        break missingId;
      }

      id = R.id.acceptAllButton;
      MaterialButton acceptAllButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptAllButton == null) {
        break missingId;
      }

      // The root cast runs last. A root that is not a CoordinatorLayout throws a
      // ClassCastException even though all children were found.
      return new ActivitySignupConsentBinding((CoordinatorLayout) rootView, appBar, toolbar, waveView, content, consentContainerAboveButton, continueButton, continueWithSelectionButton, acceptAllButton);
    }
    // Turns the saved numeric id into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
