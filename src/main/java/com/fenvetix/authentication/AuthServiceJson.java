/*
 * Gives synchronous access to the JSON auth API: each method runs one AuthApiJson call on the
 * calling thread and returns its decoded body. The two poll methods first store the member's token
 * on the shared AuthRequestInterceptor, so the request they then make carries it.
 */
package com.fenvetix.authentication;

import com.fenvetix.authentication.model.Employer;
import com.fenvetix.authentication.model.polls.Polls;
import com.fenvetix.authentication.model.stateinsurer.StateInsurerModel;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class AuthServiceJson {

    AuthApiJson mApi;
    AuthRequestInterceptor mInteceptor;

    @Inject
    public AuthServiceJson(AuthApiJson api, AuthRequestInterceptor inteceptor){
        mApi = api;
        mInteceptor = inteceptor;
    }


    public List<StateInsurerModel> getStateInsurerList() throws IOException {
        return mApi.getStateInsurer().execute().body();
    }

    public Polls submitPoll(String authToken, Polls polls) throws IOException {
        // The token has to be set before execute(), because the interceptor applies it while the
        // request is being built.
        mInteceptor.setAuthToken(authToken);
        return mApi.submitPoll(polls).execute().body();
    }

    public Polls getPollResults(String authToken , String pollIds) throws IOException {
        mInteceptor.setAuthToken(authToken);
        return mApi.getPollResults(pollIds).execute().body();
    }

    /**
     * The name is passed straight to the API call as the search term.
     */
    public List<Employer> getEmployerList(String name) throws IOException {
        return mApi.getEmployerList(name).execute().body();
    }

}
