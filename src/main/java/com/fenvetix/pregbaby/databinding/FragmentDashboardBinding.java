/*
 * Declares the data-binding class for the dashboard layout. It holds final references to nested
 * grid bindings and a ConstraintLayout Group, plus four bindable model fields whose setters are
 * abstract. The static inflate and bind overloads all go through ViewDataBinding. They pass either
 * the default component from DataBindingUtil or, in the deprecated overloads, a component the
 * caller supplies. Getters return the model fields as they stand, which is why they are marked
 * nullable.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.home.DashboardFragment;

public abstract class FragmentDashboardBinding extends ViewDataBinding {
  /**
   * babyFetalDevGrid and bodyGrid share the BabyBodyGridItemBinding type, so one item layout backs
   * two grids.
   */
  @NonNull
  public final BabyBodyGridItemBinding babyFetalDevGrid;

  @NonNull
  public final BabyTtcDashboardBinding babyTtcGrid;

  @NonNull
  public final BabyBodyGridItemBinding bodyGrid;

  @NonNull
  public final BabySizeGridItemBinding fruitSizeGrid;

  @NonNull
  public final Group pregGrid;

  @NonNull
  public final WeekSummaryGridItemBinding pregProgressGrid;

  /**
   * Three of the four models share the GridModel type. Passing one grid's model to another grid's
   * setter therefore compiles without complaint.
   */
  @Bindable
  protected DashboardFragment.GridModel mBabySizeGrid;

  @Bindable
  protected DashboardFragment.WeekSummaryGrid mWeekSummaryGrid;

  @Bindable
  protected DashboardFragment.GridModel mYourBabyGrid;

  @Bindable
  protected DashboardFragment.GridModel mYourBodyGrid;

  /**
   * _bindingComponent, _root and _localFieldCount pass unchanged to ViewDataBinding. The nested
   * bindings and the Group are received from the caller rather than looked up here.
   */
  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BabyBodyGridItemBinding babyFetalDevGrid, BabyTtcDashboardBinding babyTtcGrid,
      BabyBodyGridItemBinding bodyGrid, BabySizeGridItemBinding fruitSizeGrid, Group pregGrid,
      WeekSummaryGridItemBinding pregProgressGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.babyFetalDevGrid = babyFetalDevGrid;
    this.babyTtcGrid = babyTtcGrid;
    this.bodyGrid = bodyGrid;
    this.fruitSizeGrid = fruitSizeGrid;
    this.pregGrid = pregGrid;
    this.pregProgressGrid = pregProgressGrid;
  }

  @Nullable
  public DashboardFragment.GridModel getBabySizeGrid() {
    return mBabySizeGrid;
  }

  /**
   * Left abstract: this class only reads mBabySizeGrid back, and how a new value is stored is up
   * to the concrete subclass.
   */
  public abstract void setBabySizeGrid(@Nullable DashboardFragment.GridModel babySizeGrid);

  @Nullable
  public DashboardFragment.WeekSummaryGrid getWeekSummaryGrid() {
    return mWeekSummaryGrid;
  }

  public abstract void setWeekSummaryGrid(@Nullable DashboardFragment.WeekSummaryGrid weekSummaryGrid);

  @Nullable
  public DashboardFragment.GridModel getYourBabyGrid() {
    return mYourBabyGrid;
  }

  public abstract void setYourBabyGrid(@Nullable DashboardFragment.GridModel yourBabyGrid);

  @Nullable
  public DashboardFragment.GridModel getYourBodyGrid() {
    return mYourBodyGrid;
  }

  public abstract void setYourBodyGrid(@Nullable DashboardFragment.GridModel yourBodyGrid);

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component so callers without a custom component avoid the
    // deprecated overload.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the layout is inflated without parent layout parameters and
    // left unattached.
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, null, false, component);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the single-argument path, root and attachToRoot are handed to inflateInternal, which
    // handles any attaching.
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, component);
  }

  public static FragmentDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to produce for the view. The cast fails if
    // the view was not inflated from fragment_dashboard.
    return (FragmentDashboardBinding)bind(component, view, R.layout.fragment_dashboard);
  }
}
