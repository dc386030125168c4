/*
 * Background loader that fetches poll results for one artifact, calling the injected JSON auth
 * service with the token and artifact id taken from its argument bundle.
 */
package com.fenvetix.pregbaby.api.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.os.Bundle;

import com.fenvetix.authentication.AuthServiceJson;
import com.fenvetix.authentication.model.polls.Polls;
import com.fenvetix.pregbaby.PregBabyApplication;

import javax.inject.Inject;

public class GetPollResultsLoader extends AsyncTaskLoader<Polls> {

    @Inject
    AuthServiceJson authService;

    private String authToken;
    private String artifactId;

    public static final String ARTIFACT_ID = "artifact_id";


    public GetPollResultsLoader(Context context, Bundle args) {
        super(context);
        // Injection must run before loadInBackground uses authService.
        PregBabyApplication.getDaggerComponent().inject(this);
        authToken = args.getString("auth_token");
        artifactId = args.getString(ARTIFACT_ID);
    }

    @Override
    public Polls loadInBackground() {
        Polls pollResults = null;
        try {
            pollResults = authService.getPollResults(authToken, artifactId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pollResults;
    }
}
