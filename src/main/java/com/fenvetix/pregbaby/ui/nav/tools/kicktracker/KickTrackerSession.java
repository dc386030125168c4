/*
 * Holds one kick-counting session as a start and end DateTime plus a kick count, and turns them
 * into display strings. These are the start date, the start time, the kick count and a compact
 * elapsed-time label. The times are kept as Joda DateTime values so the elapsed hours, minutes and
 * seconds can come from Joda's between helpers.
 */
package com.fenvetix.pregbaby.ui.nav.tools.kicktracker;

import android.content.Context;
import android.content.res.Resources;

import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;
import com.fenvetix.pregnancytracker.R;

import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

/**
 * Represents a Kick Tracker session
 */
public class KickTrackerSession {


    private DateTime startDateTime;
    private int kicks;
    private DateTime endDateTime;

    public KickTrackerSession() {
    }

    public KickTrackerSession(long startTime, long endTime, int kicks) {
        this.kicks = kicks;
        startDateTime = new DateTime(startTime);
        endDateTime = new DateTime(endTime);
    }

    public String getStartDate(Context content) {
        return BCDateTimeFormatUtil.getShortDateString(startDateTime, content);
    }

    public String getDurationText(Context context) {
        Resources resources = context.getResources();
        final String hrAbbrev = resources.getString(R.string.kick_tracker_hour_abbrev);
        final String minAbbrev = resources.getString(R.string.kick_tracker_minute_abbrev);
        final String secAbbrev = resources.getString(R.string.kick_tracker_second_abbrev);

        // Each unit is its total whole count minus the larger units already taken. For 3725
        // seconds, hours is 1, minutes is 62 − 60 = 2, and seconds is 3725 − 3600 − 120 = 5.
        int hours = Hours.hoursBetween(startDateTime, endDateTime).getHours();
        int minutes = Minutes.minutesBetween(startDateTime, endDateTime).getMinutes() - (hours * 60);
        int seconds = (Seconds.secondsBetween(startDateTime, endDateTime).getSeconds() - hours * 3600 - minutes * 60) % 60;

        // Units equal to zero are dropped. A space goes before a unit only when a larger unit
        // precedes it, so 120 seconds gives just the minutes part and a zero-length session gives
        // an empty string.
        String hourText = hours > 0 ? hours + hrAbbrev : "";
        String minuteText = minutes > 0 ? (hours > 0 ? " " : "") + minutes + minAbbrev : "";
        String secondText = seconds > 0 ? (hours > 0 || minutes > 0 ? " " : "") + seconds + secAbbrev : "";

        return hourText + minuteText + secondText;
    }

    public String getKicksText() {
        return String.valueOf(kicks);
    }

    public String getStartTimeText() {
        return BCDateTimeFormatUtil.getTimeString(startDateTime);
    }
}
