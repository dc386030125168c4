/*
 * Sends an edited child profile to the server and reports the result. onHandleIntent injects the
 * dependencies, reads the auth token, the coreg flag and the child JSON from the extras, and
 * deserializes the child with Gson. saveChild then calls the API synchronously and builds a
 * "saved_child_response" intent that carries save_result and, when the response holds a child,
 * new_child_id. Afterwards it reschedules notifications and clears the child's sync-pending flag.
 * These last steps run whether the call succeeded or threw.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.loader;

import android.content.Intent;
import android.os.Bundle;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.network.api.ChildApi;
import com.fenvetix.pregbaby.persistence.ChildRepository;
import com.fenvetix.pregbaby.ui.nav.more.profile.model.SaveChild;
import com.fenvetix.pregbaby.ui.notifications.NotificationScheduler;
import com.fenvetix.pregbaby.util.DateUtils;
import com.fenvetix.pregbaby.util.service.BaseIntentService;
import com.fenvetix.pregnancytracker.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.Calendar;

import javax.inject.Inject;

public class SaveChildService extends BaseIntentService {
    @Inject
    ChildApi api;

    @Inject
    ChildRepository childRepository;

    @Inject
    Gson gson;

    @Inject
    PregBabyApplication application;

    /**
     * These are filled by onHandleIntent before saveChild reads them, and are replaced on each
     * intent.
     */
    private String authToken;
    private ChildViewModel editedChild;
    private boolean coregChecked;

    public SaveChildService() {
        super("Save_Child_Service");
    }

    private void saveChild() {
        SaveChild saveChild = null;
        boolean success = false;

        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(DateUtils.parseDate(editedChild.getBirthDate()).getTime());

            // An id of -1 marks a child the server has not stored yet, so null is sent in its
            // place.
            Long childId = (editedChild.getId() == -1) ? null : editedChild.getId();
            String coregPartnerCode = (coregChecked) ? getString(R.string.coreg_partner_code) : null;
            // The birth date is split into year, the zero-based Calendar.MONTH (January is 0) and
            // day. The last argument is the inverse of isPregnancy.
            saveChild = (SaveChild) api.saveChild(authToken, childId, editedChild.getName(), editedChild.getGender(), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), coregChecked, coregPartnerCode, !editedChild.isPregnancy()).execute().a();
            success = true;
            if (saveChild.errors != null && saveChild.errors.size() > 0) {
                success = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());
        }

        Intent intent = new Intent("saved_child_response");
        intent.putExtra("save_result", success);
        if (saveChild != null && saveChild.payload != null && saveChild.payload.child != null) {
            intent.putExtra("new_child_id", saveChild.payload.child.id);
        }
        c.q.a.a.b(getBaseContext()).d(intent);

        NotificationScheduler.schedule(application);

        // The edited child's own id is used here, which is -1 for a child that was new before this
        // save.
        childRepository.setChildSyncPending(false, editedChild.getId());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The extras must be non-null. Injection has to happen before gson is used below.
        final Bundle extras = intent.getExtras();
        PregBabyApplication.getAppComponent().inject(this);

        authToken = extras.getString("auth_token");
        coregChecked = extras.getBoolean("coreg_checkbox_checked");

        String childJson = extras.getString("edited_child");

        editedChild = gson.fromJson(childJson, ChildViewModel.class);
        saveChild();
    }
}
