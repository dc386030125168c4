/*
 * Builds one Retrofit for the auth endpoint that parses bodies as XML, using the auth OkHttp
 * client.
 */
package com.fenvetix.authentication;

import com.fenvetix.authentication.httpclient.AuthOkHttpClientBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class AuthRestAdapterXml {

    private final Retrofit retrofit;

    public AuthRestAdapterXml(AuthOkHttpClientBuilder clientBuilder, AuthEndpoint authEndpoint) {
        // Non-strict SimpleXml parsing lets replies carry elements or attributes that the model
        // classes do not map. The base URL is read once, at construction.
        retrofit = new Retrofit.Builder()
            .baseUrl(authEndpoint.getUrl())
            .client(clientBuilder.getOkClientInstance())
            .addConverterFactory(SimpleXmlConverterFactory.createNonStrict())
            .build();
    }

    public Retrofit getRetrofitInstance() {
        return retrofit;
    }
}
