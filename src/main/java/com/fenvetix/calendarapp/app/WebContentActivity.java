package com.fenvetix.calendarapp.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenvetix.pregnancytracker.app.WebContentFragment;

/**
 * Shows one web page: the extras its callers put ("url", and optionally "back" and
 * "extra_tracking_page_name") are the arguments of the WebContentFragment it holds. Back goes back
 * in the page's history first.
 */
public class WebContentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            WebContentFragment fragment = new WebContentFragment();
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment instanceof WebContentFragment && ((WebContentFragment) fragment).goBack()) {
            return;
        }
        super.onBackPressed();
    }
}
