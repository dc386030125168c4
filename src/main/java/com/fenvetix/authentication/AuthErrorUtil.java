/*
 * Turns a failed Retrofit response's error body into a BCMember for the first reported error. The
 * string constants hold error keys.
 */
package com.fenvetix.authentication;

import com.fenvetix.authentication.model.BCMember;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AuthErrorUtil {

    public static final String DUPLICATE_EMAIL = "member.emailAddress.duplicate";
    public static final String INVALID_EMAIL_DOMAIN = "member.emailAddress.domainInvalid";
    public static final String DUPLICATE_SCREEN_NAME = "member.screenName.duplicate";
    public static final String AUTHENTICATION_ERROR = "member.general.notAuthenticated";
    public static final String USER_LOCKED = "login.userLocked";

    /**
     * Returns a parsed error from a non-typed response object or returns an empty BCMember
     */
    public static BCMember parseError(Response<?> response, Retrofit retrofit) {

        // Uses the converter registered on the given Retrofit, so the error body is parsed the
        // same way as that Retrofit's success bodies.
        Converter<ResponseBody, BCMember> converter = retrofit.responseBodyConverter(BCMember.class, new Annotation[0]);
        BCMember error;

        // A null error body, a parse failure or an empty errors list all land in the catch. The
        // catch logs to Crashlytics and returns a blank BCMember instead of throwing. Only the
        // first error is kept.
        try {
            BCMember bcMember = converter.convert(response.errorBody());
            error = BCMember.getErrorMember(bcMember.errors.get(0));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
            return new BCMember();
        }

        return error;
    }
}
