/*
 * Builds one Retrofit for the auth endpoint with the auth OkHttp client and a Gson converter, once
 * at construction.
 */
package com.fenvetix.authentication;

import com.fenvetix.authentication.httpclient.AuthOkHttpClientBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AuthRestAdapterJson {

    private Retrofit retrofit;

    public AuthRestAdapterJson(AuthOkHttpClientBuilder clientBuilder, AuthEndpoint authEndpoint) {
        // The endpoint URL is read only here, so later changes to AuthEndpoint do not affect this
        // instance. API paths that begin with / replace any path in the base URL.
        retrofit = new Retrofit.Builder()
            .baseUrl(authEndpoint.getUrl())
            .client(clientBuilder.getOkClientInstance())
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    }

    public Retrofit getRetrofitInstance() {
        return retrofit;
    }
}
