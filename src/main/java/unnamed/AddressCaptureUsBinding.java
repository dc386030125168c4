/*
 * Ties the US address form's layout to typed view fields. Both `inflate` forms create the layout's
 * view tree and hand it to `bind`. `bind` finds each required child by id in a fixed order and
 * constructs the binding only after all of them are present. A missing id ends the lookup with a
 * NullPointerException that names that resource. The fields are final and assigned once, and they
 * refer into the view tree of the root the binding was built from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregbaby.ui.profile.leadgen.us.places.DelayedAutoCompleteTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.fenvetix.pregnancytracker.R;

/**
 * Binding for fragment_address_capture_us: the US address form: name and street address with suggestions, state (with the state-of-residence box), zip code, the consents and the buttons.
 */
public final class AddressCaptureUsBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the view it receives to
   * NestedScrollView, so a different top-level view type fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton cancel;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  /**
   * Text fields come as pairs: the TextInputLayout carries the hint and any error, and the edit
   * view inside it holds the text. Callers need both to flag a field and to read it.
   */
  @NonNull
  public final TextInputLayout firstName;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputLayout lastName;

  @NonNull
  public final TextInputEditText lastNameEditText;

  /**
   * The street and city inputs are typed as DelayedAutoCompleteTextView rather than plain edit
   * texts. bind assigns them to locals of that type, so a layout that puts a plain edit text under
   * these ids fails with a ClassCastException.
   */
  @NonNull
  public final TextInputLayout streetAddress;

  @NonNull
  public final DelayedAutoCompleteTextView streetAddressEditText;

  @NonNull
  public final TextInputLayout city;

  @NonNull
  public final DelayedAutoCompleteTextView cityEditText;

  /**
   * The state input is a MaterialAutoCompleteTextView inside its TextInputLayout, Material's
   * pattern for a field that can offer a dropdown list.
   */
  @NonNull
  public final TextInputLayout state;

  @NonNull
  public final MaterialAutoCompleteTextView stateEditText;

  /**
   * A plain MaterialCheckBox. The binding neither reads nor sets its checked state.
   */
  @NonNull
  public final MaterialCheckBox sorCheckBox;

  @NonNull
  public final TextInputLayout zipcode;

  @NonNull
  public final TextInputEditText zipcodeEditText;

  /**
   * Only the container is bound. Any views placed inside it are reached through the container, not
   * through fields of this binding.
   */
  @NonNull
  public final LinearLayout consentsContainer;

  /**
   * The binding only holds these four buttons and sets no listeners or visibility. Which of them
   * appear at once is up to its callers.
   */
  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton continueWithSelectionButton;

  @NonNull
  public final MaterialButton acceptAllButton;

  @NonNull
  public final MaterialButton completeLater;

  @NonNull
  public final TextView compliance;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private AddressCaptureUsBinding(@NonNull NestedScrollView rootView, @NonNull ImageButton cancel, @NonNull TextView title, @NonNull TextView description, @NonNull TextInputLayout firstName, @NonNull TextInputEditText firstNameEditText, @NonNull TextInputLayout lastName, @NonNull TextInputEditText lastNameEditText, @NonNull TextInputLayout streetAddress, @NonNull DelayedAutoCompleteTextView streetAddressEditText, @NonNull TextInputLayout city, @NonNull DelayedAutoCompleteTextView cityEditText, @NonNull TextInputLayout state, @NonNull MaterialAutoCompleteTextView stateEditText, @NonNull MaterialCheckBox sorCheckBox, @NonNull TextInputLayout zipcode, @NonNull TextInputEditText zipcodeEditText, @NonNull LinearLayout consentsContainer, @NonNull MaterialButton continueButton, @NonNull MaterialButton continueWithSelectionButton, @NonNull MaterialButton acceptAllButton, @NonNull MaterialButton completeLater, @NonNull TextView compliance) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.title = title;
    this.description = description;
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
    this.sorCheckBox = sorCheckBox;
    this.zipcode = zipcode;
    this.zipcodeEditText = zipcodeEditText;
    this.consentsContainer = consentsContainer;
    this.continueButton = continueButton;
    this.continueWithSelectionButton = continueWithSelectionButton;
    this.acceptAllButton = acceptAllButton;
    this.completeLater = completeLater;
    this.compliance = compliance;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The scroll view is the binding's single root, the view a host places on screen.
    return rootView;
  }

  @NonNull
  public static AddressCaptureUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not derived from any container.
    // Use the three-argument form when the view goes into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressCaptureUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it uses parent only to build the root's layout
    // parameters. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_address_capture_us, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only looks views up and inflates nothing. rootView must already be a
   * fragment_address_capture_us tree or one with the same ids and view classes.
   */
  @NonNull
  public static AddressCaptureUsBinding bind(@NonNull View rootView) {
    // The id being looked up, so that the failure names the first missing view.
    int id;
    // Any failed lookup breaks out of the labelled block with id still holding that lookup's id,
    // skipping the constructor. Example: if sorCheckBox were gone, cancel through stateEditText
    // (thirteen views) are found, the fourteenth lookup returns null, and the exception names the
    // sorCheckBox resource.
    missing: {
      id = R.id.cancel;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missing;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missing;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missing;
      }
      id = R.id.firstName;
      TextInputLayout firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missing;
      }
      id = R.id.firstNameEditText;
      TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missing;
      }
      id = R.id.lastName;
      TextInputLayout lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missing;
      }
      id = R.id.lastNameEditText;
      TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missing;
      }
      id = R.id.streetAddress;
      TextInputLayout streetAddress = ViewBindings.findChildViewById(rootView, id);
      if (streetAddress == null) {
        break missing;
      }
      id = R.id.streetAddressEditText;
      DelayedAutoCompleteTextView streetAddressEditText = ViewBindings.findChildViewById(rootView, id);
      if (streetAddressEditText == null) {
        break missing;
      }
      id = R.id.city;
      TextInputLayout city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missing;
      }
      id = R.id.cityEditText;
      DelayedAutoCompleteTextView cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missing;
      }
      id = R.id.state;
      TextInputLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missing;
      }
      id = R.id.stateEditText;
      MaterialAutoCompleteTextView stateEditText = ViewBindings.findChildViewById(rootView, id);
      if (stateEditText == null) {
        break missing;
      }
      id = R.id.sorCheckBox;
      MaterialCheckBox sorCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sorCheckBox == null) {
        break missing;
      }
      id = R.id.zipcode;
      TextInputLayout zipcode = ViewBindings.findChildViewById(rootView, id);
      if (zipcode == null) {
        break missing;
      }
      id = R.id.zipcodeEditText;
      TextInputEditText zipcodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeEditText == null) {
        break missing;
      }
      id = R.id.consentsContainer;
      LinearLayout consentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (consentsContainer == null) {
        break missing;
      }
      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missing;
      }
      id = R.id.continueWithSelectionButton;
      MaterialButton continueWithSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (continueWithSelectionButton == null) {
        break missing;
      }
      id = R.id.acceptAllButton;
      MaterialButton acceptAllButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptAllButton == null) {
        break missing;
      }
      id = R.id.completeLater;
      MaterialButton completeLater = ViewBindings.findChildViewById(rootView, id);
      if (completeLater == null) {
        break missing;
      }
      id = R.id.compliance;
      TextView compliance = ViewBindings.findChildViewById(rootView, id);
      if (compliance == null) {
        break missing;
      }
      // Reached only when all twenty-two lookups have returned a view.
      return new AddressCaptureUsBinding((NestedScrollView) rootView, cancel, title, description, firstName, firstNameEditText, lastName, lastNameEditText, streetAddress, streetAddressEditText, city, cityEditText, state, stateEditText, sorCheckBox, zipcode, zipcodeEditText, consentsContainer, continueButton, continueWithSelectionButton, acceptAllButton, completeLater, compliance);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
