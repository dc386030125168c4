/*
 * Debug screen that shows developer settings from the shared datastore and writes each change back
 * to it. onCreate binds the views, injects dependencies and fills every widget from the datastore;
 * the switch, spinner and radio listeners attached by the binding then persist user edits through
 * the small handler methods. The cohort list is drawn in onCreate and again 1.5 s after each
 * resume, and the pending redraw is cancelled on pause.
 */
package com.fenvetix.pregbaby.ui.nav.more;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import ads.core.manager.AdManager;

import butterknife.ButterKnife;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.CohortModel;
import com.fenvetix.pregbaby.api.service.FullCalendarDownloadService;
import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregbaby.ui.notifications.DebugNotificationService;
import com.fenvetix.pregbaby.util.CalendarSettings;
import com.fenvetix.pregbaby.util.UrlUtil;
import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;

public class DebugPanelActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

  Toolbar toolbar;
  TextView advertiserId;
  RadioGroup adRadioGroup;
  RadioButton adEnvTest;
  RadioButton adEnvProd;
  TextView birthClubConfigText;
  TextView bcMemberIdTextView;
  TextView cohortTitleTextView;
  TextView cohortsTextView;
  Spinner spinner;
  Switch reactSwitch;
  TextView environmentSettingsTextView;
  Switch leakCanarySwitch;
  TextView currentBuild;
  Switch amazonTestMode;
  Switch showAdParams;
  Switch enableInterstitialAd;

  CalendarSettings calendarSettings;

  /**
   * Handler on the thread that creates the activity, used only to delay showCohorts; onPause
   * empties its queue.
   */
  private final Handler cohortHandler = new Handler();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_debug_panel);
    // Binding has to come before the setup calls below, since each of them writes into view fields
    // that stay null until then.
    ButterKnife.bind(this);
    PregBabyApplication.getAppComponent().inject(this);

    // populateViews runs after the binding has attached listeners, so setChecked on a switch whose
    // stored value is true fires its handler; for the React switch that handler overwrites the
    // config text, which updateBirthClubConfigText then replaces, so keep that call after this
    // one.
    populateViews();
    setUpToolbar();
    setUpAdEnvironment();
    updateBirthClubConfigText();
    showUrlSettings();
    showCohorts();
  }

  private void populateViews() {
    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.s3_buckets, android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);
    // Passing false skips the selection animation; the index read here is the one
    // spinnerItemSelected writes, so a reported selection stores the same value back.
    spinner.setSelection(datastore.getS3BucketIndex(), false);
    reactSwitch.setChecked(datastore.isReactBirthClubEnabled());
    leakCanarySwitch.setChecked(datastore.isLeakCanaryEnabled());
    amazonTestMode.setChecked(datastore.isAmazonTestModeEnabled());
    showAdParams.setChecked(datastore.isShowAdParamsEnabled());
    enableInterstitialAd.setChecked(datastore.isInterstitialAdEnabled());
    bcMemberIdTextView.setText(String.format("bcMemberId = %s", super.mApplication.getMember().getId()));
    currentBuild.setText(String.format("Current Build: %s", "origin/master"));
    advertiserId.setText(AdManager.getInstance().getAdvertiserId());
  }

  /**
   * The listener is registered before the buttons are checked, so checking the stored
   * environment's button runs onCheckedChanged, which writes the same value back and pushes it to
   * AdManager. A stored value other than "prod" or "test" leaves both buttons unchecked.
   */
  private void setUpAdEnvironment() {
    adRadioGroup.setOnCheckedChangeListener(this);
    adEnvProd.setChecked(datastore.getAdEnvironment().equals("prod"));
    adEnvTest.setChecked(datastore.getAdEnvironment().equals("test"));
  }

  private void showCohorts() {
    // Clearing first makes the repeated call from onResume replace the list instead of appending a
    // second copy.
    cohortsTextView.setText("");
    ArrayList<CohortModel> cohortModels = super.mApplication.getMember().getCohorts();
    cohortTitleTextView.setText(String.format(cohortTitleTextView.getText().toString(), super.mApplication.getMember().getCohortTitle()));
    cohortsTextView.append("\nCohorts:");
    for (CohortModel model : cohortModels) {
      cohortsTextView.append("\n" + model.getName() + "\nConfidence: " + model.getConfidence() + "\nIndicators: ");
      // A null or empty indicator list leaves "Indicators: " with nothing after it. Example: a
      // cohort named A with confidence 0.9 and indicators x and y appends "\nA\nConfidence:
      // 0.9\nIndicators: <x><y>" and then a newline.
      if (model.getIndicators() != null && model.getIndicators().size() > 0) {
        for (String indicator : model.getIndicators()) {
          cohortsTextView.append("<" + indicator + ">");
        }
      }
      cohortsTextView.append("\n");
    }
  }

  /**
   * Builds two labelled URLs from the datastore's current settings and substitutes them into the
   * view's existing text, which serves as the format pattern.
   */
  private void showUrlSettings() {
    String urls = "\n\nAuthentication/Base Url: " + UrlUtil.getBaseUrl(this, UrlUtil.UrlType.CONTENT, datastore);
    urls += "\n\nCommunity Url: " + UrlUtil.buildUrl(this, getString(R.string.community_url), UrlUtil.UrlType.COMMUNITY, datastore);
    environmentSettingsTextView.setText(String.format(environmentSettingsTextView.getText().toString(), urls));
  }

  @SuppressLint("SetTextI18n")
  private void updateBirthClubConfigText() {
    if (datastore.isReactBirthClubEnabled()) {
      birthClubConfigText.setText("React Native Birth Club Is Forced");
    } else {
      birthClubConfigText.setText("Birth Club Relying on Firebase Config");
    }
  }

  private void setUpToolbar() {
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.a("Debug Panel");
      actionBar.d(true);
    }
  }

  /**
   * The clip gets no label; when the clipboard service is unavailable a toast says so and nothing
   * is copied.
   */
  public void copyAdvertiserId() {
    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    if (clipboard != null) {
      clipboard.setPrimaryClip(ClipData.newPlainText(null, advertiserId.getText()));
      Toast.makeText(this, "Advertiser Id copied", Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(this, "Copying is not available", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Points the calendar settings at the stored bucket, empties the stored calendar, then starts
   * the full download, in that order so the download fills a cleared store from the selected
   * bucket.
   */
  public void onRefreshCalendarButtonClicked() {
    calendarSettings.updateBucket(datastore.getS3BucketIndex());
    super.mApplication.getCalendarRepository().clearCalendar();
    FullCalendarDownloadService.start(this, datastore, true);
  }

  void onAmazonTestModeSwitchChanged(CompoundButton compoundButton, boolean isEnabled) {
    datastore.setAmazonTestModeEnabled(isEnabled);
  }

  void onShowAdParamsSwitchChanged(CompoundButton compoundButton, boolean isEnabled) {
    datastore.setShowAdParamsEnabled(isEnabled);
  }

  void onShowInterstitialAdsSwitchChanged(CompoundButton compoundButton, boolean isEnabled) {
    datastore.setInterstitialAdEnabled(isEnabled);
  }

  void onLeakCanarySwitchChanged(CompoundButton compoundButton, boolean isEnabled) {
    datastore.setLeakCanaryEnabled(isEnabled);
  }

  /**
   * The spinner position is stored as-is as the bucket index, the same index populateViews selects
   * and the calendar refresh reads.
   */
  public void spinnerItemSelected(Spinner spinner, int position) {
    datastore.setS3BucketIndex(position);
  }

  void onReactSwitchChanged(CompoundButton compoundButton, boolean isEnabled) {
    datastore.setReactBirthClubEnabled(isEnabled);
    String baseText = "Birth Club default set to %1$s (restart app to see changes)";
    String text = String.format(baseText, isEnabled ? "React Native" : "Firebase Config");
    birthClubConfigText.setText(text);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onResume() {
    super.onResume();
    onScreenResumed();
    // Show the cohort list again after a short delay.
    cohortHandler.postDelayed(this::showCohorts, 1500);
  }

  /**
   * Removing all callbacks drops a showCohorts still waiting from onResume, so it does not run
   * while paused; the next resume posts a fresh one.
   */
  @Override public void onPause() {
    cohortHandler.removeCallbacksAndMessages(null);
    super.onPause();
  }

  public void onTestNotificationClicked() {
    startService(new Intent(this, DebugNotificationService.class));
  }

  @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
    if (group.getId() == R.id.ad_radio_group) {
      // Any checked id other than the test button maps to "prod"; AdManager then receives the
      // value just stored in the datastore.
      datastore.setAdEnvironment(checkedId == R.id.ad_test ? "test" : "prod");
      AdManager.getInstance().setEnvironment(datastore.getAdEnvironment());
    }
  }
}
