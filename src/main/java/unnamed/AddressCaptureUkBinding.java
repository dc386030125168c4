/*
 * Ties the UK address form's layout to typed view fields. Either `inflate` form creates the
 * layout's view tree and passes it to `bind`. `bind` looks up each required child by id in a fixed
 * order and builds the binding only when every one is found. The first id that cannot be found
 * stops the lookup and becomes a NullPointerException naming that resource, so a layout edit that
 * drops or renames a view fails as soon as the form is bound. The fields are final and set once,
 * and they point into the view tree under the root the binding was built from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.fenvetix.pregnancytracker.R;

/**
 * Binding for fragment_address_capture_uk: the UK address form: name, postcode lookup or the address typed in, the found address and the buttons.
 */
public final class AddressCaptureUkBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the view it is given to
   * NestedScrollView, so a layout whose top view is of another type fails there with a
   * ClassCastException.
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
   * Each text field comes as a pair: the TextInputLayout, on which Material shows the hint and any
   * error, and the TextInputEditText inside it that holds the typed text. Both are exposed, so
   * callers can set an error on one and read the text from the other.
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
   * The postcode field and the two buttons that follow it in lookup order. The binding sets no
   * visibility or listeners, so which of these views shows at a time is left to its callers.
   */
  @NonNull
  public final TextInputLayout postcode;

  @NonNull
  public final TextInputEditText postcodeEditText;

  @NonNull
  public final MaterialButton findAddress;

  @NonNull
  public final MaterialButton manualAddress;

  /**
   * One text view for an address as a whole, separate from the line-by-line fields after it.
   */
  @NonNull
  public final TextView fullAddress;

  /**
   * The address lines, city and county entered one field at a time, again as layout and edit-text
   * pairs.
   */
  @NonNull
  public final TextInputLayout streetAddress1;

  @NonNull
  public final TextInputEditText streetAddress1EditText;

  @NonNull
  public final TextInputLayout streetAddress2;

  @NonNull
  public final TextInputEditText streetAddress2EditText;

  @NonNull
  public final TextInputLayout city;

  @NonNull
  public final TextInputEditText cityEditText;

  @NonNull
  public final TextInputLayout county;

  @NonNull
  public final TextInputEditText countyEditText;

  /**
   * The footer views: the two buttons and the compliance text.
   */
  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton completeLater;

  @NonNull
  public final TextView compliance;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the non-null
   * fields is ever null.
   */
  private AddressCaptureUkBinding(@NonNull NestedScrollView rootView, @NonNull ImageButton cancel, @NonNull TextView title, @NonNull TextView description, @NonNull TextInputLayout firstName, @NonNull TextInputEditText firstNameEditText, @NonNull TextInputLayout lastName, @NonNull TextInputEditText lastNameEditText, @NonNull TextInputLayout postcode, @NonNull TextInputEditText postcodeEditText, @NonNull MaterialButton findAddress, @NonNull MaterialButton manualAddress, @NonNull TextView fullAddress, @NonNull TextInputLayout streetAddress1, @NonNull TextInputEditText streetAddress1EditText, @NonNull TextInputLayout streetAddress2, @NonNull TextInputEditText streetAddress2EditText, @NonNull TextInputLayout city, @NonNull TextInputEditText cityEditText, @NonNull TextInputLayout county, @NonNull TextInputEditText countyEditText, @NonNull MaterialButton continueButton, @NonNull MaterialButton completeLater, @NonNull TextView compliance) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.title = title;
    this.description = description;
    this.firstName = firstName;
    this.firstNameEditText = firstNameEditText;
    this.lastName = lastName;
    this.lastNameEditText = lastNameEditText;
    this.postcode = postcode;
    this.postcodeEditText = postcodeEditText;
    this.findAddress = findAddress;
    this.manualAddress = manualAddress;
    this.fullAddress = fullAddress;
    this.streetAddress1 = streetAddress1;
    this.streetAddress1EditText = streetAddress1EditText;
    this.streetAddress2 = streetAddress2;
    this.streetAddress2EditText = streetAddress2EditText;
    this.city = city;
    this.cityEditText = cityEditText;
    this.county = county;
    this.countyEditText = countyEditText;
    this.continueButton = continueButton;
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
  public static AddressCaptureUkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters come from no container. Use the
    // three-argument form when the view goes into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressCaptureUkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it uses parent only to build the root's layout
    // parameters. The view is then added by hand below when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_address_capture_uk, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only looks views up and inflates nothing, so rootView must already be a
   * fragment_address_capture_uk tree or one with the same ids and view types. Each lookup assigns
   * to a typed local, so a view with the right id but the wrong class fails with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static AddressCaptureUkBinding bind(@NonNull View rootView) {
    // The id being looked up, so that the failure names the first missing view.
    int id;
    // The labelled block lets any failed lookup jump past the constructor to the error path with
    // id still set, while success returns from inside it. Example: if the layout lost
    // postcodeEditText, cancel through postcode are found, the ninth lookup returns null, and the
    // exception names the postcodeEditText resource.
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
      id = R.id.postcode;
      TextInputLayout postcode = ViewBindings.findChildViewById(rootView, id);
      if (postcode == null) {
        break missing;
      }
      id = R.id.postcodeEditText;
      TextInputEditText postcodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (postcodeEditText == null) {
        break missing;
      }
      id = R.id.findAddress;
      MaterialButton findAddress = ViewBindings.findChildViewById(rootView, id);
      if (findAddress == null) {
        break missing;
      }
      id = R.id.manualAddress;
      MaterialButton manualAddress = ViewBindings.findChildViewById(rootView, id);
      if (manualAddress == null) {
        break missing;
      }
      id = R.id.fullAddress;
      TextView fullAddress = ViewBindings.findChildViewById(rootView, id);
      if (fullAddress == null) {
        break missing;
      }
      id = R.id.streetAddress1;
      TextInputLayout streetAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (streetAddress1 == null) {
        break missing;
      }
      id = R.id.streetAddress1EditText;
      TextInputEditText streetAddress1EditText = ViewBindings.findChildViewById(rootView, id);
      if (streetAddress1EditText == null) {
        break missing;
      }
      id = R.id.streetAddress2;
      TextInputLayout streetAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (streetAddress2 == null) {
        break missing;
      }
      id = R.id.streetAddress2EditText;
      TextInputEditText streetAddress2EditText = ViewBindings.findChildViewById(rootView, id);
      if (streetAddress2EditText == null) {
        break missing;
      }
      id = R.id.city;
      TextInputLayout city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missing;
      }
      id = R.id.cityEditText;
      TextInputEditText cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missing;
      }
      id = R.id.county;
      TextInputLayout county = ViewBindings.findChildViewById(rootView, id);
      if (county == null) {
        break missing;
      }
      id = R.id.countyEditText;
      TextInputEditText countyEditText = ViewBindings.findChildViewById(rootView, id);
      if (countyEditText == null) {
        break missing;
      }
      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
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
      // Reached only when all twenty-three lookups have returned a view.
      return new AddressCaptureUkBinding((NestedScrollView) rootView, cancel, title, description, firstName, firstNameEditText, lastName, lastNameEditText, postcode, postcodeEditText, findAddress, manualAddress, fullAddress, streetAddress1, streetAddress1EditText, streetAddress2, streetAddress2EditText, city, cityEditText, county, countyEditText, continueButton, completeLater, compliance);
    }
    // getResourceName gives the id in its package:type/name form, so the message names the layout
    // id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
