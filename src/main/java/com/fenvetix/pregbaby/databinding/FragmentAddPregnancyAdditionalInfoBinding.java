/*
 * Holds typed references to the views of the add-pregnancy additional-info layout, whose root is a
 * ScrollView. Both inflate overloads end in bind, which looks up each required child by id and
 * builds the object only when all of them are present. The fields are final and set once, so a
 * binding reflects the view tree as it stood at bind time and carries no other state.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentAddPregnancyAdditionalInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final TextInputLayoutWithErrorBackground dueDate;

  @NonNull
  public final CheckBox featureChild;

  @NonNull
  public final TextInputLayoutWithErrorBackground gender;

  @NonNull
  public final TextInputLayoutWithErrorBackground name;

  @NonNull
  public final CircularProgressIndicator saveProgress;

  private FragmentAddPregnancyAdditionalInfoBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonCancel, @NonNull MaterialButton buttonSave,
      @NonNull TextInputLayoutWithErrorBackground dueDate, @NonNull CheckBox featureChild,
      @NonNull TextInputLayoutWithErrorBackground gender,
      @NonNull TextInputLayoutWithErrorBackground name,
      @NonNull CircularProgressIndicator saveProgress) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.dueDate = dueDate;
    this.featureChild = featureChild;
    this.gender = gender;
    this.name = name;
    this.saveProgress = saveProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentAddPregnancyAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can supply layout params, and attachment is
   * done by hand with addView. When attachToParent is true, parent must therefore be non-null.
   */
  @NonNull
  public static FragmentAddPregnancyAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_pregnancy_additional_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPregnancyAdditionalInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view is reported by name below.
    int id;
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.dueDate;
      TextInputLayoutWithErrorBackground dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.featureChild;
      CheckBox featureChild = ViewBindings.findChildViewById(rootView, id);
      if (featureChild == null) {
        break missingId;
      }

      id = R.id.gender;
      TextInputLayoutWithErrorBackground gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputLayoutWithErrorBackground name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.saveProgress;
      CircularProgressIndicator saveProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveProgress == null) {
        break missingId;
      }

      return new FragmentAddPregnancyAdditionalInfoBinding((ScrollView) rootView, buttonCancel,
          buttonSave, dueDate, featureChild, gender, name, saveProgress);
    }
    // Turns the recorded integer id into its full resource name, so the error says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
