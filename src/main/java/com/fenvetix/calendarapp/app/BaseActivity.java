/*
 * Abstract base activity with the same broadcast hooks, session tracking and background detection
 * as BaseActionBarActivity. It has no transition animations, Up handling or font titles, but it
 * adds Omniture pause and resume reports. onCreate registers one receiver for logout,
 * reference-date and baby-photo actions, and that receiver lives until onDestroy. onPause stores
 * whether another package now owns the top task, and onResume consumes that flag to call
 * CalendarApp.onAppResume once before sending annotation-driven pageviews.
 */
package com.fenvetix.calendarapp.app;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Build;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;

import java.util.List;

import org.joda.time.DateTime;

public abstract class BaseActivity extends FragmentActivity {
	
	public static final String ACTION_LOGOUT = "com.fenvetix.calendarapp.app.LOGOUT";
	public static final String ACTION_REF_DATE_CHANGED = "com.fenvetix.calendarapp.app.REF_DATE_CHANGED";
	/**
	 * Shares its string with ACTION_REF_DATE_CHANGED, so a reset broadcast is handled by the
	 * reference-date branch of the receiver and calls onRefDateChanged.
	 */
	public static final String ACTION_REF_DATE_RESET = "com.fenvetix.calendarapp.app.REF_DATE_CHANGED";
	public static final String EXTRA_REF_DATE = "com.fenvetix.calendarapp.app.EXTRA_REF_DATE";
	public static final String ACTION_BABY_PHOTO_ADDED = "com.fenvetix.calendarapp.app.EXTRA_BABY_PHOTO_ADDED";
    
    /**
     * Written in onPause and read and cleared in the following onResume.
     */
    private boolean mAppWasBackgrounded = false;

    protected void onBabyPhotoAdded() {
        // Nothing to do by default.
    }

    protected void onRefDateChanged(DateTime refDate) {
        // Nothing to do by default.
    }

    /**
     * By default the activity closes; a subclass can override this to keep itself open after
     * logout.
     */
    protected void onLogout() {
        // Close activity.
        finish();
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LOGOUT);
        filter.addAction(ACTION_REF_DATE_CHANGED);
        filter.addAction(ACTION_REF_DATE_RESET);
        filter.addAction(ACTION_BABY_PHOTO_ADDED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later the receiver is registered as not exported, so broadcasts
            // sent by other apps do not reach it.
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        android.view.Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TrackingHelper.getInstance().trackStartSession(this);
    }

    @Override
    protected void onStop() {
        // The session stop is reported before the superclass call, the reverse of onStart.
        TrackingHelper.getInstance().trackStopSession(this);
        super.onStop();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	mAppWasBackgrounded = isApplicationBroughtToBackground();
        // The Omniture pause is reported after the background state is recorded and before the
        // comScore foreground exit.
        TrackingHelper.getInstance().trackOmniturePause();
    	Log. d(getClass().getName(), "paused");
        TrackingHelper.getInstance().comscoreExitForeground();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	// notify the app if we are coming back to the foreground
    	Log. d(getClass().getName(), "resumed");
    	// The flag is consumed so CalendarApp.onAppResume runs once per return from another app.
    	if (mAppWasBackgrounded) {
    		((CalendarApp)getApplication()).onAppResume();
    		mAppWasBackgrounded = false;
    	}
    	
    	// Screen views are sent before the Omniture resume notice and the comScore foreground
    	// entry.
    	AutoTrackHelper.trackViews(this);
        TrackingHelper.getInstance().trackOmnitureResume();
        TrackingHelper.getInstance().comscoreEnterForeground();
    }
    
    private boolean isApplicationBroughtToBackground() {
    	ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    	// Only the single top task is inspected, and an empty list counts as staying in the
    	// foreground.
    	List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(getPackageName())) {
                return true;
            }
        }
        return false;
    }
    
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ACTION_LOGOUT.equals(intent.getAction())) {
                onLogout();
            } else if (ACTION_REF_DATE_CHANGED.equals(intent.getAction())) {
                // A missing extra gives a null date, which is handed to onRefDateChanged as it is.
                DateTime refDate = (DateTime) intent.getSerializableExtra(EXTRA_REF_DATE);
                onRefDateChanged(refDate);
            } else if (ACTION_BABY_PHOTO_ADDED.equals(intent.getAction()))  {
                onBabyPhotoAdded();
            }
		}
	};
}
