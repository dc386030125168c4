/*
 * Shows a splash screen for at least MINIMUM_SPLASH_TIME milliseconds, loads stage content on a
 * background task, then launches the activity a subclass picks in determineNextIntent and
 * finishes. On create, a delayed runnable sets nextIntent and runs Initialize. Initialize's
 * onPostExecute waits out any remaining splash time, marks the content loaded and moves on unless
 * a dialog is showing. On resume, a rate-in-market dialog may appear, and then its dismissal or
 * the return from the market moves on instead. The flags, nextIntent and intentExtras shared by
 * these callbacks are mostly read and written under lock.
 */
package com.fenvetix.calendarapp.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.fenvetix.app.BaseDatastore;
import com.fenvetix.app.TrackPageView;
import com.fenvetix.calendarapp.R;
import com.fenvetix.calendarapp.app.service.NotificationService;
import com.fenvetix.calendarapp.app.service.ScheduleAlarmService;
import com.fenvetix.calendarapp.common.StageContent;
import com.fenvetix.calendarapp.util.CalendarHelper;
import com.nullwire.trace.ExceptionHandler;

import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.Days;

@TrackPageView("Splash")
public abstract class BaseSplashActivity extends BaseActivity {
	/**
	 * Used together in shouldShowRateDialog: the usage count must be a multiple of the frequency,
	 * and more than the minimum number of days must have passed since the last stored reminder.
	 */
	static final int SHOW_RATE_IN_MARKET_DIALOG_FREQUENCY = 5;
	static final int SHOW_RATE_IN_MARKET_DIALOG_MIN_DAYS = 1;
	
	/**
	 * Monitor held while handler runnables, dialog listeners and lifecycle callbacks read or
	 * change nextIntent, intentExtras and the flags below.
	 */
	protected final Object lock = new Object();
    /**
     * The dialog last built for onCreateDialog; Initialize moves on only if this is null or no
     * longer showing.
     */
    protected Dialog mCurrentDialog;
    
	/**
	 * Set once Initialize has finished and any remaining splash time has passed; a dialog
	 * dismissal moves on only after this.
	 */
	boolean mStageContentLoaded = false;
	/**
	 * Set when the user chose to rate, so the dialog's dismissal does not move on and onResume
	 * does it on return instead.
	 */
	boolean mSentToMarket = false;
	boolean mShowedSomeDialog = false;
	private SplashDialogListener mSplashDialogListener = new SplashDialogListener();

    public static final Long MINIMUM_SPLASH_TIME = 3000L;

    private DateTime startTime;
    private Handler handler;
    /**
     * True while a delayed splash runnable is pending, so showSplashDialog posts at most one at a
     * time; only an initializing runnable clears it.
     */
    private boolean delayingSplashView = false;

	private BaseDatastore mBaseDatastore;

