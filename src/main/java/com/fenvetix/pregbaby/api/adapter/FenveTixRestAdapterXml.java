/*
 * Builds a single Retrofit instance in the constructor from the given OkHttp client, the
 * endpoint's base URL and a non-strict Simple XML converter, then returns that same instance from
 * every getRetrofitInstance call.
 */
package com.fenvetix.pregbaby.api.adapter;

import com.fenvetix.pregbaby.api.endpoint.FenveTixEndpoint;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class FenveTixRestAdapterXml {

    private final Retrofit retrofit;

    public FenveTixRestAdapterXml(OkHttpClient okHttpClient, FenveTixEndpoint fenveTixEndpoint) {
         // The base URL is read only once, here, so a later change to the stored URL choice needs
         // a new adapter.
         retrofit = new Retrofit.Builder().baseUrl(fenveTixEndpoint.getUrl())
                .client(okHttpClient)
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict())
                .build();
    }

    public Retrofit getRetrofitInstance() {
        return retrofit;
    }
}
