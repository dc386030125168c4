/*
 * Looks up the main tab screen's toolbar, app bar, bottom navigation, child image and title in a
 * source view and stores them in the activity's fields, then puts a click listener on the child
 * image. All lookups happen in the constructor, so the layout holding these ids must already be in
 * place. unbind reverses the work: it nulls the fields and detaches the listener, and it may run
 * only once.
 */
package com.fenvetix.pregbaby.ui.nav;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregbaby.util.customview.CircleImageView;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainTabActivity_ViewBinding implements Unbinder {
  private MainTabActivity target;

  /**
   * Kept so unbind can still reach the child image and detach its listener after the activity's
   * field has been nulled.
   */
  private View childImageView;

  public MainTabActivity_ViewBinding(MainTabActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBar'", AppBarLayout.class);
    target.mBottomNav = Utils.findRequiredViewAsType(source, R.id.bottom_navigator, "field 'mBottomNav'", BottomNavigationView.class);
    View view;
    // Found as a plain View first, so one reference serves the typed field, this binding's copy
    // and the listener.
    view = Utils.findRequiredView(source, R.id.child_image, "field 'childImage' and method 'switchChild'");
    target.childImage = Utils.castView(view, R.id.child_image, "field 'childImage'", CircleImageView.class);
    childImageView = view;
    view.setOnClickListener(new ChildImageClickListener(this, target));
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    MainTabActivity target = this.target;
    // A second unbind fails here rather than running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.mBottomNav = null;
    target.childImage = null;
    target.title = null;

    // Detaching the listener means the view no longer refers to a listener built with this binding
    // and the activity.
    childImageView.setOnClickListener(null);
    childImageView = null;
  }
}
