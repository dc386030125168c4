/*
 * Builds once, in the constructor, an OkHttp client derived from the given one with token and
 * user-agent network interceptors added, and returns that same client from every get.
 */
package com.fenvetix.authentication.httpclient;

import com.fenvetix.authentication.AccessTokenInterceptor;
import com.fenvetix.authentication.AuthCookieManager;
import com.fenvetix.authentication.UserAgentRequestInterceptor;

import okhttp3.OkHttpClient;

public class AccessTokenOkHttpClientBuilder {
    private OkHttpClient okHttpClient;

    public AccessTokenOkHttpClientBuilder(OkHttpClient okHttpClient, AuthCookieManager cookieManager,
                                          AccessTokenInterceptor bcAccessTokenInterceptor, UserAgentRequestInterceptor userAgentRequestInterceptor) {
        // Network interceptors run in the order added, so the token interceptor sees the request
        // first. Neither one runs for a response served from cache.
        this.okHttpClient = okHttpClient.newBuilder()
                .addNetworkInterceptor(bcAccessTokenInterceptor)
                .addNetworkInterceptor(userAgentRequestInterceptor)
                .build();
    }

    public OkHttpClient getOkClientInstance() {
        return okHttpClient;
    }
}
