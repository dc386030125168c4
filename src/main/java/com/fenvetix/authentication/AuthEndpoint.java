package com.fenvetix.authentication;

/**
 * Base url and path version of the authentication web service. The application sets the url for
 * the chosen environment (see AuthController.initAuthEndpoint); adapters read it when they are
 * built, so only adapters built after a change use the new url.
 */
public class AuthEndpoint {

    /**
     * Used until the application sets its own. Retrofit needs a valid base url ending in "/".
     */
    public static final String DEFAULT_URL = "http://127.0.0.1:8080/";

    /**
     * The {version} path segment of the auth calls.
     */
    public static final String DEFAULT_VERSION = "v1";

    private volatile String url = DEFAULT_URL;
    private volatile String authEndpointVersion = DEFAULT_VERSION;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthEndpointVersion() {
        return authEndpointVersion;
    }

    public void setAuthEndpointVersion(String authEndpointVersion) {
        this.authEndpointVersion = authEndpointVersion;
    }
}
