/*
 * Background loader that signs in with the email and password carried in its Bundle, using the
 * injected XML auth service and datastore, and returns the member or null.
 */
package com.fenvetix.pregbaby.ui.nav.landing;

import android.content.Context;
import android.os.Bundle;
import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.authentication.AuthServiceXml;
import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;

import javax.inject.Inject;

public class LoginLoader extends AsyncTaskLoader<BCMember>{
    @Inject AuthServiceXml mService;
    @Inject Datastore mDatastore;

    /**
     * Keys shared with LoginFragment for the Bundle built in performLogin.
     */
    public static final String USER_EMAIL = "user_email";
    public static final String USER_PASS = "user_password";

    private String mEmail;
    private String mPassword;

    public LoginLoader(Context context, Bundle args) {
        super(context);
        // Injection runs first in the constructor, so both services are set before
        // loadInBackground can run.
        PregBabyApplication.getDaggerComponent().inject(this);
        mEmail = args.getString(USER_EMAIL);
        mPassword = args.getString(USER_PASS);
    }

    @Override
    public BCMember loadInBackground() {
        BCMember bcMember = null;
        try {
            // Any exception is dropped and null is returned; LoginFragment shows that as an
            // invalid login.
            bcMember = mService.login(mEmail, mPassword, mDatastore);
        } catch (Exception e) {
        }
        return bcMember;
    }
}
