/*
 * Picks the calendar service base URL from string resources according to the base URL choice kept
 * in the Datastore, which the constructor gets injected through the app's Dagger component.
 */
package com.fenvetix.pregbaby.api.endpoint;

import android.content.Context;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.persistence.Datastore;

import javax.inject.Inject;

public class FenveTixEndpoint {

    @Inject
    Datastore mDataStore;
    private Context context;

    public FenveTixEndpoint(Context context) {
        this.context = context;
        // Injection must finish here, because getUrl reads mDataStore and would throw on a null
        // field.
        PregBabyApplication.getDaggerComponent().inject(this);
    }

    public String getUrl() {
        int urlChoice = mDataStore.getBaseUrlChoice();
        // Stays null for any stored choice other than 0, 1 or 2.
        String calendarBaseUrl = null;
        // 0 = production, 1 = staging, 2 = content QA
        switch (urlChoice) {
            case 0:
                calendarBaseUrl = context.getString(R.string.base_endpoint);
                break;

            case 1:
                calendarBaseUrl = context.getString(R.string.base_staging_endpoint);
                break;

            case 2:
                String[] urls = context.getResources().getStringArray(R.array.content_qa_urls);
                // The stored QA choice indexes the resource array, so choice 1 returns the second
                // URL. An index outside the array throws ArrayIndexOutOfBoundsException.
                calendarBaseUrl = urls[mDataStore.getQaBaseUrlChoice()];
                break;
        }

        return calendarBaseUrl;
    }
}
