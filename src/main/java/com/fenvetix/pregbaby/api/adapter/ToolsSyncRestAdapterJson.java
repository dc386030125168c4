/*
 * Builds one Retrofit instance at construction from the OkHttp client of the access-token client
 * builder, the tools sync endpoint's base URL and a Gson converter, and returns it unchanged from
 * getRetrofitInstance.
 */
package com.fenvetix.pregbaby.api.adapter;

import com.fenvetix.authentication.httpclient.AccessTokenOkHttpClientBuilder;
import com.fenvetix.pregbaby.api.endpoint.ToolsSyncApiEndpoint;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ToolsSyncRestAdapterJson {

    private Retrofit retrofit;

    public ToolsSyncRestAdapterJson(AccessTokenOkHttpClientBuilder accessTokenOkHttpClientBuilder, ToolsSyncApiEndpoint toolsSyncApiEndpoint) {
        // The base URL is resolved only here, so later changes to the stored choice do not reach
        // this instance.
        retrofit = new Retrofit.Builder().baseUrl(toolsSyncApiEndpoint.getUrl())
                .client(accessTokenOkHttpClientBuilder.getOkClientInstance())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
    public Retrofit getRetrofitInstance() {
        return retrofit;
    }
}
