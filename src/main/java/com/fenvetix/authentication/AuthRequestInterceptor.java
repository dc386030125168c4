/*
 * Adds a fixed Basic Authorization header for hosts whose name starts with stag, and adds an
 * authToken header once a non-empty token is set.
 */
package com.fenvetix.authentication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class AuthRequestInterceptor implements Interceptor {

    public static final String AUTH_TOKEN = "authToken";
    String authToken = "";

    @NotNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();

        // This is a prefix test on the host name only, so any host beginning with those four
        // letters matches.
        if (original.url().host().startsWith("stag")) {
            builder.header("Authorization", "Basic a3J1c3R5OkNsMHdu");
        }

        // header() replaces any authToken header already on the request. The empty default adds
        // nothing.
        if (authToken != null && !authToken.isEmpty()) {
            builder.header(AUTH_TOKEN, authToken);
        }

        Request request = builder.build();

        return chain.proceed(request);
    }

    public  void setAuthToken(String authToken){
        this.authToken = authToken;
    }
}
