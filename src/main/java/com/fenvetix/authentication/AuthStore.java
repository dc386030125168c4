/*
 * Storage contract for the session. It has a get and persist pair for each of the six cookie
 * values AuthCookieManager tracks, the logged-in BCMember with login and logout, and integer
 * choices of base URL for the auth and community backends.
 */
package com.fenvetix.authentication;

import com.fenvetix.authentication.model.BCMember;

public interface AuthStore {

    String getCookieJSessionId();

    void persistCookieJSessionId(String cookie);

    String getCookieSsprac();

    void persistCookieSsprac(String cookie);

    String getCookieDefaultName();

    void persistCookieDefaultName(String cookie);

    String getCookieICBC();

    void persistCookieICBC(String cookie);

    String getCookieBcEnUs();

    void persistCookieBcEnUs(String cookie);

    String getCookieBcEnGb();

    void persistCookieBcEnGb(String cookie);

    BCMember getMember();

    void login(BCMember member);

    void logout();

    int getBaseUrlChoice();

    void setBaseUrlChoice(int baseUrlChoice);

    int getCommunityBaseUrlChoice();

    void setCommunityBaseUrlChoice(int baseUrlChoice);
}
