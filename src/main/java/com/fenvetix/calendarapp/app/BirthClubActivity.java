/*
 * Hosts a web-based Birth Club page in a WebView, choosing the page address from the app locale
 * and the reference date, and bridges the page to a native photo upload screen. The page is loaded
 * from onResume, the refresh menu item and reference-date changes, through one of two paths: US
 * builds the URL and asks BirthClub for a group URL on an AsyncTool task, while other locales
 * resolve a redirect on a BirthClubRequest. Both paths cache the referral-tagged result in
 * mBirthClubGroupURL, so later loads reuse it until the reference date changes. Upload results
 * come back through onActivityResult and are handed to page JavaScript.
 */
package com.fenvetix.calendarapp.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvetix.app.BcException;
import com.fenvetix.pregbaby.util.OkDialog;
import com.fenvetix.app.TrackPageView;
import com.fenvetix.app.model.ImageUploadReceipt;
import com.fenvetix.app.widget.ImageUploadWebviewActivity;
import com.fenvetix.calendarapp.R;
import com.fenvetix.calendarapp.app.view.BcWebView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

@TrackPageView("Birth Club")
public class BirthClubActivity extends BaseActivity {
	static final private int START_EXTERNAL_INTENT = 1;
	private final static int UPLOAD_FROM_CAMERA = 1;
	private final static int UPLOAD_FROM_LIBRARY = 2;
	private final static int UPLOAD_FROM_NATIVE_WTF = 3;
	
	ThemeConfig themeConfig;
	AlertDialog mAlertDialog;
	private Uri mFileUploadOutputUri;
	private ValueCallback<Uri> mUploadMsg;
	private AsyncTool mAsyncTool;
	
	private TextView titleTV;
	private ProgressBar progressPB;
	private Animation progressFadeOutAnim;
	private BcWebView contentWV;
	private String mBirthClubGroupURL;

