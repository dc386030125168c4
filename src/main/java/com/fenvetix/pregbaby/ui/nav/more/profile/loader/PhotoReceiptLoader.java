/*
 * Fetches a PhotoReceipt from ProfileApi in the background using only an auth token. The
 * constructor injects api through the application's Dagger component and reads the token from the
 * Bundle. loadInBackground can then make one blocking request.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.loader;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.retrofit.ProfileApi;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.model.PhotoReceipt;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

public class PhotoReceiptLoader extends AsyncTaskLoader<PhotoReceipt> {
	@Inject ProfileApi api;

	private String authToken;
	public static final String AUTH_TOKEN = "auth_token";

	public PhotoReceiptLoader(Context context, Bundle args) {
		super(context);
		PregBabyApplication.getDaggerComponent().inject(this);
		authToken = args.getString(AUTH_TOKEN);
	}

	@Override
	public PhotoReceipt loadInBackground() {
		try {
			// execute runs synchronously on the loader thread. The body is null for a response
			// that is not successful.
			return api.photoReceiptAsync(authToken).execute().body();
		} catch (Exception e) {
			e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());
		}
		// Any thrown exception also results in null.
		return null;
	}
}
