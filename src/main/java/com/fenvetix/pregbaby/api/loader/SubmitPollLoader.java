/*
 * Background loader that submits poll data through the injected JSON auth service, using an auth
 * token and a serialized Polls object read from its argument bundle.
 */
package com.fenvetix.pregbaby.api.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.os.Bundle;

import com.fenvetix.authentication.AuthServiceJson;
import com.fenvetix.authentication.model.polls.Polls;
import com.fenvetix.pregbaby.PregBabyApplication;

import javax.inject.Inject;

public class SubmitPollLoader extends AsyncTaskLoader<Polls> {

    @Inject
    AuthServiceJson authService;

    private String authToken;
    private Polls pollsData;

    public static final String POLLS_DATA = "poll data";


    public SubmitPollLoader(Context context, Bundle args) {
        super(context);
        PregBabyApplication.getDaggerComponent().inject(this);
        authToken = args.getString("auth_token");
        // A missing entry yields null, and a value of another type throws a ClassCastException
        // here.
        pollsData = (Polls) args.getSerializable(POLLS_DATA);
    }

    @Override
    public Polls loadInBackground() {
        Polls polls = null;
        try {
            polls = authService.submitPoll(authToken, pollsData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return polls;
    }
}