	/**
	 * Runs on the thread that created the activity; a message with what 1 carries a Uri that is
	 * opened with ACTION_VIEW, and a missing handler app is only logged.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			final int NWCode = msg.what;
			Intent intent;

			if (1 == NWCode) {
				intent = new Intent(Intent.ACTION_VIEW, (Uri) msg.obj);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException anfe) {
					Log.e("BaseApplication", msg.obj.toString() + ": " + anfe.getMessage());
				}
			}
		}
	};

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birth_club);

        themeConfig = ThemeConfig.getInstance();
        mAsyncTool = new AsyncTool(this);

        // The theme's background bitmap is tiled in both directions and set on the first child of
        // the content frame, so it fills the whole layout.
        BitmapDrawable drawable = (BitmapDrawable)getResources().getDrawable(themeConfig.drawable.background_tile);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        ((FrameLayout)BirthClubActivity.this.findViewById(android.R.id.content)).getChildAt(0).setBackgroundDrawable(drawable);
        
        titleTV = (TextView)findViewById(R.id.TV_progress_text);

    	progressPB = (ProgressBar)findViewById(R.id.PB_birth_club);
    	progressPB.setProgress(0);

    	contentWV = (BcWebView)findViewById(R.id.WV_birth_club);
    	// The user agent is changed before the JS bridge and the clients are installed, so every
    	// page request from this WebView carries the native upload marker.
    	setUserAgent(contentWV);

        //JavaScript is used for FenveTix native upload, Client UA Checking
        new ImageUploadWebviewActivity.ReceiptWebviewJsBridge(this, contentWV, new ImageUploadWebviewActivity.WebviewReceiptHandler(){
			// Called when the page hands over an upload URL and receipt; the upload activity's
			// result returns to onActivityResult under UPLOAD_FROM_NATIVE_WTF.
			public void onReceipt(String uploadUrl, String receiptStr) {
				Intent i = new Intent(BirthClubActivity.this, ImageUploadWebviewActivity.class);
	            ImageUploadReceipt receipt = new ImageUploadReceipt(uploadUrl, receiptStr);
	            i.putExtra("extra_receipt", receipt);

	        	i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            startActivityForResult(i, UPLOAD_FROM_NATIVE_WTF);
			}

			public void onError(String msg) {
				OkDialog.newDialog(BirthClubActivity.this, "Photo upload failed, please try again later.", null).show();
			}
        });


    	progressFadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.progress_bar_fade);
    	progressFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
    		// Hides the bar only once the fade finishes; onProgressChanged makes it visible again
    		// on the next load.
    		public void onAnimationEnd(Animation animation) { progressPB.setVisibility(View.INVISIBLE);	}
    		public void onAnimationRepeat(Animation animation)	{}
    		public void onAnimationStart(Animation animation)	{}
    	});

		// No page is loaded here; onResume triggers the first load once the WebView has no URL.
		setupWebView(contentWV);
	}
	
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Appends the native photo upload marker to the WebView user agent
    private void setUserAgent(BcWebView webView) {
    	String myUserAgent = webView.getSettings().getUserAgentString() + " FenveTix App BcNativePhotoUpload";

    	webView.getSettings().setUserAgentString(myUserAgent);
    }

    // Load BirthClub URL & set Referral.
    private void loadInitialPage() {
    	BaseApplication application = (BaseApplication) getApplication();
        // Only an exact Locale.US match takes the BirthClub post path; every other locale,
        // including UK, goes through BirthClubRequest.
        if (application.getLocaleUtils().getAppLocale().equals(Locale.US)) {
            loadInitialPage(application.getRefDate());
        } else {
            new BirthClubRequest().execute();
        }
    }

    private void loadInitialPage(final DateTime refDate) {
		// A cached group URL skips the network lookup entirely; onRefDateChanged clears it to
		// force a new lookup.
		if (mBirthClubGroupURL == null){
			new AsyncTool.SimpleTask(mAsyncTool) {
				BirthClub.BirthClubPost birthClubPost;

				public void exceptionalLabor() throws Exception {
					String birthClubUrl;
					BaseApplication application = (BaseApplication) getApplication();
					// With a null refDate nothing is fetched, birthClubPost stays null and
					// onPostExecute returns without loading anything.
					if (refDate != null){
						String formatPattern = getString(R.string.birth_club_date_format);
						String date = DateTimeFormat.forPattern(formatPattern).print(refDate);
						birthClubUrl = application.getString(R.string.birth_club, date);

						if(birthClubUrl == null || birthClubUrl.equals("")) { throw new BcException("No BirthClub URL available, not set for locale?"); }

						BirthClub birthClub = new BirthClub();
						birthClubPost = birthClub.getBirthClubPost(birthClubUrl);
						Log.v("BaseApplication",  "URL: " + birthClubUrl + ", Group URL: " + birthClubUrl);
					}
                }

                public void onPostExecute(Void unused) {
					super.onPostExecute(unused);
					// A failed task or an absent post leaves the WebView unchanged; only a
					// non-SUCCESS status shows the connection dialog.
					if (isInError() || birthClubPost == null){
						return;
					}

					if(!BirthClub.Status.SUCCESS.equals(birthClubPost.status)){
						BirthClubActivity.this.showConnectionError();
					}else{
						// The referral-tagged URL is cached so refresh and later resumes can
						// reload it without another lookup.
						mBirthClubGroupURL = TrackingHelper.configureReferral(BirthClubActivity.this, birthClubPost.groupUrl);
						contentWV.loadUrl(mBirthClubGroupURL);
					}
				}

			}.execute();
    	}else {
			contentWV.loadUrl(mBirthClubGroupURL);
    	}

    }//* end of loadInitialPage

	@Override
	public void onPause() {
		super.onPause();
		// Cancelling and clearing the dialog lets showConnectionError build a fresh one after the
		// activity returns.
		if(mAlertDialog != null && mAlertDialog.isShowing()){
			mAlertDialog.cancel();
		}
		mAlertDialog = null;
	}

	@Override
	protected void onRefDateChanged(DateTime newRefDate) {
		mBirthClubGroupURL = null;
		loadInitialPage();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Checking for a null URL keeps resumes from reloading a page that is already shown;
		// isConnected shows the error dialog as a side effect when offline.
		if (isConnected() && contentWV.getUrl() == null){
			loadInitialPage();
		}
	}

	private boolean isConnected(){
		boolean connected = NetworkUtil.isNetworkAvailable(this);
		if (!connected){
			showConnectionError();
		}
		return connected;
	}

	private void showConnectionError(){
		// At most one connection dialog exists at a time; further calls do nothing until OK or
		// onPause clears the field.
		if (mAlertDialog == null) {
			mAlertDialog = new AlertDialog.Builder(this)
						.setMessage("Unable to connect to Fenvetix. Please check your data connection.")
						.setCancelable(true)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								mAlertDialog = null;
							}
						})
						.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.option_settings, Menu.NONE, R.string.menu_settings).setIcon(android.R.drawable.ic_menu_manage);
        menu.add(Menu.NONE, R.id.option_refresh, Menu.NONE, R.string.menu_refresh).setIcon(android.R.drawable.ic_menu_rotate);
        return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		if (item.getItemId() == R.id.option_settings) {
            Intent intent = new Intent(this, ClassConfig.getInstance().settings_activity_class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.option_refresh) {
			// With no cached URL there is nothing to reload yet, so the lookup runs again instead.
			if (mBirthClubGroupURL == null){
				loadInitialPage();
			}else{
				contentWV.reload();
			}
        } else {
        	result = super.onOptionsItemSelected(item);
        }

		return result;
    }

	@Override
    //  Causes Back Key to Go back in History so 'Back' Web Navigates To always goes to Parent Activity
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

    	// Back steps through WebView history first and finishes the activity only when no earlier
    	// page remains.
    	if (keyCode == KeyEvent.KEYCODE_BACK && contentWV.canGoBack()) {
    		contentWV.goBack();
    	} else if (keyCode == KeyEvent.KEYCODE_BACK) {
    		finish();
    	} else {
    		result = super.onKeyDown(keyCode, event);
    	}
    	
    	return result;
    }

	//***************************FOR NATIVE FENVETIX PHOTO UPLOAD*****************************
    @Override
    protected void onActivityResult(int requestCode,  int resultCode, Intent intent) {
        if(UPLOAD_FROM_NATIVE_WTF ==requestCode) {
            handleCommunityWtfUpload(requestCode, resultCode, intent);
        }
    }

    private void handleCommunityWtfUpload(int requestCode, int resultCode, Intent intent) {
    	// RESULT_OK forwards the server response to the page, RESULT_CANCELED tells the page the
    	// upload was dropped, and 500 shows an error, preferring the upload activity's failure
    	// message over the default string.
    	if (Activity.RESULT_OK == resultCode) {
            String uploadResp = intent.getStringExtra("upload_response");
    		postNativeImageUploadResponseToWeb(uploadResp);
      	} else if (Activity.RESULT_CANCELED == resultCode) {
    		postNativeImageUploadCancelledToWeb();
    	} else if (500 == resultCode) {
            String message = getString(R.string.photo_upload_failed);

            if (null != intent.getExtras()){
                message = intent.getExtras().getString("com.fenvetix.app.widget.ImageUploadWebviewActivity.FAILURE_MESSAGE_EXTRA", message);
            }

            OkDialog.newErrorDialog(this, message, null).show();
        }
    }

    private void postNativeImageUploadResponseToWeb(String uploadResp) {
        Log.d("upload response", uploadResp);
    	try {
    		// URL-encoding keeps quotes and other special characters in the response from ending
    		// the single-quoted JavaScript string early; the page receives the encoded text.
    		contentWV.loadUrl("javascript:androidNativeUploadInsertResponse('" + URLEncoder.encode(uploadResp, "UTF-8") + "');");
    	} catch (UnsupportedEncodingException e) {
    		// UTF-8 is always supported
    	}
    }

    private void postNativeImageUploadCancelledToWeb() {
    	try {
    		contentWV.loadUrl("javascript:androidNativeUploadCancelled();");
    	} catch (Exception e) {
    		// suppress error
    	}
    }
    
    private void setupWebView(BcWebView webView){
    	webView.setWebViewClient(new BcWebView.BcWebViewClient(){

    		  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    			  // Every navigation is consumed by returning true, so links never load inside
    			  // this WebView; when online and the base client does not claim the URL, it is
    			  // passed to the handler and opened externally.
    			  if(isConnected() && !super.shouldOverrideUrlLoading(view, url)){
	                  Uri uri = Uri.parse(url);
	                  Message message = new Message();
	                  message.obj = uri;
	                  message.what = 1;
	                  handler.sendMessage(message);
    			  }
                  return true;
    		  }
        });

    	webView.setWebChromeClient(new WebChromeClient(){

    		// Each progress update shows the bar; at 100 the fade runs and its listener hides the
    		// bar.
    		public void onProgressChanged(WebView view, int newProgress) {
    			progressPB.setVisibility(View.VISIBLE);
    			progressPB.setProgress(newProgress);
                if(newProgress == 100) {
                    progressPB.startAnimation(progressFadeOutAnim);
                }
    		}
    		
    		public void onReceivedTitle(WebView view, String title) {
    			titleTV.setText(title);
    		}
    	});
		
    }

    /**
     * This builds the locale's Birth Club URL and replaces it with its redirect target. It runs on
     * a background thread, and onPostExecute stores the result in mBirthClubGroupURL.
     */
    private class BirthClubRequest extends AsyncTask<Void, Void, Void> {
        private String mResolvedUrl;

