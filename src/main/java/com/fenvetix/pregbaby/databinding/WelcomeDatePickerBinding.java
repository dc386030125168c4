/*
 * Wraps the welcome date picker layout in typed fields: inflate builds
 * R.layout.welcome_date_picker and passes its root to bind, which finds the two colon TextViews
 * and the day, month and year NumberPickers by id. The root LinearLayout is held as rootView for
 * getRoot and also as the public pickers field, so both name the same object. bind returns a
 * complete binding or throws, naming the first view it could not find.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class WelcomeDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView colonText;

  @NonNull
  public final TextView colonText2;

  @NonNull
  public final NumberPicker day;

  @NonNull
  public final NumberPicker month;

  @NonNull
  public final LinearLayout pickers;

  @NonNull
  public final NumberPicker year;

  private WelcomeDatePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView colonText,
      @NonNull TextView colonText2, @NonNull NumberPicker day, @NonNull NumberPicker month,
      @NonNull LinearLayout pickers, @NonNull NumberPicker year) {
    this.rootView = rootView;
    this.colonText = colonText;
    this.colonText2 = colonText2;
    this.day = day;
    this.month = month;
    this.pickers = pickers;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created unattached so the parent only supplies layout params; addView attaches it when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.welcome_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order colonText, colonText2, day, month, year; each sets id first, so the
    // break leaves id holding the missing view's id.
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

      id = R.id.month;
      NumberPicker month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // pickers is the root itself, not a child found by id, so this cast throws
      // ClassCastException if the layout's top view is not a LinearLayout, even before year is
      // looked up.
      LinearLayout pickers = (LinearLayout) rootView;

      id = R.id.year;
      NumberPicker year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      return new WelcomeDatePickerBinding((LinearLayout) rootView, colonText, colonText2, day,
          month, pickers, year);
    }
    // getResourceName converts the numeric id into its resource name so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
