/*
 * Holds typed references to the nine views of the baby_arrived_fragment layout and offers static
 * ways to create them, either by inflating the layout or by binding a view that already exists.
 * Every factory reaches the data binding library through bind or inflateInternal with this layout
 * id. That call returns the concrete subclass, whose constructor sets the final fields. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvetix.pregbaby.R;

public abstract class BabyArrivedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final Button buttonBoy;

  @NonNull
  public final Button buttonGirl;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  /**
   * The subclass fills this from slot 0 of its mapped array, so it is the layout root itself
   * rather than a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View tempView;

  @NonNull
  public final View tempView2;

  @NonNull
  public final TextView title;

  /**
   * Views are assigned by position, so the subclass must pass them in this order. The two Buttons,
   * or the three plain Views, could be swapped without a compile error.
   */
  protected BabyArrivedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, Button buttonBoy, Button buttonGirl, TextView description, ImageView image,
      ConstraintLayout rootLayout, View tempView, View tempView2, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.buttonBoy = buttonBoy;
    this.buttonGirl = buttonGirl;
    this.description = description;
    this.image = image;
    this.rootLayout = rootLayout;
    this.tempView = tempView;
    this.tempView2 = tempView2;
    this.title = title;
  }

  /**
   * Binds a view already inflated from baby_arrived_fragment, using the default component.
   */
  public static BabyArrivedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BabyArrivedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BabyArrivedFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (BabyArrivedFragmentBinding)bind(component, view, R.layout.baby_arrived_fragment);
  }

  @Deprecated
  @NonNull
  public static BabyArrivedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BabyArrivedFragmentBinding)inflateInternal(inflater, R.layout.baby_arrived_fragment, root, attachToRoot, component);
  }

  /**
   * The result is not attached to any parent.
   */
  @NonNull
  public static BabyArrivedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BabyArrivedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BabyArrivedFragmentBinding)inflateInternal(inflater, R.layout.baby_arrived_fragment, null, false, component);
  }
}
