/*
 * Asks ProfileApi, off the main thread, for a ClaimAvatar tied to an auth token, a receipt and a
 * baby id. The constructor fills api through the application's Dagger component and copies the
 * three values out of the Bundle. loadInBackground then makes one blocking call with them.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.loader;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.retrofit.ProfileApi;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.model.ClaimAvatar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

public class ClaimAvatarLoader extends AsyncTaskLoader<ClaimAvatar> {
	@Inject ProfileApi api;

	private String authToken;
	private String receipt;
	private long babyId;
	public static final String AUTH_TOKEN = "auth_token";
	public static final String RECEIPT = "receipt";
	public static final String BABY_ID = "baby_id";

	public ClaimAvatarLoader(Context context, Bundle args) {
		super(context);
		PregBabyApplication.getDaggerComponent().inject(this);
		authToken = args.getString(AUTH_TOKEN);
		receipt = args.getString(RECEIPT);
		// getLong gives 0 when BABY_ID is missing from the Bundle.
		babyId = args.getLong(BABY_ID);
	}

	@Override
	public ClaimAvatar loadInBackground() {
		try {
			// execute blocks on the loader's worker thread. Retrofit's body is null when the
			// response is not successful.
			return api.claimAvatarCall(authToken, babyId, receipt).execute().body();
		} catch (Exception e) {
			e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());
		}
		// An exception and an empty body both come back as null, so consumers cannot tell them
		// apart.
		return null;
	}
}
