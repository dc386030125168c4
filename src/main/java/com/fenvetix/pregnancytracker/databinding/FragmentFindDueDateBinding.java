/*
 * Binds the due-date finder's layout and exposes six views: the two buttons, the content
 * container, the date field and its edit text, and the toolbar. Both inflate overloads route into
 * bind, which resolves each id under the root in a fixed order and fails fast on the first gap, so
 * a half-filled binding is never built. The date field is held twice, as a TextInputLayout and as
 * a TextInputEditText, each under its own id.
 */
package com.fenvetix.pregnancytracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregnancytracker.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for fragment_find_due_date: the toolbar above the date field with its calculate and
 * cancel buttons. bind throws on the first missing view, so no field is ever null.
 */
public final class FragmentFindDueDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton calculate;

  @NonNull
  public final MaterialButton cancel;

  /**
   * content is a LinearLayout found below the root, distinct from rootView even though both share
   * the type.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextInputLayout date;

  @NonNull
  public final TextInputEditText dateEditText;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFindDueDateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton calculate, @NonNull MaterialButton cancel,
      @NonNull LinearLayout content, @NonNull TextInputLayout date,
      @NonNull TextInputEditText dateEditText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.calculate = calculate;
    this.cancel = cancel;
    this.content = content;
    this.date = date;
    this.dateEditText = dateEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindDueDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindDueDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout's own root as the returned view for bind; parent, if
    // any, only gives it layout params until it is added below.
    View root = inflater.inflate(R.layout.fragment_find_due_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindDueDateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run calculate, cancel, content, date, dateEditText, toolbar; a break jumps past the
    // constructor with id at the first one not found, e.g. a layout lacking both date views
    // reports date.
    missingId: {
      id = R.id.calculate;
      MaterialButton calculate = ViewBindings.findChildViewById(rootView, id);
      if (calculate == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextInputLayout date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateEditText;
      TextInputEditText dateEditText = ViewBindings.findChildViewById(rootView, id);
      if (dateEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast needs the bound view to be the
      // layout's root LinearLayout.
      return new FragmentFindDueDateBinding((LinearLayout) rootView, calculate, cancel, content,
          date, dateEditText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
