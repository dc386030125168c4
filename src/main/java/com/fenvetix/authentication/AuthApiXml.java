/*
 * Declares the form-encoded POST endpoints for login, member lookup, address update and app
 * registration, each answering with a BCMember parsed by the converter of the Retrofit it is
 * created from. Every path takes a {version} segment that the caller fills in.
 */
package com.fenvetix.authentication;

import com.fenvetix.authentication.model.BCMember;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AuthApiXml {

    /**
     * m_email and m_password are the login form's field names; _rememberMe is sent as the text
     * true or false.
     */
    @FormUrlEncoded
    @POST("/ws/external/login/{version}")
    Call<BCMember> login(@Path("version") String version, @Field("m_email") String email,
                         @Field("m_password") String password, @Field("_rememberMe") boolean isMeRemember);

    /**
     * Sends only the authToken field. AccessTokenInterceptor reads a fresh access token from this
     * reply.
     */
    @FormUrlEncoded
    @POST("/ws/external/member/{version}")
    Call<BCMember> member(@Path("version") String version, @Field("authToken") String authToken);

    @FormUrlEncoded
    @POST("/ws/external/member/{version}")
    Call<BCMember> postPhysicalAddress(@Path("version") String version, @Field("authToken") String authToken,
                                       @Field("firstName") String firstName, @Field("lastName") String lastName,
                                       @Field("address1") String address1, @Field("city") String city,
                                       @Field("state") String state, @Field("postalCode") String postalCode,
                                       @Field("deviceCountry") String deviceCountry, @Field("thirdPartyDataShare") boolean thirdPartyDataShare);

    /**
     * The baby's date goes in the indexed fields babies[0].year, month and day as decimal text.
     * The coRegTerms argument is sent under the name coRegPartner. Each consentList entry becomes
     * its own form field, and Retrofit requires those keys and values to be non-null.
     */
    @FormUrlEncoded
    @POST("/ws/external/mobileApp/registration/{version}")
    Call<BCMember> signup(@Path("version") String version, @Field("email") String email,
                          @Field("password") String password,
                          @Field("_rememberMe") boolean rememberMe,
                          @Field("legalConsent") boolean legalConsent,
                          @Field("babies[0].year") int babyYear,
                          @Field("babies[0].month") int babyMonth,
                          @Field("babies[0].day") int babyDay,
                          @Field("leadSource") String leadSource,
                          @Field("registrationIncentive") boolean registrationIncentive,
                          @Field("coRegPartner") String coRegTerms,
                          @Field("state") String state,
                          @Field("insurerId") String insurerId,
                          @Field("screenName") String screenName,
                          @Field("employerName") String employerName,
                          @FieldMap Map<String, String> consentList,
                          @Field ("deviceCountry") String deviceCountry);
}
