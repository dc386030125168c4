package com.fenvetix.pregnancytracker.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.fenvetix.app.LocaleUtils;
import com.fenvetix.app.widget.SplashAdService;
import com.fenvetix.app.widget.SplashNativeAd;
import com.fenvetix.calendarapp.app.BaseSplashActivity;
import com.fenvetix.calendarapp.app.ResourceHelper;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.calendarapp.app.WebContentActivity;
import com.fenvetix.calendarapp.app.service.NotificationService;
import com.fenvetix.calendarapp.app.service.ScheduleAlarmService;
import com.fenvetix.calendarapp.common.StageContent;
import com.fenvetix.calendarapp.util.CalendarHelper;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;
import com.fenvetix.pregnancytracker.R;
import com.nullwire.trace.ExceptionHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

public class InitialDispatcherActivity extends Activity implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

	/**
	 * The number of days a widget update counts as recent enough to suppress the widget dialog.
	 */
	static final int WIDGET_AGE_CHECK = 7;
	/**
	 * The widget dialog is only considered when the usage count is a multiple of this.
	 */
	static final int SHOW_WIDGET_DIALOG_FREQUENCY = 15;
	static final int DIALOG_LOADING = 1;
	static final int DIALOG_WIDGET = 2;
	static final int DIALOG_RATE_IN_MARKET = 3;
	static final int DIALOG_PORTAL_ENDING = 4;
	private static final String OMNITURE_PAGENAME = "Splash";
	

	private PregnancyTrackerApplication mApplication;
	private PregDatastore mDatastore;

	private ProgressDialog progressDialog;
	private AlertDialog rateDialog;
	private AlertDialog widgetDialog;
	
	private AlertDialog portalEndingDialog;
	
	private Handler handler;
	
	/**
	 * Arbitrary object used to ensure state variables are only read/written by one thread at a time
	 */
	Object lock = new Object();
	Intent nextIntent;
	boolean stageContentLoaded = false;
	boolean loadingDialogActive = false;
	boolean widgetDialogActive = false;
	boolean rateDialogActive = false;
	boolean portalEndingDialogActive = false;
	
	// true if the user clicks the right button and is sent to the market
	boolean sentToMarket = false;
	// true if we showed any dialog this startsession, to prevent showing dialogs
	// of all kinds on top of each oter
	boolean showedSomeDialog = false;

	Bundle intentExtras;
	private boolean splashShowing = false;
	private boolean mPaused = true;
	
	private SplashNativeAd mSplashNativeAd;
  	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("PregnancyTracker", "onCreate(" + savedInstanceState + ")");
		super.onCreate(savedInstanceState);

		mDatastore = PregDatastore.getInstance(this);
		
		// Insert debugging code only if you're testing
    	String env = ResourceHelper.loadEnvData(this);
    	if("test".equals(env)) {
    		ExceptionHandler.register(this, "http://stacktrace.example/androidStacktrace.htm");
    	}

		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFormat(PixelFormat.RGBA_8888);
		setContentView(R.layout.splash);
		
		synchronized (lock) {
			// Extras are kept so that determineNextIntent can pass them on to the next activity.
			intentExtras = getIntent().getExtras();
		}
		
        //onResume will be called next
        
		mApplication = (PregnancyTrackerApplication) getApplication();
		
		// Kick the schedule alarm service in case it has stopped running in the background
		Intent serviceIntent = new Intent(mApplication, ScheduleAlarmService.class);
		startService(serviceIntent);
	}
		
	@Override
	protected void onNewIntent(Intent intent) {
		Log.d("PregnancyTracker", "onNewIntent(" + intent + ")");
		super.onNewIntent(intent);

		synchronized (lock) {
			// Clearing nextIntent makes determineNextIntent rebuild it with the extras of this new
			// intent instead of keeping the earlier choice.
			nextIntent = null;
			intentExtras = intent.getExtras();
		}
		
		if(mApplication.getRefDate() != null) {
			mApplication.validateToday();
		}
		
		trackStartup(intent);
	}
	
	@Override
	protected void onStart() {
		Log.d("PregnancyTracker", "onStart()");
		super.onStart();
		
		// Track new Flurry session
		TrackingHelper.getInstance().trackStartSession(this);
	}

	@Override
	protected void onStop() {
		Log.d("PregnancyTracker", "onStop()");
		
		// Track end Flurry session
		TrackingHelper.getInstance().trackStopSession(this);

		if (mSplashNativeAd != null)
			mSplashNativeAd.cancel();
		
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("PregnancyTracker", "onResume()");
		
		// The splash runnable reads this to tell whether the activity is still in the foreground
		// when the delay ends.
		mPaused=false;
		// This count drives the every-20th rate check and the every-15th widget check.
		mApplication.incrementAppUsageCount();
		
		TrackingHelper.getInstance().trackOmniturePageView(OMNITURE_PAGENAME);
		showSplashDialog();
	}

	void showSplashDialog()
	{
	    final View sponsorshipView = findViewById(R.id.splash_layout_view).findViewById(R.id.sponsorship_layout);

		// A new ad request is made on every onResume, even while the splash timer is already
		// running. onStop cancels only the most recent one.
		mSplashNativeAd = new SplashNativeAd(getApplicationContext());
        mSplashNativeAd.getAdDataWithImage(
            new SplashNativeAd.SplashNativeAdListener() {
                @Override
                public void adSucceeded(SplashNativeAd.BitmapAndAttrib data) {
                    ImageView iv = (ImageView) sponsorshipView.findViewById(R.id.sponsorship_logo);
                    if (iv != null) {
                        iv.setImageDrawable(new BitmapDrawable(getResources(), data.getBitmap()));
                    }
                    TextView tv = (TextView) sponsorshipView.findViewById(R.id.sponsored_by_text);
                    if (tv != null) {
                        tv.setText(data.getAttrib());
                    }
                } // adSucceeded

                @Override
                public void adFailed(SplashNativeAd.Error e) {
                    // On any failure the sponsorship area is hidden, so no empty logo or text
                    // stays on the splash.
                    sponsorshipView.setVisibility(View.GONE);

                    if (e.equals(SplashNativeAd.Error.IMAGE_READ_FAILED)) {
                    	// This pair will trigger the removal of the bad one if, for example,
                    	//  we have an ad graphic file that won't decode.
                    	Intent i = new Intent(InitialDispatcherActivity.this, SplashAdService.class);
                    	i.putExtra(SplashAdService.INTENT_EXTRA_PURGE, true);
                    	startService(i);
                    }
                }

            });    // SplashNativeAdListener & getAdData

	    if(!splashShowing) { // only start once
	    	splashShowing = true;
	    	handler = new Handler();
	    	// The splash stays up for at least MINIMUM_SPLASH_TIME. The rest of startup runs from
	    	// this delayed runnable rather than from onResume.
	    	handler.postDelayed(new Runnable() {
	    		public void run() {
	    			// mPaused is set in onPause. If the user left during the delay, none of the
	    			// startup steps run, and clearing the flag lets the next onResume restart the
	    			// timer.
	    			if(mPaused) {
	    				// bailed before the splash was finished showing - reset the flag so the splash will
	    				// show next time onResume() is called
	    				splashShowing = false;
	    			} else {
	    				// do these things instead of onResume()
	    				initialize();
	    				trackStartup(getIntent());
	    				
	    				// Kick the notification service in case it's not running
	    				// It will cancel active notifications since we just got
	    				// in from foreground.
	    				startNotificationService();

	    				// Rate and widget dialogs are shown inside the same main-thread runnable
	    				// that started Initialize, so their active flags are already set when
	    				// Initialize.onPostExecute runs on that thread and checks them. Moving
	    				// this call elsewhere could let onPostExecute start the next activity
	    				// under an open dialog.
	    				showRateOrWidgetDialog();
	    				resetStageContentDayDates();
	    				adviseDiscontinuedCountries();
	    				
	    				mApplication.onAppResume();
	    				splashShowing = false;
	    			}
	    		}
	    	}, BaseSplashActivity.MINIMUM_SPLASH_TIME);
	    }
	} // showSplashDialog
	
	private void initialize(){
		Initialize initialize = new Initialize();
		initialize.execute();
	}
	
	private void startNotificationService() {
		// Kick the notification service in case it's not running.
		// It will cancel active notifications since we just got in from foreground
    	Intent intent = new Intent(this, NotificationService.class);
        // Send the "cancel active notifications" message.
        intent.putExtra("cancel", true);
		mApplication.startService(intent);
	}
	
	private void showRateOrWidgetDialog() {
		// check if the 2 dialog types should be shown. start with rate dialog
		// the order the booleans are evaluated is important! Make sure only
		// the expected one is evaluated!
    	if(shouldShowRateDialog(mApplication)) {
    		synchronized(lock) {
    			showDialog(DIALOG_RATE_IN_MARKET);
    			rateDialogActive = true;
    		}
    	} else if(shouldShowWidgetDialog(mApplication)) {
    		synchronized(lock) {
    			showDialog(DIALOG_WIDGET);
    			widgetDialogActive = true;
    		}
    	}
	}

	private void resetStageContentDayDates() {
		// Reset stageContent day dates if this is a new day
		DateTime displayDate = mApplication.getToday();
		DateTime now = CalendarHelper.getTodayNoTime();
		// A null display date skips the reset. Otherwise it runs whenever the stored day differs
		// from today, whether earlier or later.
		if(displayDate != null && !displayDate.equals(now)) {
			mApplication.resetStageContentDayDates();
		}
	}
	
	private void adviseDiscontinuedCountries() {
		SharedPreferences sharedPrefs = getSharedPreferences("NOTIFICATION_PREFS", MODE_PRIVATE);
        PregLocaleUtils localeUtils = (PregLocaleUtils) mApplication.getLocaleUtils();
		boolean showNotification = localeUtils.adviseDiscontinuedCountries(sharedPrefs);
    
		if (showNotification){	
			Log.d("PregnancyTracker", "Portal is ending for user.");
			showDialog(DIALOG_PORTAL_ENDING);
			// Initialize.onPostExecute waits while this flag is set, and dismissal of the dialog
			// then starts nextIntent.
			portalEndingDialogActive = true;					
		}
	}
      	        
	@Override
	protected void onPause() {
		Log.d("PregnancyTracker", "onPause()");
		mPaused = true;
		super.onPause();
	}
	
	@Override
	protected void onRestart() {
		Log.d("PregnancyTracker", "onRestart()");
		super.onRestart();
	}
	
	@Override
	protected void onDestroy() {
		Log.d("PregnancyTracker", "onDestroy(), isFinishing() == " + isFinishing());
		super.onDestroy();
	}
	
	/**
     * Determine whether or not to display the rate dialog
    **/
    private boolean shouldShowRateDialog(PregnancyTrackerApplication application) {
        boolean shouldShowRateDialog = false;
        DateTime nowDt = CalendarHelper.getNow();
        DateTime lastRateUsReminder = application.getLastRateUsReminder();
        synchronized(lock) {
	        // A null reminder means no date was ever stored. This call stores now and returns
	        // false, so the rate dialog never appears on the first launch.
	        if(lastRateUsReminder == null) {
	        	Log.d("PregnancyTracker", "shouldShowRateDialog(): likely 1st time in app");
	            application.setLastRateUsReminder(nowDt);
	            return shouldShowRateDialog;
	        }
	        // showedSomeDialog is set in onPrepareDialog. Once any of the three dialogs has been
	        // prepared in this activity instance, neither the rate nor the widget dialog is
	        // offered again.
	        if(showedSomeDialog) {
        		Log.d("PregnancyTracker", "shouldShowRateDialog(): already showed something this session");
        		return shouldShowRateDialog;
        	}
        }
        boolean showRatePref = application.isShowRatePreference();
        if(!showRatePref) {
        	Log.d("PregnancyTracker", "shouldShowRateDialog(): don't remind me");
        } else {
        	int appUsageCount = application.getAppUsageCount();
        	// The usage count grows by one in each onResume. For example, at count 40 the dialog
        	// shows if now is after the next-reminder date; at 41 it does not, and the next chance
        	// is at 60.
        	if(appUsageCount % 20 == 0 && nowDt.isAfter(application.getNextRateUsReminder())) {
        		Log.d("PregnancyTracker", "shouldShowRateDialog(): lucky count == " + appUsageCount);
        		shouldShowRateDialog = true;
        	} else {
        		Log.d("PregnancyTracker", "shouldShowRateDialog(): unlucky count == " + appUsageCount);
        	}
        }
        return shouldShowRateDialog;
    }
    
    /**
     * Determine whether or not to display the widget dialog
    **/
    private boolean shouldShowWidgetDialog(PregnancyTrackerApplication application) {
        boolean shouldShowWidgetDialog = false;
        synchronized(lock) {
	        if(showedSomeDialog) {
        		Log.d("PregnancyTracker", "shouldShowWidgetDialog(): already showed something this session");
        		return shouldShowWidgetDialog;
        	}
        }
        DateTime nowDt = CalendarHelper.getTodayNoTime();
        DateTime dueDate = application.getDueDate();
        DateTime lastWidgetReminder = application.getLastWidgetReminder();
        Log.d("PregnancyTracker", "shouldShowWidgetDialog() dueDate == " + dueDate + ", lastWidgetReminder == " + lastWidgetReminder);
        // When the due date or the reminder date is missing, today is stored as the reminder and
        // nothing shows this time.
        if(dueDate == null || lastWidgetReminder == null) {
        	Log.d("PregnancyTracker", "shouldShowWidgetDialog(): likely 1st time in app");
            application.setLastWidgetReminder(nowDt);
        } else if(dueDate.isBefore(CalendarHelper.getTodayNoTime())) {
        	Log.d("PregnancyTracker", "shouldShowWidgetDialog(): passed due date");
        } else if(lastWidgetReminder.isAfter(nowDt)) {
        	Log.d("PregnancyTracker", "shouldShowWidgetDialog(): don't remind me");
        } else {
        	// check if the widget has ever been installed or not, if it has been
            // installed recently do not show the dialog again
            DateTime lastWidgetUpdate = application.getLastWidgetUpdate();
            Log.d("PregnancyTracker", "shouldShowWidgetDialog() lastWidgetUpdate == " + lastWidgetUpdate);
            DateTime then = CalendarHelper.getDateAtDaysFromToday(-WIDGET_AGE_CHECK);
            Log.d("PregnancyTracker", "shouldShowWidgetDialog() then == " + then);
            // With WIDGET_AGE_CHECK at 7, a widget update later than seven days before today means
            // the widget is in use, so there is no prompt.
            if(lastWidgetUpdate != null && lastWidgetUpdate.isAfter(then)) {
        		Log.d("PregnancyTracker", "shouldShowWidgetDialog() widget installed and updated recently");
            } else {
        		Log.d("PregnancyTracker", "shouldShowWidgetDialog() widget not installed or not updated recently");
        		int appUsageCount = application.getAppUsageCount();
                // With a frequency of 15, the dialog can appear at usage counts 15, 30, 45 and so
                // on, and only when every check above has passed.
                if(appUsageCount % SHOW_WIDGET_DIALOG_FREQUENCY == 0) {
            		Log.d("PregnancyTracker", "shouldShowWidgetDialog(): lucky count == " + appUsageCount);
                    shouldShowWidgetDialog = true;
                } else {
            		Log.d("PregnancyTracker", "shouldShowWidgetDialog(): unlucky count == " + appUsageCount);
                }
            }
        }
        return shouldShowWidgetDialog;
    }
	
    @Override
	protected Dialog onCreateDialog(int id) {
    	if(DIALOG_WIDGET == id ) {
    		return createWidgetDialog();
    	} else if(DIALOG_RATE_IN_MARKET == id) {
    		return createRateDialog();
    	} else if(DIALOG_PORTAL_ENDING == id ) {
    		return createPortalEndingDialog();
    	}
    	
		return super.onCreateDialog(id);
	}
    
	Dialog createWidgetDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
		.setOnCancelListener(this)
		.setIcon(R.drawable.app_icon_nohighlight)
		.setTitle(R.string.dialog_widget_not_installed)
		.setPositiveButton(R.string.dialog_widget_ok,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
	            Log.d("PregnancyTracker", "onClick(OK)");
	            nextIntent = new Intent(InitialDispatcherActivity.this, WebContentActivity.class);
	            String assetUrl = getResources().getString(R.string.how_to_install_widget_asset);
	            nextIntent.putExtra("url", assetUrl);
	            nextIntent.putExtra("back", PregMainTabActivity.class.getSimpleName());

	            synchronized(lock) {
	            	// If progress dialog is showing wait for dismissal
	               	if(!loadingDialogActive && stageContentLoaded) {
	               		startNextIntent();
	                } // else we have to wait for the progress dialog to be dismissed or the stage content to load
	            }
			}
		})
		.setNeutralButton(R.string.dialog_widget_later,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
	            Log.d("PregnancyTracker", "onClick(Later)");
	            
	            synchronized(lock) {
	            	// If progress dialog is showing wait for dismissal
	                if(!loadingDialogActive && stageContentLoaded) {
	                	startNextIntent();
	                } // else we have to wait for the progress dialog to be dismissed or the stage content to load
	            }
			}
		})
		.setNegativeButton(R.string.dialog_widget_never,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
	            Log.d("PregnancyTracker", "onClick(never)");
	            
	            // move last widget reminder up into the future so
	            // it will not show again
	    		PregnancyTrackerApplication application = (PregnancyTrackerApplication) getApplication();
	    		// This overwrites the date onPrepareDialog stored when the dialog was shown.
	    		// Because the comparison is with today, the prompt can return after a year.
	    		application.setLastWidgetReminder(CalendarHelper.getDateAtYearsFromDate(DateTime.now(), 1));
	    		
	    		synchronized(lock) {
	    			// If progress dialog is showing wait for dismissal
	                if(!loadingDialogActive && stageContentLoaded) {
	                	startNextIntent();
	                } // else we have to wait for the progress dialog to be dismissed or the stage content to load
	    		}
			}
		});
	    
		// Set up the image flipping thing
		LayoutInflater inflater = (LayoutInflater) ((PregnancyTrackerApplication) getApplication()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.widget_reminder, (ViewGroup) findViewById(R.id.layout_root));
		TextView textView = (TextView) layout.findViewById(R.id.text);
		textView.setText(R.string.dialog_widget_explanation);

		ViewFlipper mFlipper = ((ViewFlipper) layout.findViewById(R.id.flipper));
		mFlipper.startFlipping();
		builder.setView(layout);	
		
		widgetDialog = builder.create();
		widgetDialog.setOnDismissListener(this);
		
		return widgetDialog;
	}
	
	private Dialog createPortalEndingDialog(){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setOnCancelListener(this)
		.setIcon(0)
		.setPositiveButton(R.string.notification_text_for_ending_this_language_edition_acknowledged,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
				Log.d("PregnancyTracker", "onClick(OK)");
	            // The positive answer stores notice status 2 and the negative one status 1, both
	            // with the current time, in the same NOTIFICATION_PREFS file handed to
	            // adviseDiscontinuedCountries.
	            SharedPreferences sp = getSharedPreferences("NOTIFICATION_PREFS", MODE_PRIVATE);
	        	sp.edit()
	        	.putLong("PORTAL_ENDING_LAST_NOTIFICATION_DATE", new Date().getTime())
	        	.putInt("PORTAL_ENDING_NOTICE_STATUS", 2)
				.commit();
	            // This is set directly so that onDismiss opens PortalEndingActivity instead of the
	            // usual destination.
	            nextIntent = new Intent(InitialDispatcherActivity.this, PortalEndingActivity.class);
				}
			})
		.setNegativeButton(R.string.notification_text_for_ending_this_language_edition_cancelled,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
				Log.d("PregnancyTracker", "onClick(never)");
				SharedPreferences sp = getSharedPreferences("NOTIFICATION_PREFS", MODE_PRIVATE);
	        	sp.edit()
	        	.putLong("PORTAL_ENDING_LAST_NOTIFICATION_DATE", new Date().getTime())
	        	.putInt("PORTAL_ENDING_NOTICE_STATUS", 1)
				.commit();
				// set up the next intent; it is fired once this dialog is dismissed
	            determineNextIntent();
			}
		});

		
		//set the dialog text options
		LayoutInflater inflater = (LayoutInflater) ((PregnancyTrackerApplication) getApplication()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.portal_ending_dialog, (ViewGroup) findViewById(R.id.layout_root));
		builder.setView(layout);
		
		portalEndingDialog = builder.create();
		portalEndingDialog.setOnDismissListener(this);
		
		return portalEndingDialog;
	}
	
	private Dialog createRateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setOnCancelListener(this)
		.setIcon(0)
		.setPositiveButton(R.string.dialog_rate_ok,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
	            Log.d("PregnancyTracker", "onClick(OK)");
	            
	            // remember that we sent the user to the market
	            sentToMarket = true;
	            
	            PregnancyTrackerApplication application = (PregnancyTrackerApplication) getApplication();
	            String sMarketUrl = "market://details?id=" + application.getPackageName();
	            Uri oURI = Uri.parse(sMarketUrl);         

	            Intent oIntent = new Intent(Intent.ACTION_VIEW, oURI);
	            
	            try {
					startActivity(oIntent);
				}
				catch (ActivityNotFoundException e) { //Market e.g. Google Play might be missing
			        Log.e("PregnancyTracker", e.toString());
					Toast.makeText(InitialDispatcherActivity.this, "Can't connect to the store", 10).show();
					
					// As a fallback, the same listing is opened through an https address when no
					// activity handles the market scheme.
					String testUrl = "https://market.android.com/details?id=" + application.getPackageName();
		            Uri testUri = Uri.parse(testUrl);         
		            Intent testIntent = new Intent(Intent.ACTION_VIEW, testUri);
					startActivity(testIntent);
				}
			}
		})
		.setNeutralButton(R.string.dialog_rate_later,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
	            Log.d("PregnancyTracker", "onClick(Later)");
			}
		})
		.setNegativeButton(R.string.dialog_rate_never,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
	            Log.d("PregnancyTracker", "onClick(never)");
	            PregnancyTrackerApplication application = (PregnancyTrackerApplication) getApplication();
	            // Only the preference is cleared; shouldShowRateDialog then refuses on every later
	            // launch.
	            application.setShowRatePreference(false);
			}
		});
		
		//set the dialog text options
		LayoutInflater inflater = (LayoutInflater) ((PregnancyTrackerApplication) getApplication()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.rate_app_dialog, (ViewGroup) findViewById(R.id.layout_root));
		builder.setView(layout);
		
		// add custom title
		View layout2 = inflater.inflate(R.layout.rate_app_title, (ViewGroup) findViewById(R.id.layout_root));
		builder.setCustomTitle(layout2);

		rateDialog = builder.create();
		rateDialog.setOnDismissListener(this);
		
		return rateDialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		Log.d("PregnancyTracker", "onPrepareDialog(" + id + ", " + dialog + ")");
		PregnancyTrackerApplication application = (PregnancyTrackerApplication) getApplication();
		DateTime now = CalendarHelper.getNow();
		// this set is made here instead of onDialogDismiss() to protect
		// against not being displayed as a result of receiving a configuration change
		if(DIALOG_WIDGET == id) {
			application.setLastWidgetReminder(now);
			// used to prevent showing more than 1 dialog type
			synchronized(lock) {
				// This flag is what makes shouldShowRateDialog and shouldShowWidgetDialog refuse
				// for the rest of this activity's life.
				showedSomeDialog = true;
			}
		}
		if(DIALOG_RATE_IN_MARKET == id) {
			application.setLastRateUsReminder(now);
			Button btn = rateDialog.getButton(Dialog.BUTTON_POSITIVE);
			btn.setTextSize(13);
			btn = rateDialog.getButton(Dialog.BUTTON_NEGATIVE);
			btn.setTextSize(13);
			btn = rateDialog.getButton(Dialog.BUTTON_NEUTRAL);
			btn.setTextSize(13);
			// used to prevent showing more than 1 dialog type
			synchronized(lock) {
				showedSomeDialog = true;
			}
		}
	

		if(DIALOG_PORTAL_ENDING == id) {
			Button btn = portalEndingDialog.getButton(Dialog.BUTTON_POSITIVE);
			btn.setTextSize(13);
			btn = portalEndingDialog.getButton(Dialog.BUTTON_NEGATIVE);
			btn.setTextSize(13);
			synchronized(lock) {
				showedSomeDialog = true;
			}
			
		}
		super.onPrepareDialog(id, dialog);
	}

	/**
	 * Calls getStageContent() on a background thread. A null result is only logged, and startup
	 * still continues in onPostExecute.
	 */
	class Initialize extends AsyncTask<Void, Void, Void> {
		private PregnancyTrackerApplication application;

		@Override
		protected void onPreExecute() {
			// getApplication() is read here on the main thread, before the background work starts.
			application = (PregnancyTrackerApplication) getApplication();
		}
		
		@Override
		protected Void doInBackground(Void... params) {

			StageContent stage = application.getStageContent();
			if(stage == null) {
				Log.e("PregnancyTracker", "Empty StageContent!!!");
			}

			return null;
		}
		
		@Override
		protected void onPostExecute(Void param) {
			Log.d("PregnancyTracker", Initialize.class.getSimpleName() + ".onPostExecute()");

			// figure out what the next destination activity will be
			Log.d("PregnancyTracker", "DETERMINING NEXT INTENT.");
			// The next intent is built before the active-dialog check, so a dialog dismissed later
			// finds it ready in onDismiss.
			determineNextIntent();
			
			synchronized (lock) {
				stageContentLoaded = true;
				if(rateDialogActive) {
					Log.d("PregnancyTracker", Initialize.class.getSimpleName() + ".onPostExecute rate dialog still active");
				} else if (widgetDialogActive) {
					Log.d("PregnancyTracker", Initialize.class.getSimpleName() + ".onPostExecute widget dialog still active");
				} else if (portalEndingDialogActive) {
					Log.d("PregnancyTracker", Initialize.class.getSimpleName() + ".onPostExecute portal ending dialog still active");
				} else {
					// No dialog is active, so move on to the next activity
                	Log.d("PregnancyTracker", Initialize.class.getSimpleName() + ".onPostExecute starting activity: " + nextIntent);
               		startNextIntent();
                }
			}
			
		}   
	}
	
	private void trackStartup(Intent intent) {
		String action = intent.getAction();

		TrackingHelper trackingHelper = TrackingHelper.getInstance();
		
		Map<String, String> flurryEventParameters = new HashMap<String, String>();
		// Only widget-click and notification-click launches add a parameter; any other action
		// still logs appStart with an empty map.
		if ("com.fenvetix.pregnancytracker.ACTION_WIDGET_CLICK".equals(action) || "com.fenvetix.pregnancytracker.ACTION_NOTIFICATION_CLICK".equals(action)) {
			Hashtable<String,Object> omnitureTrackVariables = new Hashtable<String,Object>(1) {
				{ put("events", "event15"); }
			};

			if ("com.fenvetix.pregnancytracker.ACTION_WIDGET_CLICK".equals(action)) {
				omnitureTrackVariables.put("eVar9", "My Pregnancy Today | Widget Click");
				trackingHelper.trackOmnitureEvent("Widget Click", omnitureTrackVariables, null);
				flurryEventParameters.put("widgetClick",
						Boolean.TRUE.toString());
			} else if ("com.fenvetix.pregnancytracker.ACTION_NOTIFICATION_CLICK".equals(action)) {
  				omnitureTrackVariables.put("eVar9", "My Pregnancy Today | Notification Click");
				trackingHelper.trackOmnitureEvent("Notification Click", omnitureTrackVariables, null);
				flurryEventParameters.put("notificationClick",
						Boolean.TRUE.toString());
			}
		}
		
		// Flurry Event Logging
		trackingHelper.trackEvent("appStart", flurryEventParameters, null);
	}
	
	/**
	 * Chooses where the splash leads: sign-up or login when reg gating applies, due date selection
	 * when no due date is known, and otherwise the main tab screen carrying this activity's intent
	 * action.
	 */
	void determineNextIntent() {
		Log.d("PregnancyTracker", "DETERMINE NEXT INTENT FIRED.");
		PregnancyTrackerApplication application = (PregnancyTrackerApplication) getApplication();
		
    	synchronized(lock) {
    		// Only builds when nothing is chosen yet. onNewIntent clears the field to force a
    		// rebuild with new extras, and the portal-ending and widget buttons set it directly.
    		if(nextIntent == null) {
    			Log.d("PregnancyTracker", "NEXT INTENT IS NULL.");
    			// set up the next intent to launch
    			// launch sign-up/login first if required
    			if(application.shouldShowRegGating()) {
    				nextIntent = new Intent(this, PregSignupLoginActivity.class);
    				
    				// See if the app has a due date, and if so pass it.
    				if(application.getDueDateFromPrefs() != null) {
    					nextIntent.putExtra("legacy_user_extra", application.getDueDateFromPrefs());
    				}
    			} else {
    				// Someone has skipped reg gating - see if due date selection is needed
    				if (application.isCountryRegGated()) {
    					if (application.didSkipRegGating()) {
    						if(application.getDueDateFromPrefs() == null) {
    							nextIntent = new Intent(this, DueDateSelectionActivity.class);
    						} else {
    							// Launch main tab screen
    							Log.d("PregnancyTracker", "1111111111111");
    							nextIntent = new Intent(this, PregMainTabActivity.class);
    							nextIntent.setAction(this.getIntent().getAction());
    						}    					    
    					} else {
    						// Only registered users
    	    				// If the user is logged in and has a due date, they don't need to select one.
    	    				DateTime memberDueDate = application.getDueDateFromMember();
    	    				application.getDueDateFromPrefs();
    	    				if(memberDueDate == null) {
    	    					// Let reggated user enter a due date
    	    					nextIntent = new Intent(this, RegGatedDueDateSelectionActivity.class);
        					} else {
        						Log.d("PregnancyTracker", "222222222222");
        						nextIntent = new Intent(this, PregMainTabActivity.class);
        						nextIntent.setAction(this.getIntent().getAction());
        					}
    					}
    				} else {
    					// The country is not reg gated
        				if(application.getDueDateFromPrefs() == null) {
        					nextIntent = new Intent(this, DueDateSelectionActivity.class);
        				} else {
        					Log.d("PregnancyTracker", "33333333333333");
        					// Launch main tab screen
        					nextIntent = new Intent(this, PregMainTabActivity.class);
        					nextIntent.setAction(this.getIntent().getAction());
        				}    					
    				}
    			}
    			// add the intent extras when creating the next intent. This ensures that in the
    			// event the destination intent uses the same class as the current intent, its
    			// onNewIntent() method will receive a fresh Bundle.
    			if(intentExtras != null) {
    				nextIntent.putExtras(intentExtras);
    			}
    		}
    	}
		
    	// See if there is a China farewell message to display, and if so wrap the
    	// next intent with one for the farewell activity.
		if(shouldShowChinaFarewell()) {
			Intent postFarewellIntent = nextIntent;
			Intent farewellIntent = new Intent(this, FarewellToChinaActivity.class);
			farewellIntent.putExtra(FarewellToChinaActivity.EXTRA_NEXT_INTENT, postFarewellIntent);
			nextIntent = farewellIntent;
		}
		
		Log.v("PregnancyTracker", "nextIntent == " + nextIntent);
	}
	
	private boolean shouldShowChinaFarewell() {
		PregnancyTrackerApplication application = (PregnancyTrackerApplication) getApplication();
		LocaleUtils localeUtils = application.getLocaleUtils();
		// Display farewell to China message and survey ONLY in china
		if(localeUtils.getAppLocale().equals(Locale.CHINA)) {
			PregDatastore ds = PregDatastore.getInstance(this);
			DateTime nextDisplayDt = ds.getFarewellToChinaDisplayDate();
			DateTime todayDt = DateTime.now().withMillisOfDay(0);
			// If never set or we're past the set date, then display and reset the
			// next display date for 2 weeks from now
			if(nextDisplayDt == null || todayDt.isAfter(nextDisplayDt)) {
				ds.setFarewellToChinaNextDisplayDate(DateTime.now().withMillisOfDay(0).plusWeeks(2));
				return true;
			}
		}		
		return false;
	}

	void startNextIntent() {
		// Once the next activity is started this one is finishing, so a later caller (a dialog's
		// dismissal after its button, the load's end after the portal-ending dialog) starts nothing.
		if (isFinishing()) {
			return;
		}
		// finish() follows right away so the splash does not stay behind the next activity.
		startActivity(nextIntent);
		finish();
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Cancelling a dialog also dismisses it. So this is where startup moves on, whether a
		// button was pressed or the dialog was cancelled.
		Log.d("PregnancyTracker", "onDismiss(" + dialog + ")");
		if(dialog.equals(progressDialog)){
			synchronized (lock) {
				loadingDialogActive = false;
			}
		}
		// used to fire the next intent
		if(dialog.equals(widgetDialog)) {
			synchronized (lock) {
				widgetDialogActive = false;
				// If the progress dialog is showing or the stage content is not loaded yet, do
				// nothing; Initialize.onPostExecute then starts the next intent.
				if(loadingDialogActive || !stageContentLoaded) {
				} else {
					assert nextIntent != null;
					Log.d("PregnancyTracker", "firing nextIntent: " + nextIntent);
					startNextIntent();
				}
			}
		}
		if(dialog.equals(rateDialog)) {
			synchronized (lock) {
				// After the store was opened, sentToMarket keeps this activity from moving on when
				// the dialog closes.
				rateDialogActive = false;
				// Fire next intent only there is no progress dialog showing,
				// the user wasn't sent to the Market and the stage content is loaded.
				if (loadingDialogActive || sentToMarket || !stageContentLoaded) {
					// Do nothing
				} else {
					assert nextIntent != null;
					Log.d("PregnancyTracker", "firing nextIntent: " + nextIntent);
					startNextIntent();
				}
			}
		}
		
		if(dialog.equals(portalEndingDialog)){
			synchronized(lock){
				portalEndingDialogActive = false;
				// Only a set nextIntent is started. The positive button sets PortalEndingActivity,
				// and the negative one calls determineNextIntent before dismissal.
				if (nextIntent != null) {
					Log.d("PregnancyTracker", "firing nextIntent: " + nextIntent);
					startNextIntent();
				}
			}
			
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Only the active flags are cleared here; navigation is left to onDismiss, which follows
		// every cancel.
		Log.d("PregnancyTracker", "onCancel(" + dialog + ")");
		if(dialog.equals(progressDialog)) {
			synchronized (lock) {
				loadingDialogActive = false;
			}
		}
		if(dialog.equals(widgetDialog)) {
			synchronized (lock) {
				widgetDialogActive = false;
			}
		}
		if(dialog.equals(rateDialog)) {
			synchronized (lock) {
				rateDialogActive = false;
			}
		}
		
		if(dialog.equals(portalEndingDialog)) {
			synchronized (lock) {
				portalEndingDialogActive = false;
			}
		}
	}
	
}
