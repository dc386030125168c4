/*
 * Turns Retrofit failures into plain Exceptions. The message is the original error text, except
 * that for an HTTP status 450 reply whose body contains one of the known keys, the message becomes
 * that key alone. Callers can then compare the message with the public constants to detect a
 * duplicate email, a duplicate screen name or an unauthenticated member.
 */
package com.fenvetix.authentication;

import android.util.Log;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

public class AuthErrorHandler implements ErrorHandler
{
    public static final String DUPLICATE_EMAIL = "member.emailAddress.duplicate";
    public static final String DUPLICATE_SCREEN_NAME ="member.screenName.duplicate";
    public static final String NOT_AUTHENTICATED ="member.general.notAuthenticated";

    @Override
    public Throwable handleError(RetrofitError cause) {
        String errorDescription = cause.getMessage();
        Log.d(AuthErrorHandler.class.getName(), "RetrofitError: " + errorDescription);

        if(cause.getResponse() != null) {
            int errorCode = cause.getResponse().getStatus();
            if(cause.getResponse().getBody() != null) {
                // Reads the raw reply bytes as text using the platform default charset, so the key
                // search below works on the whole body.
                String responseStr = new String((((TypedByteArray) cause.getResponse().getBody()).getBytes()));
                switch (errorCode) {
                    case 450:
                        // The checks run in this order and the first match wins, so a body that
                        // holds both the email and the screen-name keys yields DUPLICATE_EMAIL.
                        if (responseStr.contains(DUPLICATE_EMAIL)) {
                            errorDescription = DUPLICATE_EMAIL;
                        } else if (responseStr.contains(NOT_AUTHENTICATED)) {
                            errorDescription = NOT_AUTHENTICATED;
                        } else if (responseStr.contains(DUPLICATE_SCREEN_NAME)){

                            errorDescription = DUPLICATE_SCREEN_NAME;
                        }
                        break;
                }
            }
        }else if(cause.getKind() == RetrofitError.Kind.NETWORK){
        }

        // Any status other than 450, or a body with none of the keys, keeps the original Retrofit
        // message.
        return new Exception(errorDescription);
    }
}
