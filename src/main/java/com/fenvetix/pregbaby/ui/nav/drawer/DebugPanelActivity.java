/*
 * Debug screen that switches the ad environment, the S3 bucket choice and a forced React Native
 * flag, and offers buttons that start a full calendar download or a test notification. onCreate
 * inflates the layout and injects awsUtil before wiring the views. findViews has to run before the
 * init methods, because they use the fields it fills. Each choice is saved to mDatastore as soon
 * as it changes and is read back from there when the screen is built.
 */
package com.fenvetix.pregbaby.ui.nav.drawer;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.service.FullCalendarDownloadWorker;
import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregbaby.ui.notifications.DebugNotificationWorker;
import com.fenvetix.pregbaby.util.AwsUtil;

import javax.inject.Inject;

public class DebugPanelActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener
        , View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Takes one argument; checking the switch fills it to give "Birth Club default set to React
     * Native (restart app to see changes)".
     */
    public static final String FIREBASE_REFRESH_TEXT = "Birth Club default set to %1$s (restart app to see changes)";

    private Toolbar toolbar;
    private RadioButton adEnvProd;
    private RadioButton adEnvTest;
    private RadioGroup adRadioGroup;
    private Button refreshCalendarButton;
    private Button testNotification;
    private TextView birthClubConfigText;
    private View baseView;
    /**
     * Set to true by the spinner's first selection callback; only callbacks after that save a
     * bucket.
     */
    private boolean ignoredFirstCall = false;

    @Inject
    AwsUtil awsUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_panel);
        PregBabyApplication.getDaggerComponent().inject(this);
        findViews();
        initToolbar();
        initAdRadioGroup();
        initButtons();
        initFirebaseConfigText();
    }

    private void findViews() {

        baseView = findViewById(R.id.debug_panel_base);
        adRadioGroup = (RadioGroup) findViewById(R.id.ad_radio_group);
        adEnvTest = (RadioButton) findViewById(R.id.ad_test);
        adEnvProd = (RadioButton) findViewById(R.id.ad_prod);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.s3_buckets, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Restores the saved bucket index without animation; the spinner can still report this
        // starting selection to the listener, which ignoredFirstCall absorbs.
        spinner.setSelection(mDatastore.getS3BucketChoice(), false);
        spinner.setOnItemSelectedListener(this);
        refreshCalendarButton = (Button) findViewById(R.id.refresh_calendar_button);
        testNotification = (Button) findViewById(R.id.test_notification);

        birthClubConfigText = (TextView) findViewById(R.id.text_view_react_is_enabled);

        Switch reactSwitch = (Switch) findViewById(R.id.react_switch);
        // The saved state is set before the listener is attached, so restoring it neither writes
        // to mDatastore nor changes the label.
        reactSwitch.setChecked(mDatastore.reactNativeIsForced());
        reactSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                mDatastore.forceReactNative(checked);
                String text = String.format(FIREBASE_REFRESH_TEXT, (checked ? "React Native" : "Firebase Config"));
                birthClubConfigText.setText(text);
            }
        });
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("Debug Panel");
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initAdRadioGroup() {
        // The listener is attached before the setChecked calls, so restoring the saved environment
        // can call onCheckedChanged and write the same value back; a value other than "prod" or
        // "test" leaves both buttons unchecked.
        adRadioGroup.setOnCheckedChangeListener(this);
        adEnvProd.setChecked(mDatastore.getAdEnvironment().equals("prod"));
        adEnvTest.setChecked(mDatastore.getAdEnvironment().equals("test"));
    }

    private void initButtons() {
        refreshCalendarButton.setOnClickListener(this);
        testNotification.setOnClickListener(this);
    }

    private void initFirebaseConfigText() {

        // This starting label differs from the one the switch listener writes, which adds the
        // restart hint.
        if (mDatastore.reactNativeIsForced()) {
            birthClubConfigText.setText("React Native Birth Club Is Forced");
        } else {
            birthClubConfigText.setText("Birth Club Relying on Firebase Config");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_calendar_button:
                // The saved bucket index goes to awsUtil before the download work is queued.
                awsUtil.setS3Bucket(mDatastore.getS3BucketChoice(), this);
                FullCalendarDownloadWorker.enqueueWork(this, mDatastore, true);
                break;
            case R.id.test_notification:
                // Each tap queues a new one-time DebugNotificationWorker request.
                WorkManager.getInstance(this).enqueue(new OneTimeWorkRequest.Builder(DebugNotificationWorker.class).build());
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // The up arrow closes this screen; every other item goes to the base class.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only the ad group saves; any checked id other than ad_test is stored as "prod".
        switch (radioGroup.getId()) {
            case R.id.ad_radio_group:
                //Freshly selected. Need to save it
                mDatastore.persistAdEnvironment(checkedId == R.id.ad_test ? "test" : "prod");
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The spinner reports its initial selection once; only later selections are saved
        if (ignoredFirstCall) {
            mDatastore.setS3BucketChoice(position);
        } else {
            ignoredFirstCall = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
