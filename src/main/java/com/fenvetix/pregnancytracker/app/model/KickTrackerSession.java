/*
 * Holds one kick-counting session as start and end epoch-millisecond timestamps plus a kick count,
 * and formats them for list items, emails and duration display. The long fields carry the data,
 * while the transient DateTime fields exist only for formatting. The three-argument constructor
 * fills both kinds of field. An instance made through the empty constructor needs
 * postDeserializationSetup before any formatting getter runs.
 */
package com.fenvetix.pregnancytracker.app.model;

import android.content.Context;
import android.content.res.Resources;

import com.fenvetix.pregnancytracker.R;

import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Seconds;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class KickTrackerSession {

    /** NOTE: not using DateTime for serialization sake, but holding it
     * ephemerally as a convenience. 
     */
    private long startTimestamp;
    private long endTimestamp;
    private int kicks;
    
    static DateTimeFormatter FORMAT_DATE_EMAIL = DateTimeFormat.forPattern("MM/dd/YYYY");
    static DateTimeFormatter FORMAT_DATE_LIST_ITEM = DateTimeFormat.forPattern("MMM d, yyyy");
    static DateTimeFormatter FORMAT_TIME_OF_DAY = DateTimeFormat.forPattern("h:mm a");
    
    transient DateTime startDateTime;
    transient DateTime endDateTime;
    
    public KickTrackerSession() {  }
    
    public KickTrackerSession(long start, long end, int kicks) {
        this.startTimestamp = start;
        this.endTimestamp = end;
        this.kicks = kicks;
        this.startDateTime = new DateTime(start);
        this.endDateTime = new DateTime(end);
    }
    
    public String getKicks() {
        return String.valueOf(this.kicks);
    }
    
    public String getListItemDate() {
        return FORMAT_DATE_LIST_ITEM.print(startDateTime);
    }
    public String getEmailDate() {
        return FORMAT_DATE_EMAIL.print(startDateTime);
    }
    public String getTime() {
        return FORMAT_TIME_OF_DAY.print(startDateTime).toLowerCase();  // e.g. 11:25 pm
    }
    /**
     * Splits the span into whole hours, leftover minutes and leftover seconds, shows each part
     * only when it is above zero, and separates parts with single spaces; e.g. 3725 seconds gives
     * hrs 1, mins 62-60=2 and secs 3725-3600-120=5, while a zero-length session gives an empty
     * string.
     */
    public String getDuration(Context ctxt) {
        Resources res = ctxt.getResources();
        int hrs = Hours.hoursBetween(startDateTime, endDateTime).getHours();
        int mins = Minutes.minutesBetween(startDateTime, endDateTime).getMinutes() - (hrs*60);  // don't overlap minutes
        int secs = Seconds.secondsBetween(startDateTime, endDateTime).getSeconds() - (hrs*3600) - (mins*60);
        secs %= 60;   // don't represent minutes in seconds
        return "" +
            (hrs > 0 ? hrs + res.getString(R.string.kick_tracker_hour_abbrev) : "") +
            (mins > 0 ? (hrs > 0 ? " " : "") + mins + res.getString(R.string.kick_tracker_minute_abbrev) : "") +
            (secs > 0 ? (mins > 0 || hrs > 0 ? " " : "") + secs + res.getString(R.string.kick_tracker_second_abbrev) : "");
    }
    
    /**
     * Needed after the object is filled from serialized data, since the transient DateTime fields
     * are not restored with it.
     */
    public void postDeserializationSetup() {
        startDateTime = new DateTime(startTimestamp);
        endDateTime = new DateTime(endTimestamp);
    }
}
