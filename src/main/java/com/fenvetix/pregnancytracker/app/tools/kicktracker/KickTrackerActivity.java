/*
 * Screen shell for the kick tracker: onCreate sets a title from the kick tracker title string, and
 * getFragment hands BaseFragmentActivity a new KickTrackerFragment on each call.
 */
package com.fenvetix.pregnancytracker.app.tools.kicktracker;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.tools.base.BaseFragmentActivity;

public class KickTrackerActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleWithFont(getString(R.string.kick_tracker_title));
    }

    @Override
    public Fragment getFragment() {
        return new KickTrackerFragment();
    }
}
