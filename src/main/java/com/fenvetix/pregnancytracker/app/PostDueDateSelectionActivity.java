/*
 * Collects an optional e-mail on the screen after due-date selection and posts it with the due
 * date to a registration endpoint. It then moves on to the main tab screen. The start button goes
 * straight to that screen when there is no e-mail or no base URL. Otherwise it runs a
 * RegistrationTask, which shows a progress dialog, sends the request in the background and
 * navigates when done. The activity and the task share the dialog, the task reference and the next
 * intent under one lock: onPause detaches the task, and onResume reattaches it or navigates itself
 * if the task has already finished.
 */
package com.fenvetix.pregnancytracker.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvetix.app.TrackPageView;
import com.fenvetix.calendarapp.app.ResourceHelper;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.calendarapp.app.WebContentActivity;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;
import com.fenvetix.pregnancytracker.R;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@TrackPageView("Registration")
public class PostDueDateSelectionActivity extends Activity {

	private static final String TAG = "PregnancyTracker";

	private static final String REG_PATH = "/secure/registerExternalMobileDevice.htm";
	private static final String failureUrl = "/secure/mobileDeviceRegResponse.htm";
	private static final String leadSource = "mobile-app:preg:Android";
	private static final String screenName = "";
	private static final String _rememberMe = "true";
	private static final String regLoc = "34";

	/**
	 * Both timeouts are in milliseconds and are applied to the connection before the body is
	 * written.
	 */
	private static final int CONNECTION_TIMEOUT = 2000;
	private static final int READ_TIMEOUT = 1000;
	/**
	 * The only message code the handler acts on; any other what value is ignored.
	 */
	private static final int START_WEBCONTENT_ACTIVITY = 1;

	PregnancyTrackerApplication application;

	EditText emailInput;
	/**
	 * True when the chosen base URL is null or empty. In that case the e-mail input is never
	 * looked up or read.
	 */
	boolean registrationUrlUndefined;
	String baseUrl;
	/**
	 * Guards progressDialog, registrationTask and each task's detached flag across the activity
	 * lifecycle callbacks and the task callbacks.
	 */
	Object lock = new Object();
	ProgressDialog progressDialog = null;
	RegistrationTask registrationTask = null;
	Intent next = null;
	
	/**
	 * Created with the activity, so it is bound to the main thread. It opens WebContentActivity
	 * with the URL carried in message.obj.
	 */
	final Handler handler = new Handler(){
   	@Override
       public void handleMessage(Message message){
       	// Handle program flow with a case statement.
       	switch(message.what){
       		case START_WEBCONTENT_ACTIVITY:
       			Intent intent = new Intent(getBaseContext(), WebContentActivity.class);
           		intent.putExtra("url", (String) message.obj);
           		startActivity(intent);
       			break;
       	}
	 }};
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		setContentView(R.layout.post_duedate_selection);
		View termsLabel;
		View privacyLabel;
		View startButton;
		View emailFrame = findViewById(R.id.post_email_container);
		emailFrame.setVisibility(View.GONE);

		application = (PregnancyTrackerApplication) getApplication();
		String environment = ResourceHelper.loadEnvData(application);
		// Any environment value other than "test", including null, selects the production base URL
		// resource.
		if("test".equals(environment)) {
			baseUrl = getResources().getString(R.string.test_email_registration_base);
		} else {
			baseUrl = getResources().getString(R.string.prod_email_registration_base);
		}

		Resources resources = getResources();

		registrationUrlUndefined = 
			baseUrl == null || baseUrl.length() == 0;

