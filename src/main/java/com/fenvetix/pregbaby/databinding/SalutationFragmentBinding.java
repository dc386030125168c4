/*
 * Defines the binding type for salutation_fragment: final references to six views and the bindable
 * state field that a concrete subclass renders. The inflate and bind methods pass the layout id
 * and a binding component to ViewDataBinding. The library then returns the binding registered for
 * that layout. Callers set a state through setViewState, and the views change only when the
 * subclass later executes its bindings. getViewState returns whatever was last stored.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.home.SalutationFragment;

/**
 * Data binding for salutation_fragment. It has one variable, a SalutationFragment.SalutationState, which
 * the subclass applies to the views.
 */
public abstract class SalutationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView agoAheadText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView nextWeekArrow;

  @NonNull
  public final ImageView prevWeekArrow;

  @NonNull
  public final TextView salutationText;

  @NonNull
  public final TextView weekRange;

  /**
   * The field starts as null. It is written by the subclass's setViewState and read by
   * getViewState and the subclass's binding pass.
   */
  @Bindable
  protected SalutationFragment.SalutationState mViewState;

  protected SalutationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agoAheadText, LinearLayout linearLayout, ImageView nextWeekArrow,
      ImageView prevWeekArrow, TextView salutationText, TextView weekRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agoAheadText = agoAheadText;
    this.linearLayout = linearLayout;
    this.nextWeekArrow = nextWeekArrow;
    this.prevWeekArrow = prevWeekArrow;
    this.salutationText = salutationText;
    this.weekRange = weekRange;
  }

  /**
   * Implementations store the state and schedule a rebind, so the views update on the next binding
   * pass and not during this call.
   */
  public abstract void setViewState(@Nullable SalutationFragment.SalutationState viewState);

  @Nullable
  public SalutationFragment.SalutationState getViewState() {
    return mViewState;
  }

  @NonNull
  public static SalutationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload and the next use the default component from DataBindingUtil, so the deprecated
    // component-taking forms are needed only to pass a specific one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SalutationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SalutationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag and returns the
    // binding cast to this type.
    return ViewDataBinding.<SalutationFragmentBinding>inflateInternal(inflater, R.layout.salutation_fragment, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static SalutationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates with no parent and no attaching.
    return ViewDataBinding.<SalutationFragmentBinding>inflateInternal(inflater, R.layout.salutation_fragment, null, false, component);
  }

  public static SalutationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SalutationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses the layout id. The result is cast to this type, so a view from another
    // layout cannot yield a usable binding here.
    return (SalutationFragmentBinding)bind(component, view, R.layout.salutation_fragment);
  }
}
