/*
 * Hosts either a too-soon placeholder or the bump photo gallery in one container, depending on
 * whether the current pregnancy week has reached Bumpie.START_WEEK. When the gallery is shown, two
 * local broadcast receivers collect Bumpie entries that other screens create or delete. onResume
 * then applies the collected changes to the gallery fragment. mShowGallery is set once in onCreate
 * and decides whether receivers are registered, whether onDestroy unregisters them, and whether
 * onResume touches the gallery.
 */
package com.fenvetix.pregnancytracker.app.tools.bumpie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import com.fenvetix.calendarapp.app.BaseActionBarActivity;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;
import com.fenvetix.pregnancytracker.R;

import java.util.LinkedList;
import java.util.List;

public class BumpieActivity extends BaseActionBarActivity {
    private static final String LOGTAG = "BumpieActivity";
    private int REQUEST_ACQUIRE_BUMPIE = 0;
    private int REQUEST_ACQUIRE_BUMPIE_WEEK = 0;
    private static final int PLACEHOLDER_FRAGMENT = 1;
    
    private Bumpie mPendingAddBumpie;
    private List<Bumpie> mPendingDelBumpies = new LinkedList<Bumpie>();
    private BumpieGalleryFragment mGalleryFragment;
    private boolean mShowGallery;
        
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bumpie_container_layout);
        setTitleWithFont("Gallery");
        
        // E.g. in week 3 the placeholder shows and no receivers are registered; from week 4 on,
        // the gallery and the receivers are set up.
        if (getCurrentWeek() < Bumpie.START_WEEK) {
            mShowGallery = false;
            showPlaceholder();
        } else {
            mShowGallery = true;
            showGallery();
            // These receivers are registered only in the gallery branch, and onDestroy unregisters
            // them under the same mShowGallery check, so the two must stay paired.
            LocalBroadcastManager.getInstance(this).registerReceiver(
                    mBumpieCreateReceiver, new IntentFilter("bumpie-create-broadcast"));
            LocalBroadcastManager.getInstance(this).registerReceiver(
                    mBumpieDeleteReceiver, new IntentFilter("bumpie-delete-broadcast"));
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Only the most recent created bumpie is kept, while deletions accumulate and are applied
        // in arrival order.
        if (mShowGallery) {
            if (mPendingAddBumpie!=null) {
                showNewBumpie(mPendingAddBumpie);
                mPendingAddBumpie=null;
            }
            if (mPendingDelBumpies.size()>0) {
                for (Bumpie delBumpie : mPendingDelBumpies) {
                    removeBumpie(delBumpie);
                }
                // Clearing stops the same deletions from being applied again on the next resume.
                mPendingDelBumpies.clear();
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mShowGallery) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBumpieCreateReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBumpieDeleteReceiver);
        }
    }

    private void showPlaceholder() {
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager may already hold a fragment in the container, so a
        // new one is added only when the container is empty.
        Fragment placeHolderFragment = fm.findFragmentById(R.id.bumpie_container);
        
        if (placeHolderFragment == null) {
            Fragment tooSoonFragment = new BumpieTooSoonFragment();

            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.bumpie_container, tooSoonFragment);
            ft.commit();            
        }
    }
    
    /**
     * Reuses a gallery fragment that the fragment manager restored after recreation instead of
     * adding a second one; a new fragment receives the current week as an argument, while an
     * existing one gets it through setCurrentWeek.
     */
    private void showGallery() {
        if (mGalleryFragment==null) {
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.bumpie_container);
            if (restored instanceof BumpieGalleryFragment) {
                mGalleryFragment = (BumpieGalleryFragment) restored;
            }
        }
        if (mGalleryFragment==null) {
            mGalleryFragment = new BumpieGalleryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("curr_week_arg", getCurrentWeek());
            mGalleryFragment.setArguments(bundle);
            
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.bumpie_container, mGalleryFragment);
            ft.commit();
        } else {
            mGalleryFragment.setCurrentWeek(getCurrentWeek());
        }
    }
    
    /**
     * Both the week check in onCreate and the gallery's week come from the application's current
     * week-and-day calculation.
     */
    private int getCurrentWeek() {
        return ((PregnancyTrackerApplication)getApplication())
                .getCurrentWeekAndDay(true).getWeek().getWeeksInPregnancy();

    }
    // Created and deleted bumpies are held until onResume applies them to the gallery
    private BroadcastReceiver mBumpieCreateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent i) {
            // Overwrites any earlier pending bumpie that onResume has not yet shown.
            mPendingAddBumpie = i.getParcelableExtra("BumpieCreateActivity_result_extra");
        }
    };
    private BroadcastReceiver mBumpieDeleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent i) {
            // Null extras are skipped, so the delete queue holds only received entries.
            Bumpie delBumpie = i.getParcelableExtra("BumpieDetailActivity_extras_Bumpie");
            if (delBumpie != null) {
                mPendingDelBumpies.add(delBumpie);
            }
        }
    };

    private void showNewBumpie(Bumpie bumpie) {
        Log.d(LOGTAG, "Showing bumpie for week: "+bumpie.getWeek());
        mGalleryFragment.showNewBumpie(bumpie);
    }
    private void removeBumpie(Bumpie bumpie) {
        mGalleryFragment.removeBumpie(bumpie);
    }
}
