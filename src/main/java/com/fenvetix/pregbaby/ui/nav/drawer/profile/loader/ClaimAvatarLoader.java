/*
 * Loads a ClaimAvatar off the main thread. The constructor injects the API and reads the auth
 * token, receipt and baby id from the argument Bundle, and loadInBackground passes those three to
 * the API's claim call.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile.loader;

import android.content.Context;
import android.os.Bundle;
import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.retrofit.ProfileApi;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.model.ClaimAvatar;

import javax.inject.Inject;

public class ClaimAvatarLoader extends AsyncTaskLoader<ClaimAvatar> {

    @Inject ProfileApi api;

    private String mAuthToken;
    private String mReceipt;
    private long mBabyId;

    public static final String AUTH_TOKEN = "auth_token";
    public static final String RECEIPT = "receipt";
    public static final String BABY_ID = "baby_id";

    /**
     * args must be non-null; a missing BABY_ID reads as 0 and missing strings read as null.
     */
    public ClaimAvatarLoader(Context c, Bundle args) {
        super(c);
        PregBabyApplication.getDaggerComponent().inject(this);
        mAuthToken = args.getString(AUTH_TOKEN);
        mReceipt = args.getString(RECEIPT);
        mBabyId = args.getLong(BABY_ID);
    }

    @Override
    public ClaimAvatar loadInBackground() {
        ClaimAvatar claimAvatar = null;
        try {
            claimAvatar = api.claimAvatar(mAuthToken, mBabyId, mReceipt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return claimAvatar;
    }
}
