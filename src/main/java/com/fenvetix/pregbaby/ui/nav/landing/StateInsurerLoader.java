/*
 * Loads the list of state insurers for an androidx AsyncTaskLoader, which runs loadInBackground
 * off the main thread. It makes a blocking call to the injected AuthApiJson service and returns
 * the response body.
 */
package com.fenvetix.pregbaby.ui.nav.landing;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.authentication.AuthApiJson;
import com.fenvetix.authentication.model.stateinsurer.StateInsurerModel;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import javax.inject.Inject;

public class StateInsurerLoader extends AsyncTaskLoader<List<StateInsurerModel>> {

    @Inject
    AuthApiJson authService;

    /**
     * Injection happens in the constructor, so authService is set before the loader can start and
     * reach loadInBackground.
     */
    public StateInsurerLoader(Context context) {
        super(context);
        PregBabyApplication.getDaggerComponent().inject(this);
    }

    /**
     * Any exception thrown while building or running the call is caught, printed and logged to
     * Crashlytics, and null is then returned. Callers must treat a null list as having no data.
     */
    @Override
    public List<StateInsurerModel> loadInBackground() {
        List<StateInsurerModel> stateInsurers = null;
        try {
            stateInsurers = authService.getStateInsurer().execute().body();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());
        }
        return stateInsurers;
    }
}