	protected Bundle intentExtras;
	/**
	 * Chosen by the subclass in determineNextIntent; startNextIntent launches it, so it must be
	 * set before the content finishes loading.
	 */
	protected Intent nextIntent;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.splash);

        String env = ResourceHelper.loadEnvData(this);
        // Crash stack traces go to the remote handler only when the environment data reads test.
        if ("test".equals(env)) {
        	ExceptionHandler.register(this, "http://crashes.example/androidStacktrace.htm");
        }

        synchronized (lock) {
        	// Stored for subclasses; determineNextIntent runs later, from the delayed runnable.
        	this.intentExtras = getIntent().getExtras();
		}

        BaseApplication application = (BaseApplication)getApplication();
		startService(new Intent(application, ScheduleAlarmService.class));

		// Base time for the startup duration measured in Initialize.onPostExecute.
		this.startTime = CalendarHelper.getNow();
        handler = new Handler();
        
        mBaseDatastore = BaseDatastore.getInstance(this);
        
        showSplashDialog(true);
        
    }

	/**
	 * Posts one runnable delayed by MINIMUM_SPLASH_TIME unless one is already pending. With
	 * initialize true it chooses nextIntent, starts Initialize and clears delayingSplashView. With
	 * false the runnable does nothing, and the first onResume call, made while the onCreate post
	 * is pending, posts nothing at all.
	 */
	void showSplashDialog(final boolean initialize) {
		if (delayingSplashView == false) {
			delayingSplashView = true;
			handler = new Handler();
	        handler.postDelayed(new Runnable () {
	            public void run() {
					synchronized (lock) {
						if(initialize) {
							determineNextIntent();
							new Initialize().execute();
							delayingSplashView = false;
						}
					}
	            }
	        }, MINIMUM_SPLASH_TIME);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		showSplashDialog(false);

		final BaseApplication application = (BaseApplication)getApplication();
		// Each resume counts as one use; shouldShowRateDialog reads this count.
		application.incrementAppUsageCount();
		trackStartup(getIntent());

    	// Start NotificationService with action 2.
		Intent svcIntent = new Intent(this, NotificationService.class);
		svcIntent.putExtra("extra_action", 2);
		application.startService(svcIntent);
		
		// reset the flags
		synchronized (lock) {
			// Back from the market after the content loaded: the dismissal skipped startNextIntent
			// because mSentToMarket was set, so it happens here. If the content is still loading,
			// Initialize moves on later because the dialog is no longer showing.
			if (mSentToMarket && mStageContentLoaded) {
				mSentToMarket = false;
				startNextIntent();
				return;
			}
		}
        mSentToMarket = false;
        mShowedSomeDialog = false;
		
		// Show rate-in-market dialog, if it's time.
		if (shouldShowRateDialog(application)) {
			synchronized (lock) {
				// showDialog calls onCreateDialog only the first time for this id; later calls
				// reuse the managed dialog.
				showDialog(R.id.dialog_rate_in_market);
			}
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns true only on a non-Amazon device, with no dialog shown this session, the rate
	 * preference on, the usage count a multiple of SHOW_RATE_IN_MARKET_DIALOG_FREQUENCY, and more
	 * than SHOW_RATE_IN_MARKET_DIALOG_MIN_DAYS days since the stored reminder. A true result also
	 * stores now as the new reminder. Example: count 10 with a reminder two days old gives true;
	 * count 11 gives false.
	 */
	private boolean shouldShowRateDialog(BaseApplication application) {
    	boolean showRate = false;
    	// Never shown on Amazon devices.
    	if (!Build.MANUFACTURER.toUpperCase().equals("AMAZON")) {
	    	DateTime now = CalendarHelper.getNow();
			DateTime lastRateUsReminder = mBaseDatastore.getlastRateUsReminder();
			if (lastRateUsReminder == null) {
				// likely they never used the app before
				Log.d("CalendarApp", "shouldShowRateDialog(): likely 1st time in app");
				// Saving now means the day test below fails on this call, so the first prompt
				// comes at least a day later.
				mBaseDatastore.persistLastRateUsReminder(now);
				lastRateUsReminder = now;
			} else {
				lastRateUsReminder = mBaseDatastore.getlastRateUsReminder();
			}
			if (mShowedSomeDialog) {
				Log.d("CalendarApp", "shouldShowRateDialog(): already showed something this session");
			} else {
		    	boolean promptToRate = application.isShowRatePreference();
		    	if (promptToRate == false) {
		    		Log.d("CalendarApp", "shouldShowRateDialog(): don't remind me");
		    	} else {
			    	int appUsageCount = application.getAppUsageCount();
			    	// show if it's been over x times we've gone through onResume() and 
			    	//     since last rate prompt, it's been over y days
			    	if ((appUsageCount % SHOW_RATE_IN_MARKET_DIALOG_FREQUENCY == 0) &&
			    			(now.isAfter(lastRateUsReminder.plus(Days.days(SHOW_RATE_IN_MARKET_DIALOG_MIN_DAYS))))) {
				    	showRate = true;
				    	mBaseDatastore.persistLastRateUsReminder(now);
			    	}
		    	}
			}
    	}
    	return showRate;
	}

	class Initialize extends AsyncTask<Void, Void, Void> {
		private BaseApplication application;

		@Override
		protected void onPreExecute() {
			application = (BaseApplication)getApplication();
		}

		/**
		 * Load content before splash dialog is dismissed.
		 */
		@Override
		protected Void doInBackground(Void... unused) {
			// getStageContent is called on the background thread; a null result is only logged,
			// and startup still continues.
			StageContent stageContent = application.getStageContent();
			if (stageContent == null) {
				Log.e("BaseApplication", "Empty StageContent!!!");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Initialize itself starts after a MINIMUM_SPLASH_TIME delay, so this normally exceeds
			// the minimum already and timeToDelay stays 0. Example: a startUpTime of 1200 would
			// give a delay of 1800.
			Long startUpTime = CalendarHelper.getNowMillis() - BaseSplashActivity.this.startTime.getMillis();
	        Long timeToDelay = 0L;
	        if (startUpTime < MINIMUM_SPLASH_TIME) {
	            timeToDelay = MINIMUM_SPLASH_TIME - startUpTime;
	        }

			handler.postDelayed(new Runnable () {
	            public void run() {
					synchronized (lock) {
						mStageContentLoaded = true;

						// if no dialog is up or it's already been canceled, show next activity
						if (mCurrentDialog == null || !mCurrentDialog.isShowing()) {
							startNextIntent();
						}
					}
	            }
	        }, timeToDelay);
		}
	}

	/**
	 * Marks that a dialog was shown and closes any dialog still up before building a new one. The
	 * rate dialog id gets createRateDialog, and other ids go to the superclass.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		mShowedSomeDialog = true;
		// dismiss possibly showing dialog
		if (mCurrentDialog != null && mCurrentDialog.isShowing()) {
			mCurrentDialog.dismiss();
		}

		if (R.id.dialog_rate_in_market == id) {
			mCurrentDialog = createRateDialog();
			return mCurrentDialog;
		}

		return super.onCreateDialog(id);
	}

	/**
	 * Create a dialog to prompt user to go to market and rate the app.
	 * @return a dialog which can be shown.
	 */
	protected Dialog createRateDialog() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this)
	        .setOnCancelListener(mSplashDialogListener)
	        .setIcon(0)
	       	.setPositiveButton(R.string.dialog_rate_ok,
	       			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Set before leaving, so the dismissal that follows this click does not start
					// nextIntent; onResume does that on return.
					mSentToMarket = true;
					final BaseApplication application = (BaseApplication)getApplication();

		        	// Send the user to the market.
		        	String marketUri = "market://details?id=" + application.getPackageName();
		            Uri uri = Uri.parse(marketUri);

		            Intent marketIntent = new Intent("android.intent.action.VIEW", uri);
		            try {
		            	startActivity(marketIntent);
		            } catch (ActivityNotFoundException ex) {
		            	Log.e("BaseApplication", ex.toString());
		    			Toast.makeText(BaseSplashActivity.this,
		    					"Can't connect to the market",
		    					10).show();

		            	// With no app for market URIs, this falls back to the web details page for
		            	// the same package.
		            	String httpsTarget = "https://market.android.com/details?id=" + application.getPackageName();
		    			Uri webUri = Uri.parse(httpsTarget);
		    			Intent intent = new Intent("android.intent.action.VIEW", webUri);
		    			startActivity(intent);
		            }
		        }
	        })
	    	.setNeutralButton(R.string.dialog_rate_later,
	    			new DialogInterface.OnClickListener () {
	    		// Only closes the dialog; the dismiss listener then moves on if the content has
	    		// loaded.
	    		public void onClick(DialogInterface dialog, int whichButton) {
	    			// no-op
	    		}
	    	})
	    	.setNegativeButton(R.string.dialog_rate_never,
	    			new DialogInterface.OnClickListener () {
				public void onClick(DialogInterface dialog, int whichButton) {
	    			final BaseApplication application = (BaseApplication)getApplication();
	    			// Turns off future prompts, since shouldShowRateDialog checks
	    			// isShowRatePreference.
	    			application.setShowRatePreference(false);
	    		}
	    	});
    	// Inflate a custom layout for the dialog body.
		LayoutInflater inflater = (LayoutInflater) ((BaseApplication) getApplication())
				.getSystemService(LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.rate_app_dialog,
				(ViewGroup) findViewById(R.id.layout_root));
		builder.setView(layout);

		// Use custom title layout.
		View vTitle = inflater.inflate(R.layout.rate_app_title,
				(ViewGroup) findViewById(R.id.layout_root));
		builder.setCustomTitle(vTitle);

		mCurrentDialog = builder.create();

		// Dismissal from any button, or a cancel, goes through SplashDialogListener.
		mCurrentDialog.setOnDismissListener(mSplashDialogListener);
		return mCurrentDialog;
	}

	/** used for two-button dialog - listens for button presses or cancel and initiates next activity */
	private class SplashDialogListener implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
		/**
		 * Moves on only if the content has loaded and the user was not sent to the market;
		 * otherwise Initialize or onResume moves on later.
		 */
		private void handleDismissal(DialogInterface dialog) {
			synchronized (lock) {
				if (!mSentToMarket && mStageContentLoaded) {
					assert (nextIntent != null);
			        startNextIntent();
				}
			}
		}
		@Override
		public void onCancel(DialogInterface dialog) {
			handleDismissal(dialog);
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			handleDismissal(dialog);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		synchronized (lock) {
			// Drops the old target and builds one from the new extras.
			nextIntent = null;
			this.intentExtras = intent.getExtras();
			determineNextIntent();
		}

		BaseApplication application = (BaseApplication)getApplication();
		application.validateToday();

		trackStartup(intent);
	}

	private void trackStartup(Intent intent) {
		// track the startup if it is caused by a notification click
		String action = intent.getAction();
		TrackingHelper accessor = TrackingHelper.getInstance();
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Counts the launch as a notification click only when the intent action matches the
		// application's notification click action.
		if (((CalendarApp)getApplication()).getNotificationClickAction().equals(action)) {
			accessor.trackOmnitureEvent("Notification Click", this);
		}
	}

    void startNextIntent() {
    	startActivity (nextIntent);
    	finish();  // don't enter this splash screen in a "back" navigation
    }

    /**
	 * Override to assign the next activity to display to user and
	 *   to optionally set extras via the intent.
	 */
	protected abstract void determineNextIntent();
}
