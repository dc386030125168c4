/*
 * Prepares a Retrofit builder wired to the access-token OkHttp client with a Gson converter, and
 * leaves the base URL to the caller.
 */
package com.fenvetix.authentication;

import com.fenvetix.authentication.httpclient.AccessTokenOkHttpClientBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AccessTokenRestAdapterJson {

    private Retrofit.Builder retrofitBuilder ;

    public AccessTokenRestAdapterJson(AccessTokenOkHttpClientBuilder clientBuilder) {
        retrofitBuilder = new Retrofit.Builder()
            .client(clientBuilder.getOkClientInstance())
            .addConverterFactory(GsonConverterFactory.create());

    }

    /**
     * Returns the same builder object each time, so settings made by one caller stay for the next.
     * A base URL must be set before build().
     */
    public Retrofit.Builder getRetrofitInstance() {
        return retrofitBuilder;
    }
}
