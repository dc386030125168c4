/*
 * Connects the dialog_child_growth_entry layout to typed, final references for its twenty named
 * widgets, so callers reach each one through a field instead of repeated findViewById calls. Both
 * inflate overloads end in bind, and callers holding an already inflated root may call bind
 * directly. bind resolves every id in a fixed order and builds the object only when all are
 * present. On a returned instance every public field is therefore non-null and never reassigned. A
 * layout lacking any id makes bind throw rather than return a partly filled binding.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogChildGrowthEntryBinding implements ViewBinding {
  /**
   * Outermost view of the layout; unlike the public fields it is not found by id but is the very
   * view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final TextView childGrowthDialogDialogTitleTextView;

  @NonNull
  public final EditText date;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final EditText headCircumference;

  @NonNull
  public final TextView headCircumferenceMetric;

  @NonNull
  public final Spinner headSpinner;

  @NonNull
  public final EditText height;

  @NonNull
  public final TextView heightMetric;

  @NonNull
  public final Spinner heightSpinner;

  @NonNull
  public final ImageView iconHeadCircumference;

  @NonNull
  public final ImageView iconHeight;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final EditText subWeight;

  @NonNull
  public final RelativeLayout subWeightContainer;

  @NonNull
  public final TextView subWeightMetric;

  /**
   * The only field of a Material Components type; like the others it is typed by assignment in
   * bind, so a view of another class at this id throws ClassCastException there.
   */
  @NonNull
  public final TextInputLayout textViewHeightInput;

  @NonNull
  public final EditText weight;

  @NonNull
  public final TextView weightMetric;

  @NonNull
  public final Spinner weightSpinner;

  /**
   * Private, so bind is the only way to build an instance, which means every argument has already
   * passed its null check; the body only stores the references.
   */
  private DialogChildGrowthEntryBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSave,
      @NonNull TextView childGrowthDialogDialogTitleTextView, @NonNull EditText date,
      @NonNull LinearLayout dateContainer, @NonNull EditText headCircumference,
      @NonNull TextView headCircumferenceMetric, @NonNull Spinner headSpinner,
      @NonNull EditText height, @NonNull TextView heightMetric, @NonNull Spinner heightSpinner,
      @NonNull ImageView iconHeadCircumference, @NonNull ImageView iconHeight,
      @NonNull ImageView imageCancel, @NonNull EditText subWeight,
      @NonNull RelativeLayout subWeightContainer, @NonNull TextView subWeightMetric,
      @NonNull TextInputLayout textViewHeightInput, @NonNull EditText weight,
      @NonNull TextView weightMetric, @NonNull Spinner weightSpinner) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.childGrowthDialogDialogTitleTextView = childGrowthDialogDialogTitleTextView;
    this.date = date;
    this.dateContainer = dateContainer;
    this.headCircumference = headCircumference;
    this.headCircumferenceMetric = headCircumferenceMetric;
    this.headSpinner = headSpinner;
    this.height = height;
    this.heightMetric = heightMetric;
    this.heightSpinner = heightSpinner;
    this.iconHeadCircumference = iconHeadCircumference;
    this.iconHeight = iconHeight;
    this.imageCancel = imageCancel;
    this.subWeight = subWeight;
    this.subWeightContainer = subWeightContainer;
    this.subWeightMetric = subWeightMetric;
    this.textViewHeightInput = textViewHeightInput;
    this.weight = weight;
    this.weightMetric = weightMetric;
    this.weightSpinner = weightSpinner;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no layout params for the root, so root-level layout
   * attributes in the XML take effect only once the caller adds the view with params of its own.
   */
  @NonNull
  public static DialogChildGrowthEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChildGrowthEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding it; attachment happens explicitly below, and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_child_growth_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if an id is absent the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants hold all twenty ids, but the root itself must be a
   * LinearLayout or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static DialogChildGrowthEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block report the right name:
      // if button_save is absent, id still equals R.id.button_save when the break happens.
      id = R.id.button_save;
      // Searches the descendants of rootView; the result is cast by assignment, so a view of
      // another class at this id throws ClassCastException instead of breaking out.
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.child_growth_dialog_dialog_title_text_view;
      TextView childGrowthDialogDialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (childGrowthDialogDialogTitleTextView == null) {
        break missingId;
      }

      id = R.id.date;
      EditText date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.head_circumference;
      EditText headCircumference = ViewBindings.findChildViewById(rootView, id);
      if (headCircumference == null) {
        break missingId;
      }

      id = R.id.head_circumference_metric;
      TextView headCircumferenceMetric = ViewBindings.findChildViewById(rootView, id);
      if (headCircumferenceMetric == null) {
        break missingId;
      }

      id = R.id.head_spinner;
      Spinner headSpinner = ViewBindings.findChildViewById(rootView, id);
      if (headSpinner == null) {
        break missingId;
      }

      id = R.id.height;
      EditText height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.height_metric;
      TextView heightMetric = ViewBindings.findChildViewById(rootView, id);
      if (heightMetric == null) {
        break missingId;
      }

      id = R.id.height_spinner;
      Spinner heightSpinner = ViewBindings.findChildViewById(rootView, id);
      if (heightSpinner == null) {
        break missingId;
      }

      id = R.id.icon_head_circumference;
      ImageView iconHeadCircumference = ViewBindings.findChildViewById(rootView, id);
      if (iconHeadCircumference == null) {
        break missingId;
      }

      id = R.id.icon_height;
      ImageView iconHeight = ViewBindings.findChildViewById(rootView, id);
      if (iconHeight == null) {
        break missingId;
      }

      id = R.id.image_cancel;
      ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.sub_weight;
      EditText subWeight = ViewBindings.findChildViewById(rootView, id);
      if (subWeight == null) {
        break missingId;
      }

      id = R.id.sub_weight_container;
      RelativeLayout subWeightContainer = ViewBindings.findChildViewById(rootView, id);
      if (subWeightContainer == null) {
        break missingId;
      }

      id = R.id.sub_weight_metric;
      TextView subWeightMetric = ViewBindings.findChildViewById(rootView, id);
      if (subWeightMetric == null) {
        break missingId;
      }

      id = R.id.text_view_height_input;
      TextInputLayout textViewHeightInput = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeightInput == null) {
        break missingId;
      }

      id = R.id.weight;
      EditText weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.weight_metric;
      TextView weightMetric = ViewBindings.findChildViewById(rootView, id);
      if (weightMetric == null) {
        break missingId;
      }

      id = R.id.weight_spinner;
      Spinner weightSpinner = ViewBindings.findChildViewById(rootView, id);
      if (weightSpinner == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; several neighbouring parameters share a
      // type, so swapping two EditTexts such as height and weight would still compile and mis-wire
      // the fields.
      return new DialogChildGrowthEntryBinding((LinearLayout) rootView, buttonSave,
          childGrowthDialogDialogTitleTextView, date, dateContainer, headCircumference,
          headCircumferenceMetric, headSpinner, height, heightMetric, heightSpinner,
          iconHeadCircumference, iconHeight, imageCancel, subWeight, subWeightContainer,
          subWeightMetric, textViewHeightInput, weight, weightMetric, weightSpinner);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // layout element; an id unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; only the first absent id in lookup order is
    // reported even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