        @Override
        protected Void doInBackground(Void... voids) {
            CalendarApp application = (CalendarApp) getApplication();
            String date;
            // Skipped when there is no reference date or a group URL is already cached, leaving
            // mResolvedUrl null so onPostExecute does nothing.
            if ((application.getRefDate() != null) && (mBirthClubGroupURL == null)) {
                if (getString(R.string.birth_club, null, null) != null) {
                    // UK formats the date with the locale's pattern string; other locales fill the
                    // URL with a two-digit month and the four-digit year.
                    if (application.getLocaleUtils().getAppLocale().equals(Locale.UK)) {
                        String formatPattern = getString(R.string.birth_club_date_format);
                        date = DateTimeFormat.forPattern(formatPattern).print(application.getRefDate());
                        mResolvedUrl = getString(R.string.birth_club, date);
                    } else {
                        date = String.valueOf(application.getRefDate().getMonthOfYear());
                        if (date.length() == 1) {
                            // Pads single-digit months, so month 3 becomes "03" while month 11
                            // stays "11".
                            date = String.format("%s%s", 0, date);
                        }
                        String year = String.valueOf(application.getRefDate().getYear());
                        mResolvedUrl = getString(R.string.birth_club, date, year);
                    }

                    // Resolve the redirect target without following it
                    HttpURLConnection con = null;
                    try {
                        URL url = new URL(mResolvedUrl);
                        con = (HttpURLConnection) url.openConnection();
                        con.setInstanceFollowRedirects(false);
                        con.connect();
                        // If the response has no Location header the result becomes null and
                        // nothing is loaded; if the connection throws first, the unresolved built
                        // URL is kept and loaded instead.
                        mResolvedUrl = con.getHeaderField("Location");
                    } catch (MalformedURLException mue) {
						Log.e("CalendarApp", "Error opening international Birth Club URL.", mue);
                    } catch (IOException ioe) {
						Log.e("CalendarApp", "Error opening international Birth Club URL.", ioe);
                    } finally {
                        if (con != null) {
                            con.disconnect();
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the main thread, so touching the WebView and the cached field here is
            // allowed.
            if (mResolvedUrl != null) {
                mBirthClubGroupURL = TrackingHelper.configureReferral(BirthClubActivity.this, mResolvedUrl);
                contentWV.loadUrl(mBirthClubGroupURL);
            }
        }
    }
}
