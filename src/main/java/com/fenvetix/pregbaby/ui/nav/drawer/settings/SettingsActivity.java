/*
 * Hosts the settings screens in one container: a main settings list plus measurements and
 * community subpages. Pages are swapped with replace transactions that are not added to the back
 * stack. A flag records whether the main list is showing, and it drives back and Up handling: from
 * the main list the activity finishes, and from a subpage it returns to the main list. The toolbar
 * title follows whichever fragment is shown.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.settings;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.common.BaseActivity;

public class SettingsActivity extends BaseActivity {

    private boolean mIsSettingsFragmentDisplayed;
    private Fragment mSettingsFragment;
    private Fragment mMeasurementsFragment;
    private Fragment mCommunityFragment;
    private Toolbar mToolbar;
    private FrameLayout mFragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initToolbar();
        // After recreation the fragment manager has already restored the shown page into the
        // container, so it is read back to rebuild the flag and title instead of being replaced.
        // In that case the cached fragment fields start out null again.
        Fragment current = savedInstanceState == null ? null
                : getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (current == null) {
            swapFragment(getSettingsFragment());
        } else {
            mIsSettingsFragmentDisplayed = current instanceof SettingsFragment;
            setToolbarTitle(current);
        }
    }

    public void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.drawer_settings));
        }
    }

    public void swapFragment(Fragment fragment) {
        if (mFragmentContainer == null) {
            mFragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        }

        // A null fragment skips the transaction but still clears the flag, and setToolbarTitle
        // then leaves the title as it was.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
        mIsSettingsFragmentDisplayed = fragment instanceof SettingsFragment;
        setToolbarTitle(fragment);
    }

    public void setToolbarTitle(Fragment frag) {
        if (getSupportActionBar() != null) {
            // Fragments of any other type leave the current title unchanged.
            if (frag instanceof SettingsFragment) {
                getSupportActionBar().setTitle(getString(R.string.drawer_settings));
            } else if (frag instanceof CommunityFragment) {
                getSupportActionBar().setTitle(getString(R.string.community));
            } else if (frag instanceof MeasurementsFragment) {
                getSupportActionBar().setTitle(getString(R.string.measurements));
            }
        }
    }

    public Fragment getSettingsFragment() {
        // Created lazily with no arguments and then cached, so returning to a page reuses the same
        // fragment instance for the life of this activity object.
        if (mSettingsFragment == null) {
            mSettingsFragment = Fragment.instantiate(this, SettingsFragment.class.getName());
        }
        return mSettingsFragment;
    }

    public Fragment getMeasurementsFragment() {
        if (mMeasurementsFragment == null) {
            mMeasurementsFragment = Fragment.instantiate(this, MeasurementsFragment.class.getName());
        }
        return mMeasurementsFragment;
    }

    public Fragment getCommunityFragment() {
        if (mCommunityFragment == null) {
            mCommunityFragment = Fragment.instantiate(this, CommunityFragment.class.getName());
        }
        return mCommunityFragment;
    }

    public void swapSettingsFragment() {
        swapFragment(getSettingsFragment());
    }

    public void swapMeasurementsFragment() {
        swapFragment(getMeasurementsFragment());

    }

    public void swapCommunityFragment() {
        swapFragment(getCommunityFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean handled;
        switch(item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up runs the same logic as the back button, so it only finishes the activity when
                // the main list is showing.
                handleBackPress();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    public void handleBackPress() {
        // Swaps never use the back stack, so the system back behavior is replaced entirely by this
        // check.
        if (mIsSettingsFragmentDisplayed) {
            finish();
        } else {
            swapSettingsFragment();
        }
    }
}
