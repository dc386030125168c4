/*
 * Loads one page of calendar search results off the main thread. The constructor injects the
 * SearchApi and reads the query and start index from the args Bundle. loadInBackground then runs
 * the search call synchronously and returns its body.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.search;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.CalendarSearchResponse;
import com.fenvetix.pregbaby.api.retrofit.SearchApi;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class SearchLoader extends AsyncTaskLoader<CalendarSearchResponse> {

    public static final String SEARCH_QUERY = "search_query";
    public static final String START_INDEX = "start_index";

    @Inject
    SearchApi searchApi;

    private int startIndex;
    private String query;

    public SearchLoader(Context context, Bundle args) {
        super(context);

        PregBabyApplication.getDaggerComponent().inject(this);

        query = args.getString(SEARCH_QUERY);
        // args must be non-null; a missing START_INDEX reads as 0.
        startIndex = args.getInt(START_INDEX);
    }

    @Override
    public CalendarSearchResponse loadInBackground() {
        try {
            Call<CalendarSearchResponse> search = searchApi.search(query, startIndex);
            Response<CalendarSearchResponse> response = search.execute();
            // Retrofit's body() is null for non-success HTTP responses, so null reaches the caller
            // both for server errors and for thrown exceptions.
            return response.body();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());
            return null;
        }
    }

}
