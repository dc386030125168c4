/*
 * Lets the user share text or an image, either by posting to Facebook through the Facebook SDK or
 * through the system ACTION_SEND chooser. shareText and shareImage open a two-item dialog. The
 * Facebook branch loads any stored token into the shared static client and authorizes when the
 * session is invalid, persisting the fresh token. It then asks for optional extra text and posts
 * on a background AsyncTask. authorizeCallback passes the hosting activity's result on to the
 * SDK's authorization flow.
 */
package com.fenvetix.calendarapp.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvetix.app.BaseDatastore;
import com.fenvetix.calendarapp.R;
import com.fenvetix.calendarapp.app.model.FaceBookData;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ShareHelper {
	private BaseDatastore mBaseDatastore;
	private Activity mActivity;
	/**
	 * Static, so every helper shares one SDK client and its session; the constructor creates it
	 * only while it is still null.
	 */
	private static Facebook mFacebook;
	
	public ShareHelper(BaseDatastore baseDatastore, Activity activity) {
		mBaseDatastore = baseDatastore;
		mActivity = activity;
		if(mFacebook == null) {
			mFacebook = new Facebook(mActivity.getString(R.string.facebook_app_id));			
		}
	}
	
	public void shareText(String shareTitle, String shareContent) {
		// No dialog is shown once the activity is finishing.
		if(!mActivity.isFinishing()) {
			showShareDialog(shareTitle, shareContent, false);
		}
	}
	
	public void shareImage(String uri) {
		if(!mActivity.isFinishing()) {
			// The title is empty for images; the uri string travels as the content and is later
			// either downloaded as a URL or reduced to its last path segment.
			showShareDialog("", uri, true);
		}
	}

	// implementation of private methods for calendar app
	
	private void showShareDialog(final String shareText, final String shareContent, final boolean isImage) {
		// Order matters: onClick treats index 0 as Facebook and any other index as the generic
		// share.
		final CharSequence[] items = { mActivity.getString(R.string.share_facebook), mActivity.getString(R.string.share_other) };
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(mActivity.getString(R.string.share_using));
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				if (item == 0) {
					dialog.dismiss();
					// A stored token, if present, replaces the client's token before validity is
					// checked, so a saved, unexpired session skips authorization.
					FaceBookData faceBookData = mBaseDatastore.getFaceBookData();
					if(faceBookData != null) {
						mFacebook.setAccessToken(faceBookData.getAccessToken());
						mFacebook.setAccessExpires(faceBookData.getTokenExpiration());
					}
				
					if(!mFacebook.isSessionValid()) {
						Log.d("CalendarApp", "Facebook session was invalid, authorizing.");							
						// On success the new token and expiry are persisted and the flow continues
						// to the extra-text prompt; cancel and both error callbacks only log, so
						// the share is dropped.
						mFacebook.authorize(mActivity, new String[] { "user_status", "publish_stream" }, Facebook.FORCE_DIALOG_AUTH, new Facebook.DialogListener() {
							@Override
							public void onComplete(Bundle values) {
								Log.d("CalendarApp", "Facebook authorize onComplete() called");
								
								FaceBookData freshFaceBookData = new FaceBookData();
								freshFaceBookData.setAccessToken(mFacebook.getAccessToken());
								freshFaceBookData.setTokenExpiration(mFacebook.getAccessExpires());
								mBaseDatastore.persistFaceBookData(freshFaceBookData);
								Log.d("CalendarApp", "Committed authorization data");
									
								doAskForAdditionalText(shareText, shareContent, isImage);
							}

							@Override
							public void onCancel() {
								Log.d("CalendarApp", "Facebook authorize onCancel() called");
							}

							@Override
							public void onError(DialogError error) {
								Log.d("CalendarApp", "Facebook authorize onError() called");
							}

							@Override
							public void onFacebookError(FacebookError fberror) {
								Log.d("CalendarApp", "Facebook authorize onFacebookError() called");
							}
						});
					}
					else {
						doAskForAdditionalText(shareText, shareContent, isImage);
					}
				} else {
					dialog.dismiss();
					
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					
					if(isImage) {
						intent.setType("image/*");
						intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						
						Uri fileUri = Uri.parse(shareContent);					
						Uri shareUri = Uri.parse("content://"+PhotoFileProvider.getAuthority(mActivity)+"/"+fileUri.getLastPathSegment());						
						intent.putExtra(Intent.EXTRA_STREAM, shareUri);
					}
					else {
						intent.setType("text/plain");
						// The title fills both title and subject, and the app website is appended
						// after a newline and a space.
						intent.putExtra(Intent.EXTRA_TITLE, shareText);
						intent.putExtra(Intent.EXTRA_SUBJECT, shareText);
						intent.putExtra(Intent.EXTRA_TEXT, shareContent + "\n " + mActivity.getString(R.string.app_website));
					}

					mActivity.startActivity(Intent.createChooser(intent, mActivity.getString(R.string.share_using)));
				}
			}
			
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * The OK button uses the typed text. The other button posts the image with an empty message,
	 * or posts text without the extra-text prefix. Html.fromHtml strips markup before
	 * concatenation, so typed "Hi", title "Week 5" and content "<b>Grow</b>" post "Hi\n\nWeek 5 -
	 * Grow".
	 */
	private void doAskForAdditionalText(final String shareText, final String shareContent, final boolean isImage) {
		AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);

		alert.setTitle(mActivity.getString(R.string.fb_share_addl_text_title));
		alert.setMessage(mActivity.getString(R.string.fb_share_addl_text_message));
		final EditText input = new EditText(mActivity);
		alert.setView(input);

		alert.setPositiveButton(mActivity.getString(R.string.fb_share_addl_text_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String additionalMessage = input.getText().toString();
				if(isImage) {
					postImageToFacebook(additionalMessage, shareContent);					
				}
				else {
					String formattedContent = additionalMessage + "\n\n" +
							 shareText + " - " + Html.fromHtml(shareContent);

					postTextToFacebook(formattedContent);		
				}
			}
		});

		alert.setNegativeButton(mActivity.getString(R.string.fb_share_addl_text_no_thanks), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				if(isImage) {
					postImageToFacebook("", shareContent);					
				}
				else {
					String formattedContent = shareText + " - " + Html.fromHtml(shareContent);

					postTextToFacebook(formattedContent);
				}
			}
		});

		alert.show();
	}
	
	/**
	 * Posts message plus app website link to "me/feed".
	 */
	private void postTextToFacebook(final String formattedContent) {
		try {
			Bundle parameters = new Bundle();
			parameters.putString("message", formattedContent);
			parameters.putString("link", mActivity.getString(R.string.app_website));
	
			// The request runs on a background thread. Any exception there is reported from
			// onPostExecute, because the outer catch sees only failures before execute.
			new AsyncTask<Bundle, Void, Integer>() {
				protected Exception mException;
				
				protected Integer doInBackground(Bundle... bundles) {
					try {
						mFacebook.request("me/feed", bundles[0], "POST");
					} catch (Exception e) {
						mException = e;
					}
	
					// The return value is unused; success is judged only by whether an exception
					// was recorded.
					return 0;
				}
	
				protected void onPostExecute(Integer response) {
					if (mException == null) {
						Toast.makeText(mActivity, mActivity.getString(R.string.fb_share_success), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(mActivity, "error posting to facebook", Toast.LENGTH_SHORT).show();
					}
				}
			}.execute(parameters);
		} catch (Exception e) {
			Toast.makeText(mActivity, "error posting to facebook", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * The picture is downloaded and read fully before the task starts, so a failure opening or
	 * reading the URL is caught by the outer catch, not by onPostExecute.
	 */
	private void postImageToFacebook(final String message, final String uri) {
		try {
			Bundle parameters = new Bundle();
			parameters.putString("message", message);
			
			URL loadUrl = new URL(uri);
			InputStream pictureStream = loadUrl.openStream();
			byte[] pictureBytes;
			try {
				pictureBytes = readBytes(pictureStream);
			} finally {
				// The stream is closed even when reading throws.
				pictureStream.close();
			}
			parameters.putByteArray("picture", pictureBytes);
				
			parameters.putString("link", mActivity.getString(R.string.app_website));
	
			// Uploads message, picture bytes and link to "me/photos"; failures are recorded the
			// same way as in postTextToFacebook.
			new AsyncTask<Bundle, Void, Integer>() {
				protected Exception mException;
				
				protected Integer doInBackground(Bundle... bundles) {
					try {
						mFacebook.request("me/photos", bundles[0], "POST");
					} catch (Exception e) {
						mException = e;
					}
	
					return 0;
				}
	
				protected void onPostExecute(Integer response) {
					if (mException == null) {
						Toast.makeText(mActivity, mActivity.getString(R.string.fb_share_success), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(mActivity, "error posting to facebook", Toast.LENGTH_SHORT).show();
					}
				}
			}.execute(parameters);
		} catch (Exception e) {
			Toast.makeText(mActivity, "error posting to facebook", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		mFacebook.authorizeCallback(requestCode,  resultCode, data);
	}
	
    /**
     * Reads until read returns -1, copying only the len bytes each call actually filled. A
     * 2500-byte stream read in full chunks gives 1024, 1024 and 452. An empty stream yields an
     * empty array. The caller closes the stream.
     */
    public byte[] readBytes(InputStream inputStream) throws IOException {
    	// this dynamically extends to take the bytes you read
    	ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

    	// this is storage overwritten on each iteration with bytes
    	int bufferSize = 1024;
    	byte[] buffer = new byte[bufferSize];

    	// we need to know how may bytes were read to write them to the byteBuffer
    	int len = 0;
    	while ((len = inputStream.read(buffer)) != -1) {
    		byteBuffer.write(buffer, 0, len);
    	}

    	// and then we can return your byte array.
    	return byteBuffer.toByteArray();
    }
}
