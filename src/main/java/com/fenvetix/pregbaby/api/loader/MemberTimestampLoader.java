package com.fenvetix.pregbaby.api.loader;

import android.content.Context;
import android.os.Bundle;
import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.authentication.AuthServiceXml;
import com.fenvetix.authentication.model.Timestamp;
import com.fenvetix.pregbaby.PregBabyApplication;

import javax.inject.Inject;

/**
 * Fetches the member's timestamp for the auth token in args.
 */
public class MemberTimestampLoader extends AsyncTaskLoader<Timestamp> {

    @Inject
    AuthServiceXml mService;

    private String authToken;

    /**
     * This error code is only declared here. This class never compares results against it.
     */
    public static final String TIMESTAMP_AUTH_ERROR = "member.general.notAuthenticated";
    public static final String AUTH_TOKEN = "auth_token";

    public MemberTimestampLoader(Context context, Bundle args) {
        super(context);
        // Injection precedes reading args, so mService is set before any load.
        PregBabyApplication.getDaggerComponent().inject(this);
        authToken = args.getString(AUTH_TOKEN);
    }

    @Override
    public Timestamp loadInBackground() {
        Timestamp timestamp;
        try {
            timestamp = mService.getTimestamp(authToken);
        } catch (Exception e) {
            // A failure is returned as an error Timestamp carrying the cause's message (or the
            // exception's own message when it has no cause) instead of being thrown.
            timestamp = Timestamp.getErrorTimestamp((e.getCause() != null ? e.getCause() : e).getMessage());
        }
        return timestamp;
    }


}
