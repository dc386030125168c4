/*
 * Wraps the measurements layout so callers reach its views through typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up six text views by id in a fixed order and reuses the root itself as measurementsLayout;
 * the first absent id aborts with an exception naming it. The fields never change once built, and
 * setMeasurement can be called any number of times to overwrite the six texts from a new
 * measurement.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.home.MeasurementsFragment;

/**
 * Binding for measurements: the home screen's day count and the baby's weight and height.
 * setMeasurement fills the six texts from one MeasurementsFragment.Measurement.
 */
public final class MeasurementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView daysLeftText;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final TextView height;

  @NonNull
  public final TextView heightMetric;

  /**
   * Same object as rootView, because bind passes the root for both, so a change made through
   * either reference affects one view.
   */
  @NonNull
  public final ConstraintLayout measurementsLayout;

  @NonNull
  public final TextView weight;

  @NonNull
  public final TextView weightMetric;

  private MeasurementsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView daysLeftText, @NonNull TextView daysText, @NonNull TextView height, @NonNull TextView heightMetric, @NonNull ConstraintLayout measurementsLayout, @NonNull TextView weight, @NonNull TextView weightMetric) {
    this.rootView = rootView;
    this.daysLeftText = daysLeftText;
    this.daysText = daysText;
    this.height = height;
    this.heightMetric = heightMetric;
    this.measurementsLayout = measurementsLayout;
    this.weight = weight;
    this.weightMetric = weightMetric;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Shows the measurement's days, days left, weight and height (each with its metric text). */
  public void setMeasurement(@NonNull MeasurementsFragment.Measurement measurement) {
    // Each call replaces that view's previous text; the six views are separate, so the order of
    // these calls has no visible effect.
    daysText.setText(measurement.getDays());
    daysLeftText.setText(measurement.getDaysLeft());
    weight.setText(measurement.getWeight());
    weightMetric.setText(measurement.getWeightMetric());
    height.setText(measurement.getHeight());
    heightMetric.setText(measurement.getHeightMetric());
  }

  @NonNull
  public static MeasurementsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout parameters for the root, and the returned
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasurementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only serves to create the root's layout parameters; attaching is done by hand
    // below, so bind receives the layout's own root rather than the parent. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.measurements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasurementsBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after an early exit from the block it still holds the id of the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.daysLeftText;
      TextView daysLeftText = ViewBindings.findChildViewById(rootView, id);
      if (daysLeftText == null) {
        break missingId;
      }

      id = R.id.daysText;
      TextView daysText = ViewBindings.findChildViewById(rootView, id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.heightMetric;
      TextView heightMetric = ViewBindings.findChildViewById(rootView, id);
      if (heightMetric == null) {
        break missingId;
      }

      // The root is not looked up; this cast throws ClassCastException if the view passed to bind
      // is not a ConstraintLayout.
      ConstraintLayout measurementsLayout = (ConstraintLayout) rootView;

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.weightMetric;
      TextView weightMetric = ViewBindings.findChildViewById(rootView, id);
      if (weightMetric == null) {
        break missingId;
      }

      return new MeasurementsBinding((ConstraintLayout) rootView, daysLeftText, daysText, height, heightMetric, measurementsLayout, weight, weightMetric);
    }
    // getResourceName gives the package:type/entry form, so a missing weight view is reported with
    // a name ending in id/weight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
