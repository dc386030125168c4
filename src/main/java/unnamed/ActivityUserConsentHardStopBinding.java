/*
 * Binds the consent hard stop's CoordinatorLayout root to nine views: the app bar, header, scroll
 * content, the state field and its text input, the consent container and three buttons. inflate
 * builds the tree from the layout resource and passes it to bind. bind looks every view up by ID
 * in declaration order and builds the binding only when all nine are present. If any is absent it
 * throws a NullPointerException naming that ID, so no field of a returned binding is null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for activity_user_consent_hard_stop: the consent hard stop's collapsing app bar with its header, the scrolling content with the state-of-residence field, the consent container and the continue, continue-with-selection and accept-all buttons.
 */
public final class ActivityUserConsentHardStopBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final NestedScrollView content;

  /**
   * The state field's TextInputLayout and its MaterialAutoCompleteTextView are bound as separate
   * fields under separate IDs, and each is checked on its own.
   */
  @NonNull
  public final TextInputLayout state;

  @NonNull
  public final MaterialAutoCompleteTextView stateEditText;

  @NonNull
  public final LinearLayout consentContainerAboveButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton continueWithSelectionButton;

  @NonNull
  public final MaterialButton acceptAllButton;

  /**
   * Private, so each instance comes from bind and has passed its null checks.
   */
  private ActivityUserConsentHardStopBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull FrameLayout header, @NonNull NestedScrollView content, @NonNull TextInputLayout state, @NonNull MaterialAutoCompleteTextView stateEditText, @NonNull LinearLayout consentContainerAboveButton, @NonNull MaterialButton continueButton, @NonNull MaterialButton continueWithSelectionButton, @NonNull MaterialButton acceptAllButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.header = header;
    this.content = content;
    this.state = state;
    this.stateEditText = stateEditText;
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
  public static ActivityUserConsentHardStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserConsentHardStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params size the root, while false keeps the inflater from
    // adding it. The explicit addView below does that when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_consent_hard_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserConsentHardStopBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for every failed lookup: each step sets id first, so
    // when a lookup returns null, break carries that id to the exception. With nine checks in
    // order, a layout missing both header and acceptAllButton reports header.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.state;
      TextInputLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.stateEditText;
      MaterialAutoCompleteTextView stateEditText = ViewBindings.findChildViewById(rootView, id);
      if (stateEditText == null) {
        break missingId;
      }

      id = R.id.consentContainerAboveButton;
      LinearLayout consentContainerAboveButton = ViewBindings.findChildViewById(rootView, id);
      if (consentContainerAboveButton == null) {
        break missingId;
      }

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

      // Casting rootView requires the root of the bound tree to be a CoordinatorLayout; bind
      // called on any other view type throws ClassCastException.
      return new ActivityUserConsentHardStopBinding((CoordinatorLayout) rootView, appBar, header, content, state, stateEditText, consentContainerAboveButton, continueButton, continueWithSelectionButton, acceptAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never get a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
