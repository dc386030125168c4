/*
 * Turns the inflated fragment_add_pregnancy_profile layout into typed fields: nine views plus the
 * scroll root. Both inflate overloads route through bind. It checks the ids one by one in a fixed
 * order and binds the included avatar container through AvatarContainerBinding.bind. It throws
 * NullPointerException with the resource name of the first id it cannot find. A caller holding an
 * already inflated root can call bind directly.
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
import com.google.android.material.textfield.TextInputLayout;

import com.fenvetix.pregnancytracker.R;

/**
 * Binding for fragment_add_pregnancy_profile: the add-pregnancy form: photo, name, due date, gender, the featured-child switch, the consents and the buttons.
 */
public final class AddPregnancyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AvatarContainerBinding avatarContainer;

  @NonNull
  public final TextInputLayout nameInput;

  @NonNull
  public final TextInputLayout dueDate;

  @NonNull
  public final TextInputLayout gender;

  @NonNull
  public final SwitchMaterial featureChild;

  @NonNull
  public final LinearLayout consentsContainer;

  @NonNull
  public final TextView compliance;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final MaterialButton buttonCancel;

  private AddPregnancyBinding(@NonNull NestedScrollView rootView, @NonNull AvatarContainerBinding avatarContainer, @NonNull TextInputLayout nameInput, @NonNull TextInputLayout dueDate, @NonNull TextInputLayout gender, @NonNull SwitchMaterial featureChild, @NonNull LinearLayout consentsContainer, @NonNull TextView compliance, @NonNull MaterialButton buttonSave, @NonNull MaterialButton buttonCancel) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.nameInput = nameInput;
    this.dueDate = dueDate;
    this.gender = gender;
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
  public static AddPregnancyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPregnancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false in every case, so the returned root is the
    // layout's own root view, which bind expects. A given parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_add_pregnancy_profile, parent, false);
    if (attachToParent) {
      // Attaching requires parent to be non-null, and the root goes after the parent's existing
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPregnancyBinding bind(@NonNull View rootView) {
    // The id being looked up, so that the failure names the first missing view.
    int id;
    missing: {
      id = R.id.avatarContainer;
      // The included avatar container is found as a plain View first, so a missing include is
      // reported under R.id.avatarContainer.
      View avatarContainerView = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainerView == null) {
        break missing;
      }
      // The container's own children are bound by AvatarContainerBinding.bind before any of the
      // lookups below run.
      AvatarContainerBinding avatarContainer = AvatarContainerBinding.bind(avatarContainerView);
      id = R.id.nameInput;
      TextInputLayout nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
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
      // Cancel is checked last, so its absence is reported only when all earlier views are
      // present.
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missing;
      }
      // The root must be a NestedScrollView, the type getRoot returns, or this cast throws
      // ClassCastException.
      return new AddPregnancyBinding((NestedScrollView) rootView, avatarContainer, nameInput, dueDate, gender, featureChild, consentsContainer, compliance, buttonSave, buttonCancel);
    }
    // For example, with nameInput and dueDate found but gender missing, id is R.id.gender. The
    // message reads "Missing required view with ID: " followed by gender's full resource name, and
    // featureChild and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
