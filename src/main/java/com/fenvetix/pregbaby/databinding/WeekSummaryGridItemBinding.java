/*
 * Declares the data-binding type for a week summary grid item: public view fields for the text,
 * image and three progress bars, plus a bindable gridModel of type
 * DashboardFragment.WeekSummaryGrid. The static factories without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which pass
 * R.layout.week_summary_grid_item to ViewDataBinding.inflateInternal or bind. setGridModel is
 * abstract; WeekSummaryGridItemBindingImpl supplies it together with the logic that copies the
 * model into the views.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.home.DashboardFragment;

public abstract class WeekSummaryGridItemBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar firstTrimesterProgressBar;

  @NonNull
  public final TextView gridText;

  @NonNull
  public final ImageView imageBallon;

  @NonNull
  public final ProgressBar secondTimesterProgressBar;

  @NonNull
  public final ProgressBar thirdTrimesterProgressBar;

  @NonNull
  public final TextView weeksNumber;

  /**
   * Holds the model last passed to setGridModel; setting this field directly skips the dirty flag
   * and rebind that the setter performs, so the views would not update.
   */
  @Bindable
  protected DashboardFragment.WeekSummaryGrid mGridModel;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged; WeekSummaryGridItemBindingImpl passes
   * 0, meaning no observable fields are tracked.
   */
  protected WeekSummaryGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar firstTrimesterProgressBar, TextView gridText, ImageView imageBallon,
      ProgressBar secondTimesterProgressBar, ProgressBar thirdTrimesterProgressBar,
      TextView weeksNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTrimesterProgressBar = firstTrimesterProgressBar;
    this.gridText = gridText;
    this.imageBallon = imageBallon;
    this.secondTimesterProgressBar = secondTimesterProgressBar;
    this.thirdTrimesterProgressBar = thirdTrimesterProgressBar;
    this.weeksNumber = weeksNumber;
  }

  /**
   * Implementations store the model, mark the binding dirty and request a rebind; a null model is
   * allowed.
   */
  public abstract void setGridModel(@Nullable DashboardFragment.WeekSummaryGrid gridModel);

  @Nullable
  public DashboardFragment.WeekSummaryGrid getGridModel() {
    return mGridModel;
  }

  @NonNull
  public static WeekSummaryGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WeekSummaryGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view tree rather than inflating; the view must come from the week summary
   * grid item layout.
   */
  public static WeekSummaryGridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeekSummaryGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so these factories always inflate the week summary grid item
    // layout and cast the result to this type.
    return ViewDataBinding.<WeekSummaryGridItemBinding>inflateInternal(inflater, R.layout.week_summary_grid_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WeekSummaryGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WeekSummaryGridItemBinding>inflateInternal(inflater, R.layout.week_summary_grid_item, null, false, component);
  }

  @Deprecated
  public static WeekSummaryGridItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding, so the result is cast to this type; the
    // layout id tells it which layout the view must come from.
    return (WeekSummaryGridItemBinding)bind(component, view, R.layout.week_summary_grid_item);
  }
}
