/*
 * Wraps AuthApiXml so callers need not pass the endpoint version. Each method reads the version
 * from AuthEndpoint when it is called and returns an unexecuted Retrofit Call, which the caller
 * must execute or enqueue. It also fills fixed values such as the remember-me flag and turns
 * consent objects into form fields.
 */
package com.fenvetix.authentication;

import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.authentication.model.Consent;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;

public class AuthServiceXml {

    private AuthApiXml authApi;
    /**
     * The version is read on every call, so a change to it applies to the next Call created.
     */
    private AuthEndpoint authEndpoint;

    @Inject
    public AuthServiceXml(AuthApiXml authApi, AuthEndpoint authEndpoint) {
        this.authApi = authApi;
        this.authEndpoint = authEndpoint;
    }

    /**
     * AccessTokenInterceptor uses this to get a fresh access token from the auth token.
     */
    public Call<BCMember> getMember(String authToken) {
        return authApi.member(authEndpoint.getAuthEndpointVersion(), authToken);
    }

    /**
     * Remember-me is always sent as true.
     */
    public Call<BCMember> login(final String email, final String password) {
        return authApi.login(authEndpoint.getAuthEndpointVersion(), email, password, true);
    }

    /**
     * Arguments map to API fields by position: zipCode goes to postalCode and countryCode goes to
     * deviceCountry.
     */
    public Call<BCMember> sendPhysicalAddress(final String authToken, String firstName, String lastName, String address,
                                              String city, String state, String zipCode, String countryCode,
                                              boolean thirdPartyDataShare) {
        return authApi.postPhysicalAddress(authEndpoint.getAuthEndpointVersion(),
                authToken,
                firstName,
                lastName,
                address,
                city,
                state,
                zipCode,
                countryCode,
                thirdPartyDataShare);
    }

    /**
     * registrationIncentive is a Boolean unboxed into the API's boolean parameter, so null throws
     * a NullPointerException. Remember-me is always sent as true.
     */
    public Call<BCMember> signUp(final String email,
                                 final String password,
                                 boolean legalConsent,
                                 int babyYear,
                                 int babyMonth,
                                 int babyDay,
                                 String leadSource,
                                 Boolean registrationIncentive,
                                 String coRegPartner,
                                 String state,
                                 String insurerId,
                                 String screenName,
                                 String employerName,
                                 List<Consent> consents,
                                 String countryCode) {

        // The conversion runs when the Call is created, before any request. The map's entries are
        // sent as extra form fields.
        Map<String, String> consentList = AuthServiceUtilsKt.toFieldMap(consents);

        return authApi.signup(authEndpoint.getAuthEndpointVersion(),
                email,
                password,
                true,
                legalConsent,
                babyYear,
                babyMonth,
                babyDay,
                leadSource,
                registrationIncentive,
                coRegPartner,
                state,
                insurerId,
                screenName,
                employerName,
                consentList,
                countryCode);
    }
}
