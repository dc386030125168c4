/*
 * Hosts the contraction timer help screen: it titles itself from a string resource and supplies a
 * new ContractionInfoFragment from getFragment.
 */
package com.fenvetix.pregnancytracker.app.tools.contractiontimer;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.tools.base.BaseFragmentActivity;

public class ContractionInfoActivity extends BaseFragmentActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitleWithFont(getString(R.string.contraction_timer_info_title));
    }

    @Override
    public Fragment getFragment()
    {
        return new ContractionInfoFragment();
    }
}
