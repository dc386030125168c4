/*
 * Chooses the tools sync base URL from one of three string resources, according to the base URL
 * choice stored in the Datastore. The constructor has the app component inject that Datastore
 * before getUrl can be used.
 */
package com.fenvetix.pregbaby.api.endpoint;

import android.content.Context;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.persistence.Datastore;

import javax.inject.Inject;

public class ToolsSyncApiEndpoint {

    @Inject
    Datastore mDataStore;
    private Context context;

    public ToolsSyncApiEndpoint(Context context) {
        this.context = context;
        PregBabyApplication.getDaggerComponent().inject(this);
    }

    public String getUrl() {
        int urlChoice = mDataStore.getBaseUrlChoice();
        // Returned as null when the stored choice is not 0, 1 or 2.
        String mobileToolsBaseUrl = null;
        // 0 = production, 1 = staging, 2 = QA
        switch (urlChoice) {
            case 0:
                mobileToolsBaseUrl = context.getString(R.string.mobile_base_endpoint);
                break;

            case 1:
                mobileToolsBaseUrl = context.getString(R.string.mobile_stag_base_endpoint);
                break;

            case 2:
                mobileToolsBaseUrl = context.getString(R.string.mobile_qa_base_endpoint);
                break;
        }

        return mobileToolsBaseUrl;
    }
}
