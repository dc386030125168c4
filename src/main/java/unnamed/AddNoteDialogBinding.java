/*
 * Turns the inflated dialog_fragment_add_note layout into typed fields, with the nested date
 * picker bound as an AddNoteDatePickerBinding. Inflating ends in bind, which looks the views up in
 * declaration order and throws NullPointerException naming the first absent id. A caller holding
 * an already inflated root can call bind directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.fenvetix.pregnancytracker.R;

/**
 * Binding for dialog_fragment_add_note: the add-note sheet: close button, the note, its date and time, the compliance text and the save button.
 */
public final class AddNoteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextInputLayout note;

  @NonNull
  public final TextInputEditText noteEditText;

  @NonNull
  public final AddNoteDatePickerBinding datePicker;

  @NonNull
  public final TextView compliance;

  @NonNull
  public final MaterialButton buttonSave;

  /**
   * Private, so bind is the only way in and every field is non-null once the binding is built.
   */
  private AddNoteDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close, @NonNull TextInputLayout note, @NonNull TextInputEditText noteEditText, @NonNull AddNoteDatePickerBinding datePicker, @NonNull TextView compliance, @NonNull MaterialButton buttonSave) {
    this.rootView = rootView;
    this.close = close;
    this.note = note;
    this.noteEditText = noteEditText;
    this.datePicker = datePicker;
    this.compliance = compliance;
    this.buttonSave = buttonSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here. Attaching happens below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_add_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNoteDialogBinding bind(@NonNull View rootView) {
    // The id being looked up, so that the failure names the first missing view.
    int id;
    missing: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missing;
      }
      id = R.id.note;
      TextInputLayout note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missing;
      }
      id = R.id.noteEditText;
      TextInputEditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missing;
      }
      id = R.id.datePicker;
      // Only the include's root is looked up here, as a plain View. Its children are checked by
      // the nested bind.
      View datePickerView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerView == null) {
        break missing;
      }
      // A missing date, time or week view inside the picker throws from this call with that inner
      // id, and the lookups after it never run.
      AddNoteDatePickerBinding datePicker = AddNoteDatePickerBinding.bind(datePickerView);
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
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AddNoteDialogBinding((LinearLayout) rootView, close, note, noteEditText, datePicker, compliance, buttonSave);
    }
    // If close and note exist but noteEditText does not, id still holds R.id.noteEditText here.
    // Only that first gap is reported, even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
