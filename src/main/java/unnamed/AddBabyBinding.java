/*
 * Ties the add-baby form's layout to typed fields: inflate builds the view tree and hands it to
 * bind, which looks up every required view by id in a fixed order. It either returns a binding
 * that holds all of them or throws at the first one that is missing. The avatar area is an
 * included layout, so it is held as its own nested binding, built from the view found under its
 * id. Screen code then reaches the form's inputs, units, switch, consents and buttons through the
 * public fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.fenvetix.pregnancytracker.R;

/**
 * Binding for fragment_add_baby_profile: the add-baby form: photo, name, birth date, gender, birth weight, length and head size with their units, the featured-child switch, the consents and the buttons.
 */
public final class AddBabyBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it with its concrete NestedScrollView type, so callers need no
   * cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Views inside the included avatar layout are reached through this nested binding, not through
   * fields of this class.
   */
  @NonNull
  public final AvatarContainerBinding avatarContainerInclude;

  @NonNull
  public final TextInputLayout name;

  @NonNull
  public final TextInputLayout dueDate;

  @NonNull
  public final TextInputLayout gender;

  @NonNull
  public final TextInputLayout weight;

  /**
   * Each input comes as a layout and its edit text under separate ids: the TextInputLayout carries
   * hint and error display, and the edit text holds the typed value. Both must exist for bind to
   * succeed.
   */
  @NonNull
  public final TextInputEditText weightEditText;

  @NonNull
  public final TextInputLayout subWeight;

  @NonNull
  public final TextInputEditText subWeightEditText;

  @NonNull
  public final TextInputLayout weightUnits;

  /**
   * The unit pickers likewise pair a layout with a MaterialAutoCompleteTextView, the drop-down
   * whose text shows the chosen unit.
   */
  @NonNull
  public final MaterialAutoCompleteTextView weightUnitsText;

  @NonNull
  public final TextInputLayout height;

  @NonNull
  public final TextInputEditText heightEditText;

  @NonNull
  public final TextInputLayout heightUnits;

  @NonNull
  public final MaterialAutoCompleteTextView heightUnitsText;

  @NonNull
  public final TextInputLayout headSize;

  @NonNull
  public final TextInputEditText headSizeEditText;

  @NonNull
  public final TextInputLayout headSizeUnits;

  @NonNull
  public final MaterialAutoCompleteTextView headSizeUnitsText;

  @NonNull
  public final SwitchMaterial featureChild;

  /**
   * Only the container is bound; any rows placed in it are not reached through this binding.
   */
  @NonNull
  public final LinearLayout consentsContainer;

  @NonNull
  public final TextView compliance;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final MaterialButton buttonCancel;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every field.
   */
  private AddBabyBinding(@NonNull NestedScrollView rootView, @NonNull AvatarContainerBinding avatarContainerInclude, @NonNull TextInputLayout name, @NonNull TextInputLayout dueDate, @NonNull TextInputLayout gender, @NonNull TextInputLayout weight, @NonNull TextInputEditText weightEditText, @NonNull TextInputLayout subWeight, @NonNull TextInputEditText subWeightEditText, @NonNull TextInputLayout weightUnits, @NonNull MaterialAutoCompleteTextView weightUnitsText, @NonNull TextInputLayout height, @NonNull TextInputEditText heightEditText, @NonNull TextInputLayout heightUnits, @NonNull MaterialAutoCompleteTextView heightUnitsText, @NonNull TextInputLayout headSize, @NonNull TextInputEditText headSizeEditText, @NonNull TextInputLayout headSizeUnits, @NonNull MaterialAutoCompleteTextView headSizeUnitsText, @NonNull SwitchMaterial featureChild, @NonNull LinearLayout consentsContainer, @NonNull TextView compliance, @NonNull MaterialButton buttonSave, @NonNull MaterialButton buttonCancel) {
    this.rootView = rootView;
    this.avatarContainerInclude = avatarContainerInclude;
    this.name = name;
    this.dueDate = dueDate;
    this.gender = gender;
    this.weight = weight;
    this.weightEditText = weightEditText;
    this.subWeight = subWeight;
    this.subWeightEditText = subWeightEditText;
    this.weightUnits = weightUnits;
    this.weightUnitsText = weightUnitsText;
    this.height = height;
    this.heightEditText = heightEditText;
    this.heightUnits = heightUnits;
    this.heightUnitsText = heightUnitsText;
    this.headSize = headSize;
    this.headSizeEditText = headSizeEditText;
    this.headSizeUnits = headSizeUnits;
    this.headSizeUnitsText = headSizeUnitsText;
    this.featureChild = featureChild;
    this.consentsContainer = consentsContainer;
    this.compliance = compliance;
    this.buttonSave = buttonSave;
    this.buttonCancel = buttonCancel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBabyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from its XML layout attributes, and
    // nothing attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are generated for it; attaching
    // is left to addView below. A true attachToParent with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_baby_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBabyBinding bind(@NonNull View rootView) {
    // The id being looked up, so that the failure names the first missing view.
    int id;
    // Every failed lookup breaks out of this block to the throw below. Only the path where all
    // lookups succeed returns from inside, so code after the block always sees the id that failed.
    missing: {
      id = R.id.avatarContainerInclude;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      View avatarContainerIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainerIncludeView == null) {
        break missing;
      }
      // The include is found like any other view, and then its root is handed to
      // AvatarContainerBinding.bind for the views inside it.
      AvatarContainerBinding avatarContainerInclude = AvatarContainerBinding.bind(avatarContainerIncludeView);
      id = R.id.name;
      // The result type is inferred from the assignment, so a view with this id but of another
      // class fails with ClassCastException rather than with the missing-view message.
      TextInputLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missing;
      }
      id = R.id.dueDate;
      TextInputLayout dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missing;
      }
      id = R.id.gender;
      TextInputLayout gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missing;
      }
      id = R.id.weight;
      TextInputLayout weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missing;
      }
      id = R.id.weightEditText;
      TextInputEditText weightEditText = ViewBindings.findChildViewById(rootView, id);
      if (weightEditText == null) {
        break missing;
      }
      id = R.id.subWeight;
      TextInputLayout subWeight = ViewBindings.findChildViewById(rootView, id);
      if (subWeight == null) {
        break missing;
      }
      id = R.id.subWeightEditText;
      TextInputEditText subWeightEditText = ViewBindings.findChildViewById(rootView, id);
      if (subWeightEditText == null) {
        break missing;
      }
      // Lookups run in this order, and the order decides the message: if weightUnits and height
      // are both missing, only weightUnits is named.
      id = R.id.weightUnits;
      TextInputLayout weightUnits = ViewBindings.findChildViewById(rootView, id);
      if (weightUnits == null) {
        break missing;
      }
      id = R.id.weightUnitsText;
      MaterialAutoCompleteTextView weightUnitsText = ViewBindings.findChildViewById(rootView, id);
      if (weightUnitsText == null) {
        break missing;
      }
      id = R.id.height;
      TextInputLayout height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missing;
      }
      id = R.id.heightEditText;
      TextInputEditText heightEditText = ViewBindings.findChildViewById(rootView, id);
      if (heightEditText == null) {
        break missing;
      }
      id = R.id.heightUnits;
      TextInputLayout heightUnits = ViewBindings.findChildViewById(rootView, id);
      if (heightUnits == null) {
        break missing;
      }
      id = R.id.heightUnitsText;
      MaterialAutoCompleteTextView heightUnitsText = ViewBindings.findChildViewById(rootView, id);
      if (heightUnitsText == null) {
        break missing;
      }
      id = R.id.headSize;
      TextInputLayout headSize = ViewBindings.findChildViewById(rootView, id);
      if (headSize == null) {
        break missing;
      }
      id = R.id.headSizeEditText;
      TextInputEditText headSizeEditText = ViewBindings.findChildViewById(rootView, id);
      if (headSizeEditText == null) {
        break missing;
      }
      id = R.id.headSizeUnits;
      TextInputLayout headSizeUnits = ViewBindings.findChildViewById(rootView, id);
      if (headSizeUnits == null) {
        break missing;
      }
      id = R.id.headSizeUnitsText;
      MaterialAutoCompleteTextView headSizeUnitsText = ViewBindings.findChildViewById(rootView, id);
      if (headSizeUnitsText == null) {
        break missing;
      }
      id = R.id.featureChild;
      SwitchMaterial featureChild = ViewBindings.findChildViewById(rootView, id);
      if (featureChild == null) {
        break missing;
      }
      id = R.id.consentsContainer;
      LinearLayout consentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (consentsContainer == null) {
        break missing;
      }
      id = R.id.compliance;
      TextView compliance = ViewBindings.findChildViewById(rootView, id);
      if (compliance == null) {
        break missing;
      }
      id = R.id.buttonSave;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missing;
      }
      id = R.id.buttonCancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missing;
      }
      // By now all 23 lookups have succeeded; the cast of the root is the last step that can
      // throw, with ClassCastException if the layout's root is not a NestedScrollView.
      return new AddBabyBinding((NestedScrollView) rootView, avatarContainerInclude, name, dueDate, gender, weight, weightEditText, subWeight, subWeightEditText, weightUnits, weightUnitsText, height, heightEditText, heightUnits, heightUnitsText, headSize, headSizeEditText, headSizeUnits, headSizeUnitsText, featureChild, consentsContainer, compliance, buttonSave, buttonCancel);
    }
    // getResourceName gives the full "package:id/entry" form, so the message ends in, for example,
    // id/buttonCancel when the cancel button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never holds a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
