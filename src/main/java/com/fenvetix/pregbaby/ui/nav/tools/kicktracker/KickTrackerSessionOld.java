/*
 * Holds a kick tracking session as start and end Joda DateTime values and a kick count, serialized
 * through Gson with fixed JSON keys.
 */
package com.fenvetix.pregbaby.ui.nav.tools.kicktracker;

import org.joda.time.DateTime;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class KickTrackerSessionOld {
    /**
     * The SerializedName keys pin the JSON names, so renaming a field does not change the stored
     * format.
     */
    @SerializedName("startDateTime")
    private DateTime startDateTime;
    @SerializedName("endDateTime")
    private DateTime endDateTime;
    @SerializedName("kicks")
    private int kicks;

    public KickTrackerSessionOld() {
    }

    /**
     * startTime and endTime are epoch milliseconds, turned into DateTime values in the default
     * time zone.
     */
    public KickTrackerSessionOld(long startTime, long endTime, int kicks) {
        this.kicks = kicks;
        startDateTime = new DateTime(startTime);
        endDateTime = new DateTime(endTime);
    }

    public DateTime getEndDateTime() {
        return endDateTime;
    }

    /**
     * Returns the count as a decimal string for display.
     */
    public String getKicksText() {
        return String.valueOf(kicks);
    }

    public DateTime getStartDateTime() {
        return startDateTime;
    }
}
