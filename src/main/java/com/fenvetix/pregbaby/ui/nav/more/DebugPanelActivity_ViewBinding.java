/*
 * Connects the debug panel layout to DebugPanelActivity: the constructor finds each view in the
 * source root, stores it in the activity's field, and attaches listeners that forward clicks,
 * selections and checked changes to the activity's handler methods. Views that carry a listener
 * are also kept in this object, so unbind can detach the listeners after it nulls the activity's
 * fields. unbind works once; a second call throws.
 */
package com.fenvetix.pregbaby.ui.nav.more;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class DebugPanelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were cleared.
   */
  private DebugPanelActivity target;

  /**
   * These references outlive the nulling of the activity's fields in unbind, and two of them, the
   * refresh and test notification buttons, have no activity field at all, so listener removal
   * depends on them.
   */
  private View advertiserIdView;
  private View spinnerView;
  private View reactSwitchView;
  private View leakCanarySwitchView;
  private View amazonTestModeView;
  private View showAdParamsView;
  private View enableInterstitialAdView;
  private View refreshCalendarButtonView;
  private View testNotificationView;

  public DebugPanelActivity_ViewBinding(DebugPanelActivity target, View source) {
    this.target = target;

    // A view missing from the source root or of another type throws, and the quoted description
    // names the field or method in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // Finding the plain view and then casting it lets the same reference serve as the typed field
    // and as the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.advertiser_id_value, "field 'advertiserId' and method 'copyAdvertiserId'");
    target.advertiserId = Utils.castView(view, R.id.advertiser_id_value, "field 'advertiserId'", TextView.class);
    advertiserIdView = view;
    view.setOnClickListener(new AdvertiserIdClickListener(this, target));
    target.adRadioGroup = Utils.findRequiredViewAsType(source, R.id.ad_radio_group, "field 'adRadioGroup'", RadioGroup.class);
    target.adEnvTest = Utils.findRequiredViewAsType(source, R.id.ad_test, "field 'adEnvTest'", RadioButton.class);
    target.adEnvProd = Utils.findRequiredViewAsType(source, R.id.ad_prod, "field 'adEnvProd'", RadioButton.class);
    target.birthClubConfigText = Utils.findRequiredViewAsType(source, R.id.text_view_react_is_enabled, "field 'birthClubConfigText'", TextView.class);
    target.bcMemberIdTextView = Utils.findRequiredViewAsType(source, R.id.debug_panel_bc_member_id_text_view, "field 'bcMemberIdTextView'", TextView.class);
      target.cohortTitleTextView = Utils.findRequiredViewAsType(source, R.id.debug_panel_cohort_title_text_view, "field 'cohortTitleTextView'", TextView.class);
    target.cohortsTextView = Utils.findRequiredViewAsType(source, R.id.debug_panel_cohorts_text_view, "field 'cohortsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spinner, "field 'spinner' and method 'spinnerItemSelected'");
    target.spinner = Utils.castView(view, R.id.spinner, "field 'spinner'", Spinner.class);
    spinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new SpinnerItemSelectedListener(this, target));
    view = Utils.findRequiredView(source, R.id.react_switch, "field 'reactSwitch' and method 'onReactSwitchChanged'");
    target.reactSwitch = Utils.castView(view, R.id.react_switch, "field 'reactSwitch'", Switch.class);
    reactSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new ReactSwitchCheckedListener(this, target));
    target.environmentSettingsTextView = Utils.findRequiredViewAsType(source, R.id.debug_panel_environment_settings_text_view, "field 'environmentSettingsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leak_canary_switch, "field 'leakCanarySwitch' and method 'onLeakCanarySwitchChanged'");
    target.leakCanarySwitch = Utils.castView(view, R.id.leak_canary_switch, "field 'leakCanarySwitch'", Switch.class);
    leakCanarySwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new LeakCanaryCheckedListener(this, target));
    target.currentBuild = Utils.findRequiredViewAsType(source, R.id.debug_panel_current_build, "field 'currentBuild'", TextView.class);
    view = Utils.findRequiredView(source, R.id.amazon_test_mode, "field 'amazonTestMode' and method 'onAmazonTestModeSwitchChanged'");
    target.amazonTestMode = Utils.castView(view, R.id.amazon_test_mode, "field 'amazonTestMode'", Switch.class);
    amazonTestModeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new AmazonTestModeCheckedListener(this, target));
    view = Utils.findRequiredView(source, R.id.show_ad_params, "field 'showAdParams' and method 'onShowAdParamsSwitchChanged'");
    target.showAdParams = Utils.castView(view, R.id.show_ad_params, "field 'showAdParams'", Switch.class);
    showAdParamsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new ShowAdParamsCheckedListener(this, target));
    view = Utils.findRequiredView(source, R.id.enable_interstitial_ad, "field 'enableInterstitialAd' and method 'onShowInterstitialAdsSwitchChanged'");
    target.enableInterstitialAd = Utils.castView(view, R.id.enable_interstitial_ad, "field 'enableInterstitialAd'", Switch.class);
    enableInterstitialAdView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new InterstitialAdCheckedListener(this, target));
    // This button and the test notification button get only a click listener; no activity field
    // refers to them.
    view = Utils.findRequiredView(source, R.id.refresh_calendar_button, "method 'onRefreshCalendarButtonClicked'");
    refreshCalendarButtonView = view;
    view.setOnClickListener(new RefreshCalendarClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.test_notification, "method 'onTestNotificationClicked'");
    testNotificationView = view;
    view.setOnClickListener(new TestNotificationClickListener(this, target));
  }

  @Override
  public void unbind() {
    DebugPanelActivity target = this.target;
    // Clearing the target first means a second unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references; activity code that reads them after
    // unbind would dereference null.
    target.toolbar = null;
    target.advertiserId = null;
    target.adRadioGroup = null;
    target.adEnvTest = null;
    target.adEnvProd = null;
    target.birthClubConfigText = null;
    target.bcMemberIdTextView = null;
      target.cohortTitleTextView = null;
    target.cohortsTextView = null;
    target.spinner = null;
    target.reactSwitch = null;
    target.environmentSettingsTextView = null;
    target.leakCanarySwitch = null;
    target.currentBuild = null;
    target.amazonTestMode = null;
    target.showAdParams = null;
    target.enableInterstitialAd = null;

    // The listeners are removed through the views kept in this object, since the activity fields
    // above are already null; the casts match the listener types attached in the constructor.
    advertiserIdView.setOnClickListener(null);
    advertiserIdView = null;
    ((AdapterView<?>) spinnerView).setOnItemSelectedListener(null);
    spinnerView = null;
    ((CompoundButton) reactSwitchView).setOnCheckedChangeListener(null);
    reactSwitchView = null;
    ((CompoundButton) leakCanarySwitchView).setOnCheckedChangeListener(null);
    leakCanarySwitchView = null;
    ((CompoundButton) amazonTestModeView).setOnCheckedChangeListener(null);
    amazonTestModeView = null;
    ((CompoundButton) showAdParamsView).setOnCheckedChangeListener(null);
    showAdParamsView = null;
    ((CompoundButton) enableInterstitialAdView).setOnCheckedChangeListener(null);
    enableInterstitialAdView = null;
    refreshCalendarButtonView.setOnClickListener(null);
    refreshCalendarButtonView = null;
    testNotificationView.setOnClickListener(null);
    testNotificationView = null;
  }
}
