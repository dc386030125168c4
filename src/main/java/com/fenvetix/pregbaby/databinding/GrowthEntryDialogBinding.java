/*
 * Wraps the growth_entry_dialog layout in an object with one typed field for each view the dialog
 * code needs, eighteen in all besides the root. Either inflate overload inflates the layout and
 * passes its root to bind. bind looks up the views in a fixed order and calls the private
 * constructor only when every one is found. A missing view stops the lookups at once and raises an
 * exception naming its id, so no caller ever gets a partly filled binding.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for growth_entry_dialog, the child growth entry dialog that GrowthEntryManager fills in:
 * the date, weight (with ounces), height and head fields with their unit spinners and hints, the
 * disclaimer and the save and cancel buttons.
 */
public final class GrowthEntryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView dateHeader;

  @NonNull
  public final TextInputLayout dateInputLayout;

  /**
   * Field names do not always match the layout ids. weightTitle, weightOuncesHint, saveButton and
   * cancelButton are read from weight_entry_measurement_title, weight_entry_unit_hint, save and
   * measurements_entry_cancel, so renaming an id means changing the lookup in bind, not just the
   * field.
   */
  @NonNull
  public final TextView weightTitle;

  @NonNull
  public final TextInputLayout weightInputLayout;

  @NonNull
  public final Spinner weightUnitSpinner;

  @NonNull
  public final TextView weightOuncesHint;

  @NonNull
  public final TextInputLayout weightOuncesLayout;

  /**
   * weightOuncesLayout and this EditText are looked up separately, so each needs its own id in the
   * layout.
   */
  @NonNull
  public final EditText weightOuncesInput;

  @NonNull
  public final TextView heightUnitHint;

  /**
   * Height is bound as a bare EditText, unlike date, weight and head, which are exposed through a
   * TextInputLayout.
   */
  @NonNull
  public final EditText heightInput;

  @NonNull
  public final Spinner heightUnitSpinner;

  @NonNull
  public final TextView headUnitHint;

  @NonNull
  public final TextInputLayout headInputLayout;

  @NonNull
  public final Spinner headUnitSpinner;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button cancelButton;

  /**
   * The arguments are positional, and many share a type: seven TextViews, four TextInputLayouts
   * and three Spinners. A swapped pair compiles and silently binds the wrong view, so keep this
   * order in step with the construction call in bind.
   */
  private GrowthEntryDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTitle,
      @NonNull TextView dateHeader,
      @NonNull TextInputLayout dateInputLayout,
      @NonNull TextView weightTitle,
      @NonNull TextInputLayout weightInputLayout,
      @NonNull Spinner weightUnitSpinner,
      @NonNull TextView weightOuncesHint,
      @NonNull TextInputLayout weightOuncesLayout,
      @NonNull EditText weightOuncesInput,
      @NonNull TextView heightUnitHint,
      @NonNull EditText heightInput,
      @NonNull Spinner heightUnitSpinner,
      @NonNull TextView headUnitHint,
      @NonNull TextInputLayout headInputLayout,
      @NonNull Spinner headUnitSpinner,
      @NonNull TextView disclaimerText,
      @NonNull Button saveButton,
      @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.dateHeader = dateHeader;
    this.dateInputLayout = dateInputLayout;
    this.weightTitle = weightTitle;
    this.weightInputLayout = weightInputLayout;
    this.weightUnitSpinner = weightUnitSpinner;
    this.weightOuncesHint = weightOuncesHint;
    this.weightOuncesLayout = weightOuncesLayout;
    this.weightOuncesInput = weightOuncesInput;
    this.heightUnitHint = heightUnitHint;
    this.heightInput = heightInput;
    this.heightUnitSpinner = heightUnitSpinner;
    this.headUnitHint = headUnitHint;
    this.headInputLayout = headInputLayout;
    this.headUnitSpinner = headUnitSpinner;
    this.disclaimerText = disclaimerText;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrowthEntryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrowthEntryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the LinearLayout root itself, which bind needs; with true, the
    // inflater would return the parent instead. When a parent is passed, it still shapes the
    // layout params.
    View root = inflater.inflate(R.layout.growth_entry_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrowthEntryDialogBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so it survives the break and identifies the failing lookup
    // afterwards.
    int id;
    missingId: {
      // The lookups run in the same order as the constructor arguments, and the first one that
      // finds nothing breaks out. So if dialog_title and save were both absent, only dialog_title
      // would be reported.
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }
      id = R.id.date_header;
      TextView dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
        break missingId;
      }
      id = R.id.date_input_layout;
      TextInputLayout dateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateInputLayout == null) {
        break missingId;
      }
      id = R.id.weight_entry_measurement_title;
      TextView weightTitle = ViewBindings.findChildViewById(rootView, id);
      if (weightTitle == null) {
        break missingId;
      }
      id = R.id.weight_input_layout;
      TextInputLayout weightInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightInputLayout == null) {
        break missingId;
      }
      id = R.id.weight_unit_spinner;
      // The Spinner is only found by id; bind sets no adapter or selection on it.
      Spinner weightUnitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (weightUnitSpinner == null) {
        break missingId;
      }
      id = R.id.weight_entry_unit_hint;
      TextView weightOuncesHint = ViewBindings.findChildViewById(rootView, id);
      if (weightOuncesHint == null) {
        break missingId;
      }
      id = R.id.weight_ounces_layout;
      TextInputLayout weightOuncesLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightOuncesLayout == null) {
        break missingId;
      }
      id = R.id.weight_ounces_input;
      EditText weightOuncesInput = ViewBindings.findChildViewById(rootView, id);
      if (weightOuncesInput == null) {
        break missingId;
      }
      id = R.id.height_entry_unit_hint;
      TextView heightUnitHint = ViewBindings.findChildViewById(rootView, id);
      if (heightUnitHint == null) {
        break missingId;
      }
      id = R.id.height_input;
      EditText heightInput = ViewBindings.findChildViewById(rootView, id);
      if (heightInput == null) {
        break missingId;
      }
      id = R.id.height_unit_spinner;
      Spinner heightUnitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (heightUnitSpinner == null) {
        break missingId;
      }
      id = R.id.head_entry_unit_hint;
      TextView headUnitHint = ViewBindings.findChildViewById(rootView, id);
      if (headUnitHint == null) {
        break missingId;
      }
      id = R.id.head_input_layout;
      TextInputLayout headInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (headInputLayout == null) {
        break missingId;
      }
      id = R.id.head_unit_spinner;
      Spinner headUnitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (headUnitSpinner == null) {
        break missingId;
      }
      id = R.id.disclaimer_text;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }
      id = R.id.save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.measurements_entry_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      // This cast throws ClassCastException if the view passed to bind is not a LinearLayout, for
      // instance when bind is called on a child of the dialog rather than its root.
      return new GrowthEntryDialogBinding((LinearLayout) rootView, dialogTitle, dateHeader, dateInputLayout, weightTitle, weightInputLayout, weightUnitSpinner, weightOuncesHint, weightOuncesLayout, weightOuncesInput, heightUnitHint, heightInput, heightUnitSpinner, headUnitHint, headInputLayout, headUnitSpinner, disclaimerText, saveButton, cancelButton);
    }
    // getResourceName yields a package:type/entry name, so a missing cancel button is reported
    // under a name ending in id/measurements_entry_cancel rather than under the field name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers get no compile-time prompt to handle a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
