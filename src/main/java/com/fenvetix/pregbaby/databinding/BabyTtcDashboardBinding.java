/*
 * Declares the views of a dashboard card: a title, an image, teaser text, a button and a
 * constraint group. The layout has no bindable variables, so the class only exposes these five
 * views and the static factories that build or adopt the layout through ViewDataBinding. Overloads
 * without a component use the default binding component.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvetix.pregbaby.R;

public abstract class BabyTtcDashboardBinding extends ViewDataBinding {
  @NonNull
  public final TextView agedOutCardTitle;

  /**
   * A ConstraintLayout Group, through which the views it references can be shown or hidden
   * together.
   */
  @NonNull
  public final Group babyTtcLayoutElements;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardTeaser;

  @NonNull
  public final Button moreAboutThisWeek;

  protected BabyTtcDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agedOutCardTitle, Group babyTtcLayoutElements, ImageView cardImage,
      TextView cardTeaser, Button moreAboutThisWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agedOutCardTitle = agedOutCardTitle;
    this.babyTtcLayoutElements = babyTtcLayoutElements;
    this.cardImage = cardImage;
    this.cardTeaser = cardTeaser;
    this.moreAboutThisWeek = moreAboutThisWeek;
  }

  @NonNull
  public static BabyTtcDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BabyTtcDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BabyTtcDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates baby_ttc_dashboard and lets ViewDataBinding pick and cast the binding for it; when
    // attachToRoot is true, root must be non-null, as in LayoutInflater.
    return ViewDataBinding.<BabyTtcDashboardBinding>inflateInternal(inflater, R.layout.baby_ttc_dashboard, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BabyTtcDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with no parent, so the new layout gets no parent layout params and is not
    // attached.
    return ViewDataBinding.<BabyTtcDashboardBinding>inflateInternal(inflater, R.layout.baby_ttc_dashboard, null, false, component);
  }

  public static BabyTtcDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BabyTtcDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Adopts a view already inflated from this layout instead of inflating a new one.
    return (BabyTtcDashboardBinding)bind(component, view, R.layout.baby_ttc_dashboard);
  }
}
