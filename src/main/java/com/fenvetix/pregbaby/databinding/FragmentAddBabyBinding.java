/*
 * Binds the fragment_add_baby layout to typed, non-null references for its 27 named child views
 * under a LinearLayout root. The views fall into a few groups: an app bar and toolbar, a photo
 * area with its own progress indicator, text input layouts for name, due date, gender and
 * measurements, per-measurement metric labels, containers and spinners, and cancel and save
 * buttons with a save progress indicator. Both inflate overloads inflate the layout and pass the
 * root to bind, which resolves every child by id before building the binding. When any child is
 * missing, bind throws instead of returning a partial binding, so code that holds an instance can
 * use every field without null checks.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentAddBabyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the given view to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ShapeableImageView avatarOverlayAddPhoto;

  @NonNull
  public final CircularProgressIndicator avatarProgress;

  /**
   * Declared as a plain Button while buttonSave is a MaterialButton; since MaterialButton extends
   * Button, the view at button_cancel may be either class, but the view at button_save must be a
   * MaterialButton.
   */
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final MaterialButton buttonSave;

  /**
   * One of seven fields of this type (dueDate, gender, headCircumference, height, name, subWeight,
   * weight); each has its own id lookup, so two swapped ids in the layout would swap these fields
   * silently rather than fail.
   */
  @NonNull
  public final TextInputLayoutWithErrorBackground dueDate;

  @NonNull
  public final CheckBox featureChild;

  @NonNull
  public final TextInputLayoutWithErrorBackground gender;

  @NonNull
  public final TextInputLayoutWithErrorBackground headCircumference;

  @NonNull
  public final TextView headCircumferenceMetric;

  /**
   * Head circumference, height and weight each bind the same trio of a metric label, a
   * LinearLayout container and a Spinner, each under its own id.
   */
  @NonNull
  public final LinearLayout headCircumferenceMetricContainer;

  @NonNull
  public final Spinner headSpinner;

  @NonNull
  public final TextInputLayoutWithErrorBackground height;

  @NonNull
  public final TextView heightMetric;

  @NonNull
  public final LinearLayout heightMetricContainer;

  @NonNull
  public final Spinner heightSpinner;

  @NonNull
  public final TextInputLayoutWithErrorBackground name;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final FrameLayout photoContainer;

  /**
   * A separate indicator from avatarProgress, bound from its own id, so the two can be shown or
   * hidden independently.
   */
  @NonNull
  public final CircularProgressIndicator saveProgress;

  /**
   * Unlike the other measurement groups, sub-weight binds only an input layout and a metric label,
   * with no container or spinner.
   */
  @NonNull
  public final TextInputLayoutWithErrorBackground subWeight;

  @NonNull
  public final TextView subWeightMetric;

  /**
   * Typed as the AndroidX Toolbar, not android.widget.Toolbar; the view at this id must be an
   * instance of the AndroidX class or bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayoutWithErrorBackground weight;

  @NonNull
  public final TextView weightMetric;

  @NonNull
  public final LinearLayout weightMetricContainer;

  @NonNull
  public final Spinner weightSpinner;

  /**
   * Private, so instances come only from bind, which passes a view for every parameter only after
   * all 27 lookups succeeded; the argument order must match the parameter list exactly, since many
   * parameters share a type and a mix-up would not be caught at compile time.
   */
  private FragmentAddBabyBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ShapeableImageView avatarOverlayAddPhoto,
      @NonNull CircularProgressIndicator avatarProgress, @NonNull Button buttonCancel,
      @NonNull MaterialButton buttonSave, @NonNull TextInputLayoutWithErrorBackground dueDate,
      @NonNull CheckBox featureChild, @NonNull TextInputLayoutWithErrorBackground gender,
      @NonNull TextInputLayoutWithErrorBackground headCircumference,
      @NonNull TextView headCircumferenceMetric,
      @NonNull LinearLayout headCircumferenceMetricContainer, @NonNull Spinner headSpinner,
      @NonNull TextInputLayoutWithErrorBackground height, @NonNull TextView heightMetric,
      @NonNull LinearLayout heightMetricContainer, @NonNull Spinner heightSpinner,
      @NonNull TextInputLayoutWithErrorBackground name, @NonNull ShapeableImageView photo,
      @NonNull FrameLayout photoContainer, @NonNull CircularProgressIndicator saveProgress,
      @NonNull TextInputLayoutWithErrorBackground subWeight, @NonNull TextView subWeightMetric,
      @NonNull Toolbar toolbar, @NonNull TextInputLayoutWithErrorBackground weight,
      @NonNull TextView weightMetric, @NonNull LinearLayout weightMetricContainer,
      @NonNull Spinner weightSpinner) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.avatarOverlayAddPhoto = avatarOverlayAddPhoto;
    this.avatarProgress = avatarProgress;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.dueDate = dueDate;
    this.featureChild = featureChild;
    this.gender = gender;
    this.headCircumference = headCircumference;
    this.headCircumferenceMetric = headCircumferenceMetric;
    this.headCircumferenceMetricContainer = headCircumferenceMetricContainer;
    this.headSpinner = headSpinner;
    this.height = height;
    this.heightMetric = heightMetric;
    this.heightMetricContainer = heightMetricContainer;
    this.heightSpinner = heightSpinner;
    this.name = name;
    this.photo = photo;
    this.photoContainer = photoContainer;
    this.saveProgress = saveProgress;
    this.subWeight = subWeight;
    this.subWeightMetric = subWeightMetric;
    this.toolbar = toolbar;
    this.weight = weight;
    this.weightMetric = weightMetric;
    this.weightMetricContainer = weightMetricContainer;
    this.weightSpinner = weightSpinner;
  }

  /**
   * Narrows the return type to LinearLayout, so callers can use the root's LinearLayout API
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBabyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container, and the
    // caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false even when attachToParent is true, because attaching in the inflater
    // would return the parent; the parent here only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_add_baby, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // bind can throw after the root has already been added to the parent, leaving an unbound view
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragmentAddBabyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // Lookups run in the order the fields are listed, so when several views are missing the one
      // reported is the earliest; with both appBar and toolbar absent, the error names appBar.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.avatarOverlayAddPhoto;
      ShapeableImageView avatarOverlayAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (avatarOverlayAddPhoto == null) {
        break missingId;
      }

      id = R.id.avatarProgress;
      CircularProgressIndicator avatarProgress = ViewBindings.findChildViewById(rootView, id);
      if (avatarProgress == null) {
        break missingId;
      }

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

      id = R.id.head_circumference;
      // The declared type must be a supertype of the view at this id; findChildViewById is
      // generic, so a wrong type surfaces as ClassCastException at this assignment, not as a null.
      TextInputLayoutWithErrorBackground headCircumference = ViewBindings.findChildViewById(rootView, id);
      if (headCircumference == null) {
        break missingId;
      }

      id = R.id.head_circumference_metric;
      TextView headCircumferenceMetric = ViewBindings.findChildViewById(rootView, id);
      if (headCircumferenceMetric == null) {
        break missingId;
      }

      id = R.id.head_circumference_metric_container;
      LinearLayout headCircumferenceMetricContainer = ViewBindings.findChildViewById(rootView, id);
      if (headCircumferenceMetricContainer == null) {
        break missingId;
      }

      id = R.id.head_spinner;
      Spinner headSpinner = ViewBindings.findChildViewById(rootView, id);
      if (headSpinner == null) {
        break missingId;
      }

      id = R.id.height;
      TextInputLayoutWithErrorBackground height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.height_metric;
      TextView heightMetric = ViewBindings.findChildViewById(rootView, id);
      if (heightMetric == null) {
        break missingId;
      }

      id = R.id.height_metric_container;
      LinearLayout heightMetricContainer = ViewBindings.findChildViewById(rootView, id);
      if (heightMetricContainer == null) {
        break missingId;
      }

      id = R.id.height_spinner;
      Spinner heightSpinner = ViewBindings.findChildViewById(rootView, id);
      if (heightSpinner == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputLayoutWithErrorBackground name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_container;
      FrameLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.saveProgress;
      CircularProgressIndicator saveProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveProgress == null) {
        break missingId;
      }

      id = R.id.sub_weight;
      TextInputLayoutWithErrorBackground subWeight = ViewBindings.findChildViewById(rootView, id);
      if (subWeight == null) {
        break missingId;
      }

      id = R.id.sub_weight_metric;
      TextView subWeightMetric = ViewBindings.findChildViewById(rootView, id);
      if (subWeightMetric == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weight;
      TextInputLayoutWithErrorBackground weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.weight_metric;
      TextView weightMetric = ViewBindings.findChildViewById(rootView, id);
      if (weightMetric == null) {
        break missingId;
      }

      id = R.id.weight_metric_container;
      LinearLayout weightMetricContainer = ViewBindings.findChildViewById(rootView, id);
      if (weightMetricContainer == null) {
        break missingId;
      }

      id = R.id.weight_spinner;
      Spinner weightSpinner = ViewBindings.findChildViewById(rootView, id);
      if (weightSpinner == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentAddBabyBinding((LinearLayout) rootView, appBar, avatarOverlayAddPhoto,
          avatarProgress, buttonCancel, buttonSave, dueDate, featureChild, gender,
          headCircumference, headCircumferenceMetric, headCircumferenceMetricContainer, headSpinner,
          height, heightMetric, heightMetricContainer, heightSpinner, name, photo, photoContainer,
          saveProgress, subWeight, subWeightMetric, toolbar, weight, weightMetric,
          weightMetricContainer, weightSpinner);
    }
    // id holds the id whose lookup failed, and getResourceName expands it to its full resource
    // name for the message; for a missing weight spinner, the weight_spinner id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
