/*
 * Builds a Retrofit RestAdapter for the StageMapperEndpoint that sends requests through the given
 * OkClient, parses bodies with Gson, adds the authentication interceptor to each request and logs
 * nothing; getRestAdapter returns the single instance built in the constructor.
 */
package com.fenvetix.pregbaby.api.adapter;

import com.fenvetix.authentication.AuthRequestInterceptor;
import com.fenvetix.pregbaby.api.endpoint.StageMapperEndpoint;
import com.newrelic.agent.android.instrumentation.retrofit.RetrofitInstrumentation;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class StageMapperRestAdapter {

    private RestAdapter mRestAdapter;

    public StageMapperRestAdapter(OkClient okClient, GsonConverter converter,
                                  AuthRequestInterceptor requestInterceptor, StageMapperEndpoint stageMapperEndpoint) {
        // The endpoint object itself is passed, so Retrofit asks it for the URL instead of keeping
        // a copied string.
        RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder().setEndpoint(stageMapperEndpoint);

        // Enable NewRelic Retrofit instrumentation
        if (!(restAdapterBuilder instanceof RestAdapter.Builder)) {
            restAdapterBuilder = restAdapterBuilder.setClient(okClient);
        } else {
            restAdapterBuilder = RetrofitInstrumentation.setClient(restAdapterBuilder, okClient);
        }

        restAdapterBuilder.setConverter(converter);
        restAdapterBuilder.setRequestInterceptor(requestInterceptor);
        restAdapterBuilder.setLogLevel(RestAdapter.LogLevel.NONE);

        // All settings must be made before build.
        mRestAdapter = restAdapterBuilder.build();
    }

    public RestAdapter getRestAdapter() {
        return mRestAdapter;
    }
}