		if (registrationUrlUndefined) {
			emailFrame = findViewById(R.id.post_email_container);
			emailFrame.setVisibility(View.GONE);

		} else {
			TextView instructionsTextView 
				= (TextView) findViewById(R.id.post_email_label);
			this.emailInput 
				= (EditText) findViewById(R.id.post_email_input);
			// Built as HTML so the "optional" word can be wrapped in a black font tag, then
			// rendered as spannable text.
			String instructions 
				= resources.getString(R.string.post_email_instructions) 
					+ " <font color=black>"
					+ resources.getString(R.string.optional) 
					+ "</font>";
			instructionsTextView.setText(Html.fromHtml(instructions), TextView.BufferType.SPANNABLE);
		}

		startButton = findViewById(R.id.post_start);
		privacyLabel = findViewById(R.id.post_privacy_policy_label);
		termsLabel = findViewById(R.id.post_terms_label);

		startButton.setOnClickListener(new View.OnClickListener() {
			// Makes the button act once per activity instance, so repeated taps cannot start two
			// registrations or two navigations.
			boolean alreadyClicked = false;
			@Override
			public void onClick(View v) {
				if(!alreadyClicked) {
					alreadyClicked = true;
					String userEmail = null;
					if(!registrationUrlUndefined) {
						userEmail = emailInput.getText().toString();
					}

					// A missing or empty e-mail skips the network step. The result is tracked as
					// NOREGISTRATION when no URL is set, otherwise as NOEMAIL, and the screen
					// moves straight on to next.
					if(userEmail == null || userEmail.equals("")) { 
						
						if(registrationUrlUndefined)
							trackRegistrationResult(Result.NOREGISTRATION);
						else
							trackRegistrationResult(Result.NOEMAIL);

						startActivity(next);
						finish();
					} else {
						// Assigning and starting the task under the lock keeps onPause and
						// onResume from seeing a half-set registrationTask.
						synchronized(lock) {
							registrationTask = new RegistrationTask();
							registrationTask.execute(userEmail);
						}
					}
				}
			}
		});

		privacyLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		  	  // The URL comes from a string resource and is handed to the handler rather than
		  	  // started here directly.
		  	  Message msg = new Message();
		  	  msg.obj = getResources().getString(R.string.privacy_policy_url);
		  	  msg.what = START_WEBCONTENT_ACTIVITY;
		  	  handler.sendMessage(msg);
			}
		});

		termsLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
						Message msg = new Message();
						msg.obj = getResources().getString(R.string.terms_url);
						msg.what = START_WEBCONTENT_ACTIVITY;
						handler.sendMessage(msg);
					}
		});

		View dueDateFrame = findViewById(R.id.post_duedate_container);
		dueDateFrame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the current due date, when one is set, so the selection screen can start
				// from it.
				Intent intent = new Intent(PostDueDateSelectionActivity.this, DueDateSelectionActivity.class);
				DateTime dueDate = application.getDueDate();
				if(dueDate != null) {
					intent.putExtra("dueDate", dueDate);
				}
				startActivity(intent);
			}
		});

		// Built at the end of onCreate, before any tap can read it. CLEAR_TOP closes activities
		// above an existing main-tab instance instead of stacking a new one.
		this.next = new Intent(this, PregMainTabActivity.class);
		this.next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Override
	protected void onStart() {
		super.onStart();
		TrackingHelper.getInstance().trackStartSession(this);
	}

	@Override
	protected void onStop() {
		TrackingHelper.getInstance().trackStopSession(this);
		super.onStop();
	}

	@Override
	protected void onResume() {

		super.onResume();

		// A task that finished while paused was detached and did not navigate, so onResume
		// navigates for it. A task still running is reattached so that its onPostExecute
		// navigates.
		synchronized (lock) {
			if (registrationTask != null) {
				if (registrationTask.getStatus() == AsyncTask.Status.FINISHED) {
					startActivity(next);
					finish();
					return;
				}
				registrationTask.detached = false;
			}
		}

		TextView duedateTextView = (TextView) findViewById(R.id.post_duedate_text);
		DateTime duedate = application.getDueDate();
		// Without a due date, this screen hands off to DueDateSelectionActivity and closes.
		if(duedate == null) {
			Intent intent = new Intent(this, DueDateSelectionActivity.class);
			startActivity(intent);
			finish();
		} else {
			DateTimeFormatter fmt = DateTimeFormat.forPattern(getString(R.string.due_date_format));
			duedateTextView.setText(fmt.print(duedate));
		}
	}
	
	@Override
	protected void onPause() {

		// If the task finishes while the activity is paused, the detached flag makes onPostExecute
		// skip navigation, and onResume then handles it.
		synchronized (lock) {
			if (progressDialog != null)
				progressDialog.dismiss();
			if (registrationTask != null)
				registrationTask.detach();
		}
		super.onPause();
	}


	class RegistrationTask extends AsyncTask<String, Void, Result> {
		/**
		 * Read and written under lock. When true, onPostExecute returns before startActivity and
		 * finish.
		 */
		boolean detached;



		@Override
		protected void onPreExecute() {
			synchronized(lock) {
				this.detached = false;
			
			    // Cancelling the dialog moves on to next at once, while the background request
			    // keeps running.
			    DialogInterface.OnCancelListener cancelListener =
					new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							Log.w(TAG, "User canceled progress dialog. Moving on. "+
									"AsyncTask is still running.");
							startActivity(next);
							finish();
						}
				};
				
			    // The dialog has an empty title, is indeterminate and is cancelable.
			    progressDialog = ProgressDialog.show(PostDueDateSelectionActivity.this, 
			      "", "Registering e-mail...", true, true, cancelListener);
			}
		}


		@Override
		protected Result doInBackground(String... anEmailAddress) {
			Result result = Result.UNKNOWN;
			String email = null;
			String responseMessage = null;
			int responseCode = -1;
			if(anEmailAddress.length < 1) { // Should never happen.
				Log.d(TAG, "RegistrationTask: zero emails");
				result = Result.UNKNOWN;
			} else {
				if(anEmailAddress.length > 1) {
					Log.w(TAG, "RegistrationTask received more than one email. Discarding extras.");
				}
				email = encode(anEmailAddress[0]);
				Log.d(TAG, "User email (encoded): " + email);

				HttpURLConnection urlConnection = null;
				DataOutputStream writer = null;
				try {
					
					// Set up the TLS context used for the registration request
					trustAllCertificates();
					
					// The endpoint is the environment's base URL followed by the fixed
					// registration path.
					URL registrationEndpoint = new URL(baseUrl + REG_PATH);
					urlConnection = (HttpURLConnection)registrationEndpoint.openConnection();
					
					urlConnection.setRequestMethod("POST");
					urlConnection.setDoInput(true);
					urlConnection.setDoOutput(true);
					
					//Get month, day, year of due date
					Calendar duedate = application.getDueDate().toGregorianCalendar();
					// Calendar.MONTH is zero-based, so a due date in March is sent as month 2. The
					// day and year are sent as read.
					String month = Integer.toString(duedate.get(Calendar.MONTH));
					String year = Integer.toString(duedate.get(Calendar.YEAR));
					String day = Integer.toString(duedate.get(Calendar.DAY_OF_MONTH));

					// The form body is assembled by hand, and only the e-mail value goes through
					// encode.
					String postdata = "email="+email+
										"&screenName="+screenName+
										"&_rememberMe="+_rememberMe+
										"&babies[0].month="+month+
										"&babies[0].day="+day+
										"&babies[0].year="+year+
										"&failureUrl="+failureUrl+
										"&leadSource="+leadSource+
										"&regLoc="+regLoc;
					
					urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
					urlConnection.setReadTimeout(READ_TIMEOUT);
					
					// Writing the body sends the POST. Reading the response message and code then
					// waits for the reply within the read timeout.
					writer = new DataOutputStream(urlConnection.getOutputStream());
					writer.writeBytes(postdata);
					writer.flush();
					writer.close();
		
				    responseMessage = urlConnection.getResponseMessage();
				    responseCode = urlConnection.getResponseCode();
				    
				} catch(MalformedURLException mue) {
					Log.e(TAG, "Malformed URL", mue);
				} catch (IOException e) {
					Log.e(TAG, "Unable to open URL", e);
				} catch (KeyManagementException e) {
					Log.e(TAG, "Unable to set certificate handling", e);
				} catch (NoSuchAlgorithmException e) {
					Log.e(TAG, "Unable to accept certificates", e);
				} catch (Exception e) {
					Log.e(TAG, "Generic error", e);
				} finally {
					// The writer may already be closed here. This close covers paths where an
					// exception came before the normal close.
					if (writer != null) {
						try {
							writer.close();
						} catch (IOException e) {
							Log.e(TAG, "Unable to close stream", e);
						}
					}
					if (urlConnection != null) {
						urlConnection.disconnect();
					}
				}
				
				Log.d(TAG, "Registration response: " + responseMessage);
				Log.d(TAG, "Response code: " + responseCode);
				// A caught exception before the read leaves the message null, which gives FAILURE.
				// Any reply, whatever its code, gives UNKNOWN, so this method only returns those
				// two values.
				if(responseMessage == null) {
					result = Result.FAILURE;
				} else {
					result = Result.UNKNOWN;
				}
			}
			return result;
		}


		@Override
		protected void onPostExecute(Result result) {
			// The result is tracked even when the task is detached, before the lock is taken.
			trackRegistrationResult(result);
			synchronized(lock) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// A detached task leaves navigation to onResume, which will find this task in the
				// FINISHED state.
				if(this.detached) {
					Log.w(TAG, "AsyncTask " + this.toString() + " finished but doesn't have an activity.");
					return;
				}
			}
			
			// Move on to the main screen.
			startActivity(next); 
			finish();
		}

		
		/**
		 * Marks this task as no longer attached to an activity, so it
		 * does not navigate when it finishes.
		 */
		void detach() {
			synchronized(lock) {
				this.detached = true;
			}
		}
	}
	

	/**
	 * Returns null after logging if the charset is not supported.
	 */
	String encode(String toBeEncoded) {
		String result = null;
		String charsetEncoding = "utf-8";
		try {
			result = URLEncoder.encode(toBeEncoded, charsetEncoding);
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, e.getMessage());
		}
		return result;
	}

	
	/**
	 * This class only produces UNKNOWN, FAILURE, NOEMAIL and NOREGISTRATION, and the constant's
	 * name is what gets tracked.
	 */
	private enum Result {
		UNKNOWN,
		SUCCESS,
		FAILURE,
		BADINPUT,
		DUPLICATE,
		NOEMAIL,
		NOREGISTRATION
	}


	/**
	 * Sends one "registrationComplete" event with a single "result" parameter holding the enum
	 * name, for example result=NOEMAIL. The anonymous HashMap subclass fills the map in its
	 * instance initializer.
	 */
	public void trackRegistrationResult(final Result result) {
		TrackingHelper trackingHelper = TrackingHelper.getInstance();
		Map<String, String> flurryEventParameters
			= new HashMap<String, String>(1) {{
				put("result", result.name());
			}};
		trackingHelper.trackFlurryEvent(
			"registrationComplete", 
			false, 
			flurryEventParameters);
	}

	 
	/**
	 * Installs a TLS context that uses the platform's default trust managers.
	 * @throws KeyManagementException
	 * @throws NoSuchAlgorithmException
	 */
	void trustAllCertificates() throws KeyManagementException, NoSuchAlgorithmException {
		// Null key managers and trust managers make init use the platform defaults.
		// setDefaultSSLSocketFactory then sets this factory as the default for every later
		// HttpsURLConnection in the process, not just this request.
		SSLContext sc = SSLContext.getInstance("TLS");
		sc.init(null, null, new SecureRandom());
		HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
	}

}
