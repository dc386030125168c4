/*
 * Connects a setup form to its activity. Three text fields, a save button and a parent layout are
 * stored in the activity's fields, and listeners are attached to the date field, the save button
 * and the gender field. The date field alone gets both a focus listener and a touch listener, so
 * unbind must clear both. Each view that is both a field and a listener target is fetched once
 * with findRequiredView and then cast, so one lookup serves both uses.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class ChildGrowthSetupActivity_ViewBinding implements Unbinder {
  private ChildGrowthSetupActivity target;

  private View viewChildDob;

  private View viewSaveButton;

  private View viewChildGender;

  /**
   * Silences the lint accessibility check that the setOnTouchListener call below would raise.
   */
  @SuppressLint("ClickableViewAccessibility")
  public ChildGrowthSetupActivity_ViewBinding(ChildGrowthSetupActivity target, View source) {
    this.target = target;

    target.etChildName = Utils.findRequiredViewAsType(source, R.id.child_name, "field 'etChildName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.child_dob, "field 'etChildDob', method 'onFocusChildDob', and method 'onTouchChildDob'");
    // castView throws if R.id.child_dob is not an EditText, and the error message names
    // etChildDob.
    target.etChildDob = Utils.castView(view, R.id.child_dob, "field 'etChildDob'", EditText.class);
    viewChildDob = view;
    view.setOnFocusChangeListener(new ChildDobFocusListener(this, target));
    view.setOnTouchListener(new ChildDobTouchListener(this, target));
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveButton' and method 'onClickSaveButton'");
    target.saveButton = Utils.castView(view, R.id.save_btn, "field 'saveButton'", Button.class);
    viewSaveButton = view;
    view.setOnClickListener(new SaveButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.child_gender, "field 'etChildGender' and method 'onClickChildGender'");
    target.etChildGender = Utils.castView(view, R.id.child_gender, "field 'etChildGender'", EditText.class);
    viewChildGender = view;
    view.setOnClickListener(new ChildGenderClickListener(this, target));
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChildGrowthSetupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChildName = null;
    target.etChildDob = null;
    target.saveButton = null;
    target.etChildGender = null;
    target.parentView = null;

    // Both listeners set in the constructor are removed before the reference is dropped.
    viewChildDob.setOnFocusChangeListener(null);
    viewChildDob.setOnTouchListener(null);
    viewChildDob = null;
    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
    viewChildGender.setOnClickListener(null);
    viewChildGender = null;
  }
}
