package com.fenvetix.pregnancytracker.app.tools.base;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.fenvetix.calendarapp.app.BaseActionBarActivity;

/**
 * Screen of a tool that shows one fragment, the one getFragment returns, as its whole content.
 */
public abstract class BaseFragmentActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restart the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, getFragment())
                    .commit();
        }
    }

    public abstract Fragment getFragment();
}
