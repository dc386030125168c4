/*
 * Retrofit declaration of one search call that sends the query text and a start index as the q and
 * startIndex query parameters.
 */
package com.fenvetix.pregbaby.api.retrofit;

import com.fenvetix.pregbaby.api.model.CalendarSearchResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchApi {

    @GET("/ws/public/search/v1")
    Call<CalendarSearchResponse> search(@Query("q") String query,
                                        @Query("startIndex") int startIndex);
}
