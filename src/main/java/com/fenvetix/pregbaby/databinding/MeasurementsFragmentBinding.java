/*
 * Abstract data-binding holder for measurements_fragment that exposes ten views and one bindable
 * Measurement variable. Every inflate and bind factory goes through ViewDataBinding using this
 * layout id. The overloads without a component argument pass DataBindingUtil's default component.
 * The subclass implements setMeasurements by storing the value and scheduling a rebind that copies
 * the measurement strings into the text views.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.home.MeasurementsFragment;

public abstract class MeasurementsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView days;

  @NonNull
  public final TextView daysLeftText;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final TextView height;

  @NonNull
  public final TextView heightMeasurementText;

  @NonNull
  public final ConstraintLayout measurementsContainer;

  @NonNull
  public final TextView weight;

  @NonNull
  public final TextView weightMeasurementText;

  /**
   * Backing field for the measurements variable; it stays null until setMeasurements is called,
   * and the subclass reads it each time it rebinds.
   */
  @Bindable
  protected MeasurementsFragment.Measurement mMeasurements;

  protected MeasurementsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView days, TextView daysLeftText, View dividerLine,
      View dividerLine2, TextView height, TextView heightMeasurementText,
      ConstraintLayout measurementsContainer, TextView weight, TextView weightMeasurementText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.days = days;
    this.daysLeftText = daysLeftText;
    this.dividerLine = dividerLine;
    this.dividerLine2 = dividerLine2;
    this.height = height;
    this.heightMeasurementText = heightMeasurementText;
    this.measurementsContainer = measurementsContainer;
    this.weight = weight;
    this.weightMeasurementText = weightMeasurementText;
  }

  /**
   * Implementations store the value and request a rebind instead of updating the views directly,
   * so the text changes on the next binding pass.
   */
  public abstract void setMeasurements(@Nullable MeasurementsFragment.Measurement measurements);

  @Nullable
  public MeasurementsFragment.Measurement getMeasurements() {
    return mMeasurements;
  }

  @NonNull
  public static MeasurementsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MeasurementsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.measurements_fragment into root when attachToRoot is true
    // and returns the binding for that layout.
    return ViewDataBinding.<MeasurementsFragmentBinding>inflateInternal(inflater, R.layout.measurements_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MeasurementsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MeasurementsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<MeasurementsFragmentBinding>inflateInternal(inflater, R.layout.measurements_fragment, null, false, component);
  }

  public static MeasurementsFragmentBinding bind(@NonNull View view) {
    // Uses the default component; view must be the root of an inflated measurements_fragment
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeasurementsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view against this layout id; the cast assumes the binding returned
    // is for measurements_fragment.
    return (MeasurementsFragmentBinding)bind(component, view, R.layout.measurements_fragment);
  }
}
