/*
 * Fetches a PhotoReceipt in the background: the constructor injects the API and reads the auth
 * token from the Bundle, and loadInBackground calls the receipt endpoint with that token.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile.loader;

import android.content.Context;
import android.os.Bundle;
import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.retrofit.ProfileApi;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.model.PhotoReceipt;

import javax.inject.Inject;

public class PhotoReceiptLoader extends AsyncTaskLoader<PhotoReceipt> {

    @Inject
    ProfileApi api;

    private String authToken;

    public static final String AUTH_TOKEN = "auth_token";

    public PhotoReceiptLoader(Context c, Bundle args) {
        super(c);
        PregBabyApplication.getDaggerComponent().inject(this);
        // A missing token reads as null and is passed through as is.
        authToken = args.getString(AUTH_TOKEN);
    }

    @Override
    public PhotoReceipt loadInBackground() {
        PhotoReceipt photoReceipt = null;
        try {
            photoReceipt = api.photoReceipt(authToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoReceipt;
    }
}
