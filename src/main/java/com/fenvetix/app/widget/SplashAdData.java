/*
 * Immutable holder of a splash ad's image URL, sponsor text and path. It is Serializable, so it
 * can be stored in an Intent extra or a Bundle whole.
 */
package com.fenvetix.app.widget;

import java.io.Serializable;

public class SplashAdData implements Serializable {
    private final String imageUrl;
    private final String sponsorByText;
    private final String path;

    public SplashAdData(String imageUrl, String sponsorByText, String path) {
        this.imageUrl = imageUrl;
        this.sponsorByText = sponsorByText;
        this.path = path;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSponsorByText() {
        return sponsorByText;
    }

    public String getPath() {
        return path;
    }
}
