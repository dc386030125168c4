/*
 * Holds the views of the value-exchange sign-up consent layout, found once by id so the screen can
 * use them as typed fields. A screen either calls inflate, which inflates the layout and passes
 * its root to bind, or calls bind on a root it already has. bind looks up each of the eleven
 * required children in turn and builds the binding only when every one is found. A missing child
 * fails the whole bind with an exception naming that id, so a layout edit that drops or renames a
 * view shows up on the first inflate rather than as a later null field.
 */
package unnamed;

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
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * Binding for activity_signup_consent_value_exchange, the value-exchange variant of the sign-up
 * consent screen (SignupConsentActivityValueExchange): toolbar, the scrolling content with the
 * consent card's title and description, the state picker field, the card the consent views are
 * added to, and the continue, continue-with-selection and accept-all buttons.
 */
public final class ConsentBinding implements ViewBinding {
  /**
   * The layout's own root, reached only through getRoot; bind casts the view it is given to this
   * type, so a root of another class fails with a cast exception.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final TextView consentTitle;

  @NonNull
  public final TextView consentDescription;

  /**
   * The input layout that wraps stateEditText; the two have separate ids, so both must be in the
   * layout for bind to succeed.
   */
  @NonNull
  public final TextInputLayoutWithErrorBackground state;

  @NonNull
  public final MaterialAutoCompleteTextView stateEditText;

  @NonNull
  public final LinearLayout cardConsent;

  @NonNull
  public final LinearLayout consentContainerAboveButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton continueWithSelectionButton;

  @NonNull
  public final MaterialButton acceptAllButton;

  /**
   * Private, so instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private ConsentBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull NestedScrollView content, @NonNull TextView consentTitle, @NonNull TextView consentDescription, @NonNull TextInputLayoutWithErrorBackground state, @NonNull MaterialAutoCompleteTextView stateEditText, @NonNull LinearLayout cardConsent, @NonNull LinearLayout consentContainerAboveButton, @NonNull MaterialButton continueButton, @NonNull MaterialButton continueWithSelectionButton, @NonNull MaterialButton acceptAllButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.content = content;
    this.consentTitle = consentTitle;
    this.consentDescription = consentDescription;
    this.state = state;
    this.stateEditText = stateEditText;
    this.cardConsent = cardConsent;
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
  public static ConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; attaching is then done by hand, and bind gets the same root either way.
    View root = inflater.inflate(R.layout.activity_signup_consent_value_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, and reaching the
    // return inside means every view was found. Lookups run in field order, so when both toolbar
    // and content are missing the exception names toolbar.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.consentTitle;
      TextView consentTitle = ViewBindings.findChildViewById(rootView, id);
      if (consentTitle == null) {
        break missingId;
      }

      id = R.id.consentDescription;
      TextView consentDescription = ViewBindings.findChildViewById(rootView, id);
      if (consentDescription == null) {
        break missingId;
      }

      id = R.id.state;
      TextInputLayoutWithErrorBackground state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.stateEditText;
      MaterialAutoCompleteTextView stateEditText = ViewBindings.findChildViewById(rootView, id);
      if (stateEditText == null) {
        break missingId;
      }

      id = R.id.cardConsent;
      LinearLayout cardConsent = ViewBindings.findChildViewById(rootView, id);
      if (cardConsent == null) {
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

      return new ConsentBinding((CoordinatorLayout) rootView, toolbar, content, consentTitle, consentDescription, state, stateEditText, cardConsent, consentContainerAboveButton, continueButton, continueWithSelectionButton, acceptAllButton);
    }
    // Turns the numeric id into its full resource name, so the message shows the id as written in
    // the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
