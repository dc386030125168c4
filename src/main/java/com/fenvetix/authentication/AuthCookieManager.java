/*
 * In-memory OkHttp cookie jar that keeps one value for each of six known cookie names and replays
 * them on requests. saveFromResponse records only those names and drops all other cookies.
 * loadForRequest rebuilds fresh Cookie objects from the stored strings, skipping empty ones, and
 * adds a fixed staging cookie. The getters and setters read and overwrite the same fields, and
 * clearAllCookies empties them.
 */
package com.fenvetix.authentication;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class AuthCookieManager implements CookieJar {

    public final static String SSPRAC_KEY = "ssprac";
    public final static String DEFAULT_COOKIE_NAME_KEY = "DEFAULT_COOKIE_NAME";
    public final static String JSESSION_ID_KEY = "JSESSIONID";
    public final static String ICBC_KEY = "icbc";

    // Stag only key
    public final static String BC_STAG_ACCESS_KEY = "bcstag";
    /**
     * This constant is non-empty, so loadForRequest adds this cookie to every request, even after
     * clearAllCookies.
     */
    public final static String BC_STAG_ACCESS_VALUE = "a3J1c3R5OkNsMHdu";

    // Cookies for language(US, GB) locale
    public static final String BC_EN_US_KEY = "bcss_en_us";
    public static final String BC_EN_GB_KEY = "bcss_en_gb";

    /**
     * An empty string means no value is held; addCookie skips empty and null values.
     */
    private String sspracCookie = "";
    private String defaultCookieName = "";
    private String jSessionId = "";
    private String icbc = "";
    private String bcEnUs = "";
    private String bcEnGb = "";


    /**
     * The URL only chooses the domain, which is topPrivateDomain for a named host. Every cookie
     * gets path / and the httpOnly and secure flags, whatever the server first sent.
     */
    @NonNull
    private void addCookie(List<Cookie> cookies, HttpUrl url, String cookieKey, String cookieValue) {
        if (cookieValue != null && !cookieValue.isEmpty()) {
            cookies.add(new Cookie.Builder()
                    // A host with no registrable domain (an IP address, as the local server's) scopes it to the host.
                    .domain(url.topPrivateDomain() != null ? url.topPrivateDomain() : url.host())
                    .path("/")
                    .name(cookieKey)
                    .value(cookieValue)
                    .httpOnly()
                    .secure()
                    .build());
        }
    }

    /**
     * Resets all six values so they are no longer sent. The staging cookie is not affected.
     */
    public void clearAllCookies() {
        sspracCookie = "";
        defaultCookieName = "";
        jSessionId = "";
        icbc = "";
        bcEnUs = "";
        bcEnGb = "";
    }

    public String getBcEnGb() {
        return bcEnGb;
    }

    public String getBcEnUs() {
        return bcEnUs;
    }

    public String getDefaultCookieName() {
        return defaultCookieName;
    }

    public String getIcbc() {
        return icbc;
    }

    public String getSspracCookie() {
        return sspracCookie;
    }

    public String getjSessionId() {
        return jSessionId;
    }

    /**
     * Cookies are added for whatever URL the client calls; they are not matched against the URL
     * they came from.
     */
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();

        addCookie(cookies, url, SSPRAC_KEY, sspracCookie);
        addCookie(cookies, url, DEFAULT_COOKIE_NAME_KEY, defaultCookieName);
        addCookie(cookies, url, JSESSION_ID_KEY, jSessionId);
        addCookie(cookies, url, ICBC_KEY, icbc);

        addCookie(cookies, url, BC_EN_US_KEY, bcEnUs);
        addCookie(cookies, url, BC_EN_GB_KEY, bcEnGb);
        addCookie(cookies, url, BC_STAG_ACCESS_KEY, BC_STAG_ACCESS_VALUE);

        return cookies;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Cookies are handled in order, so a name repeated in one response ends with its last
        // value. A name absent from the response keeps its earlier value.
        for (Cookie cookie : cookies) {
            // Names outside these six cases are ignored, including the staging cookie's name.
            switch (cookie.name()) {
                case SSPRAC_KEY:
                    sspracCookie = cookie.value();
                    break;
                case DEFAULT_COOKIE_NAME_KEY:
                    defaultCookieName = cookie.value();
                    break;
                case JSESSION_ID_KEY:
                    jSessionId = cookie.value();
                    break;
                case ICBC_KEY:
                    icbc = cookie.value();
                    break;
                case BC_EN_US_KEY:
                    bcEnUs = cookie.value();
                    break;
                case BC_EN_GB_KEY:
                    bcEnGb = cookie.value();
                    break;
            }
        }
    }

    /**
     * Setters overwrite a stored value directly; passing null or an empty string stops that cookie
     * from being sent.
     */
    public void setBcEnGb(String bcEnGb) {
        this.bcEnGb = bcEnGb;
    }

    public void setBcEnUs(String bcEnUs) {
        this.bcEnUs = bcEnUs;
    }

    public void setDefaultCookieName(String defaultCookieName) {
        this.defaultCookieName = defaultCookieName;
    }

    public void setIcbc(String icbc) {
        this.icbc = icbc;
    }

    public void setSspracCookie(String sspracCookie) {
        this.sspracCookie = sspracCookie;
    }

    public void setjSessionId(String jSessionId) {
        this.jSessionId = jSessionId;
    }
}
