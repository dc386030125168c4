/*
 * Turns the inflated view_add_note_date_picker layout into typed fields. Both inflate overloads
 * end in bind, which looks each view up under the root in a fixed order and throws
 * NullPointerException naming the first one it cannot find. AddNoteDialogBinding also calls bind
 * directly on its nested date picker view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;

import com.fenvetix.pregnancytracker.R;

/**
 * Binding for view_add_note_date_picker: the note's date and time fields and the pregnancy week they fall in.
 */
public final class AddNoteDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout date;

  @NonNull
  public final TextInputLayout time;

  @NonNull
  public final TextView week;

  /**
   * Private, so a binding exists only once bind has found all three views.
   */
  private AddNoteDatePickerBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout date, @NonNull TextInputLayout time, @NonNull TextView week) {
    this.rootView = rootView;
    this.date = date;
    this.time = time;
    this.week = week;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNoteDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNoteDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching even when a parent is given, so the parent only
    // supplies layout params. The one-argument inflate passes null and false.
    View root = inflater.inflate(R.layout.view_add_note_date_picker, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, and the root is added after the parent's existing
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNoteDatePickerBinding bind(@NonNull View rootView) {
    // The id being looked up, so that the failure names the first missing view.
    int id;
    missing: {
      id = R.id.date;
      TextInputLayout date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missing;
      }
      id = R.id.time;
      TextInputLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missing;
      }
      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missing;
      }
      // The root must be the layout's LinearLayout, or this cast throws ClassCastException.
      return new AddNoteDatePickerBinding((LinearLayout) rootView, date, time, week);
    }
    // Here id holds the lookup that failed. With date and time found but week missing, the message
    // ends in the full resource name of R.id.week.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
