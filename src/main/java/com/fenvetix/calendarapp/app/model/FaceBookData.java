package com.fenvetix.calendarapp.app.model;

/**
 * The Facebook session kept between shares: its access token and when it expires (epoch
 * milliseconds, as the Facebook session reports it).
 */
public class FaceBookData {
    private String accessToken;
    private long tokenExpiration;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getTokenExpiration() {
        return tokenExpiration;
    }

    public void setTokenExpiration(long tokenExpiration) {
        this.tokenExpiration = tokenExpiration;
    }
}
