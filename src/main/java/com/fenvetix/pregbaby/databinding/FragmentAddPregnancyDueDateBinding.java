/*
 * Holds typed references to the views of the add-pregnancy due-date layout, whose root is a
 * FrameLayout. The children include a KonfettiView, a checkbox, a date input and two text actions.
 * Inflating and binding follow one path: the layout is inflated detached, optionally added to a
 * parent, then passed to bind. bind resolves every child by id and fails fast on the first one it
 * cannot find.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground;
import com.google.android.material.button.MaterialButton;

import nl.dionsegijn.konfetti.KonfettiView;

public final class FragmentAddPregnancyDueDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView calculateDueDate;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final KonfettiView confettiView;

  @NonNull
  public final CheckBox coregCheckbox;

  @NonNull
  public final TextInputLayoutWithErrorBackground dueDate;

  @NonNull
  public final MaterialButton getStarted;

  /**
   * Reached only from bind, once all six lookups have succeeded, so none of the fields can be
   * null.
   */
  private FragmentAddPregnancyDueDateBinding(@NonNull FrameLayout rootView,
      @NonNull TextView calculateDueDate, @NonNull TextView cancelAction,
      @NonNull KonfettiView confettiView, @NonNull CheckBox coregCheckbox,
      @NonNull TextInputLayoutWithErrorBackground dueDate, @NonNull MaterialButton getStarted) {
    this.rootView = rootView;
    this.calculateDueDate = calculateDueDate;
    this.cancelAction = cancelAction;
    this.confettiView = confettiView;
    this.coregCheckbox = coregCheckbox;
    this.dueDate = dueDate;
    this.getStarted = getStarted;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates without a container; the returned root is not attached to any
   * view.
   */
  @NonNull
  public static FragmentAddPregnancyDueDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches manually with addView, so a null parent combined with
   * attachToParent true fails at addView. The parent still lends its layout params to the inflated
   * root.
   */
  @NonNull
  public static FragmentAddPregnancyDueDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_pregnancy_due_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPregnancyDueDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view is reported by name below.
    int id;
    missingId: {
      id = R.id.calculateDueDate;
      TextView calculateDueDate = ViewBindings.findChildViewById(rootView, id);
      if (calculateDueDate == null) {
        break missingId;
      }

      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.confettiView;
      KonfettiView confettiView = ViewBindings.findChildViewById(rootView, id);
      if (confettiView == null) {
        break missingId;
      }

      id = R.id.coregCheckbox;
      CheckBox coregCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (coregCheckbox == null) {
        break missingId;
      }

      id = R.id.dueDate;
      TextInputLayoutWithErrorBackground dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.get_started;
      MaterialButton getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      return new FragmentAddPregnancyDueDateBinding((FrameLayout) rootView, calculateDueDate,
          cancelAction, confettiView, coregCheckbox, dueDate, getStarted);
    }
    // getResourceName gives the package:type/entry form of the id, which makes the failure
    // readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
