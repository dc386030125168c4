/*
 * Wraps the variant welcome date picker layout, whose root is a FrameLayout: inflate builds
 * R.layout.welcome_date_picker_version_a_b and passes its root to bind. bind looks up seven views
 * by id, the colons, the three NumberPickers, a plain green line View and the pickers
 * LinearLayout, and builds the binding only when all are found. Unlike WelcomeDatePickerBinding,
 * pickers here is a child found by id rather than the root itself, so the two bindings are not
 * interchangeable.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class WelcomeDatePickerVersionABBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView colonText;

  @NonNull
  public final TextView colonText2;

  @NonNull
  public final NumberPicker day;

  @NonNull
  public final View greenLineView;

  @NonNull
  public final NumberPicker month;

  @NonNull
  public final LinearLayout pickers;

  @NonNull
  public final NumberPicker year;

  private WelcomeDatePickerVersionABBinding(@NonNull FrameLayout rootView,
      @NonNull TextView colonText, @NonNull TextView colonText2, @NonNull NumberPicker day,
      @NonNull View greenLineView, @NonNull NumberPicker month, @NonNull LinearLayout pickers,
      @NonNull NumberPicker year) {
    this.rootView = rootView;
    this.colonText = colonText;
    this.colonText2 = colonText2;
    this.day = day;
    this.greenLineView = greenLineView;
    this.month = month;
    this.pickers = pickers;
    this.year = year;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeDatePickerVersionABBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeDatePickerVersionABBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created unattached; addView runs only when attachToParent is true and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.welcome_date_picker_version_a_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeDatePickerVersionABBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; the first null stops the search with id still set to that
    // view's id for the message below.
    missingId: {
      id = R.id.colonText;
      TextView colonText = ViewBindings.findChildViewById(rootView, id);
      if (colonText == null) {
        break missingId;
      }

      id = R.id.colonText2;
      TextView colonText2 = ViewBindings.findChildViewById(rootView, id);
      if (colonText2 == null) {
        break missingId;
      }

      id = R.id.day;
      NumberPicker day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type with this id passes.
      id = R.id.green_line_view;
      View greenLineView = ViewBindings.findChildViewById(rootView, id);
      if (greenLineView == null) {
        break missingId;
      }

      id = R.id.month;
      NumberPicker month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.pickers;
      // The pickers row is a child here and must exist by id; its absence throws like any other
      // missing view.
      LinearLayout pickers = ViewBindings.findChildViewById(rootView, id);
      if (pickers == null) {
        break missingId;
      }

      id = R.id.year;
      NumberPicker year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seven lookups succeed, so a wrong root type
      // surfaces as ClassCastException only when every id is present.
      return new WelcomeDatePickerVersionABBinding((FrameLayout) rootView, colonText, colonText2,
          day, greenLineView, month, pickers, year);
    }
    // The id is turned into its resource name so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
