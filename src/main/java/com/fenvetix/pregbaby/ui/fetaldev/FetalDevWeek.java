package com.fenvetix.pregbaby.ui.fetaldev;

import android.content.Context;
import android.content.res.Resources;

import java.util.List;

/**
 * Some basic information about a particular week of fetal development.
 */
public class FetalDevWeek {

    private static final String DATA_KEY_FORMAT = "fetaldev_wk_%d";

    @SuppressWarnings("unused")
    private int week;

    private String url;

    private String captionId;

    private List<FetalDevHotspot> hotspots;

    private String mDescription;

    public int getmWeek() {
        return week;
    }

    public String getImageUrl() {
        return url;
    }

    public List<FetalDevHotspot> getHotspots() {
        return hotspots;
    }

    public FetalDevHotspot getHotspotAt(int index) {
        return getHotspots().get(index);
    }

    /**
     * Updates the localized strings based on the current locale.
     * @param context The locale aware Android context
     */
    public void updateStrings(final Context context) {
        // hotspots must be set before this is called; an empty list skips straight to the caption
        // lookup.
        for (FetalDevHotspot hotspot : hotspots) {
            hotspot.updateStrings(context);
        }

        Resources r = context.getResources();
        // The caption is resolved by resource name, so it follows the context's locale. A name
        // that doesn't resolve gives id 0, and getString then throws.
        mDescription = context.getString(r.getIdentifier(captionId, "string", "com.fenvetix.pregnancytracker"));
    }

    public String getDescription() {
        return mDescription;
    }
}
