package com.fenvetix.pregnancytracker.app.model;

import java.util.List;

/**
 * Represents the whole-body image and the hotspots for a given week of development.
 */
public class FetalDevWeek {
    private static final String DATA_KEY_FORMAT = "fetaldev_wk_%d";  // enables simple resource lookup by week
    
    private int mWeek;           // Week of fetal development
    private int mDrawableResId;  // drawable resource id for whole-body image for this week
    private List<FetalDevHotspot> mHotspots;

    public FetalDevWeek(int week, int drawableResId, List<FetalDevHotspot> hotspots) {
        mWeek = week;
        mDrawableResId = drawableResId;
        mHotspots = hotspots;
    }
    
    // Getters

    public int getmWeek() {
        return mWeek;
    }

    public int getDrawableResId() {
        return mDrawableResId;
    }

    public List<FetalDevHotspot> getHotspots() {
        return mHotspots;
    }
    
    /**
     * The index is the position assigned at parse time. Out-of-range values throw
     * IndexOutOfBoundsException.
     */
    public FetalDevHotspot getHotspotAt(int index) {
        return getHotspots().get(index);
    }

    // Static helpers
    
    public static String getWeekKey(int week) {
        // Week 12 gives "fetaldev_wk_12". FetalDevData uses this both as the JSON key and as the
        // whole-body drawable name.
        return String.format(DATA_KEY_FORMAT, week);
    }
}
