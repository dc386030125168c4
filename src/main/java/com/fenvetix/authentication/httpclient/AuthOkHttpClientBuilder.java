/*
 * Derives once, in the constructor, an OkHttp client from the given one that adds the auth request
 * interceptor and keeps cookies through AuthCookieManager; the getter returns that client.
 */
package com.fenvetix.authentication.httpclient;

import com.fenvetix.authentication.AuthCookieManager;
import com.fenvetix.authentication.AuthRequestInterceptor;

import okhttp3.OkHttpClient;

public class AuthOkHttpClientBuilder {
    private final OkHttpClient okHttpClient;

    public AuthOkHttpClientBuilder(OkHttpClient okHttpClient,
                                   AuthCookieManager cookieManager, AuthRequestInterceptor bcAuthRequestInterceptor) {
        // An application interceptor, unlike a network one, runs once per call even across
        // redirects or retries.
        this.okHttpClient = okHttpClient.newBuilder()
                .addInterceptor(bcAuthRequestInterceptor)
                .cookieJar(cookieManager)
                .build();
    }

    public OkHttpClient getOkClientInstance() {
        return okHttpClient;
    }
}
