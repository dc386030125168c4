/*
 * Hosts a login or a signup screen in one fragment container, chosen by an intent extra, and keeps
 * that fragment under a fixed tag so it can be found again after the activity is recreated.
 * Fragments call back into the activity to show or hide the loading overlay, hide the keyboard,
 * open the due-date picker and start the main tabs. The picker sits on the back stack above the
 * signup screen. When the picker reports a date, the activity pops it and hands an estimated due
 * date to the focus fragment, which must then be a SignupFragment.
 */
package com.fenvetix.pregbaby.ui.nav.landing;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.facebook.appevents.AppEventsLogger;

import java.util.Calendar;

public class LoginSignupActivity extends BaseActivity implements DueDateFragmentListener {

    public static final String LOGIN_FRAGMENT = "LOGIN_FRAGMENT";
    public static final String SIGN_UP_MODE_PREG = "sign_up_mode_preg";
    public static final int HINT_DELAY = 500;
    private static final String FOCUS_FRAGMENT_TAG = "focus_fragment";

    private Toolbar toolbar;
    private View mLoading;
    /**
     * The fragment that currently fills the container; dueDateDone casts it to SignupFragment.
     */
    private Fragment focusFragment;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container_toolbar);
        mLoading = findViewById(R.id.loading);

        // A missing extra means login, so a caller that wants signup must set this extra to false.
        final boolean useLoginFragment = getIntent().getBooleanExtra(LOGIN_FRAGMENT, true);
        final FragmentManager fm = getSupportFragmentManager();

        // Only a recreated activity can hold a saved fragment, so a fresh start skips the lookup
        // by tag.
        focusFragment = savedInstanceState == null ? null : fm.findFragmentByTag(FOCUS_FRAGMENT_TAG);
        final boolean restored = focusFragment != null;
        if (restored) {
            // The fragment manager has already put back the saved fragment and its state.
        } else if (useLoginFragment) {
            focusFragment = new LoginFragment();
        } else {
            focusFragment = new SignupFragment();
            Bundle args = new Bundle();
            // The signup mode goes to the fragment as an argument under the same key, and it
            // defaults to true when the intent lacks it.
            boolean pregMode = getIntent().getBooleanExtra(SIGN_UP_MODE_PREG, true);
            args.putBoolean(SIGN_UP_MODE_PREG, pregMode);
            focusFragment.setArguments(args);
        }
        // Replacing on restore would throw away the restored fragment and its state, so the
        // transaction runs only for a newly built fragment.
        if (!restored) {
            fm.beginTransaction().replace(R.id.fragment_container, focusFragment, FOCUS_FRAGMENT_TAG).commit();
        }
        setUpToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Activation here pairs with the deactivation in onPause, so the logger is active only
        // while the activity is in the foreground.
        AppEventsLogger.activateApp(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    /**
     * With flags 0 the keyboard is hidden whether it was shown implicitly or explicitly; when
     * there is no input service, nothing happens.
     */
    public void clearFocusAndHideKeyboard(final IBinder windowToken) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * mLoading is looked up in onCreate, so this method and showLoading work only after onCreate
     * has run.
     */
    public void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }

    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    private void setUpToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves like Back: it pops the due-date picker if that is on the back stack,
                // and otherwise leaves the activity.
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void showDueDate() {
        // The picker is added rather than replaced, so the signup fragment and its entered fields
        // stay underneath, and the back stack entry lets Back or dueDateDone remove it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, new DueDateFragment())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void dueDateDone(Calendar mCalendar) {
        // 280 days on from the chosen date, plus one more week where french_birth is set
        mCalendar.add(Calendar.DAY_OF_YEAR, 280);
        // For example, day 10 of a year becomes day 290, or day 297 with the flag set; Calendar
        // carries sums past the year end into the next year.
        if (getResources().getBoolean(R.bool.french_birth)) {
            mCalendar.add(Calendar.DAY_OF_YEAR, 7);
        }
        // The picker is popped at once so it is gone before the signup fragment gets the date; the
        // caller's Calendar is changed in place, not copied.
        getSupportFragmentManager().popBackStackImmediate();
        ((SignupFragment) focusFragment).setDueDate(mCalendar);
    }

    public void signIn() {
        Intent intent = MainTabActivity.createIntent(this);
        // Forwards the deep link value to the main tabs; if the key is absent, getString returns
        // null and a null extra is put.
        if (getIntent().getExtras() != null) {
            String deepLinkData = getIntent().getExtras().getString("deep_link_data");
            intent.putExtra("deep_link_data", deepLinkData);
        }
        startActivity(intent);
    }
}
