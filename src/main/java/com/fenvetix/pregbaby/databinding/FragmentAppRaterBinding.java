/*
 * Abstract data-binding type for the app-rater layout, exposing its title and two buttons along
 * with a bindable AppRaterDialog variable. A concrete subclass supplies setAppRaterDialog and the
 * code that pushes the dialog's values into the views. The static inflate and bind methods all
 * route through ViewDataBinding with the fragment_app_rater layout and, unless one is given, the
 * default binding component.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.home.AppRaterFragment;

public abstract class FragmentAppRaterBinding extends ViewDataBinding {
  @NonNull
  public final TextView appRaterTitle;

  @NonNull
  public final Button negativeBtn;

  @NonNull
  public final Button positiveBtn;

  /**
   * The dialog whose values drive the title, the button labels and the background. It stays null
   * until setAppRaterDialog is called.
   */
  @Bindable
  protected AppRaterFragment.AppRaterDialog mAppRaterDialog;

  protected FragmentAppRaterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appRaterTitle, Button negativeBtn, Button positiveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appRaterTitle = appRaterTitle;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
  }

  /**
   * Implementations store the dialog and schedule a rebind, so the views change on the next
   * binding pass rather than at once.
   */
  public abstract void setAppRaterDialog(@Nullable AppRaterFragment.AppRaterDialog appRaterDialog);

  @Nullable
  public AppRaterFragment.AppRaterDialog getAppRaterDialog() {
    return mAppRaterDialog;
  }

  @NonNull
  public static FragmentAppRaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppRaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pick a binding component other than the default. The parent attachment works
   * as in LayoutInflater.
   */
  @NonNull
  @Deprecated
  public static FragmentAppRaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppRaterBinding>inflateInternal(inflater, R.layout.fragment_app_rater, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAppRaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAppRaterBinding>inflateInternal(inflater, R.layout.fragment_app_rater, null, false, component);
  }

  /**
   * Binds an existing view tree inflated from fragment_app_rater. The cast assumes the view came
   * from that layout.
   */
  public static FragmentAppRaterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppRaterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAppRaterBinding)bind(component, view, R.layout.fragment_app_rater);
  }
}
