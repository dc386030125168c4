/*
 * Gives typed access to the baby_body_grid_item layout: an image, a text view, and a bindable
 * GridModel variable whose values a subclass writes into the views. Callers create the binding
 * through inflate or bind, which hand off to the data binding library with this layout id. They
 * then call setGridModel to supply data, and the grid text and background follow on the next
 * binding pass.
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

public abstract class BabyBodyGridItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView babyBodyGridImage;

  @NonNull
  public final TextView gridText;

  /**
   * Null until setGridModel is called; getGridModel returns whatever was last set, including null.
   */
  @Bindable
  protected DashboardFragment.GridModel mGridModel;

  /**
   * Views are assigned by position: the image first, then the text.
   */
  protected BabyBodyGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView babyBodyGridImage, TextView gridText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.babyBodyGridImage = babyBodyGridImage;
    this.gridText = gridText;
  }

  public static BabyBodyGridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BabyBodyGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public DashboardFragment.GridModel getGridModel() {
    return mGridModel;
  }

  /**
   * Abstract so that the subclass can set its dirty flag and schedule a rebind at the same time as
   * it stores the value.
   */
  public abstract void setGridModel(@Nullable DashboardFragment.GridModel gridModel);

  @Deprecated
  public static BabyBodyGridItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BabyBodyGridItemBinding)bind(component, view, R.layout.baby_body_grid_item);
  }

  @Deprecated
  @NonNull
  public static BabyBodyGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BabyBodyGridItemBinding)inflateInternal(inflater, R.layout.baby_body_grid_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, using the default component.
   */
  @NonNull
  public static BabyBodyGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BabyBodyGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BabyBodyGridItemBinding)inflateInternal(inflater, R.layout.baby_body_grid_item, null, false, component);
  }
}
