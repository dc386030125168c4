/*
 * Gives typed access to one child switcher row: a CircleImageView, two TextViews and a RadioButton
 * under a ConstraintLayout root. Callers inflate the row, optionally attaching it to a parent.
 * bind then verifies child_image, child_name, radio_button and week_months_old in that order. A
 * missing ID ends bind with an exception naming it, so a returned row binding never lacks a view.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.util.customview.CircleImageView;

public final class ChildSwitcherRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's CircleImageView, so a different class under child_image fails the
   * assignment in bind.
   */
  @NonNull
  public final CircleImageView childImage;

  @NonNull
  public final TextView childName;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView weekMonthsOld;

  private ChildSwitcherRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView childImage, @NonNull TextView childName,
      @NonNull RadioButton radioButton, @NonNull TextView weekMonthsOld) {
    this.rootView = rootView;
    this.childImage = childImage;
    this.childName = childName;
    this.radioButton = radioButton;
    this.weekMonthsOld = weekMonthsOld;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildSwitcherRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildSwitcherRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.child_switcher_row, parent, false);
    if (attachToParent) {
      // The root is added only when asked. With attachToParent false it stays detached, and the
      // caller decides where it goes.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildSwitcherRowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.child_image;
      CircleImageView childImage = ViewBindings.findChildViewById(rootView, id);
      if (childImage == null) {
        break missingId;
      }

      id = R.id.child_name;
      TextView childName = ViewBindings.findChildViewById(rootView, id);
      if (childName == null) {
        break missingId;
      }

      // A row layout lacking radio_button passes the first two checks and breaks here, so the
      // message names radio_button.
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.week_months_old;
      TextView weekMonthsOld = ViewBindings.findChildViewById(rootView, id);
      if (weekMonthsOld == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and any other root type throws ClassCastException.
      return new ChildSwitcherRowBinding((ConstraintLayout) rootView, childImage, childName,
          radioButton, weekMonthsOld);
    }
    // id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
