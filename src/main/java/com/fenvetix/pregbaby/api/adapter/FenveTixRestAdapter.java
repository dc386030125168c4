/*
 * Builds a Retrofit RestAdapter that sends requests through the given OkClient to the URL read
 * from the FenveTixEndpoint, parses bodies with Simple XML, runs each request through the supplied
 * interceptor and logs nothing.
 */
package com.fenvetix.pregbaby.api.adapter;

import com.fenvetix.pregbaby.api.endpoint.FenveTixEndpoint;
import com.newrelic.agent.android.instrumentation.retrofit.RetrofitInstrumentation;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.SimpleXMLConverter;

/**
 * Builds one RestAdapter for the FenveTix endpoint at construction time. Every getRestAdapter
 * call returns that same instance.
 */
public class FenveTixRestAdapter {

    private RestAdapter mRestAdapter;

    public FenveTixRestAdapter(OkClient okClient, SimpleXMLConverter converter,
                                 RequestInterceptor requestInterceptor, FenveTixEndpoint fenveTixEndpoint) {
        // The URL string is copied here, so later changes to what the endpoint returns do not
        // reach this adapter.
        RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder().setEndpoint(fenveTixEndpoint.getUrl());

        // Enable NewRelic Retrofit instrumentation
        if (!(restAdapterBuilder instanceof RestAdapter.Builder)) {
            restAdapterBuilder = restAdapterBuilder.setClient(okClient);
        } else {
            // The helper returns the builder that all later settings are applied to, so its result
            // must be reassigned.
            restAdapterBuilder = RetrofitInstrumentation.setClient(restAdapterBuilder, okClient);
        }

        restAdapterBuilder.setConverter(converter);
        restAdapterBuilder.setRequestInterceptor(requestInterceptor);
        restAdapterBuilder.setLogLevel(RestAdapter.LogLevel.NONE);

        mRestAdapter = restAdapterBuilder.build();
    }

    public RestAdapter getRestAdapter() {
        return mRestAdapter;
    }
}
