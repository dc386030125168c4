/*
 * Saves one edited child per intent on the IntentService worker thread, then reports the outcome
 * by local broadcast. onHandleIntent injects the API and Gson, reads the auth token and the child
 * as JSON from the extras, and hands off to saveInBackground. That method splits the stored birth
 * date into year, month and day for the API. The outcome goes out as a boolean under SAVE_RESULT
 * on an intent with action INTENT_FILTER_SAVE_CHILD_RESPONSE.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile.loader;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.retrofit.ProfileApi;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.model.SaveChild;
import com.fenvetix.pregbaby.util.PregBabyDateTimeFormatUtil;
import com.google.gson.Gson;

import java.util.Calendar;

import javax.inject.Inject;

public class SaveChildService extends IntentService {

    public static final String SERVICE_NAME = "Save_Child_Service";

    @Inject ProfileApi mApi;
    @Inject Gson gson;

    private String mAuthToken;
    private ChildViewModel child;

    public static final String INTENT_FILTER_SAVE_CHILD_RESPONSE = "saved_child_response";
    public static final String SAVE_RESULT = "save_result";
    public static final String AUTH_TOKEN = "auth_token";
    public static final String EDITED_CHILD = "edited_child";

    public SaveChildService() {
        super(SERVICE_NAME);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle args = intent.getExtras();
        // Injection runs on each intent, before mApi and gson are used below; the intent must
        // carry extras, or the reads below throw.
        PregBabyApplication.getDaggerComponent().inject(this);

        mAuthToken = args.getString(AUTH_TOKEN);
        String childString = args.getString(EDITED_CHILD);
        // The child arrives as a JSON string and is rebuilt with Gson; both fields are overwritten
        // on each intent, and the single worker thread handles intents one at a time.
        child = gson.fromJson(childString, ChildViewModel.class);
        saveInBackground();
    }

    /**
     * Sends the edited child to the profile API and broadcasts whether the save succeeded.
     */
    private void saveInBackground() {
        boolean returnValue = true;
        SaveChild response;
        try {
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so a March birth date is sent as month 2; the device's
            // default time zone decides the day.
            cal.setTimeInMillis(PregBabyDateTimeFormatUtil.parseStorageDate(child.getBirthDate()).getTime());
            if (child.getId() == -1) {  // no id yet: save without one
                response = mApi.saveChild(mAuthToken, child.getName(), child.getGender(),
                        cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            } else {
                response = mApi.saveChild(mAuthToken, child.getId(), child.getName(), child.getGender(),
                        cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            }
            // A response that lists any error counts as failure; a null response throws here and
            // is caught as failure too.
            if (response.errors != null && response.errors.size() > 0) {
                returnValue = false;
            }
        } catch (Exception e) {
           e.printStackTrace();
            returnValue = false;
        }

        // Send back result
        Intent i = new Intent(INTENT_FILTER_SAVE_CHILD_RESPONSE);
        i.putExtra(SAVE_RESULT, returnValue);
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(i);
    }
}
