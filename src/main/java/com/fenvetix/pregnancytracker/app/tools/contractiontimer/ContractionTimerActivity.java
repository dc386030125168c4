/*
 * Hosts the contraction timer screen: it titles itself from a string resource, and getFragment
 * returns the fragment built by ContractionTimerFragment.createInstance.
 */
package com.fenvetix.pregnancytracker.app.tools.contractiontimer;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.tools.base.BaseFragmentActivity;

public class ContractionTimerActivity extends BaseFragmentActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitleWithFont(getString(R.string.contraction_timer_title));
    }

    @Override
    public Fragment getFragment()
    {
        return ContractionTimerFragment.createInstance();
    }
}
