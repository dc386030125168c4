/*
 * Adds a User-Agent header with a custom value once one is set. With the empty default or a null
 * value, the original request passes through unchanged.
 */
package com.fenvetix.authentication;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentRequestInterceptor implements Interceptor {

    String customUserAgent = "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Headers.Builder headersBuilder = new Headers.Builder();

        Request request = original;
        if (customUserAgent != null && !customUserAgent.isEmpty()) {
            headersBuilder.add("User-Agent", customUserAgent);
            // addHeader appends rather than replaces, so any User-Agent already on the request
            // stays alongside the custom one.
            request = original.newBuilder()
                    .addHeader("User-Agent", customUserAgent)
                    .build();
        }

        return chain.proceed(request);
    }

    public  void setCustomUserAgent(String customUserAgent){
        this.customUserAgent = customUserAgent;
    }

}
