package com.fenvetix.pregbaby.api.loader;

import android.content.Context;
import android.os.Bundle;
import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.authentication.AuthServiceXml;
import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.pregbaby.PregBabyApplication;

import javax.inject.Inject;

/**
 * Loads the member profile for the auth token passed in args.
 */
public class MemberLoader extends AsyncTaskLoader<BCMember> {


    @Inject
    AuthServiceXml mService;

    private String authToken;

    public static final String AUTH_TOKEN = "auth_token";

    public MemberLoader(Context context, Bundle args) {
        super(context);
        // Injection happens before args are read, so mService is ready for loadInBackground.
        PregBabyApplication.getDaggerComponent().inject(this);
        // If the key is missing, authToken is null.
        authToken = args.getString(AUTH_TOKEN);
    }

    @Override
    public BCMember loadInBackground() {
        BCMember member;
        try {
            member = mService.getMember(authToken).execute().body();
        } catch (Exception e) {
            // A failure comes back as an error member built from the cause's message (or the
            // exception's own message when it has no cause) instead of being thrown.
            member = BCMember.getErrorMember(e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
        }
        return member;
    }
}
