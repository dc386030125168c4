/*
 * Holds the fourteen views of an inflated fulfillment_address tree: a close button, six text input
 * layouts each paired with its own edit field, and a claim button. inflate creates the tree and
 * passes it to bind, which looks the views up one by one and returns only when all fourteen are
 * present. The first absent view ends the lookup with a NullPointerException that names it. The
 * fields are final and public, and callers read them directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregnancytracker.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for fulfillment_address: the reward's shipping address form (name, street, city, state
 * picker, zip code), its close button and the claim button. bind throws on the first missing view.
 */
public final class FulfillmentAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  /**
   * firstName is the TextInputLayout and firstNameEditText the edit field with the same stem. The
   * same pairing holds for lastName, streetAddress, city, state and zipcode.
   */
  @NonNull
  public final TextInputLayout firstName;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputLayout lastName;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout streetAddress;

  @NonNull
  public final TextInputEditText streetAddressEditText;

  @NonNull
  public final TextInputLayout city;

  @NonNull
  public final TextInputEditText cityEditText;

  @NonNull
  public final TextInputLayout state;

  /**
   * The one field of another type is stateEditText, a MaterialAutoCompleteTextView that can show
   * suggestions as text is typed, while the other five edit fields are TextInputEditText.
   */
  @NonNull
  public final MaterialAutoCompleteTextView stateEditText;

  @NonNull
  public final TextInputLayout zipcode;

  @NonNull
  public final TextInputEditText zipcodeEditText;

  @NonNull
  public final MaterialButton claimButton;

  /**
   * Private, and only bind calls it, after every lookup has succeeded, so no field is ever null.
   */
  private FulfillmentAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close, @NonNull TextInputLayout firstName, @NonNull TextInputEditText firstNameEditText, @NonNull TextInputLayout lastName, @NonNull TextInputEditText lastNameEditText, @NonNull TextInputLayout streetAddress, @NonNull TextInputEditText streetAddressEditText, @NonNull TextInputLayout city, @NonNull TextInputEditText cityEditText, @NonNull TextInputLayout state, @NonNull MaterialAutoCompleteTextView stateEditText, @NonNull TextInputLayout zipcode, @NonNull TextInputEditText zipcodeEditText, @NonNull MaterialButton claimButton) {
    this.rootView = rootView;
    this.close = close;
    this.firstName = firstName;
    this.firstNameEditText = firstNameEditText;
    this.lastName = lastName;
    this.lastNameEditText = lastNameEditText;
    this.streetAddress = streetAddress;
    this.streetAddressEditText = streetAddressEditText;
    this.city = city;
    this.cityEditText = cityEditText;
    this.state = state;
    this.stateEditText = stateEditText;
    this.zipcode = zipcode;
    this.zipcodeEditText = zipcodeEditText;
    this.claimButton = claimButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FulfillmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FulfillmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only, and the root is added afterwards.
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fulfillment_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FulfillmentAddressBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the break leaves it at the view that is missing.
    int id;
    missingId: {
      // Lookups run with close first, then each layout before its edit field, and claimButton
      // last. For example, if city and cityEditText are both absent, the error names city, and no
      // later view is looked up.
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextInputLayout firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputLayout lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.streetAddress;
      TextInputLayout streetAddress = ViewBindings.findChildViewById(rootView, id);
      if (streetAddress == null) {
        break missingId;
      }

      id = R.id.streetAddressEditText;
      TextInputEditText streetAddressEditText = ViewBindings.findChildViewById(rootView, id);
      if (streetAddressEditText == null) {
        break missingId;
      }

      id = R.id.city;
      TextInputLayout city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.cityEditText;
      TextInputEditText cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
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

      id = R.id.zipcode;
      TextInputLayout zipcode = ViewBindings.findChildViewById(rootView, id);
      if (zipcode == null) {
        break missingId;
      }

      id = R.id.zipcodeEditText;
      TextInputEditText zipcodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeEditText == null) {
        break missingId;
      }

      id = R.id.claimButton;
      MaterialButton claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FulfillmentAddressBinding((LinearLayout) rootView, close, firstName, firstNameEditText, lastName, lastNameEditText, streetAddress, streetAddressEditText, city, cityEditText, state, stateEditText, zipcode, zipcodeEditText, claimButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
