/*
 * Declares the six typed view references and the bindable weekNavigation variable for the
 * fragment_week_selection_bottom layout. Concrete subclasses store the variable and write its week
 * texts into the views. The inflate overloads all pass this layout to
 * ViewDataBinding.inflateInternal, and the bind overloads pass it to ViewDataBinding.bind. When no
 * component is supplied, DataBindingUtil.getDefaultComponent is used.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.home.WeekSelectionBottomFragment;

public abstract class FragmentWeekSelectionBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView nextFruitImage;

  @NonNull
  public final TextView nextWeek;

  @NonNull
  public final ImageView nextWeekArrow;

  @NonNull
  public final ImageView prevFruitImage;

  @NonNull
  public final TextView prevWeek;

  @NonNull
  public final ImageView prevWeekArrow;

  /**
   * Holds the value last passed to setWeekNavigation; subclasses read its previous-week and
   * next-week strings when they rebind.
   */
  @Bindable
  protected WeekSelectionBottomFragment.WeekNavigation mWeekNavigation;

  /**
   * The subclass constructor has already located and cast these views; they are stored as given,
   * and _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentWeekSelectionBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView nextFruitImage, TextView nextWeek, ImageView nextWeekArrow,
      ImageView prevFruitImage, TextView prevWeek, ImageView prevWeekArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextFruitImage = nextFruitImage;
    this.nextWeek = nextWeek;
    this.nextWeekArrow = nextWeekArrow;
    this.prevFruitImage = prevFruitImage;
    this.prevWeek = prevWeek;
    this.prevWeekArrow = prevWeekArrow;
  }

  /**
   * Both concrete classes here store the value, set a dirty bit and request a rebind, so the two
   * week labels are refreshed.
   */
  public abstract void setWeekNavigation(
      @Nullable WeekSelectionBottomFragment.WeekNavigation weekNavigation);

  @Nullable
  public WeekSelectionBottomFragment.WeekNavigation getWeekNavigation() {
    return mWeekNavigation;
  }

  @NonNull
  public static FragmentWeekSelectionBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWeekSelectionBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeekSelectionBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call, which always uses
    // R.layout.fragment_week_selection_bottom.
    return ViewDataBinding.<FragmentWeekSelectionBottomBinding>inflateInternal(inflater, R.layout.fragment_week_selection_bottom, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWeekSelectionBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWeekSelectionBottomBinding>inflateInternal(inflater, R.layout.fragment_week_selection_bottom, null, false, component);
  }

  public static FragmentWeekSelectionBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeekSelectionBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID decides which binding class is created for the view, and the cast assumes it
    // is a FragmentWeekSelectionBottomBinding.
    return (FragmentWeekSelectionBottomBinding)bind(component, view, R.layout.fragment_week_selection_bottom);
  }
}
