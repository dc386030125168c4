/*
 * Binds the report-loss layout's two buttons, radio group, note text and toolbar under a
 * LinearLayout root. Inflating hands the new root to bind, which resolves the five ids in order
 * and throws on the first missing one. A returned binding therefore has all five views. Nothing
 * here reacts to the radio group or the buttons; the fields only give callers direct access for
 * listeners and visibility changes.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for report_loss: the toolbar, the keep-or-remove choice for the child, the note shown
 * with the remove option, and the continue and cancel buttons.
 */
public final class ReportLossBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * Only the group is bound; its radio buttons are reached through it, for example through the
   * checked id it reports.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView removeChildNote;

  @NonNull
  public final Toolbar toolbar;

  private ReportLossBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton, @NonNull MaterialButton continueButton, @NonNull RadioGroup radioGroup, @NonNull TextView removeChildNote, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.radioGroup = radioGroup;
    this.removeChildNote = removeChildNote;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportLossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; attaching happens below, so bind still sees the
    // layout root.
    View root = inflater.inflate(R.layout.report_loss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportLossBinding bind(@NonNull View rootView) {
    // The labelled block lets each failed lookup jump straight to the error, while id keeps the
    // failing value.
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.removeChildNote;
      TextView removeChildNote = ViewBindings.findChildViewById(rootView, id);
      if (removeChildNote == null) {
        break missingId;
      }

      // Looked up last: if an earlier view is missing, this lookup never runs and the error names
      // the earlier view.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ReportLossBinding((LinearLayout) rootView, cancelButton, continueButton, radioGroup, removeChildNote, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
