/*
 * Static helpers for network work: a connectivity check, an HTTP GET that returns the response
 * body as a stream or decodes it into a Drawable, and a modal no-connectivity dialog. The dialog
 * has two forms, one that just closes itself and one that takes a caller's button listener.
 */
package com.fenvetix.calendarapp.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class NetworkUtil {

	public static boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNet = connMgr.getActiveNetworkInfo();
		// A device with no active network gets false; an active network counts only when it is
		// both available and connected.
		boolean connected = activeNet != null && activeNet.isAvailable() && activeNet.isConnected();
		return connected;
	}

	/**
	 * Returns null on a malformed URL or an IO error after logging it, and also when the data
	 * cannot be decoded. The stream is always closed here.
	 */
	public static Drawable fetchDrawable(String url) {
		Drawable result = null;
		InputStream stream = null;

		try {
			stream = fetch(url);
			result = Drawable.createFromStream(stream, "src");
		} catch (MalformedURLException e) {
			Log.e("BaseApplication", "NetworkUtil.fetchDrawable malformed url: " + url, e);
		} catch (IOException e) {
			Log.e("BaseApplication", "NetworkUtil.fetchDrawable IO error.", e);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					Log.e("BaseApplication", "NetworkUtil.fetchDrawable IO error on close.", e);
				}
			}
		}

		return result;
	}

	// Is there a better native android way to do this?
	public static InputStream fetch(String urlString) throws MalformedURLException, IOException {
		// Each call creates a new client. The caller owns the returned body stream and must close
		// it.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet request = new HttpGet(urlString);
		HttpResponse response = httpClient.execute(request);
		return response.getEntity().getContent();
	}

	public static void showNoConnectivityDialog(String title, String message, String buttonText, Context ctx) {
		// The default button only dismisses the dialog.
		showNoConnectivityDialog(title, message, buttonText, ctx, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	public static void showNoConnectivityDialog(String title, String message, String buttonText, Context ctx, DialogInterface.OnClickListener clickListener) {
		// A dialog that cannot be cancelled closes only through its button, so clickListener is
		// the one way out. ctx must be able to show a dialog, such as an Activity.
		new AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(buttonText, clickListener).show();
	}

}
