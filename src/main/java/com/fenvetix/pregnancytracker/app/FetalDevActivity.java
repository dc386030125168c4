/*
 * Hosts the fetal development landing screen by reading an artifact id from the launching intent,
 * looking the artifact up through the application, and placing a FetalDevFragment into the
 * fetaldev_container slot with the week passed as a fragment argument. On recreation the fragment
 * manager has already restored the fragment, so the activity only looks it up again instead of
 * adding another copy.
 */
package com.fenvetix.pregnancytracker.app;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvetix.calendarapp.app.BaseActionBarActivity;
import com.fenvetix.calendarapp.app.BaseApplication;
import com.fenvetix.calendarapp.common.Artifact;
import com.fenvetix.pregnancytracker.R;

public class FetalDevActivity extends BaseActionBarActivity {

    private static final String LOGTAG = FetalDevActivity.class.getName();

    private FetalDevFragment mFetalDevFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fetaldev_container);

        // First extract our current week
        long artifactId = getIntent().getLongExtra("artifactId", -1);
        BaseApplication application = (BaseApplication) getApplication();
        Artifact arti = application.getArtifact(artifactId);
        int currWeek = arti.getWeeksIn();

        // The landing page is always shown for week 6, whatever the artifact's week
        currWeek = 6;

        // Only a fresh start adds the fragment, because restored state already holds one and
        // adding again would stack two fragments in the same container.
        if (savedInstanceState == null) {
            showLandingImageForWeek(currWeek);
        } else {
            mFetalDevFragment = (FetalDevFragment) getSupportFragmentManager().findFragmentById(R.id.fetaldev_container);
        }
    }

    /**
     * The week travels in the argument bundle rather than through a constructor, so the fragment
     * can read it in onCreate even after the system recreates it.
     */
    private void showLandingImageForWeek(int currWeek) {

        mFetalDevFragment = new FetalDevFragment();
        Bundle b = new Bundle();
        b.putInt(FetalDevFragment.WEEK_ARG, currWeek);
        mFetalDevFragment.setArguments(b);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fetaldev_container, mFetalDevFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
