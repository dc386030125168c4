/*
 * Connects a SettingsFragment's layout to the fragment. Three value labels and two LinearLayout
 * containers become fragment fields, and seven views each get a click listener object built from
 * this binding and the fragment. Each clickable view is also held here so unbind can later remove
 * its listener. unbind nulls the fragment's fields, then detaches and drops each listener view,
 * and throws if it has already run. Every lookup is required, so a layout missing any of these ids
 * fails at bind time.
 */
package com.fenvetix.pregbaby.ui.nav.more.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * The clickable views are referenced from the binding rather than the fragment; only two of them
   * are also fragment fields.
   */
  private View doNotSellInfoContainer;

  private View adChoicesContainer;

  private View emailContainer;

  private View notificationContainer;

  private View communityContainer;

  private View measurementsContainer;

  private View adDebugger;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.mCommunityValue = Utils.findRequiredViewAsType(source, R.id.community_value, "field 'mCommunityValue'", TextView.class);
    target.mMeasurementsValue = Utils.findRequiredViewAsType(source, R.id.measurements_value, "field 'mMeasurementsValue'", TextView.class);
    target.mNotificationValue = Utils.findRequiredViewAsType(source, R.id.notification_value, "field 'mNotificationValue'", TextView.class);
    View view;
    // For the first two containers, one lookup serves both purposes: the view is cast to
    // LinearLayout for the fragment field and also given a listener, and castView fails if the
    // view has another type.
    view = Utils.findRequiredView(source, R.id.do_not_sell_info_container, "field 'doNotSellInfoLayout' and method 'onDoNotSellInfoContainer'");
    target.doNotSellInfoLayout = Utils.castView(view, R.id.do_not_sell_info_container, "field 'doNotSellInfoLayout'", LinearLayout.class);
    doNotSellInfoContainer = view;
    view.setOnClickListener(new DoNotSellClickListener(
      this, target));
    view = Utils.findRequiredView(source, R.id.ad_choices_container, "field 'adChoices' and method 'adChoicesClicked'");
    target.adChoices = Utils.castView(view, R.id.ad_choices_container, "field 'adChoices'", LinearLayout.class);
    adChoicesContainer = view;
    view.setOnClickListener(new AdChoicesClickListener(
      this, target));
    // The remaining containers are looked up only for their listeners, so the fragment holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.email_container, "method 'onEmailClick'");
    emailContainer = view;
    view.setOnClickListener(new EmailClickListener(
      this, target));
    view = Utils.findRequiredView(source, R.id.notification_container, "method 'onNotificationClick'");
    notificationContainer = view;
    view.setOnClickListener(new NotificationClickListener(
      this, target));
    view = Utils.findRequiredView(source, R.id.community_container, "method 'onCommunityClick'");
    communityContainer = view;
    view.setOnClickListener(new CommunityClickListener(
      this, target));
    view = Utils.findRequiredView(source, R.id.measurements_container, "method 'onMeasurementsClick'");
    measurementsContainer = view;
    view.setOnClickListener(new MeasurementsClickListener(
      this, target));
    // ad_debugger is required like the others, so the layout must contain it even though it only
    // carries the showAdDebugger action.
    view = Utils.findRequiredView(source, R.id.ad_debugger, "method 'showAdDebugger'");
    adDebugger = view;
    view.setOnClickListener(new AdDebuggerClickListener(
      this, target));
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above instead of touching
    // views that are already gone.
    this.target = null;

    target.mCommunityValue = null;
    target.mMeasurementsValue = null;
    target.mNotificationValue = null;
    target.doNotSellInfoLayout = null;
    target.adChoices = null;

    // Each listener is removed before its reference is dropped, because afterwards the binding
    // could no longer reach the view.
    doNotSellInfoContainer.setOnClickListener(null);
    doNotSellInfoContainer = null;
    adChoicesContainer.setOnClickListener(null);
    adChoicesContainer = null;
    emailContainer.setOnClickListener(null);
    emailContainer = null;
    notificationContainer.setOnClickListener(null);
    notificationContainer = null;
    communityContainer.setOnClickListener(null);
    communityContainer = null;
    measurementsContainer.setOnClickListener(null);
    measurementsContainer = null;
    adDebugger.setOnClickListener(null);
    adDebugger = null;
  }
}
