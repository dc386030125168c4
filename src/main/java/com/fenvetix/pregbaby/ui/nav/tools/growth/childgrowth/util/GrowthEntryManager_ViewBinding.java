/*
 * Connects the growth entry dialog's views to a GrowthEntryManager. It assigns the title, date,
 * weight, sub-weight, height and head inputs, the spinners and the metric labels. It also installs
 * click listeners on the four metric labels, the save button and the cancel image. The binding
 * keeps its own references to those six clickable views so unbind can detach their listeners after
 * clearing the target's fields. Construction must come before unbind, and unbind may run only
 * once.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;
import com.google.android.material.textfield.TextInputLayout;

public class GrowthEntryManager_ViewBinding implements Unbinder {
  private GrowthEntryManager target;

  /**
   * These six View fields belong to this binding alone, so unbind can still reach the clickable
   * views after the target's fields are nulled; the cancel image has no target field at all.
   */
  private View weightMetricView;
  private View subWeightMetricView;
  private View heightMetricView;
  private View headMetricView;
  private View saveButtonView;
  private View cancelButtonView;

  public GrowthEntryManager_ViewBinding(GrowthEntryManager target, View source) {
    this.target = target;

    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.child_growth_dialog_dialog_title_text_view, "field 'dialogTitle'", TextView.class);
    target.dateContainer = Utils.findRequiredViewAsType(source, R.id.date_container, "field 'dateContainer'", LinearLayout.class);
    target.date = Utils.findRequiredViewAsType(source, com.google.firebase.icing.R.id.date, "field 'date'", EditText.class);
    // Clickable views are first fetched as plain Views with a description naming both the field
    // and the click method, then cast, so a failure message covers both uses.
    View view;
    view = Utils.findRequiredView(source, R.id.weight_metric, "field 'weightMetric' and method 'onMetricTextClick'");
    target.weightMetric = Utils.castView(view, R.id.weight_metric, "field 'weightMetric'", TextView.class);
    weightMetricView = view;
    // Each listener is constructed with this binding and the target, and each of the four metric
    // labels gets its own listener class.
    view.setOnClickListener(new WeightMetricClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.sub_weight_metric, "field 'subWeightMetric' and method 'onMetricTextClick'");
    target.subWeightMetric = Utils.castView(view, R.id.sub_weight_metric, "field 'subWeightMetric'", TextView.class);
    subWeightMetricView = view;
    view.setOnClickListener(new SubWeightMetricClickListener(this, target));
    target.subWeightContainer = Utils.findRequiredViewAsType(source, R.id.sub_weight_container, "field 'subWeightContainer'", RelativeLayout.class);
    target.weightEditText = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weightEditText'", EditText.class);
    target.subWeightEditText = Utils.findRequiredViewAsType(source, R.id.sub_weight, "field 'subWeightEditText'", EditText.class);
    target.weightSpinner = Utils.findRequiredViewAsType(source, R.id.weight_spinner, "field 'weightSpinner'", Spinner.class);
    target.heightInputLayout = Utils.findRequiredViewAsType(source, R.id.text_view_height_input, "field 'heightInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.height_metric, "field 'heightMetric' and method 'onMetricTextClick'");
    target.heightMetric = Utils.castView(view, R.id.height_metric, "field 'heightMetric'", TextView.class);
    heightMetricView = view;
    view.setOnClickListener(new HeightMetricClickListener(this, target));
    target.heightEditText = Utils.findRequiredViewAsType(source, R.id.height, "field 'heightEditText'", EditText.class);
    target.heightSpinner = Utils.findRequiredViewAsType(source, R.id.height_spinner, "field 'heightSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.head_circumference_metric, "field 'headMetric' and method 'onMetricTextClick'");
    target.headMetric = Utils.castView(view, R.id.head_circumference_metric, "field 'headMetric'", TextView.class);
    headMetricView = view;
    view.setOnClickListener(new HeadMetricClickListener(this, target));
    target.headEditText = Utils.findRequiredViewAsType(source, R.id.head_circumference, "field 'headEditText'", EditText.class);
    target.headSpinner = Utils.findRequiredViewAsType(source, R.id.head_spinner, "field 'headSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.button_save, "field 'saveEntry' and method 'onClick'");
    target.saveEntry = Utils.castView(view, R.id.button_save, "field 'saveEntry'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new SaveEntryClickListener(this, target));
    // The cancel image is looked up only to attach a listener and is never stored on the target.
    view = Utils.findRequiredView(source, R.id.image_cancel, "method 'onClick'");
    cancelButtonView = view;
    view.setOnClickListener(new CancelClickListener(this, target));
  }

  @Override
  public void unbind() {
    GrowthEntryManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw above instead of reaching the listener
    // removal below, where the view fields would already be null.
    this.target = null;

    target.dialogTitle = null;
    target.dateContainer = null;
    target.date = null;
    target.weightMetric = null;
    target.subWeightMetric = null;
    target.subWeightContainer = null;
    target.weightEditText = null;
    target.subWeightEditText = null;
    target.weightSpinner = null;
    target.heightInputLayout = null;
    target.heightMetric = null;
    target.heightEditText = null;
    target.heightSpinner = null;
    target.headMetric = null;
    target.headEditText = null;
    target.headSpinner = null;
    target.saveEntry = null;

    // Listeners are removed before the view references are dropped; each listener was built with
    // this binding and the target, so clearing it stops those views from keeping a path to them.
    weightMetricView.setOnClickListener(null);
    weightMetricView = null;
    subWeightMetricView.setOnClickListener(null);
    subWeightMetricView = null;
    heightMetricView.setOnClickListener(null);
    heightMetricView = null;
    headMetricView.setOnClickListener(null);
    headMetricView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
