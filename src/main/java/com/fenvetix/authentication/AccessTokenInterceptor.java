/*
 * Attaches a bearer access token to each outgoing request and, when that token's exp claim has
 * passed, first fetches a fresh one by calling the member endpoint with the stored auth token.
 * Both tokens live in mutable fields set through the setters. Until a non-empty access token is
 * set, requests pass through unchanged.
 */
package com.fenvetix.authentication;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.fenvetix.authentication.model.BCMember;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenInterceptor implements Interceptor {

    private String accessToken;
    private String authToken;
    private AuthServiceXml authService;

    @Inject
    public AccessTokenInterceptor(AuthServiceXml authService) {
        this.authService = authService;
    }

    /**
     * Reads the exp claim, in seconds, from the token's second dot-separated part, which is
     * decoded as URL-safe base64 JSON. A token without that part, or whose claims fail to parse,
     * keeps expiry 0 and so counts as expired. For example, exp 100 gives 100000 ms, and the token
     * is expired once the clock reaches that value.
     */
    private boolean isTokenExpired(String token) {
        String[] split = token.split("\\.");
        long expiryInMillis = 0;

        if (split.length >= 2) {
            String claims = split[1];
            byte[] decMsg = Base64.decode(claims, Base64.URL_SAFE);

            try {
                JSONObject jsonClaims = new JSONObject(new String(decMsg));
                // the exp claim is in seconds
                expiryInMillis = jsonClaims.getLong("exp") * 1000;
            } catch (JSONException e) {
                FirebaseCrashlytics.getInstance().log(e.toString());
            }
        }

        return System.currentTimeMillis() >= expiryInMillis;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        if (accessToken != null && !accessToken.isEmpty()) {
            if (isTokenExpired(accessToken) && !TextUtils.isEmpty(authToken)) {
                // This call blocks on the request's thread, and an IOException from it propagates
                // out of intercept. If the body, payload, member or new token is null, the old
                // token is kept and still sent.
                BCMember memberJson = authService.getMember(authToken).execute().body();
                if (memberJson != null) {
                    if (memberJson.payload != null) {
                        if (memberJson.payload.member != null) {
                            String newAccessToken = memberJson.payload.member.authAccessToken;

                            if (newAccessToken != null) {
                                accessToken = newAccessToken;
                            }
                        }
                    }
                }
            }

            // header() replaces any Authorization header already on the request.
            request = request.newBuilder()
                    .header("Authorization", "Bearer " + accessToken)
                    .build();
        }

        return chain.proceed(request);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
