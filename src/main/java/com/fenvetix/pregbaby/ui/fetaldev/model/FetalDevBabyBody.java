package com.fenvetix.pregbaby.ui.fetaldev.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Class holding image url and hotspots data for baby body and baby view
 */

public class FetalDevBabyBody {

    /**
     * Holds an image url and its hotspot list. There are no setters, so both keep whatever the
     * instance was filled with.
     */
    @SerializedName("url")
    private String url;

    @SerializedName("hotspots")
    private List<FetalDevHotspot> hotspots;

    public List<FetalDevHotspot> getHotspots() {
        return hotspots;
    }

    public String getUrl() {
        return url;
    }
}
