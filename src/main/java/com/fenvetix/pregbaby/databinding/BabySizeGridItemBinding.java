/*
 * Declares the data-bound views of a grid cell that shows a baby-size image and a text label, plus
 * the bindable grid model that drives them. The abstract class exposes the views and the static
 * factories, while a subclass implements setGridModel and turns the model into view updates. Every
 * factory overload goes through ViewDataBinding and uses the default binding component when none
 * is given.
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
import com.fenvetix.pregbaby.ui.nav.home.DashboardFragment;

public abstract class BabySizeGridItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView babySizeImage;

  @NonNull
  public final TextView textView10;

  /**
   * Read through getGridModel; only setGridModel assigns it, so it stays null until a model is
   * set.
   */
  @Bindable
  protected DashboardFragment.GridModel mGridModel;

  protected BabySizeGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView babySizeImage, TextView textView10) {
    super(_bindingComponent, _root, _localFieldCount);
    this.babySizeImage = babySizeImage;
    this.textView10 = textView10;
  }

  public abstract void setGridModel(@Nullable DashboardFragment.GridModel gridModel);

  @Nullable
  public DashboardFragment.GridModel getGridModel() {
    return mGridModel;
  }

  @NonNull
  public static BabySizeGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BabySizeGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BabySizeGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates baby_size_grid_item and returns the binding for that layout, cast
    // to this type; root and attachToRoot act as they do in LayoutInflater.inflate.
    return ViewDataBinding.<BabySizeGridItemBinding>inflateInternal(inflater, R.layout.baby_size_grid_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BabySizeGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BabySizeGridItemBinding>inflateInternal(inflater, R.layout.baby_size_grid_item, null, false, component);
  }

  public static BabySizeGridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BabySizeGridItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build for the view, and the cast matches
    // that choice.
    return (BabySizeGridItemBinding)bind(component, view, R.layout.baby_size_grid_item);
  }
}
